/*
 * Holds three observable results for an anchor screen: a detail entity, a V4 detail entity and the
 * result of a follow action. Each is filled by one request method through a ScopeCallback built
 * with this view model. loadAnchorDetailV4 reads anchorId, so setAnchorId must be called first.
 * The current login supplies the viewer uid when one exists. Views read the results through the
 * getters.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntity;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;

public class AnchorInfoNewVM extends BaseViewModel {

    public AnchorInfoNewVM(@NonNull Application application) {
        super(application);
    }

    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    /**
     * 请求主播详情数据
     */
    private LiveDataWrap<LiveDetailEntityV4> anchorDetailV4Data = new LiveDataWrap<>();
    private LiveDataWrap<LiveDetailEntity> anchorDetailData = new LiveDataWrap<>();
    private LiveDataWrap<String> followResultData = new LiveDataWrap<>();

    /**
     * 请求主播详情信息
     */
    public void loadLiveDetail(String uid, String broadcastId){
        // Success here comes only from the follow request's outcome. The posted LiveDetailEntity
        // is newly constructed, not built from the response, and errors pass through with their
        // code and message unchanged.
        onScopeStart(liveHttpApi.follow(broadcastId, new ScopeCallback(this) {


            @Override
            public void onFailed(int errorCode, String msg) {
                anchorDetailData.setError(errorCode, msg);
            }

            @Override
            public void onSuccess(Object o) {
                anchorDetailData.setSuccess(new LiveDetailEntity());

            }
        }));
    }

    //关注/取消关注
    public void toggleFollow(String uid, String broadcastId){
        // followResultData receives an empty string on success, so only success versus error
        // carries meaning, not the payload.
        onScopeStart(liveHttpApi.cancelAttention(broadcastId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object o) {
                followResultData.setSuccess("");
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                followResultData.setError(errorCode, msg);
            }
        }));
    }

    public LiveDataWrap<LiveDetailEntity> getAnchorDetailData() {
        return anchorDetailData;
    }

    public LiveDataWrap<String> getFollowResultData() {
        return followResultData;
    }

    public LiveDataWrap<LiveDetailEntityV4> getAnchorDetailV4Data() {
        return anchorDetailV4Data;
    }
    private String anchorId;
    private String anchorUserId;
    public void loadAnchorDetailV4() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Stays null for a logged-out user, and that null is passed straight to getLiveDetail.
        Long uid = null;
        if (userInfo != null) {
            uid = userInfo.getUid();
        }
        liveHttpApi.getUserResources();
        // anchorId is whatever setAnchorId last stored, or null if it was never called. The third
        // argument is always an empty string.
        onScopeStart(liveHttpApi.getLiveDetail(anchorId, uid, "", new ScopeCallback<LiveDetailEntityV4>(this) {

            @Override
            public void onSuccess(LiveDetailEntityV4 liveDetailEntity) {
                anchorDetailV4Data.setSuccess(liveDetailEntity);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                anchorDetailV4Data.setError(errorCode, msg);
            }
        }));
    }

    /**
     * Must be called before loadAnchorDetailV4, which reads this field when it builds the request.
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }
}
