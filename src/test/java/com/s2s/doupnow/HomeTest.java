/*
 * Drives the home screen after its data has loaded. The tests tap list rows, the slider and the
 * banner and check the intents they start. They also check that a home fragment removed before its
 * replies arrive keeps none of them. loadedHome is the shared entry point: it waits on
 * StartApp.homeLoaded so that rows and slides exist before a test touches them.
 */
package com.s2s.doupnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {

    private MainActivity loadedHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> StartApp.homeLoaded(activity));
        return activity;
    }

    @Test
    public void rowsOpenTheirPlayersWithTheTappedItem() {
        MainActivity activity = loadedHome();

        // The second row is the Top Viewed section; its first item passes the title, file name and
        // slno in the extras that VideoListPlay reads.
        tap((RecyclerView) activity.findViewById(R.id.recyclerview2), 0);
        Intent video = nextStartedActivity();
        assertEquals(VideoListPlay.class.getName(), video.getComponent().getClassName());
        assertEquals("Top Viewed", video.getStringExtra("FROM_SECTION"));
        assertEquals("Dance Party", video.getStringExtra("TITLE_JSON"));
        assertEquals("dance_party.mp4", video.getStringExtra("VURL_JSON"));
        assertEquals("2", video.getStringExtra("SLNO_JSON"));

        // The third row holds audio, so tapping its second item starts URLMediaPlayerActivity and
        // not the video list.
        tap((RecyclerView) activity.findViewById(R.id.recyclerview3), 1);
        Intent audio = nextStartedActivity();
        assertEquals(URLMediaPlayerActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("Super Song", audio.getStringExtra("TITLE_JSON"));
        assertEquals("super_song.mp3", audio.getStringExtra("VURL_JSON"));
    }

    @Test
    public void slideAndBannerOpenTheirTargets() {
        MainActivity activity = loadedHome();
        // The home fragment sits in the content container, which gives the test access to its
        // slider and its title list.
        Tab1_Home home = (Tab1_Home) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);

        home.sliderLayout.getCurrentSlider().getView().performClick();
        Intent video = nextStartedActivity();
        assertEquals(VideoListPlay.class.getName(), video.getComponent().getClassName());
        assertEquals("Latest Videos", video.getStringExtra("FROM_SECTION"));
        // The expected title is read from the fragment's own list at whichever slide is current,
        // so the check holds however far the slider has turned.
        assertEquals(home.ImageTitleNameArrayListForClickS.get(home.sliderLayout.getCurrentPosition()), video.getStringExtra("TITLE_JSON"));

        activity.findViewById(R.id.banner_ad).performClick();
        Intent banner = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        assertEquals("http://media-host.example/offers.html", banner.getDataString());
    }

    @Test
    public void homeLeftBeforeItsRepliesComeDropsThem() throws InterruptedException {
        FragmentManager fragments = loadedHome().getSupportFragmentManager();
        // A fresh fragment is attached and removed at once, so any replies to its requests can
        // only arrive after it is gone.
        Tab1_Home home = new Tab1_Home();
        fragments.beginTransaction().replace(android.R.id.content, home).commitNow();
        fragments.beginTransaction().remove(home).commitNow();
        // Twenty 100 ms sleeps give about two seconds, and the main looper is idled after each one
        // so that replies posted to it actually run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An empty thumbnail list shows the late replies were dropped and did not fill the
        // detached fragment.
        assertTrue(home.THUMB_JSONS.isEmpty());
    }
}
