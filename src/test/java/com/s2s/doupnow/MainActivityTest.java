/*
 * Checks the home screen's layout without starting the backend. The rows, slider, banner and more
 * button must exist, and the settings button must show and hide the four upload buttons.
 */
package com.s2s.doupnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheHomeScreenAndTheFabTogglesTheUploadButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.banner_ad, R.id.slider, R.id.recyclerview1, R.id.recyclerview2,
                R.id.recyclerview3, R.id.recyclerview4, R.id.moreButton4}) {
            assertNotNull(activity.findViewById(id));
        }
        // The four upload layouts start hidden, and each press of the settings button flips all of
        // them, so two presses bring back the starting state.
        int[] layouts = {R.id.layoutFabVideo, R.id.layoutFabImage, R.id.layoutFabAudio, R.id.layoutFabMessage};
        assertVisibility(activity, layouts, View.INVISIBLE);
        activity.findViewById(R.id.fabSetting).performClick();
        assertVisibility(activity, layouts, View.VISIBLE);
        activity.findViewById(R.id.fabSetting).performClick();
        assertVisibility(activity, layouts, View.INVISIBLE);
    }

    /**
     * Fails at the first id whose visibility differs from the expected value.
     */
    private static void assertVisibility(MainActivity activity, int[] ids, int visibility) {
        for (int id : ids) {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }
}
