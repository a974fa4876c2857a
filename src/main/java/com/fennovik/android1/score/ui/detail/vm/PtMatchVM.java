/*
 * Loads data for a single match through MatchHttpApi and exposes the outcomes through LiveDataWrap
 * fields: loadMatch fills matchDetail and loadText fills textResult, each passing its
 * ScopeCallback through onScopeStart. An empty id or prompt returns at once without a request.
 * MatchInfoCallback writes matchInfo and shares lastRequestTime with the ViewModel through its vm
 * field.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.PtMatchBean;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

public class PtMatchVM extends BaseViewModel {
    private MatchHttpApi matchApi = new MatchHttpApi();
    public LiveDataWrap<PtMatchBean> matchInfo = new LiveDataWrap<>();
    public LiveDataWrap<String> textResult = new LiveDataWrap<>();
    public LiveDataWrap<PtMatchBean> matchDetail = new LiveDataWrap<>();


    public PtMatchVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatch(String matchId) {
        if (TextUtils.isEmpty(matchId)) return;
        // Success and failure both land in matchDetail, so a single observer handles either
        // outcome.
        onScopeStart(matchApi.getPtMatch(matchId, new ScopeCallback<PtMatchBean>(this) {
            @Override
            public void onSuccess(PtMatchBean bean) {
                matchDetail.setSuccess(bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchDetail.setError(code, msg);
            }
        }));
    }


    public void loadText(String prompt) {
        if (TextUtils.isEmpty(prompt)) return;
        // Sends the prompt and posts the returned string, or the error code and message, to
        // textResult.
        onScopeStart(matchApi.getOpenAiMatchRead(prompt, new ScopeCallback<String>(PtMatchVM.this) {
            @Override
            public void onSuccess(String bean) {
                textResult.setSuccess(bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                textResult.setError(code, msg);
            }
        }));
    }


    /**
     * MatchInfoCallback resets this to 0 after both a success and a failure.
     */
    long lastRequestTime = 0;//上次请求时间

    /**
     * Built with a null scope, so vm must be assigned before a result arrives. Success writes the
     * bean to matchInfo, and failure writes the code and message.
     */
    static class MatchInfoCallback extends ScopeCallback<PtMatchBean> {
        PtMatchVM vm;

        protected MatchInfoCallback() {
            super(null);
        }

        @Override
        public void onSuccess(PtMatchBean bean) {
            Log.e("openai", "onSuccess: openai");
            this.vm.lastRequestTime = 0L;
            this.vm.matchInfo.setSuccess(bean);
        }

        @Override
        public void onFailed(int code, String msg) {
            this.vm.lastRequestTime = 0L;
            this.vm.matchInfo.setError(code, msg);
        }
    }
}
