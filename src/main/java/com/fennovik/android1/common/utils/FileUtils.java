package com.fennovik.android1.common.utils;


public class FileUtils {
}
