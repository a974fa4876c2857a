package com.fennovik.android1.base.manager;

public class PCLiveAnimationFragment {
}
