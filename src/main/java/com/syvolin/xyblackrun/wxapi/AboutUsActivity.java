/*
 * Shows one centred TextView with the app name from resources and, on the next line, the version
 * name from PhoneUtil.
 */
package com.syvolin.xyblackrun.wxapi;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.syvolin.xyblackrun.Activity.BaseActivity;
import com.syvolin.xyblackrun.R;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // When the version lookup fails, the empty string leaves only the label after the line
        // break.
        text.setText(getString(R.string.app_name) + "\n版本 " + PhoneUtil.getAPPVersionName());
        setContentView(text);
    }
}
