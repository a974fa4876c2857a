package com.fennovik.android1.user.widget;

import androidx.fragment.app.Fragment;

/**
 * The feedback page of the feedback screen (type other than 1, which nothing opens).
 */
public class ReportFragment extends Fragment {
}
