package com.syvolin.xyblackrun.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.syvolin.xyblackrun.Activity.BaseActivity;

/**
 * Stand-in for the maker's pay page: billing can't be had here, so it answers unpaid.
 */
public class PayVIPActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "当前版本暂不支持支付", Toast.LENGTH_SHORT).show();
        finish();
    }
}
