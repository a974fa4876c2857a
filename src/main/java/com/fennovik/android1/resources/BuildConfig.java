package com.fennovik.android1.resources;

public final class BuildConfig {
}
