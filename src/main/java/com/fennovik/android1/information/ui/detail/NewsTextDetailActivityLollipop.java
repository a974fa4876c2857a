package com.fennovik.android1.information.ui.detail;

/**
 * The news article screen as started on Android 5 (the caller picks it).
 */
public class NewsTextDetailActivityLollipop extends NewsTextDetailActivity {
}
