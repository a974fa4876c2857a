package com.fennovik.android1.information.ui.home.adapter;

/**
 * Declares no fields or methods.
 */
public class InfoPraiseAdapterHelper {
}
