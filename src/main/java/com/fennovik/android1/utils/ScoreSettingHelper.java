package com.fennovik.android1.utils;

public class ScoreSettingHelper {
}
