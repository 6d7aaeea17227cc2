/*
 * Holds the double-tap preferences and the steps around the live wallpaper. open copies the
 * current system wallpaper into files/wallpaper.png, records its path under SaveBitmap for
 * DoubleWallpaperService to draw, then asks the system to switch to that service. stop clears the
 * wallpaper, and isRunning checks whether the active live wallpaper belongs to a given package.
 * shwoTip wraps the shared confirmation dialog with fixed texts.
 */
package com.syvolin.xyblackrun.Double;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.syvolin.xyblackrun.AD.MyApp;
import com.syvolin.xyblackrun.Util.LayoutDialogUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Double-tap-to-lock: a live wallpaper that shows the user's own wallpaper image and turns the
 * screen off on a double tap.
 */
public class DoubleUtils {
    private static final DoubleUtils sInstance = new DoubleUtils();

    public static DoubleUtils getInstance() {
        return sInstance;
    }

    /**
     * A private preference file kept apart from DataUtil's.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DoubleUtils", Context.MODE_PRIVATE);
    }

    public static boolean getShowTip(Context context) {
        return sp(context).getBoolean("ShowTip", false);
    }

    public static void setShowTip(Context context, boolean value) {
        // commit writes synchronously and returns once the value is stored.
        sp(context).edit().putBoolean("ShowTip", value).commit();
    }

    public static String getSaveBitmap(Context context) {
        // Empty until open has saved a file; DoubleWallpaperService then decodes nothing and draws
        // plain black.
        return sp(context).getString("SaveBitmap", "");
    }

    public static void setSaveBitmap(Context context, String path) {
        sp(context).edit().putString("SaveBitmap", path).commit();
    }

    /**
     * Explains the double-tap lock; result(true) when the user agrees.
     */
    public static void shwoTip(Context context, final OnResultClickListener listener) {
        // listener::result adapts this class's listener to LayoutDialogUtil's. cancelable is
        // false, so the dialog closes only through a button, and the right button gives true.
        LayoutDialogUtil.showSureDialog(context, false, "双击熄屏", "开启后将设置本软件的动态壁纸，显示您当前的壁纸图片；在桌面空白处双击即可熄屏。", true, true, "取消", "同意", listener::result);
    }

    /**
     * Saves the current wallpaper image and asks the system to set this app's live wallpaper.
     */
    public void open(Activity activity) {
        try {
            // Any exception here, including a failed cast, goes to the catch below; nothing is
            // saved and the earlier path stays.
            Bitmap bitmap = ((BitmapDrawable) WallpaperManager.getInstance(activity).getDrawable()).getBitmap();
            File file = new File(activity.getFilesDir(), "wallpaper.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setSaveBitmap(activity, file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when saving failed, so the service then draws an earlier saved image or black.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, DoubleWallpaperService.class));
        activity.startActivity(intent);
    }

    public void stop() {
        try {
            // clear resets the system wallpaper to the default, which also replaces this app's
            // live wallpaper if it was active.
            WallpaperManager.getInstance(MyApp.getContext()).clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRunning(Context context, String packageName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // getWallpaperInfo is null when no live wallpaper is set, so a static image gives false.
        return info != null && info.getPackageName().equals(packageName);
    }

    public interface OnResultClickListener {
        void result(boolean agreed);
    }
}
