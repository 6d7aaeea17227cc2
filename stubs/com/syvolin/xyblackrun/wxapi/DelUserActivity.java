package com.syvolin.xyblackrun.wxapi;

import android.os.Bundle;
import android.widget.Button;

import com.syvolin.xyblackrun.Activity.BaseActivity;

/**
 * Stand-in for the maker's account deletion page: confirming clears the local account.
 */
public class DelUserActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button delete = new Button(this);
        delete.setText("确认注销账号");
        delete.setOnClickListener(v -> {
            YYPaySDK.getInstance().loginOut();
            finish();
        });
        setContentView(delete);
    }
}
