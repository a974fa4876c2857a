package com.fennovik.android.xmsport.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android.xmsport.httpapi.MainHttpApi;
import com.fennovik.android.xmsport.utils.AbnormalDeviceUtil;
import com.fennovik.android1.common.api.bean.MatchTabBean;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.score.util.ScoreTabUtil;

/**
 * Main screen: the score tabs of each sport (secondary navigation) and the abnormal-device report.
 */
public class MainVM extends BaseViewModel {

    private final MainHttpApi mainHttpApi = new MainHttpApi();

    public MainVM(@NonNull Application application) {
        super(application);
    }

    /** Loads the sports' league tabs and hands them to ScoreTabUtil, which the score lists read. */
    public void getMatchTabList() {
        mainHttpApi.getMatchTabList(new ApiCallback<MatchTabBean>() {
            @Override
            public void onSuccess(MatchTabBean data) {
                ScoreTabUtil.INSTANCE.updateMatchTab(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /** Reports what the device's sensors saw; stillness is 1 when they never changed. */
    public void report(int stillness) {
        mainHttpApi.abnormalDeviceReport(AbnormalDeviceUtil.getInstance().buildDevice(stillness), new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }
}
