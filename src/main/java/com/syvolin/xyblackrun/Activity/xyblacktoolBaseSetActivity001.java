/*
 * Reads each preference value once in onCreate and joins them as "name: value" lines in one
 * TextView, which becomes the whole content view. Values shown stay fixed until the page is
 * recreated.
 */
package com.syvolin.xyblackrun.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syvolin.xyblackrun.Double.DoubleUtils;
import com.syvolin.xyblackrun.Util.DataUtil;

/**
 * Debug page: the stored settings, read-only.
 */
public class xyblacktoolBaseSetActivity001 extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Unset keys show their getters' defaults, e.g. LockFloatAlpha 80 and LockFloatWidth 50,
        // and an empty SaveBitmap shows nothing after its label.
        text.setText("FisrtTip: " + DataUtil.getFisrtTip(this)
                + "\nFloatLock: " + DataUtil.getFloatLock(this)
                + "\nLockVibrary: " + DataUtil.getLockVibrary(this)
                + "\nLockFloatAlpha: " + DataUtil.getLockFloatAlpha(this)
                + "\nLockFloatWidth: " + DataUtil.getLockFloatWidth(this)
                + "\nShowTip: " + DoubleUtils.getShowTip(this)
                + "\nSaveBitmap: " + DoubleUtils.getSaveBitmap(this));
        setContentView(text);
    }
}
