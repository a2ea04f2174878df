/*
 * Shows a list of videos as cards, each with an inline player, a title, a view count and counters
 * for likes, downloads and shares. onBindViewHolder fills a card from one DataAdapterListPlay
 * entry and wires three buttons. Download needs both storage permissions and then starts two tasks
 * together: BackTask, which saves the file into the public Downloads folder with a progress
 * notification, and UserLoginTask2, which posts the id to count the download. Like and share each
 * post the id through their own task, and the reply, unless it is "failure", becomes the shown
 * count. These tasks store replies in adapter fields rather than inside the task, and BackTask
 * reads storeDir, which is set during binding.
 */
package com.s2s.doupnow;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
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

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class RecyclerViewAdapterVideoListPlay1 extends RecyclerView.Adapter<RecyclerViewAdapterVideoListPlay1.ViewHolder>
{
    /**
     * The same object as context, cast in the constructor; it is used where an Activity is
     * required: permission requests, the layout inflater, and finishing and restarting.
     */
    public Activity activity;
    SensorManager mSensorManager;
    private static final int NOTIFICATION_ID=1;
    /**
     * Static, so the count runs across every adapter instance in the process. Each BackTask reads
     * and increments it once to pick its notification ids.
     */
    private static int downloadsStarted;
    public static final int RequestPermissionCode  = 2 ;
    private static final String NOTIFICATION_CHANNEL_ID = "my_notification_channel";
    JZVideoPlayer.JZAutoFullscreenListener mSensorEventListener;
    public Context context;
    /**
     * Public Downloads directory path. It is refreshed on every bind and later read by
     * BackTask.doInBackground, so no download can start before at least one row has been bound.
     */
    String storeDir;
    String titleText;
    /**
     * Full path of the file written by the most recent download. Every BackTask writes it.
     */
    String pathl="";
    /**
     * Reply of the latest download-count request. It is shared by every UserLoginTask2 and is null
     * until a reply is read.
     */
    String result2 = null;
    private UserLoginTask2 mAuthTask2 = null;
    String result3 = null;
    private UserLoginTask3 mAuthTask3 = null;
    String result4 = null;
    private UserLoginTask4 mAuthTask4 = null;
    private PopupWindow pwindo;
    public TextView permissionButton;
    public TextView closeButton;
    /**
     * Holds the entry of the row bound most recently. Click handlers do not read it; they use the
     * final locals taken from it during the bind.
     */
    DataAdapterListPlay dataAdapterOBJ = null;
    List<DataAdapterListPlay> dataAdapters;

    /**
     * The list is kept by reference, not copied, so getItemCount follows later changes to it. The
     * context must be an Activity, or the cast below throws ClassCastException.
     */
    public RecyclerViewAdapterVideoListPlay1(List<DataAdapterListPlay> getDataAdapter,Context context){

        super();
        this.dataAdapters = getDataAdapter;
        this.context = context;
        activity = (Activity)context;

    }

    @Override
    public RecyclerViewAdapterVideoListPlay1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_videolist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder Viewholder, int position) {
        // Recomputed on each bind so BackTask always sees a current path, even though the value
        // does not depend on the row.
        storeDir= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        dataAdapterOBJ = dataAdapters.get(position);
        // Gives the player its source and window mode, the row's serial number and the views text
        // view.
        Viewholder.mJzVideoPlayerStandard.setUp(dataAdapterOBJ.getVideoURL(),JZVideoPlayer.SCREEN_WINDOW_NORMAL,dataAdapterOBJ.getImageSlno(),Viewholder.fragmentvideodescription_viewstextview);
        // Picasso loads the row's image into the player's thumbnail view, so a still shows before
        // playback starts.
        Picasso.with(context).load(dataAdapterOBJ.getImageURL()).into(Viewholder.mJzVideoPlayerStandard.thumbImageView);
        Viewholder.mJzVideoPlayerStandard.setVisibility(View.VISIBLE);
        // Only the card at position 0 starts playing by itself, each time that position is bound.
        if(position == 0){
            Viewholder.mJzVideoPlayerStandard.startVideo();
        }

        Viewholder.fragmentvideodescription_titletextview.setText(dataAdapterOBJ.getImageTitle());
        Viewholder.fragmentvideodescription_viewstextview.setText(dataAdapterOBJ.getImageViews()+" views");
        Viewholder.no_likes.setText(dataAdapterOBJ.getImageLikes());
        Viewholder.no_downloads.setText(dataAdapterOBJ.getImageDownloads());
        Viewholder.no_shares.setText(dataAdapterOBJ.getImageShares());

        // Captured as final locals so each listener keeps the values of the row it was bound for.
        // The shared field dataAdapterOBJ changes with every later bind.
        final String slno = dataAdapterOBJ.getImageSlno();
        final String VURL = dataAdapterOBJ.getVideoURL();
        final String Title = dataAdapterOBJ.getImageTitle();

        Viewholder.file_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage permissions must already be granted. Otherwise the explanation
                // popup is shown instead, and nothing is downloaded or counted.
                if(CheckingPermissionIsEnabledOrNot()) {
                    if (VURL.equals("")) {
                        Toast.makeText(context, "Oops something went wrong. Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new BackTask is made for each click, so several downloads can run at
                        // once, each with its own notification ids.
                        new BackTask(Title).execute(VURL);
                        try {
                            // The count request runs alongside the file transfer and does not wait
                            // for it, so the counter can rise even when the download later fails.
                            mAuthTask2 = new UserLoginTask2(slno, Viewholder.no_downloads);
                            mAuthTask2.execute((Void) null);
                        } catch (RuntimeException e){
                            // Any RuntimeException while creating or starting the count task leads
                            // to the connection check and, when offline, the no-internet dialog.
                            displayPopup();
                        }
                    }
                } else {
                    initiatePopupWindow();
                }
            }
        });
        Viewholder.thumb_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check and the slno passed below are the values captured for this row.
                if (VURL.equals("")) {
                    Toast.makeText(context, "Oops something went wrong. Please Try Again!!!", Toast.LENGTH_SHORT).show();
                } else {
                    // The like request is sent on every tap with no local guard, so each tap posts
                    // the id again and the counter shows whatever the server replies.
                    mAuthTask3 = new UserLoginTask3(slno, Viewholder.no_likes);
                    mAuthTask3.execute((Void) null);
                }
            }
        });

        Viewholder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VURL.equals("")) {
                    Toast.makeText(context, "Oops something went wrong. Please Try Again!!!", Toast.LENGTH_SHORT).show();
                } else {
                    // The row's share counter view is passed along so the reply of the share
                    // request can update this card.
                    shareIt(VURL, slno, Viewholder.no_shares);
                }
            }
        });
    }

    /**
     * Shown when the download is tapped without storage permission. "Allow" closes the popup and
     * asks the system for the permissions, and "close" only closes it.
     */
    private void initiatePopupWindow() {
        try {
            View layout = LayoutInflater.from(context).inflate(R.layout.popup_message_storage, null);
            // A fixed 1000 by 1200 pixel popup. The last argument makes it focusable, so it takes
            // input until dismissed.
            pwindo = new PopupWindow(layout, 1000, 1200, true);
            pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
            permissionButton = layout.findViewById(R.id.permissionButton);
            permissionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissed before the request so the popup is not left over the system
                    // permission dialog.
                    pwindo.dismiss();
                    RequestMultiplePermission();
                }
            });
            closeButton = layout.findViewById(R.id.closeButton);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwindo.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests both permissions under RequestPermissionCode, so onRequestPermissionsResult can
     * tell this request apart and read the results in the same order.
     */
    private void RequestMultiplePermission() {
        ActivityCompat.requestPermissions(activity, new String[]
                {
                        WRITE_EXTERNAL_STORAGE,
                        READ_EXTERNAL_STORAGE
                }, RequestPermissionCode);

    }

    /**
     * Results for other request codes are ignored. An empty grantResults array, which is what a
     * cancelled request delivers, also changes nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {

                    boolean WriteStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Index 1 is READ_EXTERNAL_STORAGE, because RequestMultiplePermission lists
                    // the permissions in write-then-read order.
                    boolean ReadStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    // If either permission is refused, a toast explains why and the app's system
                    // settings page opens. If both are granted, nothing happens here, and the user
                    // taps download again.
                    if (!WriteStoragePermission || !ReadStoragePermission) {

                        Toast.makeText(context, "Permission Denied, You can't download. Allow Storage Permission to download.", Toast.LENGTH_LONG).show();
                        // Open the app's settings page so the user can grant storage access there
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        // NEW_TASK is needed because startActivity is called on a plain Context
                        // that may not be an Activity.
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
     * Both permissions must report PERMISSION_GRANTED. A single denied one makes the result false.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {

        int FirstPermissionResult = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE);

        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the system chooser with a plain-text message that ends with the video URL. The
     * share-count request is sent right after the chooser opens and does not depend on whether the
     * user actually shares.
     */
    private void shareIt(String VURL,String ID,final TextView no_shares) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String shareBody = "Your friend shared a new funny video from https://play.google.com/store/apps/details?id=com.s2s.doupnow, install it and blast with laughter \n\n"+VURL;
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "DoUpNow Videos");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
        // mAuthTask4 is replaced on each call. Only the latest task is held, while any earlier one
        // keeps running.
        mAuthTask4 = new UserLoginTask4(ID, no_shares);
        mAuthTask4.execute((Void)null);
    }

    @Override
    public int getItemCount() {

        return dataAdapters.size();
    }

    /**
     * True when either the mobile-data or the Wi-Fi status reported by CheckForConnection is true.
     */
    public boolean checkConnection() {
        boolean isMobileDataConn = CheckForConnection.getMobileDataStatus(context);
        boolean isWifiConn = CheckForConnection.getWifiStatus(context);
        return isMobileDataConn || isWifiConn;
    }

    /**
     * Acts only when checkConnection is false. When connected, the call just logs, so a request
     * that failed while the device was still online shows nothing.
     */
    public void displayPopup() {
        if (checkConnection()) {
            Log.d("Status", "You are connected");
        } else {
            LayoutInflater inflater = activity.getLayoutInflater();
            final View dialoglayout = inflater.inflate(R.layout.custom_title, null);
            new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
                    .setCustomTitle(dialoglayout)
                    .setMessage("Oops!!! No internet connection...")
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry restarts the current activity with its original intent, which
                            // rebuilds the list from scratch.
                            activity.finish();
                            activity.startActivity(activity.getIntent());
                        }
                    }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Exit ends the whole process at once instead of finishing the
                            // activity.
                            System.exit(0);
                        }
                    })
                    .show();
        }
    }

    /**
     * Looks up each card's views once, when the holder is created. onBindViewHolder reuses them
     * for every row the holder shows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView fragmentvideodescription_viewstextview;
        TextView fragmentvideodescription_titletextview;
        TextView file_download;

        TextView no_likes;
        TextView no_downloads;
        TextView no_shares;

        TextView thumb_up;
        TextView share;

        public JZVideoPlayerStandard mJzVideoPlayerStandard;
        public ViewHolder(View itemView) {

            super(itemView);

            mJzVideoPlayerStandard = itemView.findViewById(R.id.jz_video);
            fragmentvideodescription_titletextview = itemView.findViewById(R.id.fragmentvideodescription_titletextview);
            fragmentvideodescription_viewstextview = itemView.findViewById(R.id.fragmentvideodescription_viewstextview);

            file_download = itemView.findViewById(R.id.file_download);
            thumb_up = itemView.findViewById(R.id.thumb_up);
            share = itemView.findViewById(R.id.share);

            no_downloads = itemView.findViewById(R.id.no_downloads);
            no_likes = itemView.findViewById(R.id.no_likes);
            no_shares = itemView.findViewById(R.id.no_shares);
        }
    }

    /**
     * Downloads one URL into the Downloads folder, reporting progress in a notification. Its
     * notification id is NOTIFICATION_ID plus twice the number of downloads started before it, so
     * the first download uses 1, the second 3 and the third 5. Before Android O the builder posts
     * under id + 1 (2, 4, 6), so neither case collides with another download.
     */
    private class BackTask extends AsyncTask<String, Integer, Void> {

        NotificationManager mNotifyManager;
        NotificationCompat.Builder mBuilder;
        NotificationCompat.Builder mBuilderOld;
        // Each download has notifications of its own, so two at once do not overwrite each other.
        private final int NOTIFICATION_ID = RecyclerViewAdapterVideoListPlay1.NOTIFICATION_ID + 2 * downloadsStarted++;
        /**
         * Set only in doInBackground. onPostExecute runs after it and reads it to choose between
         * the complete and failed text.
         */
        private boolean completed;

        /**
         * The title is shown in the notification heading. It is assigned before execute, so
         * onPreExecute can read it.
         */
        public BackTask(String titles) {
            this.title = titles;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before doInBackground, so the builders and the manager exist
            // before any progress or result update uses them.
            mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Uri selectedUri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(selectedUri, "resource/folder");
            // Tapping the notification asks for an app to view the Downloads folder. Request code
            // 0 and flags 0 are used for every download.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);

            // From Android O, a notification must name a channel, so the channel is registered
            // first. Older versions use a builder without a channel and post under the second id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", importance);
                mChannel.setDescription("Channel description");
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                mChannel.enableVibration(true);
                // This replaces the default importance passed to the constructor. It takes effect
                // because it is set before the channel is registered.
                mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                mNotifyManager.createNotificationChannel(mChannel);

                mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
                mBuilder
                        .setContentTitle("Downloading - " + title)
                        .setContentText("Download in progress")
                        .setSmallIcon(R.drawable.doupnowlogo)
                        .setOnlyAlertOnce(true)
                        .setProgress(100, 0, false)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pIntent);
                mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());

            } else {

                // A null channel id is accepted here because this branch runs only below Android
                // O, where channels are not used.
                mBuilderOld = new NotificationCompat.Builder(context, null);
                mBuilderOld
                        .setContentTitle("Downloading - " + title)
                        .setContentText("Download in progress")
                        .setSmallIcon(R.drawable.doupnowlogo)
                        .setOnlyAlertOnce(true)
                        .setProgress(100, 0, false)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pIntent);
                mNotifyManager.notify(NOTIFICATION_ID + 1, mBuilderOld.build());
            }
        }

        private String title;

        @Override
        protected Void doInBackground(String... params) {

            try {
                // Spaces are escaped so the URL opens. For example, ".../a b.mp4" is requested as
                // ".../a%20b.mp4".
                URL url = new URL(params[0].replaceAll(" ", "%20"));
                try {
                    File f = new File(storeDir);
                    // If the Downloads folder does not exist, nothing is fetched and only an error
                    // is logged. onPostExecute still runs afterwards and shows the download failed.
                    if (f.exists()) {
                        // The connection opens only after the folder check. An IOException here
                        // falls to the outer catch, which leaves completed false.
                        HttpURLConnection c = (HttpURLConnection) url.openConnection();
                        InputStream in = c.getInputStream();
                        String fileName = Uri.decode(url.getPath());
                        // The saved name is the decoded last path segment, so "a b.mp4" is saved
                        // as "a b.mp4". An existing file with that name is overwritten.
                        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
                        pathl = storeDir + "/" + fileName;
                        FileOutputStream output = new FileOutputStream(pathl);
                        // This is -1 when the server sends no length. Kept as a double so the
                        // percentage below divides without integer truncation.
                        double fileSizeInBytes = c.getContentLength();
                        byte data[] = new byte[1024];
                        int count;
                        double total = 0;
                        long startTime = System.currentTimeMillis();
                        try {
                            while ((count = in.read(data)) != -1) {
                                total += count;
                                // This is the percentage of the Content-Length received so far.
                                // For example, 524,288 of 2,097,152 bytes gives 25.
                                // getContentLength returns -1 when the server sends no length, and
                                // the progress then stays at 0.
                                int progress = fileSizeInBytes > 0 ? (int) ((total * 100) / fileSizeInBytes) : 0;
                                long currentTime = System.currentTimeMillis() - startTime;
                                // A progress update is posted for every chunk of up to 1024 bytes,
                                // so a large file produces many notification updates.
                                // setOnlyAlertOnce keeps sound and vibration to the first post.
                                publishProgress(progress);
                                output.write(data, 0, count);
                                double speedInKBps = 0.0;
                                try {
                                    // elapsed time in whole seconds
                                    speedInKBps = ((total / (currentTime / 1000)) / 1024);
                                } catch (ArithmeticException e) {
                                }
                                Log.d("speedInKBps", String.valueOf(Math.round(speedInKBps)));
                                // Below 450 KB/s (after rounding) the heading is switched to the
                                // slow-network text. The heading stays that way even if the speed
                                // later recovers, because nothing sets it back.
                                if (Math.round(speedInKBps) < 450) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        mBuilder.setContentTitle("Slow Network detected, download may take time!!!");
                                        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                                    } else {
                                        mBuilderOld.setContentTitle("Slow Network detected, download may take time!!!");
                                        mNotifyManager.notify(NOTIFICATION_ID + 1, mBuilderOld.build());
                                    }
                                } else if (Math.round(speedInKBps) <= 0) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        mBuilder.setContentTitle("Download Failed, No Internet!!!");
                                        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                                        break;
                                    } else {
                                        mBuilderOld.setContentTitle("Download Failed, No Internet!!!");
                                        mNotifyManager.notify(NOTIFICATION_ID + 1, mBuilderOld.build());
                                        break;
                                    }
                                }
                            }
                            // count is -1 only when the loop ends at end of stream. A break leaves
                            // it positive, so the download is reported as failed.
                            completed = count == -1;
                        } catch (SocketException e) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mBuilder.setContentText("Download Failed, No Internet!!!");
                                mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                            } else {
                                mBuilderOld.setContentText("Download Failed, No Internet!!!");
                                mNotifyManager.notify(NOTIFICATION_ID + 1, mBuilderOld.build());
                            }
                        } finally {
                            // Runs after success, break or SocketException, so the stream, the
                            // file and the connection are released. A partly written file stays on
                            // disk.
                            in.close();
                            output.flush();
                            output.close();
                            c.disconnect();
                        }
                    } else {
                        Log.e("Error", "Not found: " + storeDir);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setProgress(100, progress[0], false);
                mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
            } else {
                mBuilderOld.setProgress(100, progress[0], false);
                mNotifyManager.notify(NOTIFICATION_ID + 1, mBuilderOld.build());
            }
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only a transfer read to its end is complete; any other shows as failed, without a bar.
            String text = completed ? "Download complete" : "Download Failed";
            // On failure both the maximum and the value are 0.
            int progress = completed ? 100 : 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setContentText(text);
                mBuilder.setProgress(progress, progress, false);
                mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
            } else {
                mBuilderOld.setContentText(text);
                mBuilderOld.setProgress(progress, progress, false);
                mNotifyManager.notify(NOTIFICATION_ID + 1, mBuilderOld.build());
            }
        }
    }

    /**
     * Posts the row's id as form field "id" to the download-count endpoint. onPostExecute shows
     * the reply as the new download count.
     */
    public class UserLoginTask2 extends AsyncTask<Void, Void, Boolean> {
        private final String mID;
        private TextView downloads;

        UserLoginTask2(String id, TextView no_downloads) {
            mID = id;
            downloads = no_downloads;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("id", mID));
            // Reset before the request so that a failed request leaves it null and onPostExecute
            // can detect this.
            result2 = null;
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("http://clipshare.example/Demo/downloadVideo.php");
                httpPost.setEntity(new UrlEncodedFormEntity(params1));
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();
                // The reply is read as UTF-8 line by line and re-joined with newlines. trim then
                // removes the final newline, so a one-line reply such as "12" comes out as "12".
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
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
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Always true; outcomes are signalled through result2, not through this value.
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Cleared first so the field no longer points at a finished task, whichever branch
            // follows.
            mAuthTask2 = null;

            try {
                // Any reply other than "failure" (in any letter case) replaces the shown count as
                // it is, so the server's text is shown verbatim.
                if (!result2.equalsIgnoreCase("failure")) {
                    downloads.setText(result2);
                }
            } catch (NullPointerException e){
                displayPopup();
            }
        }

        @Override
        protected void onCancelled() {
            mAuthTask2 = null;
        }
    }

    /**
     * Posts the row's id as form field "id" to the like endpoint. The reply, unless it is
     * "failure", replaces the like count on the card that was tapped.
     */
    public class UserLoginTask3 extends AsyncTask<Void, Void, Boolean> {
        private final String mID;
        private TextView likes;

        UserLoginTask3(String id, TextView no_likes) {
            mID = id;
            likes = no_likes;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Unlike UserLoginTask2, a RuntimeException is not caught here, so it would escape
            // doInBackground.
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("id", mID));
            result3 = null;
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("http://clipshare.example/Demo/videoLiked.php");
                httpPost.setEntity(new UrlEncodedFormEntity(params1));
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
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
                e.printStackTrace();
            }
            // Always true; callers learn the outcome only through result3.
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mAuthTask3 = null;

            // result3 is reset when the request starts and assigned only when a reply is read, so
            // it is null when this request got no reply.
            if (result3 != null && !result3.equalsIgnoreCase("failure")) {
                likes.setText(result3);
            }
        }

        @Override
        protected void onCancelled() {
            mAuthTask3 = null;
        }
    }

    /**
     * Posts the row's id as form field "id" to the share endpoint after the chooser opens. The
     * reply becomes the card's share count.
     */
    public class UserLoginTask4 extends AsyncTask<Void, Void, Boolean> {
        private final String mID;
        private TextView shares;

        UserLoginTask4(String id, TextView no_shares) {
            mID = id;
            shares = no_shares;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("id", mID));
            // Reset for each request. The field is shared by every UserLoginTask4 of this adapter.
            result4 = null;
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("http://clipshare.example/Demo/videoShared.php");
                httpPost.setEntity(new UrlEncodedFormEntity(params1));
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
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
            // Always true, as in the other count tasks; the reply travels in result4.
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mAuthTask4 = null;

            // The same rule applies as for the like count: a "failure" reply, or no reply to this
            // request, leaves the shown share count unchanged.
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
