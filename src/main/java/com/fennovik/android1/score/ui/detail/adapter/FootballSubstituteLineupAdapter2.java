package com.fennovik.android1.score.ui.detail.adapter;

import com.fennovik.android1.common.api.ErrorInfo;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * Where the substitute-lineup requests' failures end: ErrorInfoDisplayHandler shows the message,
 * ErrorInfoLogHandler logs it.
 */
public class FootballSubstituteLineupAdapter2 {

    public static void displayError(ErrorInfo errorInfo) {
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    public static void logError(ErrorInfo errorInfo) {
        Logan.log("substitute lineup failed: " + errorInfo.getErrorMsg());
    }
}
