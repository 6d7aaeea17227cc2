/*
 * Has no layout: on creation it passes itself to PowerAdmin.openPower and finishes at once.
 */
package com.syvolin.xyblackrun.Activity;

import android.os.Bundle;

import com.syvolin.xyblackrun.AD.PowerAdmin;

public class OpenPowerIntentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PowerAdmin.getInstance().openPower(OpenPowerIntentActivity.this);
        finish();
    }
}
