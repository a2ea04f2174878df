/*
 * Builds a home screen with an auto-cycling slider and four horizontal lists, and fills each from
 * its own JSON array request, plus a banner image fetched by a background POST. onCreateView
 * creates every list and fires every request. Each Volley reply then goes to its matching
 * ParseJSonResponse method, which fills one set of parallel string lists and one DataAdapter list,
 * then sets the RecyclerView adapter or adds the slides. Taps on a row or slide look up the same
 * index in those parallel lists to fill the intent extras for a player screen. A floating button
 * shows and hides four upload shortcuts, and these open only for a logged-in session.
 */
package com.s2s.doupnow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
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
 * Handles slider clicks and page changes itself, so the slider setup in ParseJSonResponseS can
 * register this instance as the listener.
 */
public class Tab1_Home extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener{

    /**
     * Endpoints, one per section: HTTP_JSON_URL feeds the slider, HTTP_JSON_URLL the first list,
     * and the numbered ones lists two to four. Each is expected to return a JSON array of item
     * objects.
     */
    String HTTP_JSON_URL = "http://media-host.example/Demo/ImageJsonData.php";
    String HTTP_JSON_URLL = "http://media-host.example/Demo/ImageJsonDataL.php";
    String HTTP_JSON_URL2 = "http://media-host.example/Demo/ImageJsonData2.php";
    String HTTP_JSON_URL3 = "http://media-host.example/Demo/ImageJsonData13.php";
    String HTTP_JSON_URL4 = "http://media-host.example/Demo/ImageJsonData4.php";

    /**
     * JSON keys for video items, read by the slider parser and by the first two list parsers.
     */
    String Image_Name_JSON = "video_title";
    String Image_Name_JSON2 = "emailid";
    String Image_URL_JSON = "video_thumb";
    String Image_VURL_JSON = "video_url";
    String Image_VIEWS_JSON = "views";
    String Image_SLNO_JSON = "slno";

    String Image_URL_JSON2 = "image_url";
    /**
     * JSON keys for audio items, used by the third and fourth list parsers in place of the video
     * title, URL and thumbnail keys.
     */
    String Image_Title_JSON = "audio_title";
    String Image_IURL_JSON = "audio_thumb";
    String Image_AURL_JSON = "audio_url";

    /**
     * Counter keys shared by video and audio items.
     */
    String Image_DOWNLOADS_JSON = "downloads";
    String Image_LIKES_JSON = "likes";
    String Image_SHARES_JSON = "shares";


    /**
     * Adapters are built only once a section's reply has been parsed, so each stays null until
     * then.
     */
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.Adapter recyclerViewadapter2;
    RecyclerView.Adapter recyclerViewadapter3;
    RecyclerView.Adapter recyclerViewadapter4;

    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView2;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView3;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView4;

    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    RecyclerView recyclerView4;

    /**
     * Per-section parallel lists. Index i in every list with the same suffix describes the same
     * server item, and the touch listeners rely on that when they map an adapter position to
     * extras. The parsers keep this rule by adding to all of a section's lists, or to none of
     * them.
     */
    ArrayList<String> THUMB_JSON;
    ArrayList<String> THUMB_JSON2;
    ArrayList<String> THUMB_JSON3;
    ArrayList<String> THUMB_JSON4;

    /**
     * The S suffix marks the lists behind the slider. They are filled by ParseJSonResponseS and
     * indexed by the slide number stored in each slide's bundle.
     */
    ArrayList<String> THUMB_JSONS;


    ArrayList<String> VURL_JSON;
    ArrayList<String> VURL_JSON2;
    ArrayList<String> VURL_JSON3;
    ArrayList<String> VURL_JSON4;

    ArrayList<String> VURL_JSONS;


    ArrayList<String> VIEWS_JSON;
    ArrayList<String> VIEWS_JSON2;
    ArrayList<String> VIEWS_JSON3;
    ArrayList<String> VIEWS_JSON4;

    ArrayList<String> VIEWS_JSONS;


    ArrayList<String> SLNO_JSON;
    ArrayList<String> SLNO_JSON2;
    ArrayList<String> SLNO_JSON3;
    ArrayList<String> SLNO_JSON4;

    ArrayList<String> SLNO_JSONS;


    ArrayList<String> DOWNLOADS_JSON;
    ArrayList<String> DOWNLOADS_JSON2;
    ArrayList<String> DOWNLOADS_JSON3;
    ArrayList<String> DOWNLOADS_JSON4;

    ArrayList<String> DOWNLOADS_JSONS;


    ArrayList<String> LIKES_JSON;
    ArrayList<String> LIKES_JSON2;
    ArrayList<String> LIKES_JSON3;
    ArrayList<String> LIKES_JSON4;

    ArrayList<String> LIKES_JSONS;


    ArrayList<String> SHARES_JSON;
    ArrayList<String> SHARES_JSON2;
    ArrayList<String> SHARES_JSON3;
    ArrayList<String> SHARES_JSON4;

    ArrayList<String> SHARES_JSONS;


    /**
     * Item titles per section, read by the tap handlers for the TITLE_JSON extra.
     */
    ArrayList<String> ImageTitleNameArrayListForClick;
    ArrayList<String> ImageTitleNameArrayListForClick2;
    ArrayList<String> ImageTitleNameArrayListForClick3;
    ArrayList<String> ImageTitleNameArrayListForClick4;

    ArrayList<String> ImageTitleNameArrayListForClickS;




    /**
     * Kept as fields so onDestroyView can cancel each request.
     */
    JsonArrayRequest RequestOfJSonArray;
    JsonArrayRequest RequestOfJSonArray2;
    JsonArrayRequest RequestOfJSonArray3;
    JsonArrayRequest RequestOfJSonArray4;

    JsonArrayRequest RequestOfJSonArrayS;




    /**
     * Each section gets its own queue from Volley.newRequestQueue, and onDestroyView stops each
     * one.
     */
    RequestQueue requestQueue;
    RequestQueue requestQueue2;
    RequestQueue requestQueue3;
    RequestQueue requestQueue4;

    RequestQueue requestQueueS;


    /**
     * Row models handed to RecyclerViewAdapter. Their order matches the parallel string lists of
     * the same section.
     */
    List<DataAdapter> ListOfdataAdapter;
    List<DataAdapter> ListOfdataAdapter2;
    List<DataAdapter> ListOfdataAdapter3;
    List<DataAdapter> ListOfdataAdapter4;

    List<DataAdapter> ListOfdataAdapterS;


    /**
     * Assigned only when the session reports a login, and left null otherwise.
     */
    String uEmailID;

    private TextView moreButton;
    private TextView moreButton2;
    private TextView moreButton3;
    private TextView moreButton4;

    SessionManager session;
    SliderLayout sliderLayout;

    /**
     * Child view last found under a touch in the matching list. It is overwritten on every
     * intercepted event.
     */
    View view;
    View view2;
    View view3;
    View view4;


    /**
     * Adapter position of the last tapped row in each list, used as the index into that section's
     * parallel lists.
     */
    int RecyclerViewItemPosition;

    int RecyclerViewItemPosition2;
    int RecyclerViewItemPosition3;
    int RecyclerViewItemPosition4;

    private View v;


    private Context context = getActivity();

    private FloatingActionButton fabVideo, fabImage, fabAudio, fabMessage, fabSettings;

    private LinearLayout layoutFabVideo, layoutFabImage, layoutFabAudio, layoutFabMessage;

    /**
     * True while the four upload shortcuts are visible. closeSubMenusFab and openSubMenusFab are
     * the only places that change it.
     */
    private boolean fabExpanded = false;

    private ImageView banner_ad;
    /**
     * Parsed from the banner reply. banner_redirect stays null until a banner has loaded.
     */
    String banner_image;
    String banner_redirect;

    /**
     * Written by GetBannerDB on its worker thread and read in onPostExecute. It stays null when
     * the POST fails.
     */
    String serverResult = null;
    /**
     * Non-null from loadBanner until onPostExecute clears it, so onDestroyView can cancel a task
     * that is still running.
     */
    private GetBannerDB mBannerTask = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is detached from its old parent first. Android throws
        // IllegalStateException when a view that still has a parent is added to another one.
        if (v != null) {
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null)
                parent.removeView(v);
        }
        try {

            v = inflater.inflate(R.layout.activity_tab1_home, container, false);
        }
        /* inflation failed: keep the previously inflated view */
        catch (InflateException e) {

        }

        // The email is read once here, while the button handlers ask the session again on every
        // click, so a later login is seen by them.
        session = new SessionManager(getActivity());
        if (session.isLoggedIn()) {
            HashMap<String, String> user = session.getUserDetails();
            uEmailID = user.get("email");
        }

        fabSettings = v.findViewById(R.id.fabSetting);

        layoutFabVideo = v.findViewById(R.id.layoutFabVideo);
        layoutFabImage = v.findViewById(R.id.layoutFabImage);
        layoutFabAudio = v.findViewById(R.id.layoutFabAudio);
        layoutFabMessage = v.findViewById(R.id.layoutFabMessage);

        fabVideo = v.findViewById(R.id.fabVideo);
        fabImage = v.findViewById(R.id.fabImage);
        fabAudio = v.findViewById(R.id.fabAudio);
        fabMessage = v.findViewById(R.id.fabMessage);

        banner_ad = v.findViewById(R.id.banner_ad);

        // Needs banner_ad to be found first, because the task keeps that ImageView as the target
        // for Picasso.
        loadBanner();

        banner_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The catch covers a tap that comes before any redirect has been parsed.
                try {
                    Uri uri = Uri.parse(banner_redirect);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (NullPointerException e) {

                }
            }
        });


        // Hide all the FAB menus
        closeSubMenusFab();

        // Toggles on fabExpanded. closeSubMenusFab runs just above, so the first tap always opens
        // the menu.
        fabSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (fabExpanded) {
                    closeSubMenusFab();
                } else {
                    openSubMenusFab();
                }

            }
        });

        // The four shortcuts share one rule: a logged-in session opens the matching upload screen,
        // and any other state is passed to session.checkLogin().
        fabVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), VideoUploadActivity.class);
                    startActivity(intent);
                } else {
                    session.checkLogin();

                }


            }
        });

        fabImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.isLoggedIn()) {

                    Intent intent = new Intent(getActivity(), ImageUploadActivity.class);
                    startActivity(intent);
                } else {
                    session.checkLogin();
                }


            }
        });

        fabAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), AudioUploadActivity.class);
                    startActivity(intent);
                } else {
                    session.checkLogin();

                }
            }
        });

        fabMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), MessageUploadActivity.class);
                    startActivity(intent);
                } else {
                    session.checkLogin();

                }
            }
        });


        sliderLayout = v.findViewById(R.id.slider);
        // The slider lists must exist before JSON_HTTP_CALLS, because ParseJSonResponseS appends
        // to them when the reply arrives.
        ImageTitleNameArrayListForClickS = new ArrayList<>();
        VURL_JSONS = new ArrayList<>();
        VIEWS_JSONS = new ArrayList<>();
        SLNO_JSONS = new ArrayList<>();
        THUMB_JSONS = new ArrayList<>();
        DOWNLOADS_JSONS = new ArrayList<>();
        LIKES_JSONS = new ArrayList<>();
        SHARES_JSONS = new ArrayList<>();


        ListOfdataAdapterS = new ArrayList<>();

        JSON_HTTP_CALLS();


        // Storage for the first list, which is filled from HTTP_JSON_URLL.
        ImageTitleNameArrayListForClick = new ArrayList<>();

        VURL_JSON = new ArrayList<>();
        VIEWS_JSON = new ArrayList<>();
        SLNO_JSON = new ArrayList<>();
        THUMB_JSON = new ArrayList<>();
        DOWNLOADS_JSON = new ArrayList<>();
        LIKES_JSON = new ArrayList<>();
        SHARES_JSON = new ArrayList<>();

        ListOfdataAdapter = new ArrayList<>();
        recyclerView = v.findViewById(R.id.recyclerview1);



        // Lets the RecyclerView skip re-measuring itself when its adapter content changes.
        recyclerView.setHasFixedSize(true);

        // With nested scrolling off, a drag on this list does not scroll any enclosing container.
        recyclerView.setNestedScrollingEnabled(false);

        // The third argument false keeps items in left-to-right order, so adapter position 0 is
        // the first item in the reply.
        layoutManagerOfrecyclerView = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManagerOfrecyclerView);

        // Fired after the list and its storage exist, so the reply's call to setAdapter has a
        // RecyclerView to bind to.
        JSON_HTTP_CALL();

        // Taps are detected by intercepting touches rather than by click listeners in the row
        // views. The same pattern is repeated for all four lists.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {


            // onSingleTapUp returning true makes onTouchEvent report true only for the up event of
            // a tap. Drags and flings return false and open nothing.
            GestureDetector gestureDetector = new GestureDetector(Tab1_Home.this.getActivity(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {

                    return true;
                }

            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

                // Events that land between rows find no child view, and the short-circuit below
                // keeps those events away from the gesture detector.
                view = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                if (view != null && gestureDetector.onTouchEvent(motionEvent)) {


                    // Adapter position of the tapped row. Because the parallel lists and the
                    // adapter list were filled in the same order, for example position 2 selects
                    // the third accepted item from the reply.
                    RecyclerViewItemPosition = Recyclerview.getChildAdapterPosition(view);

                    // The player screen receives every field of the tapped item as a string extra,
                    // plus FROM_SECTION naming the list it came from.
                    Intent intent = new Intent(Tab1_Home.this.getContext(), VideoListPlay.class);
                    intent.putExtra("VURL_JSON", VURL_JSON.get(RecyclerViewItemPosition));
                    intent.putExtra("VIEWS_JSON", VIEWS_JSON.get(RecyclerViewItemPosition));
                    intent.putExtra("SLNO_JSON", SLNO_JSON.get(RecyclerViewItemPosition));
                    intent.putExtra("THUMB_JSON", THUMB_JSON.get(RecyclerViewItemPosition));
                    intent.putExtra("FROM_SECTION", "Latest Videos");

                    intent.putExtra("TITLE_JSON", ImageTitleNameArrayListForClick.get(RecyclerViewItemPosition));
                    intent.putExtra("DOWNLOADS_JSON", DOWNLOADS_JSON.get(RecyclerViewItemPosition));
                    intent.putExtra("LIKES_JSON", LIKES_JSON.get(RecyclerViewItemPosition));
                    intent.putExtra("SHARES_JSON", SHARES_JSON.get(RecyclerViewItemPosition));
                    startActivity(intent);

                }

                // Always false, so the RecyclerView keeps every event and scrolling still works.
                // The tap is handled only as a side effect of the check above.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean Disallow) {

            }
        });


        moreButton = v.findViewById(R.id.moreButton);


        // Opens the full grid for this section and finishes the host activity. The same pattern is
        // used by the other three "more" buttons.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Tab1GridLatestVideosActivity.class);

                getActivity().finish();

                startActivity(intent);


            }
        });

        // Storage for the second list, which is filled from HTTP_JSON_URL2.
        ImageTitleNameArrayListForClick2 = new ArrayList<>();

        ListOfdataAdapter2 = new ArrayList<>();

        VURL_JSON2 = new ArrayList<>();
        VIEWS_JSON2 = new ArrayList<>();
        SLNO_JSON2 = new ArrayList<>();
        THUMB_JSON2 = new ArrayList<>();
        DOWNLOADS_JSON2 = new ArrayList<>();
        LIKES_JSON2 = new ArrayList<>();
        SHARES_JSON2 = new ArrayList<>();


        recyclerView2 = v.findViewById(R.id.recyclerview2);

        recyclerView2.setHasFixedSize(true);

        recyclerView2.setNestedScrollingEnabled(false);

        layoutManagerOfrecyclerView2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView2.setLayoutManager(layoutManagerOfrecyclerView2);

        JSON_HTTP_CALL2();

        recyclerView2.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            GestureDetector gestureDetector2 = new GestureDetector(Tab1_Home.this.getActivity(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {

                    return true;
                }

            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

                view2 = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                if (view2 != null && gestureDetector2.onTouchEvent(motionEvent)) {


                    RecyclerViewItemPosition2 = Recyclerview.getChildAdapterPosition(view2);

                    Intent intent = new Intent(Tab1_Home.this.getContext(), VideoListPlay.class);
                    intent.putExtra("VURL_JSON", VURL_JSON2.get(RecyclerViewItemPosition2));
                    intent.putExtra("VIEWS_JSON", VIEWS_JSON2.get(RecyclerViewItemPosition2));
                    intent.putExtra("SLNO_JSON", SLNO_JSON2.get(RecyclerViewItemPosition2));
                    intent.putExtra("THUMB_JSON", THUMB_JSON2.get(RecyclerViewItemPosition2));
                    // Differs from the first list only in its source lists and the FROM_SECTION
                    // value.
                    intent.putExtra("FROM_SECTION", "Top Viewed");

                    intent.putExtra("TITLE_JSON", ImageTitleNameArrayListForClick2.get(RecyclerViewItemPosition2));
                    intent.putExtra("DOWNLOADS_JSON", DOWNLOADS_JSON2.get(RecyclerViewItemPosition2));
                    intent.putExtra("LIKES_JSON", LIKES_JSON2.get(RecyclerViewItemPosition2));
                    intent.putExtra("SHARES_JSON", SHARES_JSON2.get(RecyclerViewItemPosition2));
                    startActivity(intent);

                }

                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean Disallow) {

            }
        });


        moreButton2 = v.findViewById(R.id.moreButton2);

        moreButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Tab1TopViewedVideosActivity.class);

                getActivity().finish();

                startActivity(intent);


            }
        });


        // Storage for the third list. Its parser fills these lists from the audio keys, so
        // VURL_JSON3 holds audio URLs.
        ImageTitleNameArrayListForClick3 = new ArrayList<>();

        ListOfdataAdapter3 = new ArrayList<>();

        VURL_JSON3 = new ArrayList<>();
        VIEWS_JSON3 = new ArrayList<>();
        SLNO_JSON3 = new ArrayList<>();
        THUMB_JSON3 = new ArrayList<>();
        DOWNLOADS_JSON3 = new ArrayList<>();
        LIKES_JSON3 = new ArrayList<>();
        SHARES_JSON3 = new ArrayList<>();
        recyclerView3 = v.findViewById(R.id.recyclerview3);

        recyclerView3.setHasFixedSize(true);

        recyclerView3.setNestedScrollingEnabled(false);

        layoutManagerOfrecyclerView3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView3.setLayoutManager(layoutManagerOfrecyclerView3);

        JSON_HTTP_CALL3();

        recyclerView3.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            GestureDetector gestureDetector3 = new GestureDetector(Tab1_Home.this.getActivity(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {

                    return true;
                }

            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

                view3 = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                if (view3 != null && gestureDetector3.onTouchEvent(motionEvent)) {


                    RecyclerViewItemPosition3 = Recyclerview.getChildAdapterPosition(view3);

                    // Sections three and four open URLMediaPlayerActivity and send no FROM_SECTION
                    // extra. The VURL_JSON extra carries the audio URL here.
                    Intent intent = new Intent(Tab1_Home.this.getContext(), URLMediaPlayerActivity.class);
                    intent.putExtra("VURL_JSON", VURL_JSON3.get(RecyclerViewItemPosition3));
                    intent.putExtra("VIEWS_JSON", VIEWS_JSON3.get(RecyclerViewItemPosition3));
                    intent.putExtra("SLNO_JSON", SLNO_JSON3.get(RecyclerViewItemPosition3));
                    intent.putExtra("THUMB_JSON", THUMB_JSON3.get(RecyclerViewItemPosition3));
                    intent.putExtra("TITLE_JSON", ImageTitleNameArrayListForClick3.get(RecyclerViewItemPosition3));
                    intent.putExtra("DOWNLOADS_JSON", DOWNLOADS_JSON3.get(RecyclerViewItemPosition3));
                    intent.putExtra("LIKES_JSON", LIKES_JSON3.get(RecyclerViewItemPosition3));
                    intent.putExtra("SHARES_JSON", SHARES_JSON3.get(RecyclerViewItemPosition3));
                    startActivity(intent);

                }

                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean Disallow) {

            }
        });


        moreButton3 = v.findViewById(R.id.moreButton3);

        moreButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Tab1TopFunnyImagesActivity.class);

                getActivity().finish();

                startActivity(intent);


            }
        });


        // Storage for the fourth list, which is also filled from the audio keys.
        ImageTitleNameArrayListForClick4 = new ArrayList<>();

        ListOfdataAdapter4 = new ArrayList<>();

        VURL_JSON4 = new ArrayList<>();
        VIEWS_JSON4 = new ArrayList<>();
        SLNO_JSON4 = new ArrayList<>();
        THUMB_JSON4 = new ArrayList<>();
        DOWNLOADS_JSON4 = new ArrayList<>();
        LIKES_JSON4 = new ArrayList<>();
        SHARES_JSON4 = new ArrayList<>();

        recyclerView4 = v.findViewById(R.id.recyclerview4);

        recyclerView4.setHasFixedSize(true);

        recyclerView4.setNestedScrollingEnabled(false);


        layoutManagerOfrecyclerView4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView4.setLayoutManager(layoutManagerOfrecyclerView4);

        JSON_HTTP_CALL4();

        recyclerView4.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            GestureDetector gestureDetector4 = new GestureDetector(Tab1_Home.this.getActivity(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {

                    return true;
                }

            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

                view4 = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                if (view4 != null && gestureDetector4.onTouchEvent(motionEvent)) {


                    RecyclerViewItemPosition4 = Recyclerview.getChildAdapterPosition(view4);

                    Intent intent = new Intent(Tab1_Home.this.getContext(), URLMediaPlayerActivity.class);
                    intent.putExtra("VURL_JSON", VURL_JSON4.get(RecyclerViewItemPosition4));
                    intent.putExtra("VIEWS_JSON", VIEWS_JSON4.get(RecyclerViewItemPosition4));
                    intent.putExtra("SLNO_JSON", SLNO_JSON4.get(RecyclerViewItemPosition4));
                    intent.putExtra("THUMB_JSON", THUMB_JSON4.get(RecyclerViewItemPosition4));
                    intent.putExtra("TITLE_JSON", ImageTitleNameArrayListForClick4.get(RecyclerViewItemPosition4));
                    intent.putExtra("DOWNLOADS_JSON", DOWNLOADS_JSON4.get(RecyclerViewItemPosition4));
                    intent.putExtra("LIKES_JSON", LIKES_JSON4.get(RecyclerViewItemPosition4));
                    intent.putExtra("SHARES_JSON", SHARES_JSON4.get(RecyclerViewItemPosition4));
                    startActivity(intent);

                }

                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean Disallow) {

            }
        });

        moreButton4 = v.findViewById(R.id.moreButton4);

        moreButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Tab1TopFunnyAudioActivity.class);

                getActivity().finish();

                startActivity(intent);


            }
        });


        // Returned before any reply has arrived: the lists start empty and the slider starts with
        // no slides.
        return v;


    }

    /**
     * Starts one GetBannerDB per call, and the field keeps it so onDestroyView can cancel it.
     */
    private void loadBanner() {
        mBannerTask = new GetBannerDB(banner_ad);
        mBannerTask.execute((Void) null);
    }

    /**
     * INVISIBLE hides the shortcut rows but keeps their layout space, so nothing around them
     * shifts. The button icon switches back to the upload icon.
     */
    private void closeSubMenusFab() {
        layoutFabVideo.setVisibility(View.INVISIBLE);
        layoutFabImage.setVisibility(View.INVISIBLE);
        layoutFabAudio.setVisibility(View.INVISIBLE);
        layoutFabMessage.setVisibility(View.INVISIBLE);
        fabSettings.setImageResource(R.drawable.ic_file_upload_black_24dp);
        fabExpanded = false;
    }

    /**
     * Shows all four shortcut rows at once and sets the flag that the next click on fabSettings
     * reads.
     */
    private void openSubMenusFab() {
        layoutFabVideo.setVisibility(View.VISIBLE);
        layoutFabImage.setVisibility(View.VISIBLE);
        layoutFabAudio.setVisibility(View.VISIBLE);
        layoutFabMessage.setVisibility(View.VISIBLE);
        //Change settings icon to 'X' icon
        fabSettings.setImageResource(R.drawable.ic_close_black_24dp);
        fabExpanded = true;
    }

    @Override
    public void onStop() {
        // Halts the slider's timer while the fragment is not visible.
        sliderLayout.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // replies that come after the view is gone are dropped, and its request queues end with it
        if (mBannerTask != null) {
            mBannerTask.cancel(true);
        }
        // Every request and queue field is assigned in onCreateView, and this relies on that: one
        // that was never assigned would be null here.
        for (JsonArrayRequest request : new JsonArrayRequest[]{RequestOfJSonArrayS, RequestOfJSonArray, RequestOfJSonArray2, RequestOfJSonArray3, RequestOfJSonArray4}) {
            request.cancel();
        }
        for (RequestQueue queue : new RequestQueue[]{requestQueueS, requestQueue, requestQueue2, requestQueue3, requestQueue4}) {
            queue.stop();
        }
        super.onDestroyView();
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {

        // The slide index comes back as the string stored under "extra" when the slide was built.
        // For example "3" gives 3, which selects the fourth entry of every S list.
        int position = Integer.valueOf(slider.getBundle().get("extra").toString());

        Intent intent = new Intent(getContext(), VideoListPlay.class);
        intent.putExtra("VURL_JSON", VURL_JSONS.get(position));
        intent.putExtra("VIEWS_JSON", VIEWS_JSONS.get(position));
        intent.putExtra("SLNO_JSON", SLNO_JSONS.get(position));
        intent.putExtra("THUMB_JSON", THUMB_JSONS.get(position));
        intent.putExtra("FROM_SECTION", "Latest Videos");

        intent.putExtra("TITLE_JSON", ImageTitleNameArrayListForClickS.get(position));
        intent.putExtra("DOWNLOADS_JSON", DOWNLOADS_JSONS.get(position));
        intent.putExtra("LIKES_JSON", LIKES_JSONS.get(position));
        intent.putExtra("SHARES_JSON", SHARES_JSONS.get(position));
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only logs the new page index; page changes drive no other state.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Requests the slider data. The reply goes to ParseJSonResponseS, and errors are ignored, so
     * on failure the slider stays empty.
     */
    public void JSON_HTTP_CALLS() {
        try {
            RequestOfJSonArrayS = new JsonArrayRequest(HTTP_JSON_URL,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            ParseJSonResponseS(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                        }
                    });
            // Volley.newRequestQueue starts a new queue each time it is called, and the new one
            // replaces any queue held by the field.
            requestQueueS = Volley.newRequestQueue(getActivity());
            requestQueueS.add(RequestOfJSonArrayS);
        } catch (IllegalStateException e) {
            RequestOfJSonArrayS = new JsonArrayRequest(HTTP_JSON_URL,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            ParseJSonResponseS(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                        }
                    });
            requestQueueS = Volley.newRequestQueue(getActivity());
            requestQueueS.add(RequestOfJSonArrayS);
        }


    }


    /**
     * Same flow as JSON_HTTP_CALLS, but for the first list. An error leaves the list with no
     * adapter.
     */
    public void JSON_HTTP_CALL() {

        RequestOfJSonArray = new JsonArrayRequest(HTTP_JSON_URLL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ParseJSonResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
        // Adding to the queue starts the request at once. The reply arrives later on the main
        // thread.
        requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(RequestOfJSonArray);
    }

    /**
     * Same flow for the second list, with its reply going to ParseJSonResponse2.
     */
    public void JSON_HTTP_CALL2() {

        RequestOfJSonArray2 = new JsonArrayRequest(HTTP_JSON_URL2,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ParseJSonResponse2(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
        requestQueue2 = Volley.newRequestQueue(getActivity());
        requestQueue2.add(RequestOfJSonArray2);
    }

    /**
     * Same flow for the third list, with its reply going to ParseJSonResponse3.
     */
    public void JSON_HTTP_CALL3() {

        RequestOfJSonArray3 = new JsonArrayRequest(HTTP_JSON_URL3,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ParseJSonResponse3(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
        requestQueue3 = Volley.newRequestQueue(getActivity());
        requestQueue3.add(RequestOfJSonArray3);
    }


    /**
     * Same flow for the fourth list, with its reply going to ParseJSonResponse4.
     */
    public void JSON_HTTP_CALL4() {

        RequestOfJSonArray4 = new JsonArrayRequest(HTTP_JSON_URL4,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ParseJSonResponse4(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
        requestQueue4 = Volley.newRequestQueue(getActivity());
        requestQueue4.add(RequestOfJSonArray4);
    }


    /**
     * Turns the slider reply into entries in the S lists, then builds slides from the first of
     * them. Each reply appends to the lists and adds new slides. Nothing is cleared first.
     */
    public void ParseJSonResponseS(JSONArray array) {

        for (int i = 0; i < array.length(); i++) {

            DataAdapter GetDataAdapterS = new DataAdapter();

            JSONObject json = null;
            try {
                // getJSONObject throws JSONException when entry i is not an object, and the catch
                // below skips that entry the same way as an entry with a missing field.
                json = array.getJSONObject(i);
                // an item that lacks a field is left out whole, so that the lists stay aligned
                for (String field : new String[]{Image_Name_JSON, Image_VURL_JSON, Image_VIEWS_JSON, Image_SLNO_JSON, Image_URL_JSON, Image_DOWNLOADS_JSON, Image_LIKES_JSON, Image_SHARES_JSON}) {
                    json.getString(field);
                }

                // The row model keeps only title, views and the full thumbnail URL. The other
                // fields live only in the parallel lists.
                GetDataAdapterS.setImageTitle(json.getString(Image_Name_JSON));
                GetDataAdapterS.setImageViews(json.getString(Image_VIEWS_JSON));

                ImageTitleNameArrayListForClickS.add(json.getString(Image_Name_JSON));
                VURL_JSONS.add(json.getString(Image_VURL_JSON));
                VIEWS_JSONS.add(json.getString(Image_VIEWS_JSON));
                SLNO_JSONS.add(json.getString(Image_SLNO_JSON));

                THUMB_JSONS.add(json.getString(Image_URL_JSON));
                DOWNLOADS_JSONS.add(json.getString(Image_DOWNLOADS_JSON));

                LIKES_JSONS.add(json.getString(Image_LIKES_JSON));
                SHARES_JSONS.add(json.getString(Image_SHARES_JSON));

                // The thumbnail field holds a file name, and a fixed video thumbnail folder is
                // prepended to it to form the URL.
                GetDataAdapterS.setImageUrl("http://media-host.example/AndroidApp/VideoUploads/Thumbnails/" + json.getString(Image_URL_JSON));

            } catch (JSONException e) {

                e.printStackTrace();
                // Skips the add below, so the model for a rejected item never enters the adapter
                // list. For example, with three items where the second has no "likes", indexes 0
                // and 1 hold the first and third items.
                continue;
            }

            ListOfdataAdapterS.add(GetDataAdapterS);
        }


        // at most six slides, fewer if the server sent fewer entries
        for (int i = 0; i < 6 && i < THUMB_JSONS.size(); i++) {
            // Slides are built from the filtered lists rather than the raw array, so slide i and
            // the S lists at index i always describe the same item.
            TextSliderView textSliderView = new TextSliderView(getActivity());

            // The description is the item title, and the image uses the same thumbnail folder as
            // the row models. This instance handles clicks through onSliderClick.
            textSliderView
                    .description(ImageTitleNameArrayListForClickS.get(i))
                    .image("http://media-host.example/AndroidApp/VideoUploads/Thumbnails/" + THUMB_JSONS.get(i))
                    .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                    .setOnSliderClickListener(this);


            // slide index, read back in onSliderClick
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", Integer.toString(i));


            // addSlider appends, so slides keep the order of the S lists.
            sliderLayout.addSlider(textSliderView);
        }
        try {
            // Configures the transition, the indicator, the caption animation and the page
            // listener. This runs after the slides are added, even when the reply was empty.
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderLayout.setCustomAnimation(new DescriptionAnimation());
            // The auto-cycle period is 3000 ms between slides.
            sliderLayout.setDuration(3000);
            sliderLayout.addOnPageChangeListener(this);
            // getResources() throws IllegalStateException when the fragment is no longer attached
            // to an activity.
            sliderLayout.setBackgroundColor(getResources().getColor(R.color.timecolor));
        } catch (IllegalStateException e) {
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderLayout.setCustomAnimation(new DescriptionAnimation());
            sliderLayout.setDuration(3000);
            sliderLayout.addOnPageChangeListener(this);
            sliderLayout.setBackgroundColor(getResources().getColor(R.color.timecolor));
        }

    }


    /**
     * Fills the first list's parallel lists and row models from its reply, then binds a new
     * RecyclerViewAdapter. An empty or fully rejected reply still binds an adapter with no rows.
     */
    public void ParseJSonResponse(JSONArray array) {

        for (int i = 0; i < array.length(); i++) {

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

                GetDataAdapter1.setImageUrl("http://media-host.example/AndroidApp/VideoUploads/Thumbnails/" + json.getString(Image_URL_JSON));

            } catch (JSONException e) {

                e.printStackTrace();
                continue;
            }

            ListOfdataAdapter.add(GetDataAdapter1);
        }

        // A new adapter wraps the list built above, replacing any adapter from an earlier reply.
        recyclerViewadapter = new RecyclerViewAdapter(ListOfdataAdapter, getActivity());

        recyclerView.setAdapter(recyclerViewadapter);


    }

    /**
     * Same parsing as ParseJSonResponse, but into the second list's fields and recyclerView2.
     */
    public void ParseJSonResponse2(JSONArray array) {

        for (int i = 0; i < array.length(); i++) {

            DataAdapter GetDataAdapter2 = new DataAdapter();

            JSONObject json = null;
            try {
                json = array.getJSONObject(i);
                // an item that lacks a field is left out whole, so that the lists stay aligned
                for (String field : new String[]{Image_Name_JSON, Image_VURL_JSON, Image_VIEWS_JSON, Image_SLNO_JSON, Image_URL_JSON, Image_DOWNLOADS_JSON, Image_LIKES_JSON, Image_SHARES_JSON}) {
                    json.getString(field);
                }

                GetDataAdapter2.setImageTitle(json.getString(Image_Name_JSON));
                GetDataAdapter2.setImageViews(json.getString(Image_VIEWS_JSON));

                ImageTitleNameArrayListForClick2.add(json.getString(Image_Name_JSON));
                VURL_JSON2.add(json.getString(Image_VURL_JSON));
                VIEWS_JSON2.add(json.getString(Image_VIEWS_JSON));
                SLNO_JSON2.add(json.getString(Image_SLNO_JSON));
                THUMB_JSON2.add(json.getString(Image_URL_JSON));
                DOWNLOADS_JSON2.add(json.getString(Image_DOWNLOADS_JSON));

                LIKES_JSON2.add(json.getString(Image_LIKES_JSON));
                SHARES_JSON2.add(json.getString(Image_SHARES_JSON));

                GetDataAdapter2.setImageUrl("http://media-host.example/AndroidApp/VideoUploads/Thumbnails/" + json.getString(Image_URL_JSON));

            } catch (JSONException e) {

                e.printStackTrace();
                continue;
            }

            ListOfdataAdapter2.add(GetDataAdapter2);
        }

        recyclerViewadapter2 = new RecyclerViewAdapter(ListOfdataAdapter2, getActivity());

        recyclerView2.setAdapter(recyclerViewadapter2);


    }

    /**
     * Same parsing, but the title, URL and thumbnail come from the audio keys. It fills the third
     * list's fields and recyclerView3.
     */
    public void ParseJSonResponse3(JSONArray array) {

        for (int i = 0; i < array.length(); i++) {

            DataAdapter GetDataAdapter3 = new DataAdapter();

            JSONObject json = null;
            try {
                json = array.getJSONObject(i);
                // an item that lacks a field is left out whole, so that the lists stay aligned
                for (String field : new String[]{Image_Title_JSON, Image_AURL_JSON, Image_VIEWS_JSON, Image_SLNO_JSON, Image_IURL_JSON, Image_DOWNLOADS_JSON, Image_LIKES_JSON, Image_SHARES_JSON}) {
                    json.getString(field);
                }

                GetDataAdapter3.setImageTitle(json.getString(Image_Title_JSON));
                GetDataAdapter3.setImageViews(json.getString(Image_VIEWS_JSON));

                ImageTitleNameArrayListForClick3.add(json.getString(Image_Title_JSON));
                VURL_JSON3.add(json.getString(Image_AURL_JSON));
                VIEWS_JSON3.add(json.getString(Image_VIEWS_JSON));
                SLNO_JSON3.add(json.getString(Image_SLNO_JSON));
                THUMB_JSON3.add(json.getString(Image_IURL_JSON));
                DOWNLOADS_JSON3.add(json.getString(Image_DOWNLOADS_JSON));

                LIKES_JSON3.add(json.getString(Image_LIKES_JSON));
                SHARES_JSON3.add(json.getString(Image_SHARES_JSON));

                // Audio thumbnails use a separate thumbnail folder from video thumbnails.
                GetDataAdapter3.setImageUrl("http://media-host.example/AndroidApp/AudioUploads/Thumbnails/" + json.getString(Image_IURL_JSON));

            } catch (JSONException e) {

                e.printStackTrace();
                continue;
            }

            ListOfdataAdapter3.add(GetDataAdapter3);
        }

        recyclerViewadapter3 = new RecyclerViewAdapter(ListOfdataAdapter3, getActivity());

        recyclerView3.setAdapter(recyclerViewadapter3);


    }


    /**
     * Same as ParseJSonResponse3, but for the fourth list's fields and recyclerView4.
     */
    public void ParseJSonResponse4(JSONArray array) {

        for (int i = 0; i < array.length(); i++) {

            DataAdapter GetDataAdapter4 = new DataAdapter();

            JSONObject json = null;
            try {
                json = array.getJSONObject(i);
                // an item that lacks a field is left out whole, so that the lists stay aligned
                for (String field : new String[]{Image_Title_JSON, Image_AURL_JSON, Image_VIEWS_JSON, Image_SLNO_JSON, Image_IURL_JSON, Image_DOWNLOADS_JSON, Image_LIKES_JSON, Image_SHARES_JSON}) {
                    json.getString(field);
                }

                GetDataAdapter4.setImageTitle(json.getString(Image_Title_JSON));
                GetDataAdapter4.setImageViews(json.getString(Image_VIEWS_JSON));

                ImageTitleNameArrayListForClick4.add(json.getString(Image_Title_JSON));
                VURL_JSON4.add(json.getString(Image_AURL_JSON));
                VIEWS_JSON4.add(json.getString(Image_VIEWS_JSON));
                SLNO_JSON4.add(json.getString(Image_SLNO_JSON));
                THUMB_JSON4.add(json.getString(Image_IURL_JSON));
                DOWNLOADS_JSON4.add(json.getString(Image_DOWNLOADS_JSON));

                LIKES_JSON4.add(json.getString(Image_LIKES_JSON));
                SHARES_JSON4.add(json.getString(Image_SHARES_JSON));

                GetDataAdapter4.setImageUrl("http://media-host.example/AndroidApp/AudioUploads/Thumbnails/" + json.getString(Image_IURL_JSON));

            } catch (JSONException e) {

                e.printStackTrace();
                continue;
            }

            ListOfdataAdapter4.add(GetDataAdapter4);
        }

        // Bound only after every item has been parsed, so the list shows the whole reply at once.
        recyclerViewadapter4 = new RecyclerViewAdapter(ListOfdataAdapter4, getActivity());

        recyclerView4.setAdapter(recyclerViewadapter4);


    }


    /**
     * Fetches the banner text off the main thread and loads the image into the given ImageView on
     * the main thread. Results pass through the outer fields serverResult, banner_image and
     * banner_redirect.
     */
    public class GetBannerDB extends AsyncTask<Void, Void, Boolean> {

        private ImageView bannerAd;

        /**
         * Keeps the ImageView given at creation, so the image goes to the view that existed when
         * the task started.
         */
        GetBannerDB(ImageView BannerAd) {
            bannerAd = BannerAd;
        }

        /**
         * Posts one form field and stores the trimmed body in serverResult. Any failure is only
         * printed, so serverResult keeps its previous value, which is null on the first run.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The request sends the form body data=data.
            nameValuePairs.add(new BasicNameValuePair("data", "data"));

            try {
                HttpClient httpclient = new DefaultHttpClient();

                HttpPost httppost = new HttpPost("http://media-host.example/Demo/callBanner.php");

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);

                HttpEntity entity = response.getEntity();

                InputStream is = entity.getContent();
                // Decodes the body as UTF-8, and the 8-character buffer size only affects how the
                // reader fills its buffer.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();

                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Each line gets a trailing newline, and the trim below removes the last one.
                    // For example, a body "success^a^b" followed by a newline becomes
                    // "success^a^b".
                    sb.append(line + "\n");
                }
                reader.close();
                // Shutting down the connection manager releases the client's connections, since a
                // new client is made on every run.
                httpclient.getConnectionManager().shutdown();

                // AsyncTask makes this write visible to onPostExecute on the main thread.
                serverResult = sb.toString().trim();

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The return value is always true, so onPostExecute checks serverResult instead of the
            // success flag.
            return true;
        }

        /**
         * Runs only if the task was not cancelled, so after onDestroyView's cancel this does not
         * run. A null serverResult throws inside the try, and the empty catch absorbs it, leaving
         * the banner unset.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            // Clearing the field tells onDestroyView there is no running task left to cancel.
            mBannerTask = null;
            try {
                // response format: success^imageUrl^redirectUrl
                if (serverResult.regionMatches(true, 0, "success", 0, 7)) {
                    // The caret is escaped because split takes a regex. Index 1 becomes the image
                    // URL and index 2 the redirect URL read by the banner click handler.
                    String[] SplitSuccessBanner = serverResult.split("\\^");
                    banner_image = SplitSuccessBanner[1];
                    banner_redirect = SplitSuccessBanner[2];

                    // Picasso loads the image asynchronously into the ImageView saved by the
                    // constructor.
                    Picasso.with(getContext())
                            .load(banner_image)
                            .into(bannerAd);
                }
            } catch (NullPointerException e) {

            }

        }

    }
}
