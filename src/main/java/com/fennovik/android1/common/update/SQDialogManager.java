/*
 * Asks the server for the companion-app offer and shows a CommonDialog on the main thread;
 * confirming opens the download address in the browser. Failures are silent.
 */
package com.fennovik.android1.common.update;

import android.app.Activity;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.data.VersionSQ;
import com.fennovik.android1.common.dialog.CommonDialog;

/**
 * The companion app's offer (VersionSQ): when the server has it open, a dialog offers the download;
 * a forced offer has no cancel button.
 */
public class SQDialogManager {

    public static void show(Activity activity) {
        new UpdateApi().checkVersionSQ(new ApiCallback<VersionSQ>() {
            @Override
            public void onSuccess(VersionSQ data) {
                // The answer arrives later, so a finishing activity is skipped. The offer shows
                // only when openFlag is exactly 1; values such as 0 or 2 show nothing.
                if (data == null || data.getOpenFlag() != 1 || activity.isFinishing()) {
                    return;
                }
                boolean force = data.getForceFlag() == 1;
                CommonDialog dialog = new CommonDialog(activity, activity.getString(R.string.sq_title),
                        activity.getString(R.string.sq_content), force);
                // A forced offer cannot be dismissed by the back key or an outside touch, matching
                // the force value passed to the dialog.
                dialog.setCancelable(!force);
                dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                    @Override
                    public void sure() {
                        dialog.dismiss();
                        AppUtils.openBrowser(data.getDownloadUrl());
                    }

                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }
}
