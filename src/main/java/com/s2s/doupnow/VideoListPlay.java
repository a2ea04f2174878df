/*
 * Shows one video followed by a server-chosen list of related videos, as cards in a vertical list,
 * each with an inline player and buttons to download, like and share. onCreate reads the tapped
 * video from the launching Intent, puts it first in ListOfdataAdapter, picks a JSON endpoint from
 * the section name and asks Volley for the rest. ParseJSonResponse appends those items and only
 * then attaches the inner adapter. The adapter's buttons start DownloadManager jobs and background
 * POSTs that update the counters on the card. onComplete, registered in onCreate and removed in
 * onDestroy, reports finished downloads, and a full-screen video ad runs before a tapped video
 * starts.
 */
package com.s2s.doupnow;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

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

public class VideoListPlay extends AppCompatActivity {

    ProgressDialog loading;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.Adapter recyclerViewadapter;
    View view;
    int height;
    /**
     * Parallel string lists of the server items' fields, appended field by field in the order
     * ParseJSonResponse reads the array; the intent video is never in them, only in
     * ListOfdataAdapter.
     */
    ArrayList<String> ImageTitleNameArrayListForClick ,VURL_JSON,VIEWS_JSON,SLNO_JSON,THUMB_JSON,DOWNLOADS_JSON,LIKES_JSON,SHARES_JSON;
    /**
     * Adapter position of the last card tapped, written by the item touch listener set up in
     * onCreate.
     */
    int RecyclerViewItemPosition;
    /**
     * Fields of the video that opened this screen, read from Intent extras; VURL and THUMB become
     * full addresses once the server directories are prefixed in onCreate.
     */
    String VURL,VIEWS,SLNO,THUMB,SECTION,TITLE,DOWNLOADS,LIKES,SHARES;
    /**
     * Backing list handed to RecyclerViewAdapterVideoListPlay. Index 0 is the intent video added
     * in onCreate, and the server items follow it.
     */
    List<DataAdapterListPlay> ListOfdataAdapter;
    JsonArrayRequest RequestOfJSonArray ;
    //String for JSON TAGS
    String Image_Name_JSON  = "video_title";
    String Image_URL_JSON  = "video_thumb";
    String Image_VURL_JSON  = "video_url";
    String Image_VIEWS_JSON = "views";
    String Image_SLNO_JSON = "slno";
    String Image_DOWNLOADS_JSON = "downloads";
    String Image_LIKES_JSON = "likes";
    String Image_SHARES_JSON = "shares";
    RequestQueue requestQueue;
    /**
     * Chosen in onCreate from SECTION; stays null when SECTION matches none of the four section
     * names.
     */
    String HTTP_JSON_URL;
    Context context;
    private Uri Download_Uri;
    /**
     * Id of the most recent DownloadManager job, as returned by enqueue.
     */
    private long refid;
    /**
     * Ids of pending downloads. Each new download clears it first, so it holds at most the latest
     * id, and onComplete posts the all-done notice when a completion empties it.
     */
    ArrayList<Long> list = new ArrayList<>();
    String uEmailID;
    SessionManager session;
    /**
     * Raw banner reply, written by GetBannerDB on its worker thread and read in its onPostExecute;
     * stays null if the request failed.
     */
    String serverResult = null;
    private GetBannerDB mBannerTask = null;
    private ImageView banner_ad;
    private DownloadManager downloadManager;
    /**
     * Set from a successful banner reply; banner_redirect is what the banner click listener opens.
     */
    String banner_image,banner_redirect;
    /**
     * Logging callbacks installed on fullscreen_ad in onCreate; onAdLoaded is also put back by the
     * one-shot loaded callback of a start tap.
     */
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private OnVideoEnded onVideoEnded;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    /**
     * Single ad instance shared by every card's start button; each tap replaces its close, end and
     * error callbacks.
     */
    FullScreenVideo fullscreen_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);

        // With neither connection check passing, a dialog offers Retry, which finishes and
        // relaunches this screen with the same Intent, or Exit, which ends the process. The dialog
        // does not block, so the rest of onCreate still runs behind it.
        if (checkConnection()) {
            Log.d("Status","You are connected");
        } else {
            final LayoutInflater inflater = getLayoutInflater();
            final View titleView = inflater.inflate(R.layout.custom_title, null);

            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCustomTitle(titleView)
                    .setMessage("Oops!!! No internet connection...")

                    .setPositiveButton("Retry",new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            startActivity(getIntent());
                        }

                    })

                    .setNegativeButton("Exit",new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    }).show();
        }
        //Add Full Screen Ad
        context = VideoListPlay.this;
        // context must be set before onComplete is registered, because the receiver builds its
        // PendingIntent, notifications and dialog from it.
        downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        // Receives every DownloadManager completion broadcast while this activity lives;
        // unregistered in onDestroy.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // These five callbacks only log. A start-button tap swaps in callbacks that start that
        // card's video.
        onVideoEnded = new OnVideoEnded() {
            @Override
            public void videoEnded () {Log.d("videoEnded","videoEnded");}
        };
        onAdLoaded = new OnAdLoaded() {
            @Override
            public void adLoaded(String s) { Log.d("adLoaded","adLoaded"); }
        };
        onAdError = new OnAdError() {
            @Override
            public void adError (String s) { Log.d("adError","adError "+s); }
        };
        onAdClosed = new OnAdClosed() {
            @Override
            public void onAdClosed() { Log.d("onAdClosed","onAdClosed"); }
        };
        onAdClicked = new OnAdClicked() {
            @Override
            public void adClicked() { Log.d("adClicked","adClicked"); }
        };
        // Created and loaded once here, so an ad may already be ready when the first start button
        // is tapped.
        fullscreen_ad = new FullScreenVideo(context, "YOUR_PLACEMENT_ID");
        fullscreen_ad.setOnAdClickedCallback(onAdClicked);
        fullscreen_ad.setOnAdClosedCallback(onAdClosed);
        fullscreen_ad.setOnAdErrorCallback(onAdError);
        fullscreen_ad.setOnAdLoadedCallback(onAdLoaded);
        fullscreen_ad.setOnVideoEndedCallback(onVideoEnded);
        // Set the back button behavior (optional)
        fullscreen_ad.setBackButtonCanClose(true);
        // Set the close button behavior (optional)
        fullscreen_ad.setShowClose(true);
        // Set a postback (optional)
        fullscreen_ad.setPostback("postback");
        // Mute the ad (optional)
        fullscreen_ad.setMute(false);
        // Set the ad orientation (optional)
        fullscreen_ad.setOrientation("portrait");
        // Disable or enable the back button
        fullscreen_ad.setBackButtonCanClose(false);
        // Set a delay before the close button is shown
        fullscreen_ad.setShowClose(true,5000);
        // Set the CTA button (if visible) (optional)
        fullscreen_ad.setShowCta(false);
        // Set the roll caption
        fullscreen_ad.setRollCaptionTime(-1);
        // Load the ad
        fullscreen_ad.loadAd();

        //Add Banner Ad
        banner_ad = findViewById(R.id.banner_ad);
        // Runs the banner request in the background; until it succeeds banner_redirect is null and
        // the click handler below returns early.
        loadBanner();
        banner_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // before the banner has loaded, or after its request failed, there is no link
                if (banner_redirect == null) {
                    return;
                }
                Uri uri = Uri.parse(banner_redirect);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });

        session = new SessionManager(this);
        // uEmailID stays null when no user is logged in.
        if(session.isLoggedIn()) {
            HashMap<String, String> user = session.getUserDetails();
            uEmailID = user.get("email");
        }

        //Add ProgressBar
        loading = new ProgressDialog(this);
        // Not cancelable, so it stays up until ParseJSonResponse finishes or the Volley request
        // fails.
        loading.setTitle("Loading");
        loading.setMessage("Preparing your laugh dose...");
        loading.setCancelable(false);
        loading.show();

        // Collections are created before JSON_HTTP_CALL, because its response handler appends to
        // them.
        ImageTitleNameArrayListForClick = new ArrayList<>();
        ListOfdataAdapter = new ArrayList<>();
        VURL_JSON = new ArrayList<>();
        VIEWS_JSON = new ArrayList<>();
        SLNO_JSON = new ArrayList<>();
        THUMB_JSON = new ArrayList<>();
        DOWNLOADS_JSON = new ArrayList<>();
        LIKES_JSON = new ArrayList<>();
        SHARES_JSON = new ArrayList<>();

        //Get RecyclerView Resource
        recyclerView = findViewById(R.id.recyclerview1) ;

        recyclerView.setHasFixedSize(true);

        // Gap between cards in pixels, applied to each item by SpacesItemDecoration.
        int largePadding = this.getResources().getDimensionPixelSize(R.dimen.spacing);

        recyclerView.addItemDecoration(new SpacesItemDecoration(largePadding));

        layoutManagerOfrecyclerView = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManagerOfrecyclerView);

        // Reads the tapped video's fields under these extra keys; getStringExtra yields null for a
        // key that is absent.
        Intent i = getIntent();
        // getting attached intent data
        VURL = i.getStringExtra("VURL_JSON");
        VIEWS = i.getStringExtra("VIEWS_JSON");
        SLNO = i.getStringExtra("SLNO_JSON");
        THUMB = i.getStringExtra("THUMB_JSON");
        SECTION = i.getStringExtra("FROM_SECTION");
        TITLE = i.getStringExtra("TITLE_JSON");
        DOWNLOADS = i.getStringExtra("DOWNLOADS_JSON");
        LIKES = i.getStringExtra("LIKES_JSON");
        SHARES = i.getStringExtra("SHARES_JSON");

        // The extras hold bare file names, so the server directories are prefixed here;
        // ParseJSonResponse applies the same prefixes to the server items.
        VURL = "http://videoapp.example/AndroidApp/VideoUploads/" + VURL;
        THUMB = "http://videoapp.example/AndroidApp/VideoUploads/Thumbnails/" + THUMB;

        // The section name picks one of four list endpoints, each given the current video's SLNO.
        // SECTION must not be null here, since equals is called on it.
        if (SECTION.equals("Latest Videos")) {
            HTTP_JSON_URL = "http://videoapp.example/Demo/ImageJsonDataVideoView5.php?slno=" + SLNO;
        }
        else if (SECTION.equals("Top Viewed")) {
            HTTP_JSON_URL = "http://videoapp.example/Demo/ImageJsonDataVideoView6.php?slno=" + SLNO;
        }
        else if (SECTION.equals("Top Downloaded")) {
            HTTP_JSON_URL = "http://videoapp.example/Demo/ImageJsonDataVideoView7.php?slno=" + SLNO;
        }
        else if (SECTION.equals("Top Shared")) {
            HTTP_JSON_URL = "http://videoapp.example/Demo/ImageJsonDataVideoView8.php?slno=" + SLNO;

        }

        // The intent video goes in first, so it lands at position 0, the one onBindViewHolder
        // starts on its own.
        DataAdapterListPlay getDataAdapter1 = new DataAdapterListPlay();
        getDataAdapter1.setImageTitle(TITLE);
        getDataAdapter1.setImageDownloads(DOWNLOADS);
        getDataAdapter1.setImageLikes(LIKES);
        getDataAdapter1.setImageViews(VIEWS);
        getDataAdapter1.setImageSlno(SLNO);
        getDataAdapter1.setImageShares(SHARES);
        getDataAdapter1.setImageURL(THUMB);
        getDataAdapter1.setVideoURL(VURL);
        ListOfdataAdapter.add(getDataAdapter1);

        // Asynchronous. The adapter is attached only once the response is parsed, so the list
        // shows nothing until then.
        JSON_HTTP_CALL();
        // Records which card a single tap lands on, without consuming any touch.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // onSingleTapUp returning true makes gestureDetector.onTouchEvent report true only for
            // the up event of a tap, so drags and flings do not change the stored position.
            GestureDetector gestureDetector = new GestureDetector(VideoListPlay.this, new GestureDetector.SimpleOnGestureListener(){

                @Override public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                if(view!=null && gestureDetector.onTouchEvent(motionEvent)){
                    RecyclerViewItemPosition = recyclerView.getChildAdapterPosition(view);
                }
                // Returning false leaves every touch to the child views and to scrolling.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });

    }

    //Load Banner Image
    private void loadBanner() {
        // A new task each time; the task clears mBannerTask itself when it finishes.
        mBannerTask = new GetBannerDB(banner_ad);
        mBannerTask.execute((Void) null);
    }

    /**
     * Queues a GET for HTTP_JSON_URL. Success goes to ParseJSonResponse; failure shows a toast and
     * dismisses the loading dialog, and no adapter is attached in that case, so the list stays
     * empty.
     */
    public void JSON_HTTP_CALL(){

        RequestOfJSonArray = new JsonArrayRequest(HTTP_JSON_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        ParseJSonResponse(array);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Oops!!! something went wrong...", Toast.LENGTH_LONG).show();
                        loading.dismiss();
                    }
                });

        // Volley.newRequestQueue creates and starts a fresh queue on every call of this method.
        requestQueue = Volley.newRequestQueue(this);


        requestQueue.add(RequestOfJSonArray);
    }

    /**
     * Turns each array element into a DataAdapterListPlay appended after the intent video, then
     * attaches the adapter over the whole list. Example: an array of 5 complete items gives 6
     * cards, with the intent video at position 0 and the server items at 1 to 5.
     */
    public void ParseJSonResponse(JSONArray array){

        for(int i = 0; i<array.length(); i++) {

            DataAdapterListPlay GetDataAdapter2 = new DataAdapterListPlay();

            JSONObject json = null;
            try {

                // getJSONObject and getString throw JSONException for a missing key or element,
                // which jumps to the catch before the item is added to ListOfdataAdapter.
                json = array.getJSONObject(i);

                GetDataAdapter2.setImageTitle(json.getString(Image_Name_JSON));
                GetDataAdapter2.setImageDownloads(json.getString(Image_DOWNLOADS_JSON));
                GetDataAdapter2.setImageLikes(json.getString(Image_LIKES_JSON));
                GetDataAdapter2.setImageViews(json.getString(Image_VIEWS_JSON));
                GetDataAdapter2.setImageSlno(json.getString(Image_SLNO_JSON));
                GetDataAdapter2.setImageShares(json.getString(Image_SHARES_JSON));

                ImageTitleNameArrayListForClick.add(json.getString(Image_Name_JSON));
                VURL_JSON.add(json.getString(Image_VURL_JSON));
                VIEWS_JSON.add(json.getString(Image_VIEWS_JSON));
                SLNO_JSON.add(json.getString(Image_SLNO_JSON));
                THUMB_JSON.add(json.getString(Image_URL_JSON));
                DOWNLOADS_JSON.add(json.getString(Image_DOWNLOADS_JSON));
                LIKES_JSON.add(json.getString(Image_LIKES_JSON));
                SHARES_JSON.add(json.getString(Image_SHARES_JSON));
                // Stored addresses are full, for example a video_thumb of t1.jpg becomes the
                // Thumbnails directory address ending in /t1.jpg.
                GetDataAdapter2.setImageURL("http://videoapp.example/AndroidApp/VideoUploads/Thumbnails/" + json.getString(Image_URL_JSON));
                GetDataAdapter2.setVideoURL("http://videoapp.example/AndroidApp/VideoUploads/" + json.getString(Image_VURL_JSON));

            } catch (JSONException e) {

                e.printStackTrace();
                // an item that lacks a field is left out
                continue;
            }
            // Reached only when every field of this element was read.
            ListOfdataAdapter.add(GetDataAdapter2);

        }
        // Created only here, after all items are in place; an empty array still attaches an
        // adapter holding just the intent video.
        recyclerViewadapter = new RecyclerViewAdapterVideoListPlay(ListOfdataAdapter, this);

        recyclerView.setAdapter(recyclerViewadapter);
        // When a card scrolls out and its player holds the media now playing, all playback is
        // released, so nothing keeps playing off screen.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.jz_video);
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });

        // After done Closing ProgressDialog
        try {
            loading.dismiss();
        }
        catch(IllegalArgumentException e){
            loading.dismiss();
        }
    }

    /**
     * True when either CheckForConnection status check returns true.
     */
    public boolean checkConnection(){

        boolean mobileDataEnabled = CheckForConnection.getMobileDataStatus(VideoListPlay.this);
        boolean wifiEnabled = CheckForConnection.getWifiStatus(VideoListPlay.this);

        return mobileDataEnabled || wifiEnabled;
    }

    @Override
    public void onBackPressed() {
        // The player library gets the back press first; the activity handles it only when
        // JZVideoPlayer.backPress returns false.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission answers arrive at the activity because the adapter requests them through it.
        // They are passed on to the adapter, which exists only once the list has been parsed.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (recyclerViewadapter != null) {
            ((RecyclerViewAdapterVideoListPlay) recyclerViewadapter).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // the download receiver stays for every download started on this screen, and goes with it
        unregisterReceiver(onComplete);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait and landscape both end after the superclass call; nothing is rebuilt here.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
    }

    /**
     * Binds each DataAdapterListPlay to a card holding a JZVideoPlayerScrolling player and counter
     * texts. It also owns the download, like and share actions and the storage-permission flow.
     * The counter tasks report through the result fields below, one per task type.
     */
    public class RecyclerViewAdapterVideoListPlay extends RecyclerView.Adapter<RecyclerViewAdapterVideoListPlay.ViewHolder> {

        /**
         * Request code for the storage request; onRequestPermissionsResult reacts only to this
         * value.
         */
        public final static int RequestPermissionCode = 2;
        public TextView permissionButton,closeButton;
        private PopupWindow pwindo;
        /**
         * storeDir is refreshed on every bind to the public Downloads directory, the destination
         * of every download.
         */
        String storeDir,titleText;

        String pathl= "";

        public Context context;
        /**
         * Replies of the latest download, like and share counter POSTs. One field per task type is
         * shared by all cards, and each mAuthTask field holds its task until it finishes.
         */
        String result2 = null;
        private UserLoginTask2 mAuthTask2 = null;
        String result3 = null;
        private UserLoginTask3 mAuthTask3 = null;
        String result4 = null;
        private UserLoginTask4 mAuthTask4 = null;

        public Activity activity;

        /**
         * Overwritten on every bind, so click handlers use the final locals captured at bind time
         * instead.
         */
        DataAdapterListPlay dataAdapterOBJ = null;
        List<DataAdapterListPlay> dataAdapters;
        SensorManager mSensorManager;
        JZVideoPlayer.JZAutoFullscreenListener mSensorEventListener;

        /**
         * Holds one card's views, looked up once when the card is inflated.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            public JZVideoPlayerScrolling mJzVideoPlayerStandard;
            TextView fragmentvideodescription_titletextview,fragmentvideodescription_viewstextview,file_download,thumb_up,share;
            TextView no_downloads,no_likes,no_shares;

            public ViewHolder(View v) {

                super(v);
                mJzVideoPlayerStandard = v.findViewById(R.id.jz_video);
                fragmentvideodescription_titletextview = v.findViewById(R.id.fragmentvideodescription_titletextview);
                fragmentvideodescription_viewstextview = v.findViewById(R.id.fragmentvideodescription_viewstextview);
                file_download = v.findViewById(R.id.file_download);
                thumb_up = v.findViewById(R.id.thumb_up);
                share = v.findViewById(R.id.share);
                no_downloads = v.findViewById(R.id.no_downloads);
                no_likes = v.findViewById(R.id.no_likes);
                no_shares = v.findViewById(R.id.no_shares);

            }
        }

        /**
         * context must be an Activity: it is cast here for the permission request and for the
         * relaunch in displayPopup, and any other context throws ClassCastException.
         */
        public RecyclerViewAdapterVideoListPlay(List<DataAdapterListPlay> getDataAdapter, Context context){

            super();
            this.dataAdapters = getDataAdapter;
            this.context = context;
            this.activity = (Activity) context;
        }

        @Override
        public RecyclerViewAdapterVideoListPlay.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_videolist, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);

            // Cards are sized from the display height in pixels. The card gets height minus 250,
            // and in onBindViewHolder the player gets height minus 500. Example: a 1920 px display
            // gives 1670 px cards with 1420 px players. The outer height field is set here before
            // any bind of this holder reads it.
            WindowManager wm2 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics2 = new DisplayMetrics();
            wm2.getDefaultDisplay().getMetrics(metrics2);
            height = metrics2.heightPixels;

            ViewGroup.LayoutParams params2 = view.getLayoutParams();
            params2.height = height-250;
            view.setLayoutParams(params2);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            storeDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            dataAdapterOBJ =  dataAdapters.get(position);
            // Setup is redone on each bind because a recycled holder may last have shown another
            // video.
            holder.mJzVideoPlayerStandard.setUp(dataAdapterOBJ.getVideoURL(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, dataAdapterOBJ.getImageSlno(),holder.fragmentvideodescription_viewstextview);
            Picasso.with(context).load(dataAdapterOBJ.getImageURL()).into(holder.mJzVideoPlayerStandard.thumbImageView);
            holder.mJzVideoPlayerStandard.setVisibility(View.VISIBLE);
            //SetHeight
            ViewGroup.LayoutParams params = holder.mJzVideoPlayerStandard.getLayoutParams();
            params.height= height - 500;
            holder.mJzVideoPlayerStandard.setLayoutParams(params);

            holder.mJzVideoPlayerStandard.scrolling(position,recyclerView);

            // Only position 0, the video that opened this screen, starts on its own; the others
            // wait for their start button.
            if(position == 0){
                holder.mJzVideoPlayerStandard.startVideo();
            }

            holder.fragmentvideodescription_titletextview.setText(dataAdapterOBJ.getImageTitle());
            // Counts arrive from the server as strings and are shown as received.
            holder.fragmentvideodescription_viewstextview.setText(dataAdapterOBJ.getImageViews()+" views");
            holder.no_likes.setText(dataAdapterOBJ.getImageLikes());
            holder.no_downloads.setText(dataAdapterOBJ.getImageDownloads());
            holder.no_shares.setText(dataAdapterOBJ.getImageShares());

            // Captured as finals so each listener keeps this card's values after dataAdapterOBJ
            // moves on to other positions.
            final String slno = dataAdapterOBJ.getImageSlno();
            final String VURL = dataAdapterOBJ.getVideoURL();
            final String titleText = dataAdapterOBJ.getImageTitle();

            holder.file_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without both storage permissions, the explanation popup is shown instead,
                    // and its button asks for them.
                    if (CheckingPermissionIsEnabledOrNot()) {
                        if (!VURL.equals("")) {
                            Download_Uri = Uri.parse(VURL);
                            // The file name is the last path segment of the video address: a path
                            // ending in /VideoUploads/clip1.mp4 gives clip1.mp4, saved as
                            // storeDir/clip1.mp4.
                            String filename = Download_Uri.getPath();
                            filename = filename.substring(filename.lastIndexOf('/')+1);
                            // Clearing first means onComplete waits only for this newest download;
                            // a later completion of an earlier one finds its id gone and changes
                            // nothing.
                            list.clear();

                            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

                            // Mobile data and Wi-Fi are both allowed; roaming is not.
                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                            //Disallow download in roaming service
                            request.setAllowedOverRoaming(false);

                            request.setTitle("Downloading "+titleText);
                            request.setVisibleInDownloadsUi(true);

//Download path to SD Card directory from url
                            request.setDestinationUri(Uri.parse("file://"+storeDir+"/"+filename));
                            // enqueue returns the job id that the completion broadcast later
                            // carries in EXTRA_DOWNLOAD_ID.
                            refid = downloadManager.enqueue(request);

                            list.add(refid);

                            // A short notice, closed after 1000 ms by a one-shot Timer that
                            // cancels itself after dismissing.
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("DoUp Now");
                            builder.setMessage("Download Started");
                            builder.setCancelable(true);
                            final AlertDialog closedialog = builder.create();
                            closedialog.show();
                            final Timer timer2 = new Timer();
                            timer2.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    closedialog.dismiss();
                                    timer2.cancel();
                                }
                            }, 1000);
                            // Reports the download to the server, and the card's download count is
                            // updated from the reply. A RuntimeException while starting the task
                            // leads to the connection-check popup.
                            try {
                            mAuthTask2 = new UserLoginTask2(slno,holder.no_downloads);
                            mAuthTask2.execute((Void) null);
                            }
                            catch(RuntimeException e) {
                                displayPopup();
                            }
                        } else {
                            Toast.makeText(context, "Oops something went wrong. Please Try Again!!!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        initiatePopupWindow();
                    }
                }
            });

            // A like is sent on every tap, and the reply replaces the shown like count.
            holder.thumb_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!VURL.equals("")) {
                        mAuthTask3 = new UserLoginTask3(slno,holder.no_likes);
                        mAuthTask3.execute((Void) null);
                    }
                    else {
                        Toast.makeText(context, "Oops something went wrong. Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Replaces the player's own start handling: the video starts only from the ad
            // callbacks below, when the ad closes, ends or fails.
            holder.mJzVideoPlayerStandard.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A ready ad is shown, and a new one is loaded at once for the next tap.
                    if (fullscreen_ad.isAdLoaded()) {
                        fullscreen_ad.showAd();
                        fullscreen_ad.loadAd();
                    } else {
                        // an ad that loads after the tap is shown then, once; its close or end starts the video
                        fullscreen_ad.setOnAdLoadedCallback(new OnAdLoaded() {
                            @Override
                            public void adLoaded(String s) {
                                // Puts the logging callback back, so later loads do not show an ad
                                // by themselves.
                                fullscreen_ad.setOnAdLoadedCallback(onAdLoaded);
                                fullscreen_ad.showAd();
                            }
                        });
                        fullscreen_ad.loadAd();
                    }
                    // These stay installed after this tap, so any later close, end or error of the
                    // ad starts the card tapped most recently.
                    fullscreen_ad.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public void onAdClosed() {
                            holder.mJzVideoPlayerStandard.startVideo();
                        }
                    });
                    fullscreen_ad.setOnVideoEndedCallback(new OnVideoEnded() {
                        @Override
                        public void videoEnded() {
                            holder.mJzVideoPlayerStandard.startVideo();
                        }
                    });
                    fullscreen_ad.setOnAdErrorCallback(new OnAdError() {
                        @Override
                        public void adError(String error) {
                            holder.mJzVideoPlayerStandard.startVideo();
                        }
                    });
                }
            });

            // Opens the share chooser and counts the share, unless the address is empty.
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!VURL.equals("")) {
                        shareIt(VURL,slno,holder.no_shares);
                    }
                    else {
                        Toast.makeText(context, "Oops something went wrong. Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        /**
         * Explains the storage need in a focusable 1000 by 1200 px window centred on screen. Its
         * permission button closes it and asks for both permissions; its close button only closes
         * it. Any failure while building it is only printed.
         */
        private void initiatePopupWindow() {
            try {
                View layout = LayoutInflater.from(context).inflate(R.layout.popup_message_storage,
                        null);
                pwindo = new PopupWindow(layout, 1000, 1200, true);
                pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

                permissionButton = layout.findViewById(R.id.permissionButton);
                permissionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pwindo.dismiss();
                        RequestMultiplePermission();
                    }
                });

                closeButton = layout.findViewById(R.id.closeButton);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pwindo.dismiss();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Asks for write and read storage together; the answer reaches the activity, which
         * forwards it to onRequestPermissionsResult below.
         */
        private void RequestMultiplePermission() {

            // Creating String Array with Permissions.
            ActivityCompat.requestPermissions(activity, new String[]
                    {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE

                    }, RequestPermissionCode);

        }

        /**
         * For RequestPermissionCode, grantResults follow the requested order, write first and then
         * read. An empty result, as when the request is interrupted, does nothing. Anything short
         * of both granted shows a toast and opens this app's settings page in a new task kept out
         * of recents.
         */
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            switch (requestCode) {

                case RequestPermissionCode:

                    if (grantResults.length > 0) {
                        boolean WriteStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                        boolean ReadStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                        // Both granted: nothing more happens here, and the next download tap
                        // passes the check.
                        if (WriteStoragePermission && ReadStoragePermission) {
                        } else {
                            Toast.makeText(context, "Permission Denied, You can't download. Allow Storage Permission to download.", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                    }
                    break;
            }
        }

        /**
         * True only when both write and read storage are granted.
         */
        public boolean CheckingPermissionIsEnabledOrNot() {
            int FirstPermissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int SecondPermissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                    SecondPermissionResult == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * Sends a plain-text message with the video address through the system chooser, then posts
         * the share count at once, without waiting to learn whether anything was shared.
         */
        private void shareIt(String vurl,String slno,TextView shares) {
            //sharing implementation here

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Your friend shared a new funny video from https://play.google.com/store/apps/details?id=com.s2s.doupnow, install it and blast with laughter \n\n"+vurl;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "DoUpNow Videos");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            mAuthTask4 = new UserLoginTask4(slno,shares);
            mAuthTask4.execute((Void) null);
        }

        @Override
        public int getItemCount() {

            // Counts the intent video plus every parsed server item.
            return dataAdapters.size();
        }

        /**
         * Same test as the activity's checkConnection, using the adapter's context.
         */
        public boolean checkConnection(){

            boolean mobileDataEnabled = CheckForConnection.getMobileDataStatus(context);
            boolean wifiEnabled = CheckForConnection.getWifiStatus(context);

            return mobileDataEnabled || wifiEnabled;
        }

        /**
         * Shows the no-connection dialog only when checkConnection fails; with a connection it
         * only logs. Retry restarts the activity with its original Intent, and Exit ends the
         * process.
         */
        public void displayPopup(){
            if (checkConnection()) {
                Log.d("Status","You are connected");
            } else {
                final LayoutInflater inflater = activity.getLayoutInflater();
                final View titleView = inflater.inflate(R.layout.custom_title, null);

                new AlertDialog.Builder(context)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCustomTitle(titleView)
                        .setMessage("Oops!!! No internet connection...")

                        .setPositiveButton("Retry",new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                                activity.startActivity(activity.getIntent());
                            }

                        })

                        .setNegativeButton("Exit",new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(0);
                            }
                        }).show();
            }
        }

        /**
         * Posts the video id to the download counter script and stores the trimmed reply in
         * result2 on the worker thread. onPostExecute then shows that reply on the card unless it
         * is failure.
         */
        public class UserLoginTask2 extends AsyncTask<Void, Void, Boolean> {

            private final String mID;
            private TextView downloads;

            UserLoginTask2(String id, TextView downloadsText) {

                mID = id;
                downloads = downloadsText;
            }

            @Override
            protected Boolean doInBackground(Void... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<>();

                nameValuePairs.add(new BasicNameValuePair("id", mID));
                // Reset before each request, so a failed request leaves null rather than an
                // earlier reply.
                result2 = null;
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("http://videoapp.example/Demo/downloadVideo.php");
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse pageResponse = httpClient.execute(httpPost);
                    HttpEntity pageEntity = pageResponse.getEntity();
                    InputStream pageContent = pageEntity.getContent();
                    // Reads the whole body line by line; trim later drops the newline added after
                    // the last line and any surrounding whitespace.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(pageContent, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    reader.close();
                    httpClient.getConnectionManager().shutdown();

                    result2 = sb.toString().trim();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (UnknownHostException e) {
                    // no reply: onPostExecute shows the connection dialog on the main thread
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch(RuntimeException e) {
                    e.printStackTrace();
                }

                // Always true; success is judged in onPostExecute from result2 alone.
                return true;
            }

            @Override
            protected void onPostExecute(final Boolean success) {
                mAuthTask2 = null;

                try {
                    // A null result2, left by any caught failure, throws here and leads to
                    // displayPopup. Any text other than failure, ignoring case, replaces the
                    // download count.
                    if (!result2.equalsIgnoreCase("failure")) {

                        downloads.setText(result2);


                    }
                }
                catch (NullPointerException e) {
                    displayPopup();
                }
            }

            @Override
            protected void onCancelled() {
                // Clears the handle so a cancelled task is not kept.
                mAuthTask2 = null;
            }
        }

        /**
         * Same flow as UserLoginTask2, for likes and the like-counter script, writing result3.
         */
        public class UserLoginTask3 extends AsyncTask<Void, Void, Boolean> {

            private final String mID;
            private TextView likes;

            UserLoginTask3(String id, TextView likesText) {

                mID = id;
                likes = likesText;
            }

            @Override
            protected Boolean doInBackground(Void... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<>();

                nameValuePairs.add(new BasicNameValuePair("id", mID));
                // Cleared first, so a failed request is seen as null in onPostExecute.
                result3 = null;
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("http://videoapp.example/Demo/videoLiked.php");
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse pageResponse = httpClient.execute(httpPost);
                    HttpEntity pageEntity = pageResponse.getEntity();
                    InputStream pageContent = pageEntity.getContent();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(pageContent, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    reader.close();
                    httpClient.getConnectionManager().shutdown();

                    result3 = sb.toString().trim();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    // Only these checked exceptions are caught here; RuntimeException is not,
                    // unlike in UserLoginTask2.
                    e.printStackTrace();
                }

                return true;
            }

            @Override
            protected void onPostExecute(final Boolean success) {
                mAuthTask3 = null;

                try {
                    // A reply other than failure becomes the new like count; a null reply throws
                    // and is ignored.
                    if (!result3.equalsIgnoreCase("failure")) {

                        likes.setText(result3);


                    }
                }
                catch (NullPointerException e) {
                    // no response was received from the server
                }
            }

            @Override
            protected void onCancelled() {
                mAuthTask3 = null;
            }
        }

        /**
         * Same flow for shares and the share-counter script, writing result4; started by shareIt.
         */
        public class UserLoginTask4 extends AsyncTask<Void, Void, Boolean> {

            private final String mID;
            private TextView shares;

            UserLoginTask4(String id, TextView sharesText) {

                mID = id;
                shares = sharesText;
            }

            @Override
            protected Boolean doInBackground(Void... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<>();

                nameValuePairs.add(new BasicNameValuePair("id", mID));
                result4 = null;
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("http://videoapp.example/Demo/videoShared.php");
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse pageResponse = httpClient.execute(httpPost);
                    HttpEntity pageEntity = pageResponse.getEntity();
                    InputStream pageContent = pageEntity.getContent();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(pageContent, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    reader.close();
                    httpClient.getConnectionManager().shutdown();

                    result4 = sb.toString().trim();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return true;
            }

            @Override
            protected void onPostExecute(final Boolean success) {
                mAuthTask4 = null;

                // Null is tested directly here, so a failed request simply leaves the count
                // unchanged.
                if (result4 != null && !result4.equalsIgnoreCase("failure")) {

                    shares.setText(result4);


                }
            }

            @Override
            protected void onCancelled() {
                mAuthTask4 = null;
            }
        }
    }
    /**
     * Runs on every DownloadManager completion broadcast while registered. It removes the finished
     * id from list. Once list is empty, it posts an All Download Completed notification that opens
     * the public Downloads folder, and shows a dialog for 1000 ms.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            // -1 is the fallback when the broadcast carries no id extra.
            long refid = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // refid is a long and ArrayList has no remove(long), so the value is boxed and
            // remove(Object) deletes by value, not by index. An id not in list leaves it
            // unchanged.
            list.remove(refid);
            // True whenever nothing is pending after the removal, whichever download the broadcast
            // was for.
            if (list.isEmpty())
            {
                Uri selectedUri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
                Intent intentm = new Intent(Intent.ACTION_VIEW);
                intentm.setDataAndType(selectedUri, "resource/folder");
                // Tapping the notification asks for a viewer of the Downloads folder with type
                // resource/folder.
                PendingIntent pIntent = PendingIntent.getActivity(context, 0, intentm, 0);

                // Android O and later need a channel for the notification and notify with id 1 on
                // it; older versions notify directly with id 455.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String id = "my_notification_channel";
                    CharSequence nameNoti = "My Notifications";
                    NotificationManager mNotificationManager1;
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(id, nameNoti, importance);
                    mNotificationManager1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    // The user-visible description of the channel.
                    String description = "Channel description";

                    // Configure the notification channel.
                    mChannel.setDescription(description);
                    mChannel.enableLights(true);
                    // Sets the notification light color for notifications posted to this
                    // channel, if the device supports this feature.
                    mChannel.setLightColor(Color.RED);
                    // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
                    mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                    mChannel.enableVibration(true);
                    // Set before createNotificationChannel, so the channel is created with high
                    // importance rather than the default given to the constructor.
                    mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);

                    mNotificationManager1.createNotificationChannel(mChannel);

                    // Adds NotificationChannel to system. Attempting to create an existing notification
                    // channel with its original values performs no operation, so it's safe to perform the
                    // below sequence.

                    // Create a notification and set the notification channel.
                    NotificationCompat.Builder notification = new NotificationCompat.Builder(context, id)
                            .setContentTitle("DoUp Now")
                            .setContentText("All Download Completed")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setContentIntent(pIntent);
                    mNotificationManager1.notify(1, notification.build());
                } else {
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("DoUp Now")
                            .setContentText("All Download Completed")
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setContentIntent(pIntent);

                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                    notificationManager.notify(455, mBuilder.build());
                }
                // Also on screen: a completion notice closed after 1000 ms by a self-cancelling
                // Timer.
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("DoUp Now");
                builder.setMessage("Download Completed");
                builder.setCancelable(true);
                final AlertDialog closedialog = builder.create();
                closedialog.show();
                final Timer timer2 = new Timer();
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        closedialog.dismiss();
                        timer2.cancel();
                    }
                }, 1000);
            }
        }
    };

    /**
     * Fetches the banner line by POST. On a success reply it loads the image into the banner view
     * and keeps the link for the banner's click listener.
     */
    public class GetBannerDB extends AsyncTask<Void, Void, Boolean> {

        private ImageView bannerAd;

        GetBannerDB(ImageView banner) {
            bannerAd = banner;
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<>();

            // Every request carries the same fixed form field.
            nameValuePairs.add(new BasicNameValuePair("data", "data"));

            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("http://videoapp.example/Demo/callBanner.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse pageResponse = httpClient.execute(httpPost);
                HttpEntity pageEntity = pageResponse.getEntity();
                InputStream pageContent = pageEntity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(pageContent, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                httpClient.getConnectionManager().shutdown();

                // Stored in the activity field for onPostExecute; left unchanged when the request
                // fails.
                serverResult = sb.toString().trim();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mBannerTask = null;

            try {
                // A null reply, or one shorter than 7 characters, throws here. Both cases are
                // caught below and the banner stays empty.
                if (serverResult.substring(0, 7).equalsIgnoreCase("success")) {

                    // Response format: success^imageUrl^redirectUrl
                    String[] results = serverResult.split("\\^");
                    // split takes a regular expression, where ^ is an anchor, hence the escape.
                    // Example: success^a.png^b gives success, a.png and b. A reply with fewer than
                    // three parts throws IndexOutOfBoundsException, which leaves banner_redirect
                    // as it was.
                    banner_image = results[1];
                    banner_redirect = results[2];

                    // Picasso fetches the image and sets it on bannerAd asynchronously.
                    Picasso.with(VideoListPlay.this).load(banner_image).into(bannerAd);

                }
            }
            catch (NullPointerException | IndexOutOfBoundsException e) {
            }
        }
    }
}
