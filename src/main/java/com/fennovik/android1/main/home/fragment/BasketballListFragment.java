/*
 * Reuses the football list screen but requests sport id 2.
 */
package com.fennovik.android1.main.home.fragment;

public class BasketballListFragment extends FootballListFragment {
    @Override
    public int getSportId() {
        return 2;
    }
}
