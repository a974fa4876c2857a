package com.fennovik.android1.information.ui.home.view;


public class InfoVideoListFragment extends BaseInfoListFragment {
}
