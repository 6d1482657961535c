// Stand-in for the Unity engine's player activity, which is not rebuilt here: it opens a plain
// game view where the engine would draw, and nothing else of the engine.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import com.braroro.furytank.R;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameView = new View(this);
        gameView.setContentDescription(getString(R.string.game_view_content_description));
        setContentView(gameView);
    }
}
