package com.fennovik.android1.information.ui.home.utils;


public class CommentHotUtil {
}
