package com.syvolin.xyblackrun;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow fails to load on SDK 35 (it names an SDK 36
 * class), so the tests stand in for the system's wallpaper with this one.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    static WallpaperInfo info;
    static Bitmap bitmap;

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return info;
    }

    @Implementation
    protected Drawable getDrawable() {
        return new BitmapDrawable(bitmap);
    }

    @Implementation
    protected void clear() {
        info = null;
    }

    public static void reset() {
        info = null;
        bitmap = null;
    }
}
