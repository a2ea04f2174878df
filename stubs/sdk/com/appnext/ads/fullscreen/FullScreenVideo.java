/*
 * Stand-in for the Appnext full-screen video ad, which no registry serves. An ad service is not
 * rebuilt here: this one never has an ad. loadAd() reports adError later on the main looper, as a
 * real SDK would, so the callbacks that the caller sets after loadAd() are the ones that run.
 */
package com.appnext.ads.fullscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;

public class FullScreenVideo {

    public static final String NO_ADS = "No Ads";

    private OnAdError onAdError;

    public FullScreenVideo(Context context, String placementId) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onAdError != null) {
                    onAdError.adError(NO_ADS);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
    }

    public void setBackButtonCanClose(boolean canClose) {
    }

    public void setShowClose(boolean showClose) {
    }

    public void setShowClose(boolean showClose, long delayMillis) {
    }

    public void setPostback(String postback) {
    }

    public void setMute(boolean mute) {
    }

    public void setOrientation(String orientation) {
    }

    public void setShowCta(boolean showCta) {
    }

    public void setRollCaptionTime(int seconds) {
    }
}
