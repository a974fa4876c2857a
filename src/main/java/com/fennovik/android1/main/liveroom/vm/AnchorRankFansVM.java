/*
 * Loads an anchor ranking and publishes it through rankLiveData, padded to at least ten rows with
 * placeholder entries. It also follows anchors, giving toast feedback and posting a follow-change
 * event, and checks whether a user id belongs to the logged-in user. loadRank sends results to
 * rankCallback, which routes every success through fillPlaceholders.
 */
package com.fennovik.android1.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AnchorRankFansVM extends BaseViewModel {
    protected LiveHttpApi api = new LiveHttpApi();

    public LiveDataWrap<List<AnchorRankBean>> rankLiveData = new LiveDataWrap<>();

    public AnchorRankFansVM(@NonNull Application application) {
        super(application);
    }

    // pads the ranking up to 10 entries with placeholder items
    public void fillPlaceholders(List<AnchorRankBean> list) {

        // A null list becomes a new empty list, so the loop below adds ten placeholders.
        if (list == null) {
            list = new ArrayList<>();
        }

        int count = 10;
        // The list is filled in place. With 7 entries, count is 3 and three placeholders are
        // appended. With 10, count is 0 and the list is published unchanged. With 12, count is -2,
        // the loop never runs and all 12 are kept.
        if (!list.isEmpty()) {
            count = 10 - list.size();
        }
        if (count == 0) {
            rankLiveData.setSuccess(list);
            return;
        }
        for (int i = 0; i < count; i++) {
            list.add(new AnchorRankBean("虚位以待", "-100"));
        }
        rankLiveData.setSuccess(list);
    }


    public void loadRank(int count) {
        api.getPriceRankList(count, rankCallback());
    }

    /** Publishes a loaded ranking padded to ten rows, or its error. */
    protected ScopeCallback<List<AnchorRankBean>> rankCallback() {
        return new ScopeCallback<List<AnchorRankBean>>(this) {
            @Override
            public void onFailed(int errorCode, String message) {
                // The server's error code is dropped: observers always get -1, with a default text
                // when the message is empty.
                String msgText = TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message;
                rankLiveData.setError(-1, msgText);
            }

            @Override
            public void onSuccess(List<AnchorRankBean> anchorRankBeans) {
                // An empty or null ranking still publishes ten placeholder rows rather than an
                // error.
                if (anchorRankBeans == null || anchorRankBeans.isEmpty()) {
                    fillPlaceholders(null);
                } else {
                    fillPlaceholders(anchorRankBeans);
                }
            }
        };

    }


    public void followAnchor(final String anchorId) {
        api.follow(anchorId, new ScopeCallback(this) {
            @Override
            public void onFailed(int i, String s) {
                ToastUtils.show("关注失败");
            }

            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("关注成功");
                // Broadcasts the followed state together with this anchor id through FollowState.
                FollowState.postFollowChangeEvent(true, anchorId);
            }
        });
    }


    public boolean isCurrentUser(String uId) {
        if (TextUtils.isEmpty(uId)) {
            return false;
        }
        long currentId = LoginManager.getUid2();
        // A logged-in id of 0 never matches. Otherwise the ids are compared as decimal strings, so
        // 123 matches "123" but not "0123".
        if(currentId==0){
            return false;
        }
        return String.valueOf(currentId).equals(uId);
    }

}
