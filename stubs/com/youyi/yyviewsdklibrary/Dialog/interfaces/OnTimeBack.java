package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/**
 * Stand-in for the maker's view library.
 */
public interface OnTimeBack {
    void result(int hour, int minute, int second);
}
