/*
 * Loads an anchor's heat numbers and the live notice into LiveDataResult fields. startTimer
 * re-runs the heat fetch every 15 seconds through a main-looper-style Handler until stopTimer
 * removes it. timerTask is the single shared state: non-null means polling is active. Heat results
 * and failures are also logged through Logan.
 */
package com.fennovik.android1.main.liveroom.vm;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.data.live.NoticeBean;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotNum;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.scorenet.sncomponent.loglib.Logan;

public class MobileLiveInfoVM extends BaseViewModel {

    private LiveHttpApi liveApi = new LiveHttpApi();

    /**
     * Non-null only while polling. startTimer sets it and stopTimer clears it.
     */
    private Runnable timerTask = null;
    private Handler handler = new Handler();

    public MutableLiveData<LiveDataResult<NoticeBean>> noticeResult = new MutableLiveData<>();
    //主播热度
    public MutableLiveData<LiveDataResult<AnchorHotNum>> hotResult = new MutableLiveData<>();

    public MobileLiveInfoVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Only successes reach hotResult. A null body is routed to onFailed, which only logs, so
     * observers see no error value.
     */
    public void fetchHotNum(String anchorId) {
        liveApi.getAnchorRecord(anchorId, new ScopeCallback<AnchorHotNum>(this) {
            @Override
            public void onSuccess(AnchorHotNum t) {
                if (t != null) {
                    LiveDataResult<AnchorHotNum> result = new LiveDataResult<>();
                    result.setData(t);
                    hotResult.setValue(result);
                    Logan.log("0x直播热度", "hot=" + t.getAnchorHot() + "/qz=" + t.getAnchorQz());
                } else {
                    onFailed(-1, "");
                    return;
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Logan.log("0x直播热度", "失败/errMsg=" + DefaultV.orEmpty(errorMsg));
            }
        });
    }

    public void getLiveNotice() {
        liveApi.getNoticeBean(new ScopeCallback<NoticeBean>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                noticeResult.setValue(result);
            }

            @Override
            public void onSuccess(NoticeBean t) {
                // A null notice or an empty value is published as error -1 with an empty message.
                if (t == null || TextUtils.isEmpty(t.getValue())) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                result.setData(t);
                noticeResult.setValue(result);
            }
        });
    }


    /**
     * The first fetch runs on the next handler turn and each run schedules the next one 15000 ms
     * later. A call while polling is active is ignored, so a different anchorId takes effect only
     * after stopTimer.
     */
    public void startTimer(final String anchorId) {
        if (timerTask == null) {
            timerTask = new Runnable() {
                public void run() {
                    // 重复执行的代码
                    fetchHotNum(anchorId);

                    handler.postDelayed(this, 15 * 1000); // 延迟 15 seconds 后重新执行
                }
            };
            handler.post(timerTask);
        }
    }

    /**
     * Removing the pending callback and clearing the task lets a later startTimer begin a new
     * loop.
     */
    public void stopTimer() {
        if (timerTask != null) {
            handler.removeCallbacks(timerTask);
            timerTask = null;
        }
    }
}
