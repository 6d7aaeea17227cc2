/*
 * Static lookups of the app's own version name and of device details: ANDROID_ID, brand, model and
 * Android release.
 */
package com.syvolin.xyblackrun.wxapi;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.syvolin.xyblackrun.AD.MyApp;

public class PhoneUtil {
    public static String getAPPVersionName() {
        try {
            Context context = MyApp.getContext();
            // Any exception, such as the package not being found, yields an empty string instead.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device id: ANDROID_ID, since the IMEI is not readable by apps.
     */
    public static String getIMEI(Context context) {
        // On Android 8 and later, ANDROID_ID is scoped to the app's signing key and the user, so
        // it is not a hardware id.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
