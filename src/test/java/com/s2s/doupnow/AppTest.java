/*
 * Base class for the app's screen tests. It starts the backend before each test and gives
 * subclasses helpers that poll for asynchronous results, take the intents the app fires, read
 * shown text, fetch a video's live counts from the backend and tap list rows with real touch
 * events. A test drives a screen with these helpers, then compares what the screen shows or starts
 * against the backend's data.
 */
package com.s2s.doupnow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/** Runs each test with the backend stand-in up, from its data folder's state, as the app runs on a device. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws IOException {
        BackendStub.start();
    }

    static void await(BooleanSupplier condition) {
        // If StartApp.waitFor returns false, the test fails here, so a condition that never holds
        // raises an assertion error instead of passing unnoticed.
        assertTrue(StartApp.waitFor(condition));
    }

    static Intent nextStartedActivity() {
        // Removes and returns the oldest intent the application started, or null when none is
        // queued, so successive calls see launches in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A video's count as the backend has it now. */
    static int backendCount(String slno, String column) throws Exception {
        URL url = new URL("http://media-host.example/Demo/ImageJsonData.php");
        // Reads the whole listing as UTF-8 and scans it for the entry whose slno matches, then
        // returns that entry's named column as an int.
        try (InputStream in = url.openStream()) {
            JSONArray videos = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < videos.length(); i++) {
                if (videos.getJSONObject(i).getString("slno").equals(slno)) {
                    return videos.getJSONObject(i).getInt(column);
                }
            }
        }
        // Reached only when no entry matches, so a missing video fails the test instead of reading
        // as zero.
        throw new AssertionError("no video " + slno);
    }

    /** Taps the row's item at the given position as a finger would: down, then up. */
    static void tap(RecyclerView list, int position) {
        // The row may not be laid out yet, so this waits for the layout manager to have a view at
        // that position before measuring it.
        await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View item = list.getLayoutManager().findViewByPosition(position);
        // Aims at the item's centre in the list's coordinates; for example, left 0 and width 360
        // give x 180.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up hit the same point 50 ms apart, so the list treats them as a click and not a
        // scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
