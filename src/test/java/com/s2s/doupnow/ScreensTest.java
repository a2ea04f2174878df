/*
 * Opens the home screen's list screens and the players they lead to, and checks what each one
 * shows and which intent a tap or a back press starts. openFromHome follows the real path: it
 * presses a row's more button, checks that home finishes, builds the screen from the intent home
 * started and waits for items. The audio test registers media with ShadowMediaPlayer so that
 * prepare, play and pause run without real audio. The bell test checks both the local badge state
 * and the backend's notification list.
 */
package com.s2s.doupnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class ScreensTest extends AppTest {

    private static <T extends Tab1GridActivity> T openFromHome(int moreButton, Class<T> screen) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(moreButton).performClick();
        // Home finishes as it starts the list screen, so leaving the list screen later has to
        // start home again.
        assertTrue(home.isFinishing());
        Intent intent = nextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Waiting for at least one child means the list's items have been bound before the test
        // taps them.
        await(() -> ((RecyclerView) activity.findViewById(R.id.grid_list)).getChildCount() > 0);
        return activity;
    }

    @Test
    public void listScreensListTheirRowAndOpenThePlayers() {
        Tab1TopFunnyAudioActivity audios = openFromHome(R.id.moreButton4, Tab1TopFunnyAudioActivity.class);
        RecyclerView list = audios.findViewById(R.id.grid_list);
        // The audio list screen shows exactly two items, and its first is the same song the home
        // row opens.
        assertEquals(2, list.getAdapter().getItemCount());
        tap(list, 0);
        Intent audio = nextStartedActivity();
        assertEquals(URLMediaPlayerActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("Super Song", audio.getStringExtra("TITLE_JSON"));
        assertEquals("super_song.mp3", audio.getStringExtra("VURL_JSON"));

        // The same helper opens the Top Viewed screen through its own more button; the first item
        // there carries the Top Viewed section name and slno.
        Tab1TopViewedVideosActivity videos = openFromHome(R.id.moreButton2, Tab1TopViewedVideosActivity.class);
        tap((RecyclerView) videos.findViewById(R.id.grid_list), 0);
        Intent video = nextStartedActivity();
        assertEquals(VideoListPlay.class.getName(), video.getComponent().getClassName());
        assertEquals("Top Viewed", video.getStringExtra("FROM_SECTION"));
        assertEquals("Dance Party", video.getStringExtra("TITLE_JSON"));
        assertEquals("2", video.getStringExtra("SLNO_JSON"));
    }

    @Test
    public void backFromAListScreenReturnsHome() {
        Tab1GridLatestVideosActivity activity = openFromHome(R.id.moreButton, Tab1GridLatestVideosActivity.class);
        // Back finishes the list screen and starts MainActivity explicitly, because home was
        // finished when the list opened.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void audioPlayerShowsTheAudioAndPlaysItFromTheBackend() {
        String url = "http://media-host.example/AndroidApp/AudioUploads/super_song.mp3";
        // MediaInfo gives a 5000 ms duration and a 10 ms preparation delay, so preparation
        // completes shortly after setup and not at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 10));
        Intent intent = new Intent().putExtra("VURL_JSON", "super_song.mp3").putExtra("TITLE_JSON", "Super Song")
                .putExtra("THUMB_JSON", "athumb1.png").putExtra("VIEWS_JSON", "210");
        ActivityController<URLMediaPlayerActivity> controller = Robolectric.buildActivity(URLMediaPlayerActivity.class, intent).setup();
        URLMediaPlayerActivity activity = controller.get();
        assertEquals("Super Song", text(activity.getWindow().getDecorView(), R.id.audio_title));
        // The views label is VIEWS_JSON followed by " views".
        assertEquals("210 views", text(activity.getWindow().getDecorView(), R.id.audio_views));
        // The player's source is the backend's audio folder joined with the VURL_JSON file name.
        assertEquals(DataSource.toDataSource(url), shadowOf(activity.mediaPlayer).getDataSource());

        View button = activity.findViewById(R.id.play_pause);
        // Play stays disabled until preparation finishes, so the test waits before clicking.
        await(button::isEnabled);
        button.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        // While playing, the button reads Pause, and a second click stops playback.
        assertEquals("Pause", text(activity.getWindow().getDecorView(), R.id.play_pause));
        button.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());

        controller.pause().stop().destroy();
        // After the activity is taken down, its player field is cleared to null.
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void bellClearsItsBadgeAndOpensTheBackendsNotifications() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bell may appear in the decor view only after setup, so the test waits for it.
        await(() -> home.getWindow().getDecorView().findViewById(R.id.notification) != null);
        home.getWindow().getDecorView().findViewById(R.id.notification).performClick();
        // Tapping the bell swaps the badge background for the blank drawable and stores "1" under
        // the session's notification key.
        assertEquals(R.drawable.blank, shadowOf(home.notificationCount1.getBackground()).getCreatedFromResId());
        assertEquals("1", home.getSharedPreferences("DoUpNowSession", 0).getString(SessionManager.KEY_NOTI, null));

        Intent intent = nextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        ListView list = notifications.findViewById(R.id.notification_list);
        await(() -> list.getAdapter() != null);
        // The notification screen lists the two backend entries, each rendered as its title, a
        // newline, then its message.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("New videos\nDance Party is trending"));
    }
}
