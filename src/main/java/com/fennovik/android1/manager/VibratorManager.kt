/*
 * Adds touch feedback to views and vibrates briefly when the user setting allows it.
 * attachFeedback walks single views or whole view trees, handing views that have click listeners,
 * and compound buttons, to HookUtil. vibrate checks the setting, which is loaded once from
 * preferences and kept in sync by setTouchShockEnabled, and applies a 200 ms throttle.
 */
package com.fennovik.android1.manager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.fennovik.android1.common.baseapp.AppContext
import com.fennovik.android1.common.utils.AndroidSpUtils
import com.fennovik.android1.hook.HookUtil

object VibratorManager {
    private var lastVibrateTime = 0L
    private val viewIdsWithFeedback = mutableSetOf<Int>()
    /**
     * Read once, when the object is first used; later changes take effect only through
     * setTouchShockEnabled.
     */
    private var touchShockEnabled: Boolean = AndroidSpUtils.getBoolean("KEY_TOUCH_SHOCK", false)
    private val vibrator =
        AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    private fun attachToView(view: View) {
        // A view with a click listener comes first; a CompoundButton without one gets its
        // checked-change listener hooked instead. Ids in viewIdsWithFeedback are skipped.
        if (view.hasOnClickListeners()) {
            if (!viewIdsWithFeedback.contains(view.id)) {
                HookUtil.hookClickListener(view)
            }
        } else if (view is CompoundButton) {
            if (!viewIdsWithFeedback.contains(view.id)) {
                HookUtil.hookCheckedChangeListener(view)
            }
        }
    }


    private fun attachToViewTree(viewGroup: ViewGroup) {
        attachToView(viewGroup)
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val childAt = viewGroup.getChildAt(i)
            attachToView(childAt)
            if (childAt is ViewGroup && childAt.childCount > 0) {
                attachToViewTree(childAt)
            }
        }
    }

    fun attachFeedback(vararg view: View?) {
        view.forEach {
            it?.let { view ->
                if (view is ViewGroup) {
                    attachToViewTree(view)
                } else {
                    attachToView(view)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun vibrate() {
        if (!touchShockEnabled) return

        val currentTime = System.currentTimeMillis()
        // At most one pulse per 200 ms: a call at 1000 ms vibrates for 50 ms, one at 1150 ms is
        // dropped, and one at 1210 ms vibrates again.
        if (currentTime - lastVibrateTime < 200) return
        lastVibrateTime = currentTime
        vibrator.vibrate(50, null)
    }

    fun setTouchShockEnabled(enabled: Boolean) {
        AndroidSpUtils.putBoolean("KEY_TOUCH_SHOCK", enabled)
        touchShockEnabled = enabled
    }
}
