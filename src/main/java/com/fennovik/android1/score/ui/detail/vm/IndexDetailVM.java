package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.data.MatchIndex;

import java.util.List;

/**
 * Odds changes of one company for one match and odds type. Each result carries the company id as
 * its tag, so the page can drop answers for a company no longer chosen.
 */
public class IndexDetailVM extends BaseViewModel {

    private final MatchHttpApi matchApi = new MatchHttpApi();

    public LiveDataWrap<List<MatchIndex>> indexDetailResult = new LiveDataWrap<>();

    public IndexDetailVM(@NonNull Application application) {
        super(application);
    }

    public void requestIndexDetail(String matchId, String bookId, String typeId) {
        onScopeStart(matchApi.queryOddsLog(matchId, bookId, typeId, new ScopeCallback<List<MatchIndex>>(this) {
            @Override
            public void onSuccess(List<MatchIndex> data) {
                indexDetailResult.setSuccessWithTag(data, bookId);
            }

            @Override
            public void onFailed(int code, String msg) {
                indexDetailResult.setErrorWithTag(code, msg, bookId);
            }
        }));
    }
}
