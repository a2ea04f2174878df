/*
 * The host's part, standing in for a device: starts the backend stand-in, launches MainActivity
 * under Robolectric as a launcher would, waits until the home screen has loaded from the backend,
 * prints the texts it shows and writes a picture of it to target/home.png. Run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false (README).
 */
package com.s2s.doupnow;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        BackendStub.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        if (!waitFor(() -> homeLoaded(activity))) {
            throw new AssertionError("the home screen did not load from the backend");
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen picture: " + file.getAbsolutePath());
    }

    /** The banner, the slider and the four rows are filled. */
    static boolean homeLoaded(MainActivity activity) {
        Tab1_Home home = (Tab1_Home) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (home == null || home.THUMB_JSONS.isEmpty() || ((ImageView) activity.findViewById(R.id.banner_ad)).getDrawable() == null) {
            return false;
        }
        for (int id : new int[]{R.id.recyclerview1, R.id.recyclerview2, R.id.recyclerview3, R.id.recyclerview4}) {
            RecyclerView row = activity.findViewById(id);
            if (row.getAdapter() == null || row.getChildCount() == 0) {
                return false;
            }
        }
        return true;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
