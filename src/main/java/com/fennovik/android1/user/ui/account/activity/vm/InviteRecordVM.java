/*
 * Requests one page of invite records, 50 per page, and publishes the reply or the error as a new
 * LiveDataResult in records.
 */
package com.fennovik.android1.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.VisitorRecord;

public class InviteRecordVM extends BaseViewModel {
    private UserHttpApi httpApi = new UserHttpApi();

    /**
     * Protected, so a subclass can change the page size sent with each request.
     */
    protected int pageSize = 50;

    public MutableLiveData<LiveDataResult<VisitorRecord>> records = new MutableLiveData<>();

    public InviteRecordVM(@NonNull Application application) {
        super(application);
    }

    /**
     * page is sent as given; merging pages into one list is left to whoever observes records.
     */
    public void loadRecords(int page, boolean refresh) {
        this.onScopeStart(this.httpApi.getInviteRecord(pageSize, page, new ApiCallback<VisitorRecord>() {
            @Override
            public void onSuccess(VisitorRecord visitorRecord) {
                if (records == null) {
                    return;
                }
                LiveDataResult<VisitorRecord> result = new LiveDataResult<>();
                result.setData(visitorRecord);
                records.setValue(result);
            }

            @Override
            public void onFailed(int i, String s) {
                if (records == null) {
                    return;
                }
                LiveDataResult<VisitorRecord> result = new LiveDataResult<>();
                // An empty message falls back to the invite_record_failed text instead of the
                // generic request_failed string.
                result.setError(i, TextUtils.isEmpty(s) ? AppUtils.getString(R.string.invite_record_failed) : s);
                records.setValue(result);
            }
        }));
    }
}
