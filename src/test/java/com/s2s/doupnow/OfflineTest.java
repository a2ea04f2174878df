/*
 * Removes both mobile and Wi-Fi network info, then checks that each screen that needs the network
 * shows a no-connection dialog. That dialog must offer Exit, and its Retry button must finish the
 * screen and start the same screen again.
 */
package com.s2s.doupnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class OfflineTest extends AppTest {

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With null info for both types, neither mobile nor Wi-Fi appears among the networks the
        // shadow manager reports.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    /** The dialog a screen shows offline; Retry restarts the screen. */
    static void assertNoConnectionDialogRetries(android.app.Activity activity) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> titles = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the phrase, ignoring case, so the
        // longer message is counted as well as the title.
        dialog.getWindow().getDecorView().findViewsWithText(titles, "No internet connection", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, titles.size()); // the title and the "Oops!!! No internet connection..." message
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the Retry click left queued before the finish and
        // restart are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The started intent targets the screen's own component, so Retry restarts the screen and
        // does not move elsewhere.
        assertEquals(activity.getIntent().getComponent(), nextStartedActivity().getComponent());
    }

    @Test
    public void screensShowTheNoConnectionDialogOffline() {
        goOffline();
        assertNoConnectionDialogRetries(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertNoConnectionDialogRetries(Robolectric.buildActivity(SearchResultsActivity.class).setup().get());
        assertNoConnectionDialogRetries(Robolectric.buildActivity(NotificationActivity.class).setup().get());
    }
}
