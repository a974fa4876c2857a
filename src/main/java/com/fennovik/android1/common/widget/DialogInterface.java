package com.fennovik.android1.common.widget;

/**
 * A row picked in a list dialog or a row action an adapter hands to its screen: the item and its
 * position (RecyclerViewDialog, the report dialog, BaseMultiItemQuickAdapter's
 * setCustomDialogInterface).
 */
public interface DialogInterface<T> {

    void onItemClick(T item, int position);
}
