package com.fennovik.android1.common.widget.xpopup.core;

/**
 * A popup's options: dismissOnChoice, ownBackground (the popup draws its own background),
 * dismissOnTouchOutside, and hasNavigationBar (it keeps clear of the navigation bar).
 */
public class PopupInfo {
    public boolean dismissOnChoice = true;
    public boolean ownBackground = false;
    public boolean dismissOnTouchOutside = true;
    public boolean hasNavigationBar = false;
}
