package com.fennovik.android1.common.manager;

public class VirtualLiveVideoManager {
}
