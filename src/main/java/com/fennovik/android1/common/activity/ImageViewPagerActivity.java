/*
 * Empty class with no members.
 */
package com.fennovik.android1.common.activity;

public class ImageViewPagerActivity {
}
