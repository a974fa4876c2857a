package com.fennovik.android1.res_def;

public final class BuildConfig {
}
