/*
 * Runs under Robolectric against the app's merged resource table. It checks four things: each int
 * ID in six generated R classes maps back to its resource type and entry name, and the AdsAttrs
 * array lists adSize, adSizes and adUnitId in that order and yields their values at the matching
 * indices. It also checks that the play services version meta-data equals its integer resource and
 * the unknown-issue string puts its argument first. Finally, two theme styles must set the
 * full-screen and translucent window attributes.
 */
package com.braroro.furytank;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdOfTheSixRClassesResolvesToItsResource() throws Exception {
        Resources res = context.getResources();
        for (String pkg : new String[] {"com.braroro.furytank", "com.google.android.gms.admob.impl.license",
                "com.google.android.gms.admob.license", "com.google.android.gms.common.license",
                "com.google.android.gms.gass", "com.google.android.gms.gass.license"}) {
            // getClasses returns the public nested classes, such as R$string and R$attr, one per
            // resource type.
            for (Class<?> type : Class.forName(pkg + ".R").getClasses()) {
                for (Field field : type.getFields()) {
                    // Styleable entries are skipped because their int fields are indices into
                    // arrays, not resource IDs, and their int[] fields fail the type check.
                    if (field.getType() != int.class || type.getSimpleName().equals("styleable")) {
                        continue;
                    }
                    int id = field.getInt(null);
                    // The package name is the failure message, so a failing assertion shows which
                    // R class is out of step.
                    assertEquals(pkg, type.getSimpleName(), res.getResourceTypeName(id));
                    // Resource names with dots become underscores in field names; for example, the
                    // style UnityThemeSelector.Translucent is the field
                    // UnityThemeSelector_Translucent.
                    assertEquals(pkg, field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                }
            }
            Class<?> attr = Class.forName(pkg + ".R$attr");
            int[] attrs = {attr.getField("adSize").getInt(null), attr.getField("adSizes").getInt(null),
                    attr.getField("adUnitId").getInt(null)};
            // The order matters because the AdsAttrs_ index constants point into this array.
            assertArrayEquals(pkg, attrs, (int[]) Class.forName(pkg + ".R$styleable").getField("AdsAttrs").get(null));
        }
    }

    @Test
    public void adViewAttributesAreReadAtTheirIndices() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adSizes, "BANNER,LARGE_BANNER")
                .addAttribute(R.attr.adUnitId, "unit-1")
                .build();
        // The returned values sit in AdsAttrs order, whatever order the attributes were added to
        // the set.
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("BANNER,LARGE_BANNER", a.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit-1", a.getString(R.styleable.AdsAttrs_adUnitId));
        // recycle hands the array back to the framework, so it must not be read afterwards.
        a.recycle();

        set = Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "BANNER").build();
        a = context.obtainStyledAttributes(set, R.styleable.AdsAttrs);
        // An attribute missing from the set reads back as null.
        assertNull(a.getString(R.styleable.AdsAttrs_adUnitId));
        a.recycle();
    }

    @Test
    public void playServicesVersionAndIssueMessage() throws Exception {
        // Without GET_META_DATA, metaData would be null here.
        int version = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getInt("com.google.android.gms.version");
        assertEquals(context.getResources().getInteger(R.integer.google_play_services_version), version);
        // The check passes only if the format argument is substituted at the very start of the
        // message and followed by a space.
        assertTrue(context.getString(R.string.common_google_play_services_unknown_issue, "Tank")
                .startsWith("Tank "));
    }

    @Test
    public void unityThemesAreFullscreenAndTranslucent() {
        // Indices 0 and 1 in each TypedArray below follow this array's order.
        int[] window = {android.R.attr.windowFullscreen, android.R.attr.windowIsTranslucent};
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(R.style.UnityThemeSelector, true);
        TypedArray a = theme.obtainStyledAttributes(window);
        // With a default of false, a theme that leaves the attribute unset fails the check.
        assertTrue(a.getBoolean(0, false));
        a.recycle();

        theme = context.getResources().newTheme();
        theme.applyStyle(R.style.UnityThemeSelector_Translucent, true);
        a = theme.obtainStyledAttributes(window);
        assertTrue(a.getBoolean(1, false));
        a.recycle();
    }
}
