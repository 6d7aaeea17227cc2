package com.syvolin.xyblackrun.wxapi;

import android.os.Bundle;
import android.widget.Button;

import com.syvolin.xyblackrun.Activity.BaseActivity;

import java.util.UUID;

/**
 * Stand-in for the maker's sign-in page: a local device login that stores a session id.
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button login = new Button(this);
        login.setText("本机登录");
        login.setOnClickListener(v -> {
            YYPaySDK.sp(this).edit().putString("sessionId", UUID.randomUUID().toString()).commit();
            finish();
        });
        setContentView(login);
    }
}
