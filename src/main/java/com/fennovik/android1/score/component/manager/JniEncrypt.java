/*
 * Loads the native encrypt-lib library at class load and declares one native string method.
 */
package com.fennovik.android1.score.component.manager;

public class JniEncrypt {

    static {
        System.loadLibrary("encrypt-lib");
    }

    public native String getNativeKey();
}
