/*
 * A wheel item whose displayed text is the showText field.
 */
package com.fennovik.android1.user.ui.tk;

import jsc.kit.wheel.base.IWheel;

public class BallSortStringWheel implements IWheel {
    private String showText;

    @Override
    public String getShowText() {
        return showText;
    }
}
