/*
 * Loads each block of the material hall home screen: banners, upcoming pushed matches, weekly
 * rankings, football and basketball filters, top chat rooms and the count of new messages from
 * followed experts. Each loader sends one request through onScopeStart and wraps the outcome in a
 * LiveDataResult, which it posts to that block's own LiveData for the fragment to observe. init
 * ties event-bus refreshes to the fragment's lifecycle. A score-refresh event reloads pushed
 * matches only while startTime holds a real earliest kickoff, and each getPushMatch outcome
 * rewrites that shared field. When a config flag is on, a second event reloads the chat rooms.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.config.anchor.AnchorDetailConfig;
import com.fennovik.android1.config.api.CommonApi;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.MatchItemWholeBean;
import com.fennovik.android1.material.model.entity.MaterialFilter;
import com.fennovik.android1.material.model.entity.MaterialFilterGroup;
import com.fennovik.android1.material.model.entity.ProphecyListBean;
import com.fennovik.android1.material.model.entity.TopicChatConversation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 情报大厅首页ViewModel
 */

public class MaterialHomeVM extends BaseViewModel {

    private MaterialApi httpApi = new MaterialApi();
    private CommonApi commonApi = new CommonApi();

    /**
     * Banner list for the home page. It receives an error result on a failed request and also on a
     * null or empty list.
     */
    public MutableLiveData<LiveDataResult<List<CommonBannerInfo>>> bannerData = new MutableLiveData<>();
    /**
     * 即将开赛的数据
     */
    public MutableLiveData<LiveDataResult<List<MatchItemWholeBean>>> matchPushData = new MutableLiveData<>();
    /**
     * 预言首页排行
     */
    public MutableLiveData<LiveDataResult<List<ProphecyListBean.RankingBean>>> rankProData = new MutableLiveData<>();
    /**
     * 足球筛选器
     */
    public MutableLiveData<LiveDataResult<MaterialFilterGroup>> footballFilterData = new MutableLiveData<>();
    /**
     * 篮球筛选器
     */
    public MutableLiveData<LiveDataResult<MaterialFilterGroup>> basketballFilterData = new MutableLiveData<>();
    /**
     * 热门聊天室数据
     */
    public MutableLiveData<LiveDataResult<List<TopicChatConversation>>> roomViewData = new MutableLiveData<>();
    /**
     * 关注专家的新消息数
     */
    public LiveDataWrap<String> attentionCount = new LiveDataWrap<>();

    /**
     * 聊天室请求次数
     */
    private int requestChatRoomCount = 0;

    /**
     * 推送赛事中最早的开赛时间，无数据时为Long.MAX_VALUE
     */
    private long startTime = Long.MAX_VALUE;

    public MaterialHomeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Call this with the fragment that observes this ViewModel. Both subscriptions are bound to
     * its lifecycle through observe(fragment, ...), so they stop delivering when it is destroyed.
     */
    public void init(Fragment fragment){
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                .observe(fragment,new Observer<TimeToRefreshScoreDataEvent>() {
                    @Override
                    public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
                        // Long.MAX_VALUE means the last push-match load failed, returned nothing,
                        // or had only matches with no time. In that case the periodic refresh
                        // sends no request.
                        if (startTime==Long.MAX_VALUE){
                            return;
                        }
                        // Refresh requests always pass isNew = 1, whatever value the first load
                        // used.
                        getPushMatch(1);
                    }
                });

        // 按配置开关订阅聊天室刷新
        if (AnchorDetailConfig.isDetailFlagI()) {
            // Each time this event fires, the top chat rooms are reloaded. The subscription exists
            // only while AnchorDetailConfig.isDetailFlagI() is true when init runs.
            LiveEventBus.get("KEY_REFRESH_RATE_10S", TimeToRefreshScoreDataEvent.class)
                    .observe(fragment, t ->  getTopRoomData());
        }
    }

    /**
     * 获取首页banner数据
     */
    public void loadBanner(){
        // Both callbacks wrap their work in try/catch, so an exception while posting is only
        // logged and bannerData keeps its old value.
        onScopeStart(commonApi.loadBanners(3,new ApiCallback<List<CommonBannerInfo>>() {

            @Override
            public void onFailed(int errCode, String msg) {
                try {
                    LiveDataResult<List<CommonBannerInfo>> result = new LiveDataResult<>();
                    // The server's errCode is dropped and always replaced by -1. msg is passed on
                    // as is and may be empty.
                    result.setError(-1, msg);
                    bannerData.setValue(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> t) {
                try {
                    if (t != null && !t.isEmpty()) {
                        LiveDataResult<List<CommonBannerInfo>> result = new LiveDataResult<>();
                        result.setData(t);
                        bannerData.setValue(result);
                    } else {
                        // A null or empty banner list goes through onFailed, so observers get an
                        // error result with code -1 and an empty message.
                        onFailed(-1, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * 获取即将开赛赛事信息
     */
    public void getPushMatch(int isNew){
        // Asks for the first page of five matches. The paging values are strings, while isNew is
        // put as an Integer.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        params.put("isNew", isNew);

        onScopeStart(httpApi.getPushMatch(params, new ApiCallback<List<MatchItemWholeBean>>() {

            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<List<MatchItemWholeBean>> result = new LiveDataResult<>();
                // An empty server message is replaced by a generic network-error text.
                result.setError(errCode, TextUtils.isEmpty(msg) ? "网络异常" : msg);
                // Resetting startTime stops the score-refresh event from polling after a failure.
                startTime = Long.MAX_VALUE;
                matchPushData.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchItemWholeBean> t) {
                LiveDataResult<List<MatchItemWholeBean>> result = new LiveDataResult<>();
                try {
                    if (t == null || t.isEmpty()) {
                        // Integer.MIN_VALUE marks "no data" so observers can tell it apart from a
                        // server error code.
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                        startTime = Long.MAX_VALUE;
                    } else {
                        result.setData(t);

                        // The earliest non-zero matchTime becomes startTime. For times [0, 500,
                        // 300], the 0 is skipped and startTime becomes 300. If every entry is null
                        // or 0, startTime stays Long.MAX_VALUE, so the refresh is disabled even
                        // though the list is still shown.
                        long tmpStartTime = Long.MAX_VALUE;
                        Iterator<MatchItemWholeBean> iterator = t.iterator();
                        while (iterator.hasNext()) {
                            MatchItemWholeBean w = iterator.next();
                            if(w != null){
                                if (w.getMatchTime() == 0){
                                    continue;
                                }

                                tmpStartTime = Math.min(tmpStartTime, w.getMatchTime());
                            }
                        }
                        startTime = tmpStartTime;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception replaces the result with a no-data error, even if setData had
                    // already run.
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                    startTime = Long.MAX_VALUE;
                }
                matchPushData.setValue(result);
            }
        }));
    }

    /**
     * 获取排行
     */
    public void getRanks(int type) {
        // Asks for the first 15 entries of the weekly ranking. Type 0 adds labelType=1 and no
        // rankTypeEnum. Any other type adds rankTypeEnum from getRankType, which is an empty
        // string for types outside 1 to 3.
        Map<String, String> params = new HashMap<String, String>();
        params.put("dateRange", "WEEK");
        params.put("pageNum", "1");
        params.put("pageSize", "15");
        if (type == 0){
            params.put("labelType", "1");
        }
        params.put("playType", "DEFAULT");
        if (type != 0){
            params.put("rankTypeEnum", getRankType(type));
        }

        onScopeStart(httpApi.getRanks(params, new ApiCallback<List<ProphecyListBean.RankingBean>>() {
            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(msg) ? "网络异常" : msg);
                rankProData.setValue(result);
            }

            @Override
            public void onSuccess(List<ProphecyListBean.RankingBean> t) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> result = new LiveDataResult<>();
                try {
                    if (t == null || t.isEmpty()) {
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                    } else {
                        // The type decides what display text is written into each bean's
                        // responseRate, in place, before posting. Type 2 appends "%" when the text
                        // is non-empty, so "65" becomes "65%". Type 3 writes continuousRed
                        // followed by 连红, so 5 becomes "5连红". Type 1 joins the formatted sum and
                        // win counts with 中. Any other type writes 名家.
                        if (type == 2){
                            for (ProphecyListBean.RankingBean bean : t){
                                String responseRate = bean.getResponseRate();
                                if (!TextUtils.isEmpty(responseRate)) {
                                    responseRate = responseRate + "%";
                                }
                                bean.setResponseRate(responseRate);
                            }
                        } else if (type == 3) {
                            for (ProphecyListBean.RankingBean bean : t) {
                                bean.setResponseRate(bean.getContinuousRed() + "连红");
                            }
                        } else if (type == 1) {
                            for (ProphecyListBean.RankingBean bean : t) {
                                bean.setResponseRate(StringParser.formatCount(bean.getSumCount()) + "中"+ StringParser.formatCount(bean.getWinCount()+""));
                            }
                        } else {
                            for (ProphecyListBean.RankingBean bean : t) {
                                bean.setResponseRate("名家");
                            }
                        }

                        result.setData(t);
                    }
                } catch (Exception e) {
                    // Any exception, including one in the rewriting loops, turns the whole result
                    // into a no-data error.
                    e.printStackTrace();
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                rankProData.setValue(result);
            }
        }));
    }

    /**
     * Does nothing when not logged in, so attentionCount keeps whatever value it held before.
     */
    public void getExpertAttentionNewsCount(){
        if (!LoginManager.isLoggedIn()){
            return;
        }
        onScopeStart(httpApi.getExpertAttentionNewsCount(new ApiCallback<String>() {
            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                // A failure posts an empty string as data, not an error, so observers see an empty
                // count.
                result.setData("");
                attentionCount.setValue(result);
            }

            @Override
            public void onSuccess(String t) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(t);
                attentionCount.setValue(result);
            }
        }));
    }

    /**
     * 获取排行的类型
     */
    private String getRankType(int type){
        if (type == 1){
            return "WIN";
        } else if (type == 2){
            return "RESPONSE";
        } else if (type == 3) {
            return "STREAK";
        } else
            return "";
    }

    /**
     * 获取足球筛选器
     */
    public void getFootballFilter(){
        // Same flow as getBasketballFilter, except it requests with 1 and posts to
        // footballFilterData.
        onScopeStart(httpApi.getMaterialHomeFilter(1, new ApiCallback<MaterialFilterGroup>() {
            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                result.setError(-1, msg);
                footballFilterData.setValue(result);
            }

            @Override
            public void onSuccess(MaterialFilterGroup t) {
                if (t != null){
                    // Before the group is posted, every entry in the all, jc, hot and five lists
                    // is marked selected.
                    List<MaterialFilter> list = t.getAll();
                    setStatus(list);
                    list = t.getJc();
                    setStatus(list);
                    list = t.getHot();
                    setStatus(list);
                    list = t.getFive();
                    setStatus(list);
                    LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                    result.setData(t);
                    footballFilterData.setValue(result);
                } else {
                    // A null group becomes an error result with code -1 and an empty message.
                    onFailed(-1, "");
                }
            }
        }));
    }

    /**
     * 获取篮球筛选器
     */
    public void getBasketballFilter(){
        // Requests with 2 and posts to basketballFilterData. Otherwise this is the same as the
        // football loader.
        onScopeStart(httpApi.getMaterialHomeFilter(2, new ApiCallback<MaterialFilterGroup>() {
            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                result.setError(-1, msg);
                basketballFilterData.setValue(result);
            }

            @Override
            public void onSuccess(MaterialFilterGroup t) {
                if (t != null){
                    List<MaterialFilter> list = t.getAll();
                    setStatus(list);
                    list = t.getJc();
                    setStatus(list);
                    list = t.getHot();
                    setStatus(list);
                    list = t.getFive();
                    setStatus(list);
                    LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                    result.setData(t);
                    basketballFilterData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }

    /**
     * Skips null or empty lists and null entries. It sets lastSelected and selected together, so
     * an entry starts with its remembered state equal to its current state.
     */
    private void setStatus(List<MaterialFilter> list){
        if (list != null && !list.isEmpty()){
            for (MaterialFilter m : list){
                if (m != null){
                    m.setLastSelected(true);
                    m.setSelected(true);
                }
            }
        }
    }

    /**
     * Called directly and also by the chat-room refresh event set up in init. An empty failure
     * message becomes the network-error text, and a null or empty list becomes a no-data error.
     */
    public void getTopRoomData() {
        onScopeStart(httpApi.getTopChatRooms(new ApiCallback<List<TopicChatConversation>>() {
            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<List<TopicChatConversation>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(msg) ? "网络异常" : msg);
                roomViewData.setValue(result);
            }

            @Override
            public void onSuccess(List<TopicChatConversation> od) {
                LiveDataResult<List<TopicChatConversation>> result = new LiveDataResult<>();
                try {
                    if (od == null || od.isEmpty()) {
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                    } else {
                        result.setData(od);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                roomViewData.setValue(result);
            }
        }));
    }

}
