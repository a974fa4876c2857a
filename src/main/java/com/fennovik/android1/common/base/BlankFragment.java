package com.fennovik.android1.common.base;

import androidx.fragment.app.Fragment;

public class BlankFragment extends Fragment {
    public static BlankFragment newInstance() {
        return new BlankFragment();
    }
}
