/*
 * Tests the safe switch on LockSettingActivity, which arms the app's live wallpaper for a
 * double-tap screen-off. The switch clears three gates in turn: the overlay permission, a confirm
 * dialog, and the READ_MEDIA_IMAGES permission. The tests also cover the wallpaper engine's touch
 * handling and how the switch follows WallpaperShadow.info. openSettings grants the overlay
 * permission before setup, because without it the page finishes at once.
 */
package com.syvolin.xyblackrun;

import android.Manifest;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.widget.Switch;

import com.syvolin.xyblackrun.Activity.LockSettingActivity;
import com.syvolin.xyblackrun.Activity.OpenPowerIntentActivity;
import com.syvolin.xyblackrun.Double.DoubleUtils;
import com.syvolin.xyblackrun.Double.DoubleWallpaperService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoubleTapTest extends AppTest {
    private ActivityController<LockSettingActivity> controller;
    private Switch safe;

    private void openSettings() {
        app.startInit();
        ShadowSettings.setCanDrawOverlays(true);
        controller = Robolectric.buildActivity(LockSettingActivity.class).setup();
        safe = switchOf(controller.get().findViewById(R.id.id_safe_layout));
    }

    @Test
    public void switchOnAsksThenSetsTheLiveWallpaper() throws Exception {
        openSettings();
        // The permission is revoked after the page is open, so the click sends the user to overlay
        // settings and the switch stays off.
        ShadowSettings.setCanDrawOverlays(false);
        safe.performClick();
        assertFalse(safe.isChecked());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        safe.performClick();
        // Declining the dialog leaves the switch off and stores no tip flag.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(safe.isChecked());
        assertFalse(DoubleUtils.getShowTip(app));

        safe.performClick();
        // Accepting stores the tip flag and then requests the image permission.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(DoubleUtils.getShowTip(app));
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        // Resuming with the permission still missing re-reads the state, keeps the switch off and
        // shows the permission toast.
        controller.pause().resume();
        assertFalse(safe.isChecked());
        assertEquals("软件需要申请存储权限才可以正常运行哦！'", ShadowToast.getTextOfLatestToast());

        // WallpaperShadow.getDrawable wraps this 4x2 bitmap. The saved file later decodes to width
        // 4, which shows the app saved the image it got from the WallpaperManager.
        WallpaperShadow.bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        int dialogs = ShadowDialog.getShownDialogs().size();
        safe.performClick();
        // The tip was already accepted, so this click shows no further dialog and goes straight to
        // the live wallpaper picker.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        Intent intent = nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(DoubleWallpaperService.class.getName(),
                intent.<ComponentName>getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT).getClassName());
        assertEquals(4, BitmapFactory.decodeFile(DoubleUtils.getSaveBitmap(app)).getWidth());
    }

    @Test
    public void wallpaperTurnsTheScreenOffOnDoubleTapOnly() {
        WallpaperService.Engine engine = Robolectric.setupService(DoubleWallpaperService.class).onCreateEngine();
        // A DOWN at 0 ms and an UP at 50 ms make a single tap; idling the looper lets any launch
        // it caused appear, and none does.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        engine.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        // A second DOWN at 150 ms, within the double-tap window, starts the screen-off activity.
        engine.onTouchEvent(MotionEvent.obtain(150, 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(OpenPowerIntentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void switchFollowsAndStopsTheRunningWallpaper() throws Exception {
        openSettings();
        assertFalse(safe.isChecked());
        // Resolves the app's own wallpaper service, with meta-data, and builds its WallpaperInfo.
        // getWallpaperInfo then reports it, so the app sees its wallpaper as the running one.
        WallpaperShadow.info = new WallpaperInfo(app, app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0));
        DoubleUtils.setSaveBitmap(app, "saved.png");
        // With a saved image path set and the wallpaper running, resuming turns the switch on.
        controller.pause().resume();
        assertTrue(safe.isChecked());

        // Turning it off empties the saved path and calls WallpaperManager.clear, which the shadow
        // turns into a null info.
        safe.performClick();
        assertEquals("", DoubleUtils.getSaveBitmap(app));
        assertNull(WallpaperShadow.info);
    }
}
