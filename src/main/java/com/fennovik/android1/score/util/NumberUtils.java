package com.fennovik.android1.score.util;

public class NumberUtils {
}
