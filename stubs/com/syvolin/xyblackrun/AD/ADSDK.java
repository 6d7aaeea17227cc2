package com.syvolin.xyblackrun.AD;

import android.app.Activity;

/**
 * Stand-in for the ad network, which can't be had here: no ad is shown and showAD answers at
 * once. HOST serves the agreement pages shipped in the app's assets.
 */
public class ADSDK {
    public static boolean mIsGDT = false;
    public static String HOST = "file:///android_asset";
    private static final ADSDK sInstance = new ADSDK();

    public static ADSDK getInstance() {
        return sInstance;
    }

    public void showAD(Activity activity, boolean isSplash, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean success);
    }
}
