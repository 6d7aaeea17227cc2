/*
 * Callback that reports success or failure together with a message.
 */
package com.syvolin.xyblackrun.AD;

public interface OnBasicListener {
    void result(boolean isOK, String msg);
}
