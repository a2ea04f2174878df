/*
 * Posts a non-empty message, together with the email stored by SessionManager, to the message
 * endpoint through FormPost. It then shows either the text after "success^" or a failure string.
 */
package com.s2s.doupnow;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Sends a message with the logged-in user's email to the backend and shows its reply.
 */
public class MessageUploadActivity extends AppCompatActivity {

    static final String UPLOAD_URL = "http://media-host.example/Demo/uploadMessage.php";

    private EditText message;
    private TextView reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_upload);
        CheckForConnection.displayPopup(this);
        message = findViewById(R.id.message_text);
        reply = findViewById(R.id.upload_reply);
        findViewById(R.id.upload_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = message.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input counts as empty and nothing
                // is sent.
                if (text.isEmpty()) {
                    reply.setText(R.string.message_empty);
                    return;
                }
                // This is null when no login has been saved.
                String email = new SessionManager(MessageUploadActivity.this).getUserDetails().get(SessionManager.KEY_EMAIL);
                reply.setText(R.string.uploading);
                new FormPost() {
                    @Override
                    protected void onPostExecute(String result) {
                        // Runs on the UI thread once the post ends. A null result from a network
                        // error also shows the failure string.
                        reply.setText(replyText(result, getString(R.string.upload_failed)));
                    }
                }.execute(UPLOAD_URL, "message", text, "emailid", email);
            }
        });
    }
}
