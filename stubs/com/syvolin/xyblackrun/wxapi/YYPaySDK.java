package com.syvolin.xyblackrun.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syvolin.xyblackrun.AD.MyApp;

/**
 * Stand-in for the maker's account and pay service, which can't be had here: the account is a
 * local device login kept on this phone, and billing always answers unpaid.
 */
public class YYPaySDK {
    private static final YYPaySDK sInstance = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return sInstance;
    }

    static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE);
    }

    public static boolean getVip(Context context) {
        return sp(context).getBoolean("vip", false);
    }

    public static String getSessionID(Context context) {
        return sp(context).getString("sessionId", "");
    }

    /**
     * Sign-in here is a local device login, never WeChat.
     */
    public static boolean getLoginByWx(Context context) {
        return false;
    }

    public static String getWxNickName(Context context) {
        return "";
    }

    public static String getWxImg(Context context) {
        return "";
    }

    public static String getOffTime(Context context) {
        return sp(context).getString("offTime", "");
    }

    public static void checkVIP(final Activity activity, String msg) {
        new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去开通", (dialog, which) -> {
                    if (!getInstance().checkLogin(activity)) {
                        activity.startActivity(new Intent(activity, PayVIPActivity.class));
                    }
                }).show();
    }

    /**
     * True when nobody is logged in; the login page is opened then.
     */
    public boolean checkLogin(Activity activity) {
        if (TextUtils.isEmpty(getSessionID(activity))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    public void loginOut() {
        sp(MyApp.getContext()).edit().clear().commit();
    }
}
