/*
 * Opens the match library detail screen through ARouter by route path, passing the parameters
 * object as a Serializable extra under the key "params"; a null activity or null parameters make
 * it do nothing.
 */
package com.fennovik.android1.base.utils.launcher;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;

public class ActivityLauncher {

    public static void launchMatchLibDetail(Activity activity, MatchLibDetailParams params) {
        if (activity == null || params == null) {
            return;
        }
        ARouter.getInstance()
                .build("/SCORE/MatchLibDetailActivity")
                .withSerializable("params", params)
                .navigation(activity);
    }

}
