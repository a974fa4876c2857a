package com.fennovik.android1.information.ui.community.data;

/**
 * A recommended post author.
 */
public class CommunityPostAuthor {
}
