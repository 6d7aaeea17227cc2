/*
 * Shows a YYClockView full screen with today's date above the weekday, hiding the title, status
 * and navigation bars. Tapping either the background layout or the clock runs a two-tap exit: a
 * second tap within 2000 ms finishes the activity, otherwise a warning toast asks for another tap.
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
import com.youyi.yyclockview.YYClockView;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class FullCircleClockActivity extends BaseActivity {
    private YYClockView mClock;
    private TextView mTvDate;
    private RelativeLayout mIdMainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.t_full_circle_clock);

        // These flags are applied after setContentView; Android clears the hide-navigation flag on
        // the next user touch, so the bars can reappear.
        getWindow().getDecorView().setSystemUiVisibility(  //隐藏状态虚拟键盘
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        initView();

        // The date text is set once here and is not refreshed while the screen stays open.
        mTvDate.setText(TimeUtils.getDay() + "\n" + TimeUtils.getWeekDay());
        mIdMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDouble(v);
            }
        });
        mClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDouble(v);
            }
        });

    }


    /**
     * Starts at 0, so the first tap's difference is huge and only shows the toast.
     */
    private long mLastClickTime;

    private void checkDouble(View v) {
        long mCurrentClickTime = System.currentTimeMillis();

        // Example: taps at 10000 and 11500 ms differ by 1500, below 2000, so the screen closes;
        // taps at 10000 and 12500 differ by 2500, so only the toast shows.
        if (mCurrentClickTime - mLastClickTime < 2000) {
            finish();
        } else {
            ToastUtil.warning("再点击一次即可退出！");
        }
        // Updated on every tap, so each tap is compared with the one just before it.
        mLastClickTime = mCurrentClickTime;
    }


    private void initView() {
        mClock = findViewById(R.id.clock);
        mTvDate = findViewById(R.id.tv_date);
        mIdMainLayout = findViewById(R.id.id_main_layout);
    }

}
