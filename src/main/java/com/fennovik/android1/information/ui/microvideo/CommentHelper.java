package com.fennovik.android1.information.ui.microvideo;


public class CommentHelper {
}
