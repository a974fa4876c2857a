package com.fennovik.android1.match.constant;

/**
 * Row kinds of the e-sports multi-row lists: 0 a data row (the default of an unset item type),
 * 1 a title / header row.
 */
public class ListItemType {
    public static final int ITEM = 0;
    public static final int TYPE_ITEM = ITEM;
    public static final int TITLE = 1;
    public static final int HEADER = TITLE;
    public static final int TYPE_HEADER = TITLE;
}
