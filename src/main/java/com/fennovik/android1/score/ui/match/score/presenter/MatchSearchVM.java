/*
 * Runs a keyword match search through MatchHttpApi and publishes each outcome on searchResult as a
 * LiveDataResult, holding data on success and an error otherwise.
 */
package com.fennovik.android1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.MatchSearch;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;

import java.util.List;

public class MatchSearchVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();
    public MutableLiveData<LiveDataResult<List<MatchSearch>>> searchResult = new MutableLiveData<>();

    public MatchSearchVM(@NonNull Application application) {
        super(application);
    }

    public void search(String keyword) {
        api.searchMatches(keyword, new ScopeCallback<List<MatchSearch>>(this) {
            @Override
            public void onSuccess(List<MatchSearch> data) {
                // A null list is handled as a failure with an empty message, while an empty list
                // is published as data.
                if (data == null) {
                    onFailed(-1, "");
                } else {
                    LiveDataResult<List<MatchSearch>> res = new LiveDataResult<>();
                    res.setData(data);
                    searchResult.setValue(res);
                }
            }

            @Override
            public void onFailed(int retCode, String msg) {
                // Every error uses code -1 whatever retCode was, and a blank message becomes the
                // fixed fallback text.
                LiveDataResult<List<MatchSearch>> res = new LiveDataResult<>();
                if (TextUtils.isEmpty(msg)) {
                    msg  = "网络异常,请稍后再试";
                };
                res.setError(-1, msg);
                searchResult.setValue(res);
            }
        });
    }

}
