package com.youyi.flipclock.Core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the maker's flip clock: the current time as HH:mm:ss, moved on each second.
 */
public class YYFlipClockView extends TextView {
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            setText(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
            postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
        }
    };

    public YYFlipClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(64);
    }

    public void startTime() {
        removeCallbacks(mTick);
        mTick.run();
    }
}
