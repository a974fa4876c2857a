package com.fennovik.android1.main.liveroom.fragment;

public class LivePromotionFragment {
}
