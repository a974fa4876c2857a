/*
 * Adds nothing to LiveActivitiesAdapter, so rows bind exactly as in the parent.
 */
package com.fennovik.android1.main.ui.adapter;

public class LiveActivitiesTopAdapter extends LiveActivitiesAdapter {

}
