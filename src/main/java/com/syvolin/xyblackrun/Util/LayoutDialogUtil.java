package com.syvolin.xyblackrun.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class LayoutDialogUtil {

    /**
     * Shows a dialog with the given layout and returns it, so the caller can look up its views.
     */
    public static Dialog createDailog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    /**
     * result(true) answers the right-hand, affirmative button (rightText), result(false) the left.
     */
    public static void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showLeft, boolean showRight,
                                      String leftText, String rightText, final OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable);
        if (showLeft) {
            builder.setNegativeButton(leftText, (dialog, which) -> listener.result(false));
        }
        if (showRight) {
            builder.setPositiveButton(rightText, (dialog, which) -> listener.result(true));
        }
        builder.show();
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
