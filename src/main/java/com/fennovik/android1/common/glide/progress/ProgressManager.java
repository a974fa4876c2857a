package com.fennovik.android1.common.glide.progress;


public class ProgressManager {
}
