/*
 * Asks the connectivity service whether a mobile or Wi-Fi network is connected. When neither is,
 * it shows a dialog that can relaunch the current screen or quit the app. The app's screens call
 * displayPopup from onCreate, so the check runs once each time a screen starts.
 */
package com.s2s.doupnow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether mobile data or Wi-Fi is connected.
 */
public class CheckForConnection {

    public static boolean getMobileDataStatus(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean getWifiStatus(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Shows the "No internet connection" dialog, whose Retry restarts the screen and whose Exit
     * ends the app, when neither network is connected.
     */
    public static void displayPopup(final Activity activity) {
        // Either network being connected is enough, so the dialog appears only when both report
        // not connected; other network types are never asked about.
        if (getMobileDataStatus(activity) || getWifiStatus(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCustomTitle(activity.getLayoutInflater().inflate(R.layout.custom_title, null))
                .setMessage("Oops!!! No internet connection...")
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing and then starting the same Intent rebuilds the screen from
                        // scratch, so its onCreate runs this check again and reloads its data.
                        activity.finish();
                        activity.startActivity(activity.getIntent());
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                }).show();
    }

    private static boolean isConnected(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when the device has no network of that type, such as a
        // Wi-Fi-only tablet asked for TYPE_MOBILE, and that counts as not connected.
        NetworkInfo info = manager.getNetworkInfo(type);
        return info != null && info.isConnected();
    }
}
