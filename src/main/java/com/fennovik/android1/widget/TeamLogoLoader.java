package com.fennovik.android1.widget;

/** Loads team logos beside team names (PowerTextView), with the default team logo meanwhile. */
public class TeamLogoLoader extends PowerImageLoader {

    public TeamLogoLoader() {
        setPlaceholderRes(com.fennovik.android1.baselib.R.drawable.z_kx);
    }
}
