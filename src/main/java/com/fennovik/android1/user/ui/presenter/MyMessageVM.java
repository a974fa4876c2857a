/*
 * Pages through a user's messages and chooses between a likes endpoint and a comments endpoint
 * based on the query set beforehand.
 */
package com.fennovik.android1.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.user.data.MessageInfo;
import com.fennovik.android1.user.data.UserHttpApi;

import java.util.Map;

/**
 * @Desc 我的消息列表VM
 */
public class MyMessageVM extends LoadMoreVM<MessageInfo.MessageBean> {
    private int messageType;
    private String userId;
    private boolean loading = false;
    private UserHttpApi userApi = new UserHttpApi();


    public MyMessageVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Must run before the first load, because load reads both fields.
     */
    public void setQuery(int messageType, String userId) {
        this.messageType = messageType;
        this.userId = userId;
    }

    @Override
    protected void load() {
        // Example: type 0 sends isLikeMe true, and type 1 sends false. Type 2 or higher adds
        // userId and loads comments. A negative type also lands here, with isLikeMe false.
        if (messageType < 2) {
            boolean isLikeMe = (messageType == 0);//是否是赞
            onScopeStart(userApi.getLikeMe(getParams(), isLikeMe, getScopeCallback()));
        } else {
            Map<String, String> params = getParams();
            params.put("userId", userId);
            onScopeStart(userApi.getUserHomeComment(params, getScopeCallback()));
        }
    }

}
