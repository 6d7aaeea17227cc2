package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;

/**
 * Stand-in for the maker's view library: plain Android dialogs and the system share chooser.
 */
public class YYSDK {
    private static final YYSDK sInstance = new YYSDK();
    private Context mContext;

    public static YYSDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The release signing check. No signing key is known here, so it always refuses.
     */
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public void jumpShareList(Activity activity) {
        share(activity);
    }

    public void jumpShareSDK(Activity activity) {
        share(activity);
    }

    private void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + ": market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Hours, minutes and seconds pickers opened on the given time.
     */
    public void choseTime(Activity activity, String title, boolean flag1, boolean flag2, int hour, int minute, int second, final OnTimeBack onTimeBack) {
        final NumberPicker[] pickers = {picker(activity, 23, hour), picker(activity, 59, minute), picker(activity, 59, second)};
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        for (NumberPicker picker : pickers) {
            layout.addView(picker);
        }
        new AlertDialog.Builder(activity).setTitle(title).setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> onTimeBack.result(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue()))
                .show();
    }

    private NumberPicker picker(Context context, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    public void showPopup(Activity activity, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> listener.onSelect(which, items[which])).show();
    }
}
