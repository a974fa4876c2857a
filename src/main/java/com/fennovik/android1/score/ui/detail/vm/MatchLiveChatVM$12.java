package com.fennovik.android1.score.ui.detail.vm;

import android.text.TextUtils;

import com.fennovik.android1.baselib.data.live.NoticeBean;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;

/**
 * The vm field must be set before a callback fires. Both outcomes post to noticeResult, so
 * observers always receive a result.
 */
class MatchLiveChatVM$12 extends ScopeCallback<NoticeBean> {
    MatchLiveChatVM vm;

    protected MatchLiveChatVM$12() {
        super(null);
    }

    @Override
    public void onFailed(int code, String error) {
        LiveDataResult<NoticeBean> data = new LiveDataResult<>();
        data.setError(code, error);
        this.vm.noticeResult.setValue(data);
    }

    @Override
    public void onSuccess(NoticeBean noticeBean) {
        // A null notice or an empty value is reported as a failure with code -1 and an empty
        // message.
        if (noticeBean == null || TextUtils.isEmpty(noticeBean.getValue())) {
            onFailed(-1, "");
        } else {
            noticeBean.getValue();
            LiveDataResult<NoticeBean> data = new LiveDataResult<>();
            data.setData(noticeBean);
            this.vm.noticeResult.setValue(data);
        }
    }
}
