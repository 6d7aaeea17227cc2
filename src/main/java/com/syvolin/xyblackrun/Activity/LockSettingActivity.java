/*
 * Settings screen for the floating lock button and a wall feature run by DoubleUtils. Creation
 * needs YYPerUtils.hasOp; without it the permission request is opened and the screen closes, and
 * with it the floating button is shown for adjustment when it is not set to stay on. onResume
 * loads stored alpha, width and vibration values and the DoubleUtils running state into the
 * controls. Turning the safe switch on passes through a one-time tip dialog and two permission
 * requests before DoubleUtils.open; any refusal unchecks the switch. Leaving by the title-bar back
 * or through onDestroy hides the button again unless it is set to stay on.
 */
package com.syvolin.xyblackrun.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.syvolin.xyblackrun.AD.MyApp;
import com.syvolin.xyblackrun.Double.DoubleUtils;
import com.syvolin.xyblackrun.R;
import com.syvolin.xyblackrun.Util.DataUtil;
import com.syvolin.xyblackrun.Util.FloatButtomUtils;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class LockSettingActivity extends BaseActivity {


    /**
     * This switch mirrors whether DoubleUtils reports itself running, and every failed step sets
     * it back to unchecked.
     */
    private MyNameDetailView mIdSafeLayout;
    private SeekBar mIdSeekbarAlpha;
    private SeekBar mIdSeekbarWidth;
    private MyNameDetailView mIdVibraryLayout;

    private TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_lock_setting);

        // initView must run first, because init, setClick and setSeekBar all use the bound views.
        initView();
        init();
        setClick();

        if (YYPerUtils.hasOp()) {
            //悬浮锁未常开时，临时显示以便调整
            if (!DataUtil.getFloatLock(MyApp.getContext())) {
                FloatButtomUtils.getInstance().show();
            }
            setSeekBar();
        } else {
            // The screen closes right after the request, so the user has to reopen it once the
            // permission is granted.
            YYPerUtils.openOp();
            finish();
        }
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // Same condition as in onDestroy: the button is hidden only if it was shown just
                // for adjustment here.
                if (!DataUtil.getFloatLock(MyApp.getContext())) {
                    FloatButtomUtils.getInstance().hide();
                }
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    private void setClick() {
        mIdSafeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View myNameDetailView) {

            }

            @Override
            public void onChecked(boolean checked) {
                // The switch can be toggled even if the permission was revoked later, so it is
                // checked again and the switch reverted.
                if (!YYPerUtils.hasOp()) {
                    YYPerUtils.openOp();
                    mIdSafeLayout.setChecked(false);
                    return;
                }

                if (checked) {
                    //同意了
                    if (DoubleUtils.getShowTip(MyApp.getContext())) {
                        openWall();
                    } else {
                        //展示弹窗
                        DoubleUtils.shwoTip(LockSettingActivity.this, new DoubleUtils.OnResultClickListener() {
                            @Override
                            public void result(boolean agreed) {
                                // Acceptance is saved only on agree, so a declined tip comes back
                                // the next time the switch is turned on.
                                if (agreed) {
                                    //同意了，需要保存
                                    DoubleUtils.setShowTip(MyApp.getContext(), true);
                                    openWall();
                                } else {
                                    //不同意，取消勾选
                                    mIdSafeLayout.setChecked(false);
                                }
                            }
                        });
                    }
                } else {

                    //直接点击进行取消就是了
                    DoubleUtils.setSaveBitmap(MyApp.getContext(), "");
                    // Turning off needs no dialog or permission; the saved bitmap setting is
                    // overwritten and DoubleUtils is stopped right away.
                    DoubleUtils.getInstance().stop();
                }
            }
        });
    }

    /**
     * The two permission requests are chained: storage is asked only after the image permission is
     * granted, and only when both succeed is DoubleUtils.open called.
     */
    private void openWall() {
        //1,先获取读取壁纸共享图片权限
        YYPerUtils.image(LockSettingActivity.this, "设置壁纸需要申请读取壁纸共享图片权限哦", new OnPerListener() {
            @Override
            public void result(boolean suc, String workMsg) {
                if (suc) {
                    //2，在获取手机存储的权限
                    YYPerUtils.sd(LockSettingActivity.this, "设置壁纸需要申请存储权限哦", new OnPerListener() {
                        @Override
                        public void result(boolean suc, String workMsg) {
                            if (suc) {
                                // The switch is not set here; onResume re-reads isRunning when the
                                // user returns.
                                DoubleUtils.getInstance().open(LockSettingActivity.this);
                            } else {
                                //没有权限
                                mIdSafeLayout.setChecked(false);
                                ToastUtil.warning("缺少必要权限！'");
                            }
                        }
                    });
                } else {
                    //这里是没有权限的
                    mIdSafeLayout.setChecked(false);
                    ToastUtil.warning("软件需要申请存储权限才可以正常运行哦！'");
                }
            }
        });
    }

    private void setSeekBar() {
        mIdVibraryLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View myNameDetailView) {

            }

            @Override
            public void onChecked(boolean checked) {
                // Each toggle is saved at once, with no confirm step.
                DataUtil.setLockVibrary(MyApp.getContext(), checked);
            }
        });

        mIdSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires when onResume calls setProgress, because this listener ignores
                // fromUser, so restoring a stored value also pushes it to the floating button.
                FloatButtomUtils.getInstance().updateAlpha(MyApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mIdSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FloatButtomUtils.getInstance().updateWidth(MyApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The switch state comes from the live running check rather than a stored flag, so it
        // stays correct after returning from permission or system screens.
        mIdSafeLayout.setChecked(DoubleUtils.getInstance().isRunning(this, getPackageName()));

        // These listeners exist only when setSeekBar ran, so without the permission the restored
        // values reach the controls but not the button.
        mIdSeekbarAlpha.setProgress(DataUtil.getLockFloatAlpha(MyApp.getContext()));
        mIdSeekbarWidth.setProgress(DataUtil.getLockFloatWidth(MyApp.getContext()));
        mIdVibraryLayout.setChecked(DataUtil.getLockVibrary(MyApp.getContext()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving by the system back key also hides the temporarily shown button.
        if (!DataUtil.getFloatLock(MyApp.getContext())) {
            FloatButtomUtils.getInstance().hide();
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdSeekbarAlpha = findViewById(R.id.id_seekbar_alpha);
        mIdSeekbarWidth = findViewById(R.id.id_seekbar_width);
        mIdVibraryLayout = findViewById(R.id.id_vibrary_layout);
        mIdSafeLayout = findViewById(R.id.id_safe_layout);
    }
}
