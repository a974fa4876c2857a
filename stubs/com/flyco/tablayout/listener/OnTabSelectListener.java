// Stand-in for FlycoTabLayout's (fork) OnTabSelectListener. The app overrides either the
// obfuscated pair b (tab selected) / a (selected tab tapped again) or the plain names
// onTabSelect / onTabReselect; b and a hand on to the plain names.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    default void b(int position) {
        onTabSelect(position);
    }

    default void a(int position) {
        onTabReselect(position);
    }

    default void onTabSelect(int position) {
    }

    default void onTabReselect(int position) {
    }
}
