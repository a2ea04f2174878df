/*
 * Wraps one private SharedPreferences file that holds the login flag, the user name and email, and
 * a notifications-seen value. Every instance opens the same file, so screens can each create their
 * own SessionManager and still share state.
 */
package com.s2s.doupnow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the logged-in user and the notifications' seen state in SharedPreferences.
 */
public class SessionManager {

    private static final String PREF_NAME = "DoUpNowSession";
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_NOTI = "noti";

    private final Context context;
    private final SharedPreferences pref;

    public SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String name, String email) {
        // apply writes to disk in the background but updates the in-memory values at once, so
        // isLoggedIn reads true straight after.
        pref.edit().putBoolean(IS_LOGIN, true).putString(KEY_NAME, name).putString(KEY_EMAIL, email).apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Both values are null before any login.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        return user;
    }

    /**
     * Sends a logged-out user to the login screen.
     */
    public void checkLogin() {
        if (!isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets the start succeed even when the context is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void updateNotiSession(String seen) {
        pref.edit().putString(KEY_NOTI, seen).apply();
    }
}
