/*
 * Base wrapper holding one data value for a list row.
 */
package com.fennovik.android1.user.ui.areacode;

public abstract class Item<T> {
    public T data;

    public Item(T data) {
        this.data = data;
    }

}
