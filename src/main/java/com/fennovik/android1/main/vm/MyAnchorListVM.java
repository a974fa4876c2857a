/*
 * Follows or unfollows an anchor and loads a user's followed anchors, publishing results through
 * two LiveDataWrap fields exposed by getters. Follow and unfollow share the message wrapper, so a
 * getMessage observer sees whichever request answered last. Each request is passed to
 * onScopeStart.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.AttentionEntity;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * 用于处理我关注的主播
 */
public class MyAnchorListVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();

    private LiveDataWrap<List<AttentionEntity>> attentions = new LiveDataWrap<>();
    private LiveDataWrap<String> message = new LiveDataWrap<>();

    public MyAnchorListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * roomId plays no part in the request; only anchorId is sent.
     */
    public void followAnchor(long roomId, String anchorId){
        // The raw ScopeCallback gives an Object result, which is ignored; any success yields the
        // fixed success text.
        onScopeStart(api.follow(anchorId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                message.setSuccess("关注成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty server message falls back to a fixed failure text.
                message.setError(code, TextUtils.isEmpty(msg) ? "关注失败" : msg);
            }
        }));
    }

    public LiveDataWrap<String> getMessage() {
        return message;
    }

    /**
     * As with follow, roomId is not sent and the result object is ignored.
     */
    public void cancelFollow(long roomId, String anchorId){
        onScopeStart(api.cancelAttention(anchorId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                message.setSuccess("取消关注成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                message.setError(code, TextUtils.isEmpty(msg) ? "取消关注失败" : msg);
            }
        }));
    }

    public LiveDataWrap<List<AttentionEntity>> getAttentions() {
        return attentions;
    }

    public void loadAttentions(long uid){
        onScopeStart(api.getAttentionEntities(uid, new ScopeCallback<List<AttentionEntity>>(this) {
            @Override
            public void onSuccess(List<AttentionEntity> data) {
                attentions.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Unlike the follow calls, the server code and message are passed on unchanged,
                // even when empty.
                attentions.setError(code, msg);
            }
        }));
    }
}
