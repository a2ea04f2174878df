/*
 * Posts the entered email and password to the login endpoint with FormPost. On a "success^name"
 * reply it stores the name and email in SessionManager and closes, which returns to whatever
 * screen launched it.
 */
package com.s2s.doupnow;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Logs in with email and password checked by the backend, saves the session and closes.
 */
public class LoginActivity extends AppCompatActivity {

    static final String LOGIN_URL = "http://media-host.example/Demo/login.php";

    private EditText email;
    private EditText password;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        CheckForConnection.displayPopup(this);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        message = findViewById(R.id.login_message);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
    }

    private void attemptLogin() {
        final String mEmail = email.getText().toString().trim();
        // Unlike the email, the password is not trimmed, so any surrounding spaces are sent as
        // typed.
        String mPassword = password.getText().toString();
        // The email is checked after trimming, so an email of only spaces counts as empty and no
        // request is sent.
        if (mEmail.isEmpty() || mPassword.isEmpty()) {
            message.setText(R.string.login_empty);
            return;
        }
        message.setText(R.string.login_progress);
        new FormPost() {
            @Override
            protected void onPostExecute(String result) {
                // A null fallback makes any reply that is not "success^..." read as a failure. The
                // text after the prefix becomes the stored user name.
                String name = replyText(result, null);
                if (name == null) {
                    message.setText(R.string.login_failed);
                } else {
                    // The session is saved before finishing, so screens created afterwards read
                    // the logged-in state.
                    new SessionManager(LoginActivity.this).createLoginSession(name, mEmail);
                    finish();
                }
            }
        }.execute(LOGIN_URL, "email", mEmail, "password", mPassword);
    }
}
