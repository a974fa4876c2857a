/*
 * Reuses the football list screen but requests sport id 3.
 */
package com.fennovik.android1.main.home.fragment;

public class BaseballListFragment extends FootballListFragment {
    @Override
    public int getSportId() {
        return 3;
    }
}
