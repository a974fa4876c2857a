package com.fennovik.android1.information.ui.microvideo;

/**
 * Told that the comment at position was liked.
 */
public interface CommentHelper {
    void onPraiseSuccess(int position);
}
