package com.fennovik.android1.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchLive;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.presenter.LoadMoreVM;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Paged search results for live rooms matching one keyword.
 */
public class LiveSearchResultLiveVM extends LoadMoreVM<LiveSearchLive> {

    private String keyword;
    /** The search on its way, if any. */
    private Disposable search;
    private LiveHttpApi api = new LiveHttpApi();

    public LiveSearchResultLiveVM(@NonNull Application application) {
        super(application);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void searchLives(){

        ScopeCallback<LiveSearch> callback = new ScopeCallback<LiveSearch>(this) {

            @Override
            public void onSuccess(LiveSearch info) {

                // A null response body posts nothing. A failure posts a result carrying the code
                // and message.
                if (info != null) {
                    List<LiveSearchLive> liveList = info.getLiveRooms();
                    LiveDataResult<List<LiveSearchLive>> livedata = new LiveDataResult<>();
                    livedata.setData(liveList);
                    refreshData.setValue(livedata);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LiveSearchLive>> livedata = new LiveDataResult<>();
                livedata.setError(code, msg);
                refreshData.setValue(livedata);
            }
        };

        // No page number is sent, so a load-more repeats the same query. Only the second argument
        // differs from the other tabs' calls.
        // A new search cancels the one still on its way, whose answer would replace the new one.
        if (search != null) search.dispose();
        onScopeStart(search = api.searchLives(keyword,"3",null,callback));
    }

    @Override
    protected void load() {
        searchLives();
    }
}
