/*
 * Wraps each endpoint of this area in one method. Each method appends a path constant to
 * getBaseUrl(), starts a chain with getApi and RxHttp, adds its arguments and subscribes. Success
 * goes to callback.onSuccess, and any throwable becomes an ErrorInfo whose code and message go to
 * callback.onFailed. Methods taking an ApiCallback move delivery to the main thread with observeOn
 * and return the Disposable, which the caller keeps to stop delivery. Methods taking a
 * ScopeCallback or LifecycleCallback pass callback.getOwner() to RxLife instead.
 * checkTopicChatRoomStatus alone returns its chain unsubscribed, and the static forward helpers
 * pass an existing ErrorInfo on to a callback.
 */
package com.fennovik.android1.material.model.api;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.information.ui.auth.data.SpecialReviewBean;
import com.fennovik.android1.material.model.entity.BeforePublishDetailBean;
import com.fennovik.android1.material.model.entity.FocusListBean;
import com.fennovik.android1.material.model.entity.MatchItemWholeBean;
import com.fennovik.android1.material.model.entity.MaterialAuthorSchemeList;
import com.fennovik.android1.material.model.entity.MaterialBuyList;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.entity.MaterialDetail;
import com.fennovik.android1.material.model.entity.MaterialFilterGroup;
import com.fennovik.android1.material.model.entity.MaterialMatchData;
import com.fennovik.android1.material.model.entity.MaterialPublishMatchViewModel;
import com.fennovik.android1.material.model.entity.MaterialPublishReqBody;
import com.fennovik.android1.material.model.entity.MaterialPublishRule;
import com.fennovik.android1.material.model.entity.MaterialRankRule;
import com.fennovik.android1.material.model.entity.MaterialSpecialSearch;
import com.fennovik.android1.material.model.entity.MaterialTrend;
import com.fennovik.android1.material.model.entity.ProphecyListBean;
import com.fennovik.android1.material.model.entity.SpaceAnalysisBean;
import com.fennovik.android1.material.model.entity.TempFilter;
import com.fennovik.android1.material.model.entity.TopicChatConversation;
import com.fennovik.android1.material.model.entity.TopicChatConversationWrap;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Map;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * HTTP calls of this area; paths are relative to BaseHttpApi.getBaseUrl().
 */
public class MaterialApi extends BaseHttpApi {

    /**
     * Each path begins with "-news/app/material/" and is appended to getBaseUrl() by plain string
     * concatenation, so no slash is inserted between them.
     */
    public static final String BEFORE_PUBLISH_GET_DETAIL_URL = "-news/app/material/before/publish/get/detail";
    public static final String CHECK_TOPIC_CHAT_ROOM_STATUS_URL = "-news/app/material/check/topic/chat/room/status";
    public static final String GET_AUTH_CODE_URL = "-news/app/material/auth/code";
    public static final String GET_CHAT_ROOM_CONVERSATION_LIST_URL = "-news/app/material/chat/room/conversation/list";
    public static final String GET_EXPERT_ATTENTION_NEWS_COUNT_URL = "-news/app/material/expert/attention/news/count";
    /**
     * GET_MATERIAL_URL is the only list path whose method adds a fixed extra key, "label", on top
     * of the caller's map.
     */
    public static final String GET_MATERIAL_URL = "-news/app/material/material";
    public static final String GET_MATERIAL_AUTH_URL = "-news/app/material/material/auth";
    /**
     * Used by saveMaterialAuth and updateMaterialAuth, which send a JSON body built from
     * SpecialReviewBean and hand the reply to the callback as a String.
     */
    public static final String SAVE_MATERIAL_AUTH_URL = "-news/app/material/material/auth/save";
    public static final String UPDATE_MATERIAL_AUTH_URL = "-news/app/material/material/auth/update";
    public static final String GET_MATERIAL_AUTHOR_SCHEME_LIST_URL = "-news/app/material/material/author/scheme/list";
    public static final String GET_MATERIAL_BUY_LIST_URL = "-news/app/material/material/buy/list";
    public static final String GET_MATERIAL_DETAIL_URL = "-news/app/material/material/detail";
    /**
     * The five paths from here to GET_PUBLISH_MATERIAL_URL feed methods with the same chain and
     * result type as getMaterial, ResponseListBean<MaterialData>. Only the path differs, and these
     * methods send no label.
     */
    public static final String GET_MATCH_MATERIAL_URL = "-news/app/material/match/material";
    public static final String GET_ANCHOR_MATCH_MATERIAL_URL = "-news/app/material/anchor/match/material";
    public static final String GET_SUBSCRIBE_MATERIAL_URL = "-news/app/material/subscribe/material";
    public static final String GET_CONSUME_MATERIAL_URL = "-news/app/material/consume/material";
    public static final String GET_PUBLISH_MATERIAL_URL = "-news/app/material/publish/material";
    public static final String GET_SELECT_MATCH_LIST_URL = "-news/app/material/select/match/list";
    public static final String GET_MATERIAL_HOME_FILTER_URL = "-news/app/material/material/home/filter";
    public static final String GET_MATERIAL_HOT_SPECIAL_URL = "-news/app/material/material/hot/special";
    public static final String GET_MATERIAL_MATCH_FILTER_URL = "-news/app/material/material/match/filter";
    public static final String GET_MATERIAL_PUBLISH_MATCH_INFO_URL = "-news/app/material/material/publish/match/info";
    public static final String GET_MATERIAL_PUBLISH_RULE_URL = "-news/app/material/material/publish/rule";
    public static final String GET_MATERIAL_RANK_RULE_URL = "-news/app/material/material/rank/rule";
    public static final String GET_MATERIAL_SPECIAL_SEARCH_URL = "-news/app/material/material/special/search";
    public static final String GET_MATERIAL_TREND_URL = "-news/app/material/material/trend";
    public static final String GET_PUSH_MATCH_URL = "-news/app/material/push/match";
    public static final String GET_RANKS_URL = "-news/app/material/ranks";
    public static final String GET_TOP_CHAT_ROOMS_URL = "-news/app/material/top/chat/rooms";
    public static final String INSPECTION_URL = "-news/app/material/inspection";
    /**
     * The three post paths, like the auth save and update paths and INSPECTION_URL, are opened
     * with RxHttp.w; every other path uses RxHttp.u.
     */
    public static final String POST_MATERIAL_BUY_URL = "-news/app/material/post/material/buy";
    public static final String POST_MATERIAL_LIKE_URL = "-news/app/material/post/material/like";
    public static final String POST_MATERIAL_PUBLISH_URL = "-news/app/material/post/material/publish";
    public static final String SPACE_ANALYSIS_URL = "-news/app/material/space/analysis";
    /** The expert ranking pages (ProphecyListBean). */
    public static final String URL_PROPHECY_INDEX_PAGE_NEW = "-news/app/material/prophecy/index/page";
    /** The experts the user follows (FocusListBean). */
    public static final String URL_PROPHECY_FOCUS = "-news/app/material/prophecy/focus";

    /**
     * Passes the code and message already held in errorInfo to callback.onFailed, for code that
     * has an ErrorInfo in hand rather than a throwable. Every forwardApiError and
     * forwardLifecycleError variant here has this same body and differs only in name and callback
     * type.
     */
    public static void forwardApiError12(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Both arguments are dereferenced without a check, so a null callback or errorInfo throws
     * NullPointerException here, as in every forward helper.
     */
    public static void forwardLifecycleError6(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError6(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError5(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError13(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardLifecycleError9(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardLifecycleError1(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError3(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError10(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError11(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardLifecycleError7(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardLifecycleError4(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardLifecycleError8(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError1(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError14(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError15(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardLifecycleError5(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError2(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError9(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError7(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardLifecycleError3(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError4(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardLifecycleError2(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardApiError8(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * matchId goes into the chain under the key "matchId". Because of observeOn, onSuccess and
     * onFailed both run on the main thread, and disposing the returned Disposable before the reply
     * arrives means neither runs.
     */
    public Disposable beforePublishGetDetail(String matchId, ApiCallback<BeforePublishDetailBean> callback) {
        // On failure, the code and message are each read from a new ErrorInfo built on the
        // throwable. Every subscribing method below ends the same way.
        return getApi(RxHttp.u(getBaseUrl() + BEFORE_PUBLISH_GET_DETAIL_URL))
                .a("matchId", matchId)
                .q(BeforePublishDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Asks whether the topic chat room can be entered; emits the room id when it can. */
    public Observable<String> checkTopicChatRoomStatus(TopicChatConversation conversation) {
        // conversation.id is read while the chain is built, so a null conversation throws right
        // here. The chain is returned unsubscribed, so the caller subscribes, handles errors
        // itself and keeps the Disposable; emissions are already moved to the main thread.
        return getApi(RxHttp.u(getBaseUrl() + CHECK_TOPIC_CHAT_ROOM_STATUS_URL))
                .a("id", conversation.id)
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * authPhone, nickname and type each go in under a key of the same name, and the callback
     * receives a String on the main thread.
     */
    public Disposable getAuthCode(String authPhone, String nickname, String type, ApiCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_AUTH_CODE_URL))
                .a("authPhone", authPhone)
                .a("nickname", nickname)
                .a("type", type)
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Takes no arguments; the whole list reaches onSuccess in one call, on the main thread.
     */
    public Disposable getChatRoomConversationList(ApiCallback<List<TopicChatConversationWrap>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_CHAT_ROOM_CONVERSATION_LIST_URL))
                .r(TopicChatConversationWrap.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * The count arrives as a String, not a number, so callers parse it and must handle an empty or
     * non-numeric value themselves.
     */
    public Disposable getExpertAttentionNewsCount(ApiCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_EXPERT_ATTENTION_NEWS_COUNT_URL))
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * All entries of params go in first, then label under the key "label". Instead of observeOn,
     * the chain is handed to RxLife.e with callback.getOwner(), which is read when this method
     * runs, so callback must be non-null at call time.
     */
    public Disposable getMaterial(Map<String, String> params, String label, ScopeCallback<ResponseListBean<MaterialData>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_URL))
                .c(params)
                .a("label", label)
                .p(new ResponseParser<ResponseListBean<MaterialData>>() {})
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * The empty braces after ResponseParser create an anonymous subclass, which records
     * ResponseListBean<MaterialData> as its generic superclass type; without them that type
     * argument would be erased at runtime. Otherwise this is getMaterial's chain without the
     * label.
     */
    public Disposable getMatchMaterial(Map<String, String> params, ScopeCallback<ResponseListBean<MaterialData>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATCH_MATERIAL_URL))
                .c(params)
                .p(new ResponseParser<ResponseListBean<MaterialData>>() {})
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Same chain as getMatchMaterial, on the anchor path; params is sent as given, with nothing
     * added.
     */
    public Disposable getAnchorMatchMaterial(Map<String, String> params, ScopeCallback<ResponseListBean<MaterialData>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_ANCHOR_MATCH_MATERIAL_URL))
                .c(params)
                .p(new ResponseParser<ResponseListBean<MaterialData>>() {})
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Same chain and result type as getMatchMaterial, differing only in the path.
     */
    public Disposable getSubscribeMaterial(Map<String, String> params, ScopeCallback<ResponseListBean<MaterialData>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_SUBSCRIBE_MATERIAL_URL))
                .c(params)
                .p(new ResponseParser<ResponseListBean<MaterialData>>() {})
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Same chain as getMatchMaterial, on the consume path. The returned Disposable can be kept to
     * stop delivery early.
     */
    public Disposable getConsumeMaterial(Map<String, String> params, ScopeCallback<ResponseListBean<MaterialData>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_CONSUME_MATERIAL_URL))
                .c(params)
                .p(new ResponseParser<ResponseListBean<MaterialData>>() {})
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Same chain as getMatchMaterial, on the publish path.
     */
    public Disposable getPublishMaterial(Map<String, String> params, ScopeCallback<ResponseListBean<MaterialData>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_PUBLISH_MATERIAL_URL))
                .c(params)
                .p(new ResponseParser<ResponseListBean<MaterialData>>() {})
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Like the list calls, it goes through RxLife.e with callback.getOwner(), but the callback
     * receives a single MaterialMatchData rather than a page bean.
     */
    public Disposable getSelectMatchList3(Map<String, String> params, ScopeCallback<MaterialMatchData> callback) {
        // The caller's params are the only input; no fixed key is added here.
        return getApi(RxHttp.u(getBaseUrl() + GET_SELECT_MATCH_LIST_URL))
                .c(params)
                .q(MaterialMatchData.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** The stored application, as the whole response body. */
    public Disposable getMaterialAuth(int specialId, ApiCallback<String> callback) {
        // specialId is an int and goes in under the key "specialId". The String reaches the
        // callback on the main thread, and any decoding or code check on it is left to the caller.
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_AUTH_URL))
                .a("specialId", specialId)
                .t()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable saveMaterialAuth(SpecialReviewBean body, ApiCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + SAVE_MATERIAL_AUTH_URL))
                .C(new Gson().toJson(body))
                .t()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Same chain as saveMaterialAuth, on the update path. Nothing here checks whether an
     * application is already stored, so choosing between the two is up to the caller.
     */
    public Disposable updateMaterialAuth(SpecialReviewBean body, ApiCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + UPDATE_MATERIAL_AUTH_URL))
                .C(new Gson().toJson(body))
                .t()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * authorId and id go in first, then every entry of query; one MaterialAuthorSchemeList reaches
     * the callback on the main thread.
     */
    public Disposable getMaterialAuthorSchemeList(String authorId, String id, Map<String, String> query, ApiCallback<MaterialAuthorSchemeList> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_AUTHOR_SCHEME_LIST_URL))
                .a("authorId", authorId)
                .a("id", id)
                .c(query)
                .q(MaterialAuthorSchemeList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * id goes in before the entries of query, and the callback receives one MaterialBuyList on the
     * main thread.
     */
    public Disposable getMaterialBuyList(String id, Map<String, String> query, ApiCallback<MaterialBuyList> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_BUY_LIST_URL))
                .a("id", id)
                .c(query)
                .q(MaterialBuyList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Delivers one MaterialDetail, the same type postMaterialBuy hands its callback.
     */
    public Disposable getMaterialDetail(String id, ApiCallback<MaterialDetail> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_DETAIL_URL))
                .a("id", id)
                .q(MaterialDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * sportType is an int passed on unchanged. No range is checked here, so an unknown value
     * reaches the server as is.
     */
    public Disposable getMaterialHomeFilter(int sportType, ApiCallback<MaterialFilterGroup> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_HOME_FILTER_URL))
                .a("sportType", sportType)
                .q(MaterialFilterGroup.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Takes no arguments; the list of MaterialSpecialSearch reaches onSuccess in one call.
     */
    public Disposable getMaterialHotSpecial(ApiCallback<List<MaterialSpecialSearch>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_HOT_SPECIAL_URL))
                .r(MaterialSpecialSearch.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * date is a plain int that this method neither converts nor validates.
     */
    public Disposable getMaterialMatchFilter(int date, ApiCallback<List<TempFilter>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_MATCH_FILTER_URL))
                .a("date", date)
                .r(TempFilter.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Takes the same "matchId" key as beforePublishGetDetail but delivers a
     * MaterialPublishMatchViewModel instead of a BeforePublishDetailBean.
     */
    public Disposable getMaterialPublishMatchInfo(String matchId, ApiCallback<MaterialPublishMatchViewModel> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_PUBLISH_MATCH_INFO_URL))
                .a("matchId", matchId)
                .q(MaterialPublishMatchViewModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Nothing here caches the rule, so each call builds and subscribes a new chain.
     */
    public Disposable getMaterialPublishRule(ApiCallback<MaterialPublishRule> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_PUBLISH_RULE_URL))
                .q(MaterialPublishRule.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * rankType is a String passed on unchanged under the key "rankType".
     */
    public Disposable getMaterialRankRule(String rankType, ApiCallback<MaterialRankRule> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_RANK_RULE_URL))
                .a("rankType", rankType)
                .q(MaterialRankRule.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * nickname is the only argument; the results are FocusListBean.FocusBean items, the class
     * nested in FocusListBean.
     */
    public Disposable getMaterialSpecialSearch(String nickname, ApiCallback<List<FocusListBean.FocusBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_SPECIAL_SEARCH_URL))
                .a("nickname", nickname)
                .r(FocusListBean.FocusBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * userId goes in under the key "userId", and the callback gets the whole list of MaterialTrend
     * at once.
     */
    public Disposable getMaterialTrend(String userId, ApiCallback<List<MaterialTrend>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_MATERIAL_TREND_URL))
                .a("userId", userId)
                .r(MaterialTrend.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Unlike the other map-taking methods, params here is Map<String, Object>, so its values need
     * not be strings; this method passes them on without converting them.
     */
    public Disposable getPushMatch(Map<String, Object> params, ApiCallback<List<MatchItemWholeBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_PUSH_MATCH_URL))
                .c(params)
                .r(MatchItemWholeBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * query entries are the only arguments. The callback gets ProphecyListBean.RankingBean items,
     * the class nested in the ranking page bean.
     */
    public Disposable getRanks(Map<String, String> query, ApiCallback<List<ProphecyListBean.RankingBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_RANKS_URL))
                .c(query)
                .r(ProphecyListBean.RankingBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * The TopicChatConversation items delivered here are the type checkTopicChatRoomStatus takes,
     * so one can be passed straight to that check.
     */
    public Disposable getTopChatRooms(ApiCallback<List<TopicChatConversation>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_TOP_CHAT_ROOMS_URL))
                .r(TopicChatConversation.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Checks a text for banned words; answers the whole response body (code, flagged words as data). */
    public Disposable inspection(String content, String type, LifecycleCallback<String> callback) {
        // Goes through RxLife.d with a LifecycleCallback's owner, where the list calls use
        // RxLife.e with a ScopeCallback. The caller has to pull the code and any flagged words out
        // of the string itself.
        return getApi(RxHttp.w(getBaseUrl() + INSPECTION_URL))
                .a("content", content)
                .a("type", type)
                .t()
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * id goes in under the key "id", and the callback receives a MaterialDetail, the same type
     * getMaterialDetail delivers.
     */
    public Disposable postMaterialBuy(String id, ApiCallback<MaterialDetail> callback) {
        return getApi(RxHttp.w(getBaseUrl() + POST_MATERIAL_BUY_URL))
                .a("id", id)
                .q(MaterialDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * id goes in under the key "id", and the callback receives the reply as a String on the main
     * thread.
     */
    public Disposable postMaterialLike(String id, ApiCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + POST_MATERIAL_LIKE_URL))
                .a("id", id)
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Answers the new material's id. */
    public Disposable postMaterialPublish(MaterialPublishReqBody body, ApiCallback<String> callback) {
        // body is serialised with a new Gson instance, as in saveMaterialAuth, so null fields of
        // MaterialPublishReqBody are left out of the JSON.
        return getApi(RxHttp.w(getBaseUrl() + POST_MATERIAL_PUBLISH_URL))
                .C(new Gson().toJson(body))
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * time and type are both Strings passed on unchanged; one SpaceAnalysisBean reaches the
     * callback on the main thread.
     */
    public Disposable spaceAnalysis(String time, String type, ApiCallback<SpaceAnalysisBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + SPACE_ANALYSIS_URL))
                .a("time", time)
                .a("type", type)
                .q(SpaceAnalysisBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }
}
