/*
 * Fetches a JSON array of notifications with Volley and shows each one as three lines (title,
 * message and date) in a plain ListView, in the array's order.
 */
package com.s2s.doupnow;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the backend's notifications, newest first.
 */
public class NotificationActivity extends AppCompatActivity {

    static final String HTTP_JSON_URL = "http://media-host.example/Demo/notificationData.php";

    ListView notificationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        CheckForConnection.displayPopup(this);
        notificationList = findViewById(R.id.notification_list);

        // A new request queue is made each time the screen starts. Volley delivers both callbacks
        // on the main thread, so the list can be set directly.
        Volley.newRequestQueue(this).add(new JsonArrayRequest(HTTP_JSON_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        List<String> lines = new ArrayList<>();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject json = response.getJSONObject(i);
                                lines.add(json.getString("title") + "\n" + json.getString("message") + "\n" + json.getString("date"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The adapter is set once, after every entry is parsed, so an empty array
                        // gives an empty list.
                        notificationList.setAdapter(new ArrayAdapter<>(NotificationActivity.this, android.R.layout.simple_list_item_1, lines));
                    }
                },
                new Response.ErrorListener() {
                    // Errors are ignored, so a failed fetch leaves the list empty with no message.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }));
    }
}
