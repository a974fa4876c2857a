package com.fennovik.android1.material.view.ui.adapter;

/**
 * The materials of one match: the rows leave out the match they all share.
 */
public class MaterialMatchAdapter extends MaterialAdapter {

    @Override
    protected boolean showMatch() {
        return false;
    }
}
