/*
 * Runs the team part of a live search with the fixed argument "8" and sets the team list, or the
 * error code and message, on the inherited refreshData. setSearchKeyword has to be called before
 * load or requestTeams, because the keyword is read when the request starts.
 */
package com.fennovik.android1.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.fennovik.android1.baselib.data.live.data.entity.Teams;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.presenter.LoadMoreVM;

import java.util.List;

/**直播搜索 球队搜索列表
 */
public class LiveSearchResultTeamhVM extends LoadMoreVM<Teams> {
    private LiveHttpApi httpApi = new LiveHttpApi();
    private String searchKeyword;

    public LiveSearchResultTeamhVM(@NonNull Application application) {
        super(application);
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void requestTeams() {
        // Unlike the match and post view models, no handle is kept here, so an earlier request is
        // not disposed when a new one starts and whichever answer arrives last sets refreshData.
        onScopeStart(httpApi.searchLives(searchKeyword,
                "8", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // A null body posts nothing and leaves refreshData unchanged.
                if(data != null) {
                    List<Teams> teams = data.getTeamList();
                    LiveDataResult<List<Teams>> teamsLiveData = new LiveDataResult<>();
                    teamsLiveData.setData(teams);
                    refreshData.setValue(teamsLiveData);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<Teams>> teamsLiveData = new LiveDataResult<>();
                teamsLiveData.setError(code, msg);
                refreshData.setValue(teamsLiveData);
            }
        }));
    }

    @Override
    protected void load() {
        requestTeams();
    }
}
