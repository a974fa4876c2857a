package com.fennovik.android1.information.ui.community.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.widget.DialogInterface;
import com.fennovik.android1.information.R;
import com.app.android1.information.http.PersonalHttpApi;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.ui.personal.bean.community.ReportAuthorReason;
import com.fennovik.android1.information.widget.TipOffDialog;
import com.fennovik.android1.routerApi.IReportProvider;
import com.fennovik.android1.utils.CacheVideoHeightManager;
import com.player.util.ToastUtils;

import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * Holds the activity and dialog from the latest reportPage call. onDestroy clears both, and after
 * that the load and submit methods return early.
 */
@Route(path = "/INFORMATION/report_provider")
public class ReportProvider implements IReportProvider {

    private Activity activity;
    private PersonalHttpApi personalHttpApi = new PersonalHttpApi();
    private String targetId;
    private int reportSource;
    private TipOffDialog dialog;

    private void loadReportReasons() {
        // The callback is bound to the activity's lifecycle, so loading is skipped unless the
        // activity is a LifecycleOwner.
        if (personalHttpApi == null || activity == null || !(activity instanceof LifecycleOwner)) {
            return;
        }
        personalHttpApi.loadReportReasons(new LifecycleCallback<List<ReportAuthorReason>>((LifecycleOwner) activity) {
            @Override
            public void onSuccess(List<ReportAuthorReason> reportAuthorReasons) {
                if (reportAuthorReasons == null) {
                    return;
                }
                // A null or empty reason list leaves whatever reasons the dialog already holds.
                if (reportAuthorReasons.size() == 0) {
                    return;
                }
                if (dialog != null) {
                    dialog.setReasons(reportAuthorReasons);
                }
            }

            @Override
            public void onFailed(int p, String msg) {

            }
        });
    }

    public void submitReport(ReportAuthorReason reason, String authorId, int type) {
        if (personalHttpApi == null || activity == null || !(activity instanceof LifecycleOwner)) {
            return;
        }
        personalHttpApi.reportContent(reason.getReason(), authorId, reason.getId(), type, new LifecycleCallback<Response>((LifecycleOwner) activity) {
            @Override
            public void onSuccess(Response response) {
                // The success toast shows for code 200, or for type 7 whatever the code.
                if (response.a() == 200 || type == 7) {
                    ToastUtils.show(AppUtils.getString(R.string.v_p));
                }
            }

            @Override
            public void onFailed(int p, String msg) {
                ToastUtils.show(AppUtils.getString(R.string.b_u));
            }
        });
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void reportPage(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        // The dialog style depends on whether a video height has been cached (greater than 0).
        if (CacheVideoHeightManager.getCachedHeight() > 0) {
            dialog = new TipOffDialog(activity);
        } else {
            dialog = new TipOffDialog(activity, R.style.common_dialog);
        }
        dialog.setOnReasonSelectedListener(new com.fennovik.android1.common.widget.DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemSelected(ReportAuthorReason item, int pos) {
                try {
                    dialog.dismiss();
                    // The dialog is dismissed first. A user who isn't logged in is sent to login
                    // and nothing is submitted.
                    if (LoginManager.getUserInfo() == null) {
                        NavigateToDetailUtil.navigateToLogin(activity);
                        return;
                    }
                    // targetId and reportSource are the values stored by the last reportEvent that
                    // opened the dialog.
                    submitReport(item, targetId, reportSource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Reasons are fetched as soon as the dialog exists, so reportEvent can show them.
        loadReportReasons();

    }

    @Override
    public void reportEvent(String targetId, int reportSource) {
        try {
            // Does nothing until reportPage has created a dialog, or when there is no target.
            if (dialog == null || TextUtils.isEmpty(targetId)) {
                return;
            }
            // With no reasons loaded, it shows an error toast, retries the load and does not open
            // the dialog. The caller must call reportEvent again.
            if (dialog.getReasons() == null || dialog.getReasons().isEmpty()) {
                ToastUtils.show(AppUtils.getString(R.string.b_u));
                loadReportReasons();
                return;
            }
            this.targetId = targetId;
            this.reportSource = reportSource;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        activity = null;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
