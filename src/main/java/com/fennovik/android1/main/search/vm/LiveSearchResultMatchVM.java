/*
 * Runs the match part of a live search and turns the answer into a list for the view.
 * setSearchKeyword stores the keyword, then load or requestMatches sends it through
 * LiveHttpApi.searchLives, and a newer request disposes the pending one. On success each match
 * gets a formatted date before the list is set on the inherited refreshData, while a failure sets
 * the error code and message there. getTopAnchorId is a separate helper that ranks anchors by
 * parsed hot value.
 */
package com.fennovik.android1.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.fennovik.android1.baselib.utils.StringParser;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.common.utils.TimeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class LiveSearchResultMatchVM extends LoadMoreVM<MatchInfo> {
    private LiveHttpApi httpApi = new LiveHttpApi();

    private String searchKeyword;
    /** The search on its way, if any. */
    private Disposable search;

    //按照热度由高到低降序
    private Comparator hotComparator = (Comparator<AnchorInfo2>) (hotInfo, otherhotInfo) -> compareByHot(hotInfo, otherhotInfo);

    public LiveSearchResultMatchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns -1 when the first anchor's parsed hot value is larger, so larger values sort first;
     * for "120" against "80" the difference 40 is positive and the result is -1.
     */
    private static int compareByHot(AnchorInfo2 hotInfo, AnchorInfo2 otherhotInfo) {
        long hot = StringParser.parseLong(hotInfo.getAnchorHot()) - StringParser.parseLong(otherhotInfo.getAnchorHot());
        if(hot > 0) {
            return -1;
        }else if(hot < 0) {
            return 1;
        }
        return 0;
    }

    //获取热度最高的主播id
    public String getTopAnchorId(List<AnchorInfo2> anchorInfos) {
        // Sorts the caller's own list in place, so its order stays changed afterwards; the list
        // must hold at least one anchor or get(0) throws.
        Collections.sort(anchorInfos, hotComparator);
        return anchorInfos.get(0).getAnchorId();
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void requestMatches() {
        // The keyword is read when the request starts, so setSearchKeyword must be called first.
        // A new search cancels the one still on its way, whose answer would replace the new one.
        if (search != null) search.dispose();
        // The returned Disposable is kept in search for the next call to cancel and is also handed
        // to onScopeStart.
        onScopeStart(search = httpApi.searchLives(searchKeyword, "4", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // A null body posts nothing, so refreshData keeps whatever it last held.
                if(data != null) {
                    List<MatchInfo> matches = data.getMatchList();
                    int matchCount = matches.size();
                    if(matchCount > 0) {
                        MatchInfo matchInfo;
                        for(int i = 0; i < matchCount; i ++) {
                            matchInfo = matches.get(i);
                            // matchDate is derived here from the raw matchTime, parsed as a long
                            // and formatted with the pattern yyyy-MM-dd.
                            matchInfo.setMatchDate(TimeUtil.formatTime(StringParser.parseLong(matchInfo.getMatchTime()), "yyyy-MM-dd"));
                        }
                    }
                    // 绑定初始数据
                    LiveDataResult<List<MatchInfo>> matchInfosLiveData = new LiveDataResult<>();
                    matchInfosLiveData.setData(matches);
                    refreshData.setValue(matchInfosLiveData);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<MatchInfo>> matchInfosLiveData = new LiveDataResult<>();
                matchInfosLiveData.setError(code, msg);
                refreshData.setValue(matchInfosLiveData);
            }
        }));
    }

    @Override
    protected void load() {
        requestMatches();   //加载数据
    }
}
