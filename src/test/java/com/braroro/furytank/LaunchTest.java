/*
 * Launches the app the way a home screen would: it asks the package manager for the launch intent,
 * builds whichever activity that intent names under Robolectric, and then checks the window title,
 * the full-screen flag and the content description of the view the activity put on screen.
 */
package com.braroro.furytank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherOpensTheFullscreenGameView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, and the test then fails
        // with an exception on the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class is loaded by name, so the test follows whatever activity the manifest
        // names; setup() takes it through creation and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
        // A nonzero masked value means the full-screen bit is set among the window flags.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This frame holds the view passed to setContentView, so child 0 is that view.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(context.getString(R.string.game_view_content_description),
                content.getChildAt(0).getContentDescription());
    }
}
