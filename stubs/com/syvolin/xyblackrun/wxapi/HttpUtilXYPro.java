package com.syvolin.xyblackrun.wxapi;

import android.text.TextUtils;

import com.syvolin.xyblackrun.AD.MyApp;
import com.syvolin.xyblackrun.AD.OnBasicListener;

/**
 * Stand-in for the account server, which can't be had here: it answers from the local account
 * that YYPaySDK keeps.
 */
public class HttpUtilXYPro {
    private static final HttpUtilXYPro sInstance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return sInstance;
    }

    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        if (TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
            onOffLine.result(true);
        } else {
            listener.result(true, "");
        }
    }

    public interface OnOffLine {
        void result(boolean isOffLine);
    }
}
