/*
 * Base for the upload screens; a subclass passes the MIME kind and the endpoint. The pick button
 * opens ACTION_GET_CONTENT filtered to that kind, and onActivityResult keeps the chosen Uri and
 * its display name. upload then reads the whole file on a FormPost worker thread, Base64-encodes
 * it and posts it with the title, the stored email and the file name, and the reply's "success^"
 * text or a failure string is shown.
 */
package com.s2s.doupnow;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uploads a file of one kind, picked with the system picker, with a title and the logged-in
 * user's email, and shows the backend's reply.
 */
public abstract class UploadActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult so that other results are ignored.
     */
    static final int PICK_FILE = 1;

    private final String kind;
    private final String uploadUrl;

    Uri picked;
    String pickedName;
    private EditText title;
    private TextView pickedFile;
    private TextView reply;

    UploadActivity(String kind, String uploadUrl) {
        this.kind = kind;
        this.uploadUrl = uploadUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        CheckForConnection.displayPopup(this);
        ((TextView) findViewById(R.id.upload_heading)).setText(getString(R.string.upload_heading, kind));
        title = findViewById(R.id.upload_title);
        pickedFile = findViewById(R.id.picked_file);
        reply = findViewById(R.id.upload_reply);
        findViewById(R.id.pick_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(kind + "/*"), PICK_FILE);
            }
        });
        findViewById(R.id.upload_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves any earlier choice in place.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            picked = data.getData();
            // The Uri's last segment is used as the name when the provider returns no display-name
            // row.
            pickedName = picked.getLastPathSegment();
            Cursor cursor = getContentResolver().query(picked, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    pickedName = cursor.getString(0);
                }
                cursor.close();
            }
            pickedFile.setText(pickedName);
        }
    }

    private void upload() {
        if (picked == null) {
            reply.setText(R.string.pick_first);
            return;
        }
        // Read on the UI thread and captured as finals, because the worker thread must not touch
        // the views.
        final String email = new SessionManager(this).getUserDetails().get(SessionManager.KEY_EMAIL);
        final String mTitle = title.getText().toString().trim();
        reply.setText(R.string.uploading);
        // execute() is called with no arguments, because the overriding doInBackground builds its
        // own.
        new FormPost() {
            @Override
            protected String doInBackground(String... params) {
                try (InputStream in = getContentResolver().openInputStream(picked)) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Copies the file into memory in 8 KB chunks. Base64 then grows it by 4/3, so
                    // a 3 MB file posts about 4 MB of text.
                    byte[] data = new byte[8192];
                    int count;
                    while ((count = in.read(data)) != -1) {
                        bytes.write(data, 0, count);
                    }
                    // The arguments are built here rather than passed to execute, because the file
                    // has to be read off the UI thread first; NO_WRAP keeps the encoding free of
                    // line breaks.
                    return super.doInBackground(uploadUrl, "title", mTitle, "emailid", email, "filename", pickedName,
                            "file", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // A read failure and a network failure both return null and show the same failure
                // text.
                reply.setText(replyText(result, getString(R.string.upload_failed)));
            }
        }.execute();
    }
}
