package com.fennovik.android1.information.data;

/**
 * One reply of a ReplyList.
 */
public class Reply {
}
