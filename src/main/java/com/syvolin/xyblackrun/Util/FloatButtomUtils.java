/*
 * Keeps at most one overlay TextView, drawn as a round ball at the right edge, centred vertically.
 * show builds and adds it once, and hide removes it and clears the reference so a later show
 * builds a new one. The update methods save a new value to DataUtil and reapply both alpha and
 * size to the live ball. A tap may vibrate first, then starts OpenPowerIntentActivity in a new
 * task.
 */
package com.syvolin.xyblackrun.Util;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvolin.xyblackrun.AD.MyApp;
import com.syvolin.xyblackrun.Activity.OpenPowerIntentActivity;

/**
 * The floating lock ball: an overlay whose alpha and size come from DataUtil. A tap turns the
 * screen off.
 */
public class FloatButtomUtils {
    private static final FloatButtomUtils sInstance = new FloatButtomUtils();
    /**
     * Non-null exactly while the ball is added; show, hide and apply all test it.
     */
    private TextView mBall;
    /**
     * Built in show and reused by apply for every later change.
     */
    private WindowManager.LayoutParams mParams;

    public static FloatButtomUtils getInstance() {
        return sInstance;
    }

    public void show() {
        // A second show while the ball is visible does nothing, so no duplicate overlay is added.
        if (mBall != null) {
            return;
        }
        // The application context lets the ball exist without any activity.
        final Context context = MyApp.getContext();
        mBall = new TextView(context);
        mBall.setText("锁");
        mBall.setTextColor(0xFFFFFFFF);
        mBall.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF37474F);
        mBall.setBackground(circle);
        mBall.setOnClickListener(v -> {
            if (DataUtil.getLockVibrary(context)) {
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            }
            context.startActivity(new Intent(context, OpenPowerIntentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        // Width and height start at 0 and are filled by apply before addView. This window type
        // needs the draw-over-other-apps permission, and addView throws without it.
        mParams = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // apply runs while getParent is still null, so here it only fills mParams.
        apply(context);
        windowManager().addView(mBall, mParams);
    }

    public void hide() {
        if (mBall != null) {
            // The reference is cleared so a later show adds a fresh ball.
            windowManager().removeView(mBall);
            mBall = null;
        }
    }

    public void updateAlpha(Context context, int alpha) {
        // Saved even while hidden; apply then returns early, and the value takes effect at the
        // next show.
        DataUtil.setLockFloatAlpha(context, alpha);
        apply(context);
    }

    public void updateWidth(Context context, int width) {
        DataUtil.setLockFloatWidth(context, width);
        apply(context);
    }

    /**
     * Alpha 0..100 maps to 10%..100%, width 0..100 to 30..130 dp.
     */
    private void apply(Context context) {
        if (mBall == null) {
            return;
        }
        // Float arithmetic: alpha 50 gives 0.1 + 0.9 * 50 / 100 = 0.55, 0 gives 0.1 and 100 gives
        // 1.0.
        mParams.alpha = 0.1f + 0.9f * DataUtil.getLockFloatAlpha(context) / 100;
        // Equal sides keep the oval a circle; width 20 on a density-3 screen gives (30 + 20) * 3 =
        // 150 px.
        mParams.width = mParams.height = (int) ((30 + DataUtil.getLockFloatWidth(context)) * context.getResources().getDisplayMetrics().density);
        // updateViewLayout works only on an attached view, so before addView the params are just
        // stored.
        if (mBall.getParent() != null) {
            windowManager().updateViewLayout(mBall, mParams);
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
