/*
 * Base for the grid screens behind the home rows' More. A subclass passes a list URL and a
 * section; the section alone decides audio or video, which JSON keys are read, the thumbnail
 * folder and which player opens. onCreate fetches the array with Volley, parse builds cards while
 * keeping each raw object in items at the same index, and a tap hands that object to open.
 */
package com.s2s.doupnow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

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
 * The list screen behind a home row's "More": the row's items as a grid of cards; a tap opens the
 * same player, with the same extras, as a tap on the row does. Back returns to the home screen.
 */
public abstract class Tab1GridActivity extends AppCompatActivity {

    private final String url;
    private final String section;
    /**
     * Prefix of every per-kind key; for example, "video" gives video_title, video_thumb and
     * video_url.
     */
    private final String kind;

    /**
     * Parsed entries in card order. Index i here is card i of the adapter, and the tap handler
     * relies on that.
     */
    List<JSONObject> items = new ArrayList<>();
    RecyclerView recyclerView;

    /**
     * @param url     the backend list the home row loads
     * @param section the FROM_SECTION a video opens with; null for audios
     */
    Tab1GridActivity(String url, String section) {
        this.url = url;
        this.section = section;
        this.kind = section == null ? "audio" : "video";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        CheckForConnection.displayPopup(this);

        recyclerView = findViewById(R.id.grid_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Used only to tell a tap from a scroll: onSingleTapUp returns true just for the
            // finger lifted after a short touch, and the default onDown returns false.
            GestureDetector gestureDetector = new GestureDetector(Tab1GridActivity.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent motionEvent) {
                View view = list.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (view != null && gestureDetector.onTouchEvent(motionEvent)) {
                    // The adapter position indexes items, so a card matches its JSON only because
                    // parse fills both lists together.
                    open(items.get(list.getChildAdapterPosition(view)));
                }
                // Returning false means the listener never intercepts, so scrolling still works
                // while taps are observed.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView list, MotionEvent motionEvent) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
            }
        });

        Volley.newRequestQueue(this).add(new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        parse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }));
    }

    void parse(JSONArray array) {
        List<DataAdapter> cards = new ArrayList<>();
        // Audio thumbnails come from the audio player's folder, and every video section uses the
        // video thumbnails folder.
        String thumbs = section == null ? URLMediaPlayerActivity.THUMB_URL : "http://media-host.example/AndroidApp/VideoUploads/Thumbnails/";
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                DataAdapter card = new DataAdapter();
                card.setImageTitle(json.getString(kind + "_title"));
                card.setImageViews(json.getString("views"));
                card.setImageUrl(thumbs + json.getString(kind + "_thumb"));
                // Added only after all three fields have parsed, so a failing entry is missing
                // from both lists and their indexes stay aligned.
                items.add(json);
                cards.add(card);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new adapter is set once per load, and nothing is shown until the request answers.
        recyclerView.setAdapter(new RecyclerViewAdapter(cards, this));
    }

    void open(JSONObject item) {
        // A null section means audio, which plays in URLMediaPlayerActivity; videos open
        // VideoListPlay.
        Intent intent = new Intent(this, section == null ? URLMediaPlayerActivity.class : VideoListPlay.class);
        // optString gives "" for a missing key, so the player gets empty extras instead of a
        // crash.
        intent.putExtra("VURL_JSON", item.optString(kind + "_url"));
        intent.putExtra("VIEWS_JSON", item.optString("views"));
        intent.putExtra("SLNO_JSON", item.optString("slno"));
        intent.putExtra("THUMB_JSON", item.optString(kind + "_thumb"));
        // Only videos carry FROM_SECTION, the subclass's section name, such as "Top Viewed".
        if (section != null) {
            intent.putExtra("FROM_SECTION", section);
        }
        intent.putExtra("TITLE_JSON", item.optString(kind + "_title"));
        intent.putExtra("DOWNLOADS_JSON", item.optString("downloads"));
        intent.putExtra("LIKES_JSON", item.optString("likes"));
        intent.putExtra("SHARES_JSON", item.optString("shares"));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Finishing and then starting MainActivity returns to the home screen, whatever opened
        // this one.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }
}
