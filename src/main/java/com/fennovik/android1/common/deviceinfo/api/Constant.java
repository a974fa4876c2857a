/*
 * Groups two nested constant interfaces that declare no members.
 */
package com.fennovik.android1.common.deviceinfo.api;

public interface Constant {

    interface ScreenInfoValue {
    }

    interface Error {
    }
}
