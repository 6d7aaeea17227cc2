/*
 * Lists every TimeBeanSqlUtil row in id order under a header line. Each row shows its time text
 * followed by an on or off marker taken from the enable flag.
 */
package com.syvolin.xyblackrun.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syvolin.xyblackrun.Bean.TimeBean;
import com.syvolin.xyblackrun.Bean.TimeBeanSqlUtil;

/**
 * Debug page: the stored times with their state, read-only.
 */
public class xybrunToolActivity001 extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder builder = new StringBuilder("熄屏时间");
        // With no rows stored, only the header line appears.
        for (TimeBean bean : TimeBeanSqlUtil.getInstance().searchAll()) {
            builder.append('\n').append(bean.getTime()).append(bean.getEnable() ? "  开" : "  关");
        }
        TextView text = new TextView(this);
        text.setText(builder);
        setContentView(text);
    }
}
