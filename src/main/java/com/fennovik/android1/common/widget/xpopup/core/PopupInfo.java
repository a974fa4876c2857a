package com.fennovik.android1.common.widget.xpopup.core;

/**
 * A popup's options: d dismiss once a choice is made, e the popup draws its own background,
 * f a touch outside the content dismisses it, g it keeps clear of the navigation bar.
 */
public class PopupInfo {
    public boolean d = true;
    public boolean e = false;
    public boolean f = true;
    public boolean g = false;
}
