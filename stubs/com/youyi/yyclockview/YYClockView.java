package com.youyi.yyclockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * Stand-in for the maker's circle clock: a dial with hour, minute and second hands at the
 * current time, drawn again each second.
 */
public class YYClockView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YYClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        mPaint.setStrokeWidth(radius / 40);
        canvas.drawCircle(cx, cy, radius, mPaint);
        Calendar now = Calendar.getInstance();
        float second = now.get(Calendar.SECOND);
        float minute = now.get(Calendar.MINUTE) + second / 60;
        hand(canvas, cx, cy, radius * 0.5f, (now.get(Calendar.HOUR) + minute / 60) / 12, radius / 20);
        hand(canvas, cx, cy, radius * 0.75f, minute / 60, radius / 30);
        hand(canvas, cx, cy, radius * 0.9f, second / 60, radius / 60);
        postInvalidateDelayed(1000 - System.currentTimeMillis() % 1000);
    }

    private void hand(Canvas canvas, float cx, float cy, float length, float turn, float width) {
        double angle = turn * 2 * Math.PI;
        mPaint.setStrokeWidth(width);
        canvas.drawLine(cx, cy, cx + (float) (length * Math.sin(angle)), cy - (float) (length * Math.cos(angle)), mPaint);
    }
}
