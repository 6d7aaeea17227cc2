package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Stand-in for the maker's view library: a row with its name (android:text), a detail text and,
 * with android:checkable, a switch. setChecked does not call onChecked; the user's toggle does.
 */
public class MyNameDetailView extends LinearLayout {
    private final TextView mDetail;
    private final Switch mSwitch;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.checkable});
        TextView name = new TextView(context);
        name.setText(array.getText(0));
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        addView(mDetail);
        mSwitch = new Switch(context);
        mSwitch.setVisibility(array.getBoolean(1, false) ? VISIBLE : GONE);
        addView(mSwitch);
        array.recycle();
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        setOnClickListener(v -> listener.onItemClick(this));
        mSwitch.setOnClickListener(v -> listener.onChecked(mSwitch.isChecked()));
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean checked);
    }
}
