/*
 * Backs the combined search-result page, where one search request fills six sections (anchors,
 * live rooms, matches, news, posts and teams), each with its own MutableLiveData. search() sends
 * the keyword with "1" and newsHandler. Its callback either posts each list from the LiveSearch
 * response or posts the same error to all six sections. search() then saves the keyword into a
 * stored search history capped at 25 entries. followAnchor and ComplexCancelFollowCallback report
 * through followResult, and getTopAnchorId picks the anchor with the highest hot value.
 */
package com.fennovik.android1.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchAnchor;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchLive;
import com.fennovik.android1.baselib.data.live.data.entity.Teams;
import com.fennovik.android1.baselib.utils.StringParser;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.baserx.RxScheduler;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.vm.LiveSearchNewsHandler;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.InfoNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 搜索结果综合模块
 */
public class LiveSearchResultComplexVM extends BaseViewModel {

    private String keyword;
    private LiveHttpApi api = new LiveHttpApi();

    /**
     * Each section has its own LiveData so a view can observe one section alone; a success or a
     * failure sets all six together.
     */
    public MutableLiveData<LiveDataResult<List<LiveSearchAnchor>>> anchorsResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<LiveSearchLive>>> liveResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchInfo>>> matchResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<InfoNews>>> newsResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<CommunityPost>>> postResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<Teams>>> teamResult = new MutableLiveData<>();


    public LiveSearchResultComplexVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Handed to searchLives with each combined search.
     */
    private LiveSearchNewsHandler newsHandler = new LiveSearchNewsHandler();

    private static void onHistorySaved(List<String> data){

    }

    /**
     * Orders by hot value, highest first; values go through StringParser.toLong before
     * subtracting. With hot values "5" and "3" the difference is 2, so -1 puts the first anchor
     * ahead.
     */
    private static int compareByHot(AnchorInfo2 info1, AnchorInfo2 info2){
        long count = StringParser.toLong(info1.getAnchorHot()) - StringParser.toLong(info2.getAnchorHot());
        if (count > 0){
            return -1;
        } else if (count < 0){
            return 1;
        } else {
            return 0;
        }
    }

    private Comparator hotComparator = (Comparator<AnchorInfo2>) (info1, info2) -> compareByHot(info1,info2);

    /**
     * Builds the new history with keyword at the front, followed by the stored entries minus the
     * first one equal to it, and cuts the result to 25 before writing it back. For example, stored
     * ["a","b","c"] with keyword "b" becomes ["b","a","c"].
     */
    private List saveSearchHistory() throws Exception {

        List<String> result = new ArrayList<>();
        result.add(keyword);

        Gson gson = new Gson();
        String history = SpUtil.getString("key_live_search_history","");

        if (!TextUtils.isEmpty(history)){
            List<String> list = null;
            try {
                // If the stored text fails to parse, list stays null and the saved history becomes
                // just the keyword.
                list = gson.fromJson(history,new TypeToken<List<String>>(){}.getType());
            } catch (Exception e){
                e.printStackTrace();
            }
            if (list != null && list.size() > 0){
                for (String stored : list){
                    if (keyword.equals(stored)){
                        list.remove(stored);
                        // Breaking right after remove keeps the for-each loop from stepping over
                        // the changed list, which would throw ConcurrentModificationException.
                        break;
                    }
                }
                if (list.size()>0){
                    result.addAll(list);
                }
            }
        }
        // The 26th entry and beyond are dropped, so the oldest searches fall off the end.
        if (result.size() > 25){
            result = result.subList(0,25);
        }
        SpUtil.putString("key_live_search_history",gson.toJson(result));
        return result;
    }

    /**
     * saveSearchHistory is handed to RxScheduler.execute, with onHistorySaved as the handler for
     * the list it returns.
     */
    private void saveHistoryAsync(){
        RxScheduler.execute(
                () -> saveSearchHistory(),
                data -> onHistorySaved(data)
        );
    }

    /**
     * Shared by followAnchor's callback and ComplexCancelFollowCallback; it holds an empty string
     * on success or the error code and message.
     */
    LiveDataWrap<String> followResult = new LiveDataWrap<>();

    public void followAnchor(long position, String anchorId){

        com.fennovik.android1.common.callback.ScopeCallback callback_f =
                new com.fennovik.android1.common.callback.ScopeCallback(LiveSearchResultComplexVM.this) {

                    @Override
                    public void onSuccess(Object o) {
                        // The response body is ignored; success only posts an empty string.
                        followResult.setSuccess("");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        followResult.setError(code,TextUtils.isEmpty(msg)? "关注失败":msg);
                    }
                };

        onScopeStart(api.follow(anchorId,callback_f));
    }

    public LiveDataWrap<String> getFollowResult() {
        return followResult;
    }

    /**
     * Sorts the caller's list in place with hotComparator, so the list stays reordered after the
     * call, and returns the first anchor's id; the list must hold at least one entry.
     */
    public String getTopAnchorId(List<AnchorInfo2> list){
        Collections.sort(list,hotComparator);
        return list.get(0).getAnchorId();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public void search(){

        ScopeCallback<LiveSearch> callback = new ScopeCallback<LiveSearch>(this) {

            @Override
            public void onSuccess(LiveSearch info) {

                // A null response sets no section, so each section keeps its previous value.
                if (info != null) {
                    List<LiveSearchAnchor> anchorsList = info.getAnchors();
                    LiveDataResult<List<LiveSearchAnchor>> livedata = new LiveDataResult<>();
                    livedata.setData(anchorsList);
                    anchorsResult.setValue(livedata);

                    List<LiveSearchLive> liveList = info.getLiveRooms();
                    LiveDataResult<List<LiveSearchLive>> livedata2 = new LiveDataResult<>();
                    livedata2.setData(liveList);
                    liveResult.setValue(livedata2);

                    List<MatchInfo> matchList = info.getMatchList();
                    // Each match gets a yyyy-MM-dd date from its matchTime, which is parsed as a
                    // long and formatted by TimeUtil.
                    int s = matchList.size();
                    if (s > 0) {
                        for (int i=0; i<s; i++){
                            MatchInfo matchInfo = matchList.get(i);
                            matchInfo.setMatchDate(TimeUtil.formatTime(StringParser.toLong(matchInfo.getMatchTime()),"yyyy-MM-dd"));
                        }
                    }
                    LiveDataResult<List<MatchInfo>> livedata3 = new LiveDataResult<>();
                    livedata3.setData(matchList);
                    matchResult.setValue(livedata3);

                    List<InfoNews> newsList = info.getNewsList();
                    LiveDataResult<List<InfoNews>> livedata4 = new LiveDataResult<>();
                    livedata4.setData(newsList);
                    newsResult.setValue(livedata4);

                    List<CommunityPost> postList = info.getPostList();
                    LiveDataResult<List<CommunityPost>> livedata5 = new LiveDataResult<>();
                    livedata5.setData(postList);
                    postResult.setValue(livedata5);

                    List<Teams> teamList = info.getTeamList();
                    LiveDataResult<List<Teams>> livedata6 = new LiveDataResult<>();
                    livedata6.setData(teamList);
                    teamResult.setValue(livedata6);
                }
            }

            // A failure posts the error to every section.
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LiveSearchAnchor>> livedata = new LiveDataResult<>();
                livedata.setError(code, msg);
                anchorsResult.setValue(livedata);

                LiveDataResult<List<LiveSearchLive>> livedata2 = new LiveDataResult<>();
                livedata2.setError(code, msg);
                liveResult.setValue(livedata2);

                LiveDataResult<List<MatchInfo>> livedata3 = new LiveDataResult<>();
                livedata3.setError(code, msg);
                matchResult.setValue(livedata3);

                LiveDataResult<List<InfoNews>> livedata4 = new LiveDataResult<>();
                livedata4.setError(code, msg);
                newsResult.setValue(livedata4);

                LiveDataResult<List<CommunityPost>> livedata5 = new LiveDataResult<>();
                livedata5.setError(code, msg);
                postResult.setValue(livedata5);

                LiveDataResult<List<Teams>> livedata6 = new LiveDataResult<>();
                livedata6.setError(code, msg);
                teamResult.setValue(livedata6);

            }
        };

        // Sent with "1" and newsHandler, while the anchor and live-room view models send "2" and
        // "3" with no handler.
        onScopeStart(api.searchLives(keyword, "1", newsHandler, callback));

        // History is saved as soon as the request is sent, whether or not the search later
        // succeeds.
        saveHistoryAsync();
    }

}
