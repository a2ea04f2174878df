/*
 * Hosts RecyclerViewAdapterVideoListPlay1 in a bare activity with three cards. It checks that the
 * first card's like and download buttons each raise the count the backend keeps for row 1, and
 * that the download lands in the public Downloads folder with a completion notification. It also
 * checks that a download from a missing URL posts a failure notification. item reads likes and
 * downloads live from the backend, so the expected numbers follow whatever state the backend
 * starts in.
 */
package com.s2s.doupnow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapterVideoListPlay1Test extends AppTest {

    private static DataAdapterListPlay item(String slno, String videoUrl) throws Exception {
        DataAdapterListPlay item = new DataAdapterListPlay();
        item.setImageSlno(slno);
        item.setVideoURL(videoUrl);
        item.setImageTitle("Funny Cat");
        item.setImageViews("120");
        // Likes and downloads always come from backend row 1, whatever slno the card is given.
        item.setImageLikes(Integer.toString(backendCount("1", "likes")));
        item.setImageDownloads(Integer.toString(backendCount("1", "downloads")));
        item.setImageShares("0");
        item.setImageURL("http://clipshare.example/AndroidApp/VideoUploads/Thumbnails/thumb1.png");
        return item;
    }

    @Test
    public void cardFetchesItsVideoIntoDownloadsAndLikesCountForItsOwnRow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both storage permissions are granted before any button is used, because the download
        // writes to public storage.
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Creates the Downloads folder so that the fetched file has somewhere to land.
        downloads.mkdirs();
        List<DataAdapterListPlay> items = new ArrayList<>();
        // The first URL contains a space, the second card has no URL, and the third points at a
        // file the backend does not have.
        items.add(item("1", "http://clipshare.example/AndroidApp/VideoUploads/funny cat.mp4"));
        items.add(item("3", ""));
        items.add(item("3", "http://clipshare.example/AndroidApp/VideoUploads/missing.mp4"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerViewAdapterVideoListPlay1(items, activity));
        activity.setContentView(list);
        // Waiting for two children makes sure the first card is bound and laid out before it is
        // clicked.
        await(() -> list.getChildCount() >= 2);
        View card = list.getChildAt(0);

        // Each count is read from the backend just before its click, and the card is expected to
        // show that number plus one; for example, 7 likes becomes 8.
        int likes = backendCount("1", "likes");
        card.findViewById(R.id.thumb_up).performClick();
        await(() -> text(card, R.id.no_likes).equals(Integer.toString(likes + 1)));

        int count = backendCount("1", "downloads");
        card.findViewById(R.id.file_download).performClick();
        File file = new File(downloads, "funny cat.mp4");
        // Passes only when the file has reached its full length and the card shows the raised
        // download count.
        await(() -> file.length() == 6000 && text(card, R.id.no_downloads).equals(Integer.toString(count + 1)));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(notification -> "Download complete".equals(shadowOf(notification).getContentText())));

        // The third card is scrolled into view; its download of a missing file must end in a
        // failure notification.
        list.scrollToPosition(2);
        await(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.file_download).performClick();
        await(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(notification -> "Download Failed".equals(shadowOf(notification).getContentText())));
    }
}
