/*
 * Shows the splash screen and, until the user agrees to the terms, a non-cancellable agreement
 * dialog; agreement needs the checkbox ticked and stores false through DataUtil.setFisrtTip so
 * later launches skip the dialog. Whether the dialog is shown or skipped, MyApp.startInit runs
 * before ADSDK.showAD, and whatever result the ad listener reports leads on to MainActivity and
 * closes this screen. The back and home keys are consumed throughout.
 */
package com.syvolin.xyblackrun.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.syvolin.xyblackrun.AD.ADSDK;
import com.syvolin.xyblackrun.AD.MyApp;
import com.syvolin.xyblackrun.R;
import com.syvolin.xyblackrun.Util.DataUtil;
import com.syvolin.xyblackrun.Util.LayoutDialogUtil;

/**
 * 闪屏界面
 */

public class FirstActivity extends Activity {
    private static final String TAG = "SplashActivity00";
    /**
     * Holds the agreement dialog so a copy already on screen can be dismissed before a new one is
     * built, and so the cancel and confirm handlers can dismiss it.
     */
    private Dialog mDialog;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.t_activity_splash);
        showTip();

    }

    private void showTip() {

        // True while the terms have not yet been accepted, since the confirm handler is the only
        // place here that writes false.
        boolean isShow = DataUtil.getFisrtTip(FirstActivity.this);
        if (isShow) {
            //防止出现重复弹窗的bug
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDailog(FirstActivity.this, R.layout.d_dialog_xy_agreement);
            // With cancelling disabled, neither the back key nor a touch outside closes the
            // dialog, so the user must press cancel or confirm.
            mDialog.setCancelable(false);
            TextView mContent = mDialog.findViewById(R.id.id_content);
            TextView mServer = mDialog.findViewById(R.id.tv_server);
            TextView mPrivate = mDialog.findViewById(R.id.tv_private);
            TextView cancel = mDialog.findViewById(R.id.tv_cancel);
            TextView mSure = mDialog.findViewById(R.id.tv_sure);

            final CheckBox mCheckBox = mDialog.findViewById(R.id.id_checkbox);

            mContent.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");

            mServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    // The page address is ADSDK.HOST followed by a fixed path, and WebViewActivity
                    // reads it back from the "url" extra with "title" as its heading.
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                    startActivity(mIntent);
                }
            });

            mPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                    startActivity(mIntent);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining writes nothing and skips init, so the dialog appears again on the
                    // next launch.
                    mDialog.dismiss();
                    finish();
                }
            });

            mSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm does nothing beyond a toast until the checkbox is ticked.
                    if (!mCheckBox.isChecked()) {
                        Toast.makeText(FirstActivity.this, "请先勾选同意按钮才可继续！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //保存本地
                    DataUtil.setFisrtTip(FirstActivity.this, false);

                    // Init runs only after consent, and always before the ad is requested.
                    MyApp.getInstance().startInit();
                    mDialog.dismiss();
                    showAD();
                }
            });

        } else {
            MyApp.getInstance().startInit();
            showAD();
        }
    }


    private void showAD() {
        // The success flag is ignored, so a failed or skipped ad still leads to MainActivity.
        ADSDK.getInstance().showAD(FirstActivity.this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean success) {
                jumMain();
            }
        });
    }

    private void jumMain() {
        Intent mIntent = new Intent(this, MainActivity.class);
        startActivity(mIntent);
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the user cannot back out while the dialog or the ad
        // is showing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
