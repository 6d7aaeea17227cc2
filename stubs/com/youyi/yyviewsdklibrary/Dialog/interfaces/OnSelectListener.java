package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/**
 * Stand-in for the maker's view library.
 */
public interface OnSelectListener {
    void onSelect(int index, String text);
}
