package com.fennovik.android1.score.utils;

public class StringUtils {
}
