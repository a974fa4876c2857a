/*
 * Lazily gets the process Application by calling ActivityThread.currentApplication through
 * reflection and caches it; on failure it prints the exception, returns null and tries again on
 * the next call.
 */
package com.fennovik.android1.utils

import android.app.Application

object AppGlobals {

    private var application: Application? = null

    fun getApplication(): Application? {
        if (application == null) {
            try {
                application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null) as Application
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return application
    }
}
