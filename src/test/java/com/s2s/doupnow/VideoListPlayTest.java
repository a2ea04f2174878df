/*
 * Drives VideoListPlay, the scrolling player list that a home row opens. It lists the tapped video
 * first and then the rest of its section, and each card has like, share and download buttons
 * backed by the backend. The tests also cover the storage permission path, a backend that is down,
 * and playback moving on when a video completes. start builds the intent with the extras a Latest
 * Videos row sends, open also waits for the adapter, and card scrolls a position into view and
 * returns its bound view. The fixed screen size keeps positions 0 and 1 laid out.
 */
package com.s2s.doupnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;
import cn.jzvd.JZVideoPlayer;

@Config(qualifiers = "w360dp-h800dp")
public class VideoListPlayTest extends AppTest {

    /**
     * The two storage permissions the download path needs; these tests grant or deny them
     * together.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Starts the player list as the home screen's Latest Videos row does for the given video. */
    private static VideoListPlay start(String slno, String likes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListPlay.class)
                .putExtra("VURL_JSON", "dance_party.mp4").putExtra("THUMB_JSON", "thumb2.png")
                .putExtra("SLNO_JSON", slno).putExtra("FROM_SECTION", "Latest Videos")
                .putExtra("TITLE_JSON", "Dance Party").putExtra("VIEWS_JSON", "450")
                .putExtra("DOWNLOADS_JSON", "40").putExtra("LIKES_JSON", likes).putExtra("SHARES_JSON", "25");
        return Robolectric.buildActivity(VideoListPlay.class, intent).setup().get();
    }

    /** Starts the player list and waits for the section's videos. */
    private VideoListPlay open(String slno, String likes) {
        VideoListPlay activity = start(slno, likes);
        await(() -> activity.recyclerView.getAdapter() != null);
        return activity;
    }

    private static View card(VideoListPlay activity, int position) {
        activity.recyclerView.scrollToPosition(position);
        // The holder exists only after a layout pass that follows the scroll, so the test waits
        // for it.
        await(() -> activity.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickAndAwaitCount(View card, int button, int count) {
        // The count is read from the card before the click, and the check expects one more; for
        // example, 88 becomes 89.
        int before = Integer.parseInt(text(card, count));
        card.findViewById(button).performClick();
        await(() -> text(card, count).equals(Integer.toString(before + 1)));
    }

    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the message text of the most recent dialog, such as the download started or
        // completed notice.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void listsTheTappedVideoThenTheSectionsOthers() {
        VideoListPlay activity = open("2", "88");
        List<String> titles = new ArrayList<>();
        for (DataAdapterListPlay item : activity.ListOfdataAdapter) {
            titles.add(item.getImageTitle());
        }
        // Dance Party, slno 2, comes first as the tapped video, followed by the section's other
        // videos.
        assertEquals(List.of("Dance Party", "Laugh Out Loud", "Prank Call", "Funny Cat"), titles);
        assertEquals("Laugh Out Loud", text(card(activity, 1), R.id.fragmentvideodescription_titletextview));
        // A card's URL is the backend host's upload folder joined with the item's file name.
        assertEquals("http://videoapp.example/AndroidApp/VideoUploads/laugh_out_loud.mp4", activity.ListOfdataAdapter.get(1).getVideoURL());
    }

    @Test
    public void likeAndShareShowTheBackendsCountAndFailureLeavesIt() {
        // The backend has no video with slno 99, so the like request ends in failure and the card
        // keeps the 5 passed in.
        VideoListPlay activity = open("99", "5");
        View unknown = card(activity, 0);
        unknown.findViewById(R.id.thumb_up).performClick();
        await(() -> "failure".equals(((VideoListPlay.RecyclerViewAdapterVideoListPlay) activity.recyclerViewadapter).result3));
        assertEquals("5", text(unknown, R.id.no_likes));

        View card = card(activity, 1);
        clickAndAwaitCount(card, R.id.thumb_up, R.id.no_likes);
        // Share raises its count and starts a chooser that wraps a send intent whose text ends
        // with the video's URL.
        clickAndAwaitCount(card, R.id.share, R.id.no_shares);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://videoapp.example/AndroidApp/VideoUploads/laugh_out_loud.mp4"));
    }

    @Test
    public void unreachableBackendEndsTheLoadingAndTheBannerOpensNothing() {
        BackendStub.stop();
        // With the backend stopped, the load fails: the loading dialog closes and a toast reports
        // the error.
        VideoListPlay activity = start("2", "88");
        await(() -> !activity.loading.isShowing());
        assertEquals("Oops!!! something went wrong...", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.banner_ad).performClick();
        // The banner target never arrived, so clicking the banner starts nothing.
        assertNull(nextStartedActivity());
    }

    @Test
    public void downloadIsRequestedCountedAndNotifiedOnCompletion() {
        VideoListPlay activity = open("2", "88");
        // Permissions are granted before the click so that the download is queued straight away.
        shadowOf(activity).grantPermissions(STORAGE);
        View card = card(activity, 1);
        clickAndAwaitCount(card, R.id.file_download, R.id.no_downloads);

        assertEquals("Download Started", latestDialogMessage());
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The activity keeps each queued download id in list; the first entry is this download.
        long id = activity.list.get(0);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        assertEquals("http://videoapp.example/AndroidApp/VideoUploads/laugh_out_loud.mp4", request.getUri().toString());
        // The request fetches the card's URL into the public Download folder, keeping the same
        // file name.
        assertTrue(request.getDestination().getPath().endsWith("/Download/laugh_out_loud.mp4"));

        // Broadcasting completion for that id removes it from list; once list is empty, the
        // completion notification and dialog appear.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        StartApp.waitFor(() -> activity.list.isEmpty());
        List<Notification> notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("All Download Completed", shadowOf(notifications.get(0)).getContentText());
        assertEquals("Download Completed", latestDialogMessage());
    }

    @Test
    public void downloadWithoutStorageAccessAsksAndDenialOpensAppSettings() {
        VideoListPlay activity = open("2", "88");
        // Without storage permission, the download button opens a popup and does not download.
        card(activity, 0).findViewById(R.id.file_download).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.permissionButton).performClick();
        // The popup's button requests storage access with request code 2, and the result below
        // reuses that code.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Denying both permissions shows a toast and opens this app's details page in system
        // settings.
        activity.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Denied"));
        Intent settings = nextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.s2s.doupnow", settings.getDataString());
    }

    @Test
    public void playButtonGoesThroughTheAdThenPlaysAndCompletionScrollsOn() {
        VideoListPlay activity = open("2", "88");
        JZVideoPlayerScrolling second = card(activity, 1).findViewById(R.id.jz_video);
        // A card's player starts in the normal state, and pressing start must move it to another
        // state.
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, second.currentState);
        second.startButton.performClick();
        await(() -> second.currentState != JZVideoPlayer.CURRENT_STATE_NORMAL);

        activity.recyclerView.scrollToPosition(0);
        JZVideoPlayerScrolling first = card(activity, 0).findViewById(R.id.jz_video);
        // When playback ends on the first card, the list scrolls so that the second card becomes
        // the first fully visible one.
        first.onAutoCompletion();
        LinearLayoutManager layout = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        await(() -> layout.findFirstCompletelyVisibleItemPosition() == 1);
    }
}
