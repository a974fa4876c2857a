package com.fennovik.android1.main.home.fragment;

public class AnchorRecommendFragment {
}
