/*
 * Holds one int, set once in the constructor and only read back.
 */
package com.fennovik.android1.baselib.entity;

public class StringWheel {
    private int text;

    public StringWheel(int text) {
        this.text = text;
    }

    public int getText() {
        return text;
    }
}
