/*
 * Shows search results for a query that arrives in a search intent, as a row of video matches and
 * a row of audio matches, each in its own horizontal list. handleIntent resets one set of parallel
 * lists per section, then queues a JSON request for that section. The response handler fills those
 * lists and the row models together, then reveals the section. A touch listener maps a tapped
 * position back into the same lists to launch a player with that item's details. Independently, a
 * background task fetches a banner reply, loads its image, and keeps the link that a banner click
 * opens.
 */
package com.s2s.doupnow;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds two mirrored sections, video and audio, whose fields differ only by the A suffix; a change
 * to one section usually needs the same change in the other.
 */
public class SearchResultsActivity extends AppCompatActivity  
{

    /**
     * Root of the notification menu item's custom action view, assigned in onCreateOptionsMenu;
     * myClickHandler replaces its background, so it must not be read before the menu is built.
     */
    RelativeLayout notificationCount1;
    private TextView search_result;
    /**
     * Parallel lists for the video section: index i in every list describes the same item, and i
     * is also that item's adapter position in recyclerview1. They stay null until the first
     * search, and handleIntent relies on that null to spot the first search.
     */
    ArrayList<String> ImageTitleNameArrayListForClick;
    ArrayList<String> VURL_JSON;
    ArrayList<String> VIEWS_JSON;
    ArrayList<String> SLNO_JSON;
    ArrayList<String> THUMB_JSON;
    ArrayList<String> DOWNLOADS_JSON;
    ArrayList<String> LIKES_JSON;
    ArrayList<String> SHARES_JSON;
    /**
     * Parallel lists for the audio section, kept aligned the same way with positions in
     * recyclerviewA; VURL_JSONA holds the audio URL and THUMB_JSONA the audio thumbnail name.
     */
    ArrayList<String> ImageTitleNameArrayListForClickA;
    ArrayList<String> VURL_JSONA;
    ArrayList<String> VIEWS_JSONA;
    ArrayList<String> SLNO_JSONA;
    ArrayList<String> THUMB_JSONA;
    ArrayList<String> DOWNLOADS_JSONA;
    ArrayList<String> LIKES_JSONA;
    ArrayList<String> SHARES_JSONA;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView, layoutManagerOfrecyclerViewA;
    private RecyclerView recyclerview1;
    private RecyclerView recyclerviewA;
    /**
     * Video search endpoint; JSON_HTTP_CALL appends the encoded query as a query parameter.
     */
    String HTTP_JSON_URL = "http://media-portal.example/Demo/searchVideoData.php";
    /**
     * Keys read from each video object; views, slno, downloads, likes and shares are reused for
     * audio objects too.
     */
    String Image_Name_JSON = "video_title";
    String Image_URL_JSON = "video_thumb";
    String Image_VURL_JSON = "video_url";
    String Image_VIEWS_JSON = "views";
    String Image_SLNO_JSON = "slno";
    String Image_DOWNLOADS_JSON = "downloads";
    String Image_LIKES_JSON = "likes";
    String Image_SHARES_JSON = "shares";
    String Image_Name_JSON2 = "emailid";
    /**
     * Audio search endpoint; JSON_HTTP_CALLA appends the encoded query the same way.
     */
    String HTTP_JSON_URLA = "http://media-portal.example/Demo/searchAudioData.php";
    /**
     * Keys only audio objects use, for title, thumbnail name and media URL.
     */
    String Image_Title_JSON = "audio_title";
    String Image_IURL_JSON = "audio_thumb";
    String Image_AURL_JSON = "audio_url";
    /**
     * Row models for each section, one per item that passed every field check, so their sizes
     * always match the parallel lists.
     */
    List<DataAdapter> ListOfdataAdapter;
    List<DataAdapter> ListOfdataAdapterA;
    RecyclerView.Adapter recyclerViewadapter, recyclerViewadapterA;
    JsonArrayRequest RequestOfJSonArray, RequestOfJSonArrayA;
    /**
     * Created on first use and reused by every later search; onDestroy stops them.
     */
    RequestQueue requestQueue, requestQueueA;
    private LinearLayout linear, linearA;
    private TextView linearText, linearTextA;
    /**
     * Adapter position of the last tapped row in each section, used as the index into the parallel
     * lists.
     */
    int RecyclerViewItemPosition;
    int RecyclerViewItemPositionA;
    /**
     * Child view found under the last touch in each section, null when the touch missed every row.
     */
    View view, viewA;
    SessionManager session;

    /**
     * Finds and hides both sections before handleIntent runs, because only a successful response
     * reveals them; the connection check only shows a dialog and the rest of the setup still runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // A missing connection does not stop the method, so the searches are still queued and
        // their error callbacks show the toast.
        if (checkConnection()) {
            Log.d("Status", "You are connected");
        } else {
            final LayoutInflater layout = getLayoutInflater();
            View layoutView = layout.inflate(R.layout.custom_title, null);
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCustomTitle(layoutView)
                    .setMessage("Oops!!! No internet connection...").setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Finishing and then starting getIntent() relaunches this screen with the
                    // intent it was created with, so the search is sent again.
                    finish();
                    startActivity(getIntent());
                }
            }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }
            }).show();
        }

        search_result = findViewById(R.id.search_result);
        
        linear = findViewById(R.id.linear);
        linearText = findViewById(R.id.linearText);
        recyclerview1 = findViewById(R.id.recyclerview1);
        // Each row's size does not depend on adapter content, which lets RecyclerView skip
        // relayout when the adapter changes.
        recyclerview1.setHasFixedSize(true);

        // Hidden until ParseJSonResponse runs, so a section whose request fails stays out of view.
        linear.setVisibility(LinearLayout.GONE);
        linearText.setVisibility(TextView.GONE);
        recyclerview1.setVisibility(RecyclerView.GONE);
        
        linearA = findViewById(R.id.linearA);
        linearTextA = findViewById(R.id.linearTextA);
        recyclerviewA = findViewById(R.id.recyclerviewA);
        recyclerviewA.setHasFixedSize(true);

        linearA.setVisibility(LinearLayout.GONE);
        linearTextA.setVisibility(TextView.GONE);
        recyclerviewA.setVisibility(RecyclerView.GONE);
        
        // Must be found before loadBanner, because the task keeps this view to load the image
        // into.
        banner_ad = findViewById(R.id.banner_ad);
        loadBanner();

        banner_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // before the banner has loaded, or after its request failed, there is no link
                if (banner_redirect == null) {
                    return;
                }
                Uri webpage = Uri.parse(banner_redirect);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }
        });

        // Runs before session is assigned, which is fine since handleIntent never reads session.
        handleIntent(getIntent());

        session = new SessionManager(SearchResultsActivity.this);
        if (session.isLoggedIn()) {
            HashMap<String, String> user = session.getUserDetails();
            // uEmailID keeps its null value when nobody is logged in.
            uEmailID = user.get("email");
        }
    }

    /**
     * Starts the banner task; mBannerTask keeps it until onPostExecute sets it back to null.
     */
    private void loadBanner() {

        mBannerTask = new GetBannerDB(banner_ad);
        mBannerTask.execute((Void) null);
    }
    
    /**
     * Latest search text, read by both request builders when they build their URLs, so
     * handleIntent sets it before either call.
     */
    private String query;

    /**
     * The two branches differ only in the menu resource: menu_main when logged in, menu_main2
     * otherwise; the notification view, search view and suggestions are set up the same way in
     * both.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        if (session.isLoggedIn()) {
            getMenuInflater().inflate(R.menu.menu_main, menu);

            final MenuItem alertMenuItem = menu.findItem(R.id.actionbar_item);

            // Replaces the item's action view with a custom layout; notificationCount1 keeps a
            // reference to its root for later badge changes.
            MenuItemCompat.setActionView(alertMenuItem, R.layout.notification_update_count_layout);

            notificationCount1 = (RelativeLayout) MenuItemCompat.getActionView(alertMenuItem);

            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            final SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
            // Binds the search view to this activity's searchable info, so a submitted query is
            // delivered as an ACTION_SEARCH intent that handleIntent reads.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            final SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
            searchAutoComplete.setBackgroundColor(Color.BLACK);
            searchAutoComplete.setTextColor(Color.RED);
            searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);

            // Fixed suggestion words; the adapter's filter shows those matching what the user has
            // typed in the dropdown.
            final String[] DiscoverSearch = {"super", "dance", "prank", "laugh", "fun", "funny"};
            final ArrayAdapter<String> suggestionsAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, DiscoverSearch);
            searchAutoComplete.setAdapter(suggestionsAdapter);
            searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemIndex, long id) {
                    // Picking a suggestion only fills the text field; the search runs when the
                    // user submits it.
                    String queryString = (String) parent.getItemAtPosition(itemIndex);
                    searchAutoComplete.setText(queryString);
                    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                }
            });
        } else {
            getMenuInflater().inflate(R.menu.menu_main2, menu);

            final MenuItem alertMenuItem = menu.findItem(R.id.actionbar_item);

            MenuItemCompat.setActionView(alertMenuItem, R.layout.notification_update_count_layout);

            notificationCount1 = (RelativeLayout) MenuItemCompat.getActionView(alertMenuItem);

            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            final SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            final SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
            searchAutoComplete.setBackgroundColor(Color.BLACK);
            searchAutoComplete.setTextColor(Color.RED);
            searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);

            final String[] DiscoverSearch = {"super", "dance", "prank", "laugh", "fun", "funny"};
            final ArrayAdapter<String> suggestionsAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, DiscoverSearch);
            searchAutoComplete.setAdapter(suggestionsAdapter);
            searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemIndex, long id) {
                    String queryString = (String) parent.getItemAtPosition(itemIndex);
                    searchAutoComplete.setText(queryString);
                    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                }
            });
        }

        // Returning true lets the menu be shown.
        return true;
    }

    /**
     * Acts only on the view with id notification: it clears the badge background, saves "1"
     * through updateNotiSession and opens NotificationActivity; clicks from other ids do nothing.
     */
    public void myClickHandler(View v) {

        int id = v.getId();

        switch(id) {
            case R.id.notification:
                notificationCount1.setBackgroundResource(R.drawable.blank);
                session.updateNotiSession("1");
                Intent i = new Intent(this, NotificationActivity.class);
                startActivity(i);
                break;
        }

    }

    /**
     * Search intents delivered to an existing instance take the same path as the one received in
     * onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }
    
    /**
     * Intents whose action is not ACTION_SEARCH are ignored and leave both sections as they were.
     */
    private void handleIntent(Intent intent) 
    {

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) 
        {
            query = intent.getStringExtra(SearchManager.QUERY);
            search_result.setText(getString(R.string.search_results) + " " + query);
            // a new search on this screen reuses the touch listeners, which read the new lists
            boolean firstSearch = ImageTitleNameArrayListForClick == null;
            
            // New lists are assigned before the request is queued, because the response handler
            // appends to whichever lists these fields hold when it runs, and results from an
            // earlier query must not mix in.
            ImageTitleNameArrayListForClick = new ArrayList<String>();
            VURL_JSON = new ArrayList<String>();
            VIEWS_JSON = new ArrayList<String>();
            SLNO_JSON = new ArrayList<String>();
            THUMB_JSON = new ArrayList<String>();
            DOWNLOADS_JSON = new ArrayList<String>();
            LIKES_JSON = new ArrayList<String>();
            SHARES_JSON = new ArrayList<String>();
            ListOfdataAdapter = new ArrayList<DataAdapter>();
            // A fresh horizontal, non-reversed layout manager is set for every search.
            layoutManagerOfrecyclerView = new LinearLayoutManager(SearchResultsActivity.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerview1.setLayoutManager(layoutManagerOfrecyclerView);
            JSON_HTTP_CALL();
            // The listener is added only once, since it reads the list fields at tap time and so
            // already sees the lists of each new search; adding it again would launch the player
            // once per listener.
            if (firstSearch) recyclerview1.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() 
            {
                // The detector reports true only on a single tap up, so scrolls and long presses
                // never start the player.
                GestureDetector gestureDetector = new GestureDetector(SearchResultsActivity.this, new GestureDetector.SimpleOnGestureListener() 
                {
                    @Override
                    public boolean onSingleTapUp(MotionEvent motionEvent) {
                        return true;
                    }

                });
                @Override
                public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) 
                {
                    // Tracks the row under the finger on every touch, not only on taps.
                    view = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if (view != null && gestureDetector.onTouchEvent(motionEvent)) 
                    {
                        // This position indexes the parallel lists because ParseJSonResponse adds
                        // a row and its list entries together; tapping the third card gives
                        // position 2 and sends VURL_JSON.get(2).
                        RecyclerViewItemPosition = Recyclerview.getChildAdapterPosition(view);
                        
                        //Sending the tapped video's details to the player.
                        Intent intent1 = new Intent(SearchResultsActivity.this, VideoListPlay.class);
                        intent1.putExtra("VURL_JSON", VURL_JSON.get(RecyclerViewItemPosition));
                        intent1.putExtra("VIEWS_JSON", VIEWS_JSON.get(RecyclerViewItemPosition));
                        intent1.putExtra("SLNO_JSON", SLNO_JSON.get(RecyclerViewItemPosition));
                        intent1.putExtra("THUMB_JSON", THUMB_JSON.get(RecyclerViewItemPosition));
                        // The player receives this fixed section label for every search result.
                        intent1.putExtra("FROM_SECTION", "Latest Videos");
                        intent1.putExtra("TITLE_JSON", ImageTitleNameArrayListForClick.get(RecyclerViewItemPosition));
                        intent1.putExtra("DOWNLOADS_JSON", DOWNLOADS_JSON.get(RecyclerViewItemPosition));
                        intent1.putExtra("LIKES_JSON", LIKES_JSON.get(RecyclerViewItemPosition));
                        intent1.putExtra("SHARES_JSON", SHARES_JSON.get(RecyclerViewItemPosition));

                        startActivity(intent1);
                    }

                    // Returning false leaves the touch to the RecyclerView, so scrolling keeps
                    // working after a tap is handled.
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean arg0) {

                }

            }
            );
            // Reset for the audio section, for the same reason as the video lists above.
            ImageTitleNameArrayListForClickA = new ArrayList<String>();
            VURL_JSONA = new ArrayList<String>();
            VIEWS_JSONA = new ArrayList<String>();
            SLNO_JSONA = new ArrayList<String>();
            THUMB_JSONA = new ArrayList<String>();
            DOWNLOADS_JSONA = new ArrayList<String>();
            LIKES_JSONA = new ArrayList<String>();
            SHARES_JSONA = new ArrayList<String>();
            ListOfdataAdapterA = new ArrayList<DataAdapter>();
            layoutManagerOfrecyclerViewA = new LinearLayoutManager(SearchResultsActivity.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerviewA.setLayoutManager(layoutManagerOfrecyclerViewA);                
            JSON_HTTP_CALLA();
            // Added only on the first search, like the video listener.
            if (firstSearch) recyclerviewA.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() 
            {
                GestureDetector gestureDetector = new GestureDetector(SearchResultsActivity.this, new GestureDetector.SimpleOnGestureListener() 
                {
                    @Override
                    public boolean onSingleTapUp(MotionEvent motionEvent) {
                        return true;
                    }

                });
                @Override
                public boolean onInterceptTouchEvent(RecyclerView RecyclerviewA, MotionEvent motionEvent) 
                {
                    viewA = RecyclerviewA.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if (viewA != null && gestureDetector.onTouchEvent(motionEvent)) 
                    {
                        // Indexes the audio lists the same way; a tap on the first card gives
                        // position 0.
                        RecyclerViewItemPositionA = RecyclerviewA.getChildAdapterPosition(viewA);
                        
                        //Sending the tapped audio's details to the player.
                        Intent intent2 = new Intent(SearchResultsActivity.this, URLMediaPlayerActivity.class);
                        // The audio URL travels under the same extra key the video player uses.
                        intent2.putExtra("VURL_JSON", VURL_JSONA.get(RecyclerViewItemPositionA));
                        intent2.putExtra("VIEWS_JSON", VIEWS_JSONA.get(RecyclerViewItemPositionA));
                        intent2.putExtra("SLNO_JSON", SLNO_JSONA.get(RecyclerViewItemPositionA));
                        intent2.putExtra("THUMB_JSON", THUMB_JSONA.get(RecyclerViewItemPositionA));
                        intent2.putExtra("TITLE_JSON", ImageTitleNameArrayListForClickA.get(RecyclerViewItemPositionA));
                        intent2.putExtra("DOWNLOADS_JSON", DOWNLOADS_JSONA.get(RecyclerViewItemPositionA));
                        intent2.putExtra("LIKES_JSON", LIKES_JSONA.get(RecyclerViewItemPositionA));
                        intent2.putExtra("SHARES_JSON", SHARES_JSONA.get(RecyclerViewItemPositionA));

                        startActivity(intent2);
                    }

                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView RecyclerviewA, MotionEvent motionEvent) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean arg0) {

                }

            }
            );
        }
    }
    
     /**
      * Builds a GET URL with the query encoded by Uri.encode, so "fun dance" is sent as
      * "fun%20dance"; Volley delivers the parsed array to ParseJSonResponse on the main thread,
      * while an error only shows a toast and the section stays hidden.
      */
     public void JSON_HTTP_CALL() {
 
        RequestOfJSonArray = new JsonArrayRequest(HTTP_JSON_URL + "?query=" + Uri.encode(query),
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                ParseJSonResponse(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getApplicationContext(), "Oops!!! something went wrong...", Toast.LENGTH_LONG).show();
                            }
                        });
                        
                // one queue serves every search on this screen
                if (requestQueue == null) requestQueue = Volley.newRequestQueue(SearchResultsActivity.this);
                requestQueue.add(RequestOfJSonArray);
     }
     
        /**
         * Mirrors JSON_HTTP_CALL for the audio endpoint, routing the reply to ParseJSonResponseA
         * and keeping its own queue.
         */
        public void JSON_HTTP_CALLA() {
 
            RequestOfJSonArrayA = new JsonArrayRequest(HTTP_JSON_URLA + "?query=" + Uri.encode(query),
                            new Response.Listener<JSONArray>() {
                                @Override
                                public void onResponse(JSONArray response) {
                                    ParseJSonResponseA(response);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Oops!!! something went wrong...", Toast.LENGTH_LONG).show();
                                }
                            });
                            if (requestQueueA == null) requestQueueA = Volley.newRequestQueue(SearchResultsActivity.this);
                    requestQueueA.add(RequestOfJSonArrayA);
        }
                
        /**
         * Reveals the section first, so an empty array still shows the heading above an empty
         * list.
         */
        public void ParseJSonResponse(JSONArray array){
 
                linear.setVisibility(LinearLayout.VISIBLE);
                linearText.setVisibility(TextView.VISIBLE);
                recyclerview1.setVisibility(RecyclerView.VISIBLE);
                
                for(int i = 0; i < array.length(); i++) {
 
                    DataAdapter GetDataAdapter1 = new DataAdapter();
                    JSONObject json = null;
                    try {

                        json = array.getJSONObject(i);
                        // an item that lacks a field is left out whole, so that the lists stay aligned
                        for (String field : new String[]{Image_Name_JSON, Image_VURL_JSON, Image_VIEWS_JSON, Image_SLNO_JSON, Image_URL_JSON, Image_DOWNLOADS_JSON, Image_LIKES_JSON, Image_SHARES_JSON}) {
                            json.getString(field);
                        }
                        GetDataAdapter1.setImageTitle(json.getString(Image_Name_JSON));
                        GetDataAdapter1.setImageViews(json.getString(Image_VIEWS_JSON));
                        ImageTitleNameArrayListForClick.add(json.getString(Image_Name_JSON));
                        VURL_JSON.add(json.getString(Image_VURL_JSON));
                        VIEWS_JSON.add(json.getString(Image_VIEWS_JSON));
                        SLNO_JSON.add(json.getString(Image_SLNO_JSON));
                        THUMB_JSON.add(json.getString(Image_URL_JSON));
                        DOWNLOADS_JSON.add(json.getString(Image_DOWNLOADS_JSON));
                        LIKES_JSON.add(json.getString(Image_LIKES_JSON));
                        SHARES_JSON.add(json.getString(Image_SHARES_JSON));
                        // The row gets a full thumbnail URL made from a fixed directory plus the
                        // file name, while THUMB_JSON keeps only the bare name for the player.
                        GetDataAdapter1.setImageUrl("http://media-portal.example/AndroidApp/VideoUploads/Thumbnails/"+ json.getString(Image_URL_JSON));
 
                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }
                    ListOfdataAdapter.add(GetDataAdapter1);
                }
                // A new adapter replaces the previous one, so the list shows only this response's
                // rows.
                recyclerViewadapter = new RecyclerViewAdapter(ListOfdataAdapter, this);
                recyclerview1.setAdapter(recyclerViewadapter);
        }
        
        /**
         * Mirrors ParseJSonResponse for audio objects, with the audio keys and thumbnail
         * directory.
         */
        public void ParseJSonResponseA(JSONArray array){
 
                linearA.setVisibility(LinearLayout.VISIBLE);
                linearTextA.setVisibility(TextView.VISIBLE);
                recyclerviewA.setVisibility(RecyclerView.VISIBLE);
                
                for(int i = 0; i < array.length(); i++) {
 
                    DataAdapter GetDataAdapter1 = new DataAdapter();
                    JSONObject json = null;
                    try {
 
                        json = array.getJSONObject(i);
                        // an item that lacks a field is left out whole, so that the lists stay aligned
                        for (String field : new String[]{Image_Title_JSON, Image_AURL_JSON, Image_VIEWS_JSON, Image_SLNO_JSON, Image_IURL_JSON, Image_DOWNLOADS_JSON, Image_LIKES_JSON, Image_SHARES_JSON}) {
                            json.getString(field);
                        }
                        GetDataAdapter1.setImageTitle(json.getString(Image_Title_JSON));
                        GetDataAdapter1.setImageViews(json.getString(Image_VIEWS_JSON));
                        ImageTitleNameArrayListForClickA.add(json.getString(Image_Title_JSON));
                        VURL_JSONA.add(json.getString(Image_AURL_JSON));
                        VIEWS_JSONA.add(json.getString(Image_VIEWS_JSON));
                        SLNO_JSONA.add(json.getString(Image_SLNO_JSON));
                        THUMB_JSONA.add(json.getString(Image_IURL_JSON));
                        DOWNLOADS_JSONA.add(json.getString(Image_DOWNLOADS_JSON));
                        LIKES_JSONA.add(json.getString(Image_LIKES_JSON));
                        SHARES_JSONA.add(json.getString(Image_SHARES_JSON));
                        // Audio thumbnails come from their own directory; THUMB_JSONA keeps only
                        // the bare name.
                        GetDataAdapter1.setImageUrl("http://media-portal.example/AndroidApp/AudioUploads/Thumbnails/"+ json.getString(Image_IURL_JSON));
 
                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }
                    ListOfdataAdapterA.add(GetDataAdapter1);
                }
                recyclerViewadapterA = new RecyclerViewAdapter(ListOfdataAdapterA, this);
                recyclerviewA.setAdapter(recyclerViewadapterA);
        }
        
    /**
     * Email of the logged-in user taken from the session in onCreate; null otherwise.
     */
    String uEmailID;

    private ImageView banner_ad;
    
    /**
     * Set only by a successful banner reply; until then banner_redirect is null and the click
     * listener returns early.
     */
    String banner_image, banner_redirect;
    
    /**
     * Raw reply written by the background task and read in onPostExecute; it stays null when the
     * request threw.
     */
    String serverResult=null;

    private GetBannerDB mBannerTask = null;
    
    FirebaseRemoteConfig mRemoteConfig;
    private static final String NEW_NOTIFICATION = "new_notification";
    
    /**
     * Posts a one-field form to the banner endpoint in the background, keeps the trimmed reply in
     * serverResult, and parses it on the main thread in onPostExecute.
     */
    public class GetBannerDB extends AsyncTask<Void, Void, Boolean> {

        private ImageView bannerAd;

        /**
         * Keeps the view that the banner image is loaded into.
         */
        GetBannerDB(ImageView bannerAd1) {
            bannerAd = bannerAd1;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            // The form body is a single pair, data=data.
            ArrayList<NameValuePair> dataToSend = new ArrayList<>();
            dataToSend.add(new BasicNameValuePair("data", "data"));

            try
            {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("http://media-portal.example/Demo/callBanner.php");

                httpPost.setEntity(new UrlEncodedFormEntity(dataToSend));

                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                InputStream instream = entity.getContent();
                // Reads the body as UTF-8 line by line, adding a newline after each; the trim
                // below removes the last one.
                BufferedReader reader = new BufferedReader(new InputStreamReader(instream, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null)
                {
                    sb.append(line + "\n");
                }
                reader.close();
                // Shutting down the connection manager releases this client's connections after
                // the whole body is read.
                httpClient.getConnectionManager().shutdown();

                serverResult = sb.toString().trim();
            }
            catch (ClientProtocolException ce)
            {
                ce.printStackTrace();
            }
            catch (UnsupportedEncodingException ue)
            {
                ue.printStackTrace();
            } catch (IOException e)
            {
                e.printStackTrace();
            }

            return true;
        }
        
        

        /**
         * Runs on the main thread after doInBackground, so it may load the image and set the
         * fields the click listener reads.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            mBannerTask = null;
            
            // Server reply has the form "success^<image url>^<redirect url>"
            if (serverResult != null && serverResult.length() >= 7
                    && serverResult.substring(0,7).equalsIgnoreCase("success")) {
                
                // A reply "success^a^b" splits into ["success", "a", "b"], so index 1 is the image
                // URL and index 2 the redirect link.
                String results[] = serverResult.split("\\^");
				banner_image = results[1];
				banner_redirect = results[2];
                
                // Picasso fetches the image on its own and sets it into the stored view when it
                // arrives.
                Picasso.with(SearchResultsActivity.this).load(banner_image).into(bannerAd);
                
            }
        }
    }

    @Override
    protected void onDestroy() {
        // the search's request queues end with the screen
        if (requestQueue != null) requestQueue.stop();
        if (requestQueueA != null) requestQueueA.stop();
        super.onDestroy();
    }

    /**
     * Instead of the default back step, finishes this screen and opens MainActivity.
     */
    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
    
    /**
     * True when either Wi-Fi or mobile data is reported connected by CheckForConnection.
     */
    public boolean checkConnection() {

        boolean mobile_data = CheckForConnection.getMobileDataStatus(SearchResultsActivity.this);
        boolean wifi = CheckForConnection.getWifiStatus(SearchResultsActivity.this);

        if (wifi || mobile_data) {
            return true;
        } else {
            return false;
        }
    }
    
}
