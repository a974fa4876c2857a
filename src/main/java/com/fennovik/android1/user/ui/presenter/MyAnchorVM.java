/*
 * Runs follow, unfollow and two attention queries against the live API and posts each outcome to a
 * LiveDataWrap for the UI to observe. Each request is started through onScopeStart with a
 * ScopeCallback bound to this model. Follow and unfollow share followResult, so an observer tells
 * them apart only by the success or failure text.
 */
package com.fennovik.android1.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.AttentionEntity;
import com.fennovik.android1.baselib.data.live.data.entity.AttentionLivingEntity;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

public class MyAnchorVM extends BaseViewModel {
    private LiveHttpApi liveApi = new LiveHttpApi();
    private LiveDataWrap<List<AttentionEntity>> attentionList = new LiveDataWrap<>();
    public LiveDataWrap<AttentionLivingEntity> attentionLiving = new LiveDataWrap<>();
    private LiveDataWrap<String> followResult = new LiveDataWrap<>();

    public MyAnchorVM(@NonNull Application application) {
        super(application);
    }

    public void follow(long userId, String targetId) {
        onScopeStart(liveApi.follow(targetId, new ScopeCallback(this) {
            @Override
            public void onFailed(int code, String msg) {
                // A null or empty server message is replaced with a fixed follow-failure text, so
                // observers always receive readable text.
                followResult.setError(code, TextUtils.isEmpty(msg) ? "关注失败" : msg);
            }

            @Override
            public void onSuccess(Object result) {
                followResult.setSuccess("关注成功");
            }
        }));
    }

    public LiveDataWrap<String> getFollowResult() {
        return followResult;
    }

    public void unfollow(long userId, String targetId) {
        onScopeStart(liveApi.cancelAttention(targetId, new ScopeCallback(this) {
            @Override
            public void onFailed(int code, String msg) {
                // Same fallback as follow, using the unfollow-failure text instead.
                followResult.setError(code, TextUtils.isEmpty(msg) ? "取消关注失败" : msg);
            }

            @Override
            public void onSuccess(Object result) {
                followResult.setSuccess("取消关注成功");
            }
        }));
    }

    public void loadAttentionLiving() {
        onScopeStart(liveApi.getAttentionLiving(new ScopeCallback<AttentionLivingEntity>(this) {
            @Override
            public void onSuccess(AttentionLivingEntity entity) {
                attentionLiving.setSuccess(entity);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Unlike follow and unfollow, the server message is passed on as is, even when it
                // is empty.
                attentionLiving.setError(code, msg);
            }
        }));
    }

    public LiveDataWrap<List<AttentionEntity>> getAttentionList() {
        return attentionList;
    }

    /**
     * Whatever list the callback receives goes through setSuccess unchanged, so an empty list
     * still counts as a success.
     */
    public void loadAttentionList(long userId) {
        onScopeStart(liveApi.getAttentionEntities(userId, new ScopeCallback<List<AttentionEntity>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                attentionList.setError(code, msg);
            }

            @Override
            public void onSuccess(List<AttentionEntity> list) {
                attentionList.setSuccess(list);
            }
        }));
    }
}
