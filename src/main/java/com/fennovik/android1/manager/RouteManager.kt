/*
 * Builds an ARouter route to a path, attaches an optional bundle, and starts it, optionally for a
 * result.
 */
package com.fennovik.android1.manager

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

object RouteManager {
    @JvmStatic
    fun navigateTo(context: Context?, destination: String) {
        navigateWithBundle(context, null, destination)
    }

    @JvmStatic
    fun navigateWithBundle(context: Context?, bundle: Bundle?, destination: String) {
        navigate(context, bundle, destination, -1)
    }

    @JvmStatic
    fun navigate(
        context: Context?,
        bundle: Bundle? = null,
        destination: String,
        requestCode: Int = -1
    ) {
        val postcard = ARouter.getInstance().build(destination).with(bundle)
        // A requestCode of -1 means no result is wanted; a request code is used only when the
        // context is an Activity, and otherwise navigation proceeds without it.
        if (requestCode != -1) {
            if (context is Activity) {
                postcard.navigation(context, requestCode)
                return
            }
        }
        postcard.navigation(context)
    }

    fun inject(target: Any) {
        ARouter.getInstance().inject(target)
    }
}
