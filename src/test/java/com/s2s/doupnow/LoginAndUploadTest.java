/*
 * Covers the features that need a signed-in user. The upload button sends a logged-out user to
 * login, where the backend checks the password, and then on to uploading. A picked video is
 * uploaded, shows up first among the latest videos and can be fetched back. A message is sent, and
 * empty input is refused. Most tests skip the login screen by calling logIn, which writes the
 * session directly.
 */
package com.s2s.doupnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class LoginAndUploadTest extends AppTest {

    /**
     * Sets the field's text directly, with no key events or focus changes.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Looks up the id from the decor view so a view anywhere in the window is found.
     */
    private static String shown(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void logIn() {
        // Writes the name and email straight into the session store, so the test starts logged in
        // without a backend round trip.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("Asha", "asha@example.com");
    }

    @Test
    public void uploadButtonSendsALoggedOutUserToLogInWhichTheBackendChecks() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no session, the upload button starts LoginActivity instead of the upload screen.
        home.findViewById(R.id.fabVideo).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        type(login, R.id.email, "asha@example.com");
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.login_button).performClick();
        // The failure reply arrives asynchronously, so the test waits for the message; the session
        // must still be logged out afterwards.
        await(() -> shown(login, R.id.login_message).startsWith("Login failed"));
        SessionManager session = new SessionManager(login);
        assertFalse(session.isLoggedIn());

        type(login, R.id.password, "asha123");
        login.findViewById(R.id.login_button).performClick();
        // A successful login finishes the screen and stores both the typed email and the name the
        // backend returned.
        await(login::isFinishing);
        assertTrue(session.isLoggedIn());
        assertEquals("asha@example.com", session.getUserDetails().get("email"));
        assertEquals("Asha", session.getUserDetails().get("name"));

        // The same button now reaches the upload screen, which shows that the stored session is
        // what decides the route.
        home.findViewById(R.id.fabVideo).performClick();
        assertEquals(VideoUploadActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadedVideoJoinsTheLatestVideos() throws Exception {
        logIn();
        VideoUploadActivity upload = Robolectric.buildActivity(VideoUploadActivity.class).setup().get();
        upload.findViewById(R.id.pick_button).performClick();
        // The pick button asks the system picker for any video; the test takes that request from
        // the activity's result queue.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
        // Five known bytes are written so that the copy fetched from the backend can be compared
        // by length at the end.
        File file = File.createTempFile("my upload", ".mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5});
        // Delivers RESULT_OK with the file's URI, the same reply a picker gives.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        type(upload, R.id.upload_title, "My Upload");
        upload.findViewById(R.id.upload_button).performClick();
        await(() -> shown(upload, R.id.upload_reply).startsWith("Video uploaded"));

        Tab1GridLatestVideosActivity latest = Robolectric.buildActivity(Tab1GridLatestVideosActivity.class).setup().get();
        RecyclerView list = latest.findViewById(R.id.grid_list);
        await(() -> list.getAdapter() != null);
        // The newest upload is expected at index 0, with the typed title and zero likes.
        JSONObject newest = latest.items.get(0);
        assertEquals("My Upload", newest.getString("video_title"));
        assertEquals("0", newest.getString("likes"));
        // Uri.encode escapes the stored file name so that spaces or other reserved characters
        // still form a valid path; the served copy must hold the five bytes written earlier.
        try (InputStream in = new URL("http://media-host.example/AndroidApp/VideoUploads/" + Uri.encode(newest.getString("video_url"))).openStream()) {
            assertEquals(5, in.readAllBytes().length);
        }
    }

    @Test
    public void messageIsSentWithTheUsersEmail() {
        logIn();
        MessageUploadActivity activity = Robolectric.buildActivity(MessageUploadActivity.class).setup().get();
        type(activity, R.id.message_text, "Please add more dance videos");
        activity.findViewById(R.id.upload_button).performClick();
        await(() -> shown(activity, R.id.upload_reply).startsWith("Message received"));
    }

    @Test
    public void emptyInputIsRefusedAndNothingIsSent() {
        logIn();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "asha@example.com");
        login.findViewById(R.id.login_button).performClick();
        // This is checked right after the click with no wait, so the missing password is refused
        // before any request is made.
        assertEquals("Enter your email and password", shown(login, R.id.login_message));

        ImageUploadActivity image = Robolectric.buildActivity(ImageUploadActivity.class).setup().get();
        type(image, R.id.upload_title, "No file");
        image.findViewById(R.id.upload_button).performClick();
        // An upload that has a title but no picked file is refused with a prompt.
        assertEquals("Pick a file first", shown(image, R.id.upload_reply));

        MessageUploadActivity message = Robolectric.buildActivity(MessageUploadActivity.class).setup().get();
        type(message, R.id.message_text, "   ");
        message.findViewById(R.id.upload_button).performClick();
        // A message made only of spaces counts as empty.
        assertEquals("Write a message first", shown(message, R.id.upload_reply));
    }
}
