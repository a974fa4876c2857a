package com.fennovik.android1.common.base;

import androidx.fragment.app.Fragment;

/**
 * An empty page: it holds the place of a tab whose content opens elsewhere (a web label).
 */
public class BlankFragment extends Fragment {
    public static BlankFragment newInstance() {
        return new BlankFragment();
    }
}
