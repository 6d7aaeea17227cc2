/*
 * Wraps one private preference file with a getter and a commit-based setter per key. Each getter
 * supplies its own default while the key is absent. The values are read by MyApp, FloatButtomUtils
 * and the debug page.
 */
package com.syvolin.xyblackrun.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings.
 */
public class DataUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    public static boolean getFisrtTip(Context context) {
        // True on a fresh install; while it stays true, MyApp does not call startInit in onCreate.
        return sp(context).getBoolean("FisrtTip", true);
    }

    public static void setFisrtTip(Context context, boolean value) {
        // commit blocks until written, so the value survives even if the process ends right after.
        sp(context).edit().putBoolean("FisrtTip", value).commit();
    }

    public static boolean getFloatLock(Context context) {
        return sp(context).getBoolean("FloatLock", false);
    }

    public static void setFloatLock(Context context, boolean value) {
        sp(context).edit().putBoolean("FloatLock", value).commit();
    }

    public static boolean getLockVibrary(Context context) {
        // While true, a tap on the floating ball vibrates for 50 ms.
        return sp(context).getBoolean("LockVibrary", true);
    }

    public static void setLockVibrary(Context context, boolean value) {
        sp(context).edit().putBoolean("LockVibrary", value).commit();
    }

    public static int getLockFloatAlpha(Context context) {
        // A 0..100 scale; the default 80 becomes window alpha 0.1 + 0.9 * 80 / 100 = 0.82 in
        // FloatButtomUtils.apply.
        return sp(context).getInt("LockFloatAlpha", 80);
    }

    public static void setLockFloatAlpha(Context context, int value) {
        sp(context).edit().putInt("LockFloatAlpha", value).commit();
    }

    public static int getLockFloatWidth(Context context) {
        // A 0..100 scale; the default 50 gives a ball of (30 + 50) = 80 dp on each side.
        return sp(context).getInt("LockFloatWidth", 50);
    }

    public static void setLockFloatWidth(Context context, int value) {
        sp(context).edit().putInt("LockFloatWidth", value).commit();
    }
}
