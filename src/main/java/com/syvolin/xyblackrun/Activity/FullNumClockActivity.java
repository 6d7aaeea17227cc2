/*
 * Shows a YYFlipClockView full screen with the date and weekday on one line, starting the clock
 * once at creation and hiding the title, status and navigation bars. Taps on the background layout
 * or the clock run a two-tap exit: a second tap within 2000 ms finishes the activity, otherwise a
 * warning toast is shown. initView must bind the views before onCreate uses them.
 */
package com.syvolin.xyblackrun.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvolin.xyblackrun.R;
import com.syvolin.xyblackrun.Util.TimeUtils;
import com.youyi.flipclock.Core.YYFlipClockView;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class FullNumClockActivity extends BaseActivity implements View.OnClickListener {

    private YYFlipClockView mIdFlipClock;
    private TextView mTvDate;
    private RelativeLayout mIdMainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.t_full_num_clock);
        getWindow().getDecorView().setSystemUiVisibility(  //隐藏状态虚拟键盘
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        initView();
        mTvDate.setText(TimeUtils.getDay() + "  " + TimeUtils.getWeekDay());
        // startTime is called after initView because the clock field is bound there.
        mIdFlipClock.startTime();

        mIdMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkDouble(view);
            }
        });

        mIdFlipClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkDouble(view);
            }
        });


    }

    /**
     * Starts at 0, so the first tap always just shows the warning.
     */
    private long mLastClickTime;

    private void checkDouble(View v) {
        long mCurrentClickTime = System.currentTimeMillis();

        // Example: taps 1800 ms apart finish the activity; taps 2100 ms apart only show the toast
        // and restart the window from the second tap.
        if (mCurrentClickTime - mLastClickTime < 2000) {
            finish();
        } else {
            ToastUtil.warning("再点击一次即可退出！");
        }
        mLastClickTime = mCurrentClickTime;
    }


    private void initView() {
        mIdFlipClock = findViewById(R.id.id_flip_clock);
        mTvDate = findViewById(R.id.tv_date);
        mIdMainLayout = findViewById(R.id.id_main_layout);

        // onCreate later replaces this listener with the double-tap one, because a View keeps a
        // single click listener, so the activity's own onClick does not receive taps from this
        // layout.
        mIdMainLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
