/*
 * Loads an anchor's contribution ranking and relays API results to callers. fetchRankList and
 * fetchContributionList pass each call's outcome straight to the caller's LifecycleCallback and
 * store nothing. loadRank instead publishes into rankData, which observers get through
 * getRankData; a successful list is padded to ten rows before it is published.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.AnchorContribution;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

public class AnchorRankVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();

    public AnchorRankVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The success data and the failure code and message reach the caller's callback unchanged, and
     * no state in this view model is touched.
     */
    public void fetchRankList(String anchorId, LifecycleCallback callback) {
        api.cancelAttention(anchorId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                callback.onFailed(code, errorMsg);
            }
        });
    }

    public void fetchContributionList(String anchorId, LifecycleCallback callback) {
        // The relay works like fetchRankList's, and the returned call is passed to onScopeStart
        // together with this view model's scope.
        onScopeStart(api.getAnchorContributions(anchorId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                callback.onFailed(code, errorMsg);
            }
        }));
    }


    /**
     * rankData is created once per view model, so every observer from getRankData sees each padded
     * list or error that loadRank produces.
     */
    private LiveDataWrap<List<AnchorContribution>> rankData = new LiveDataWrap<>();

    public LiveDataWrap<List<AnchorContribution>> getRankData() {
        return rankData;
    }

    public void loadRank(String anchorId, int type) {
        ScopeCallback<List<AnchorContribution>> callback = new ScopeCallback<List<AnchorContribution>>(this) {
            @Override
            public void onSuccess(List<AnchorContribution> list) {
                // Pads the list in place to ten rows so the view always has a full ranking. For
                // example, 7 entries gain 3 placeholders, and lists of ten or more pass unchanged.
                // A null list is treated as empty; a non-null list must be modifiable.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() < 10) { // 填充虚位
                    int diff = 10 - list.size();
                    for (int i = 0; i < diff; i++) {
                        AnchorContribution contribution = new AnchorContribution();
                        contribution.setUserId("没有用户,占位置用的");
                        list.add(contribution);
                    }
                }
                rankData.setSuccess(list);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                rankData.setError(code, errorMsg);
            }
        };
        // A type of 0 requests getAnchorContributions, and any other value, for example 1,
        // requests the by-day list. Both requests share one callback, so padding and error
        // handling are the same.
        if (type == 0) {
            onScopeStart(api.getAnchorContributions(anchorId, callback));
        } else {
            onScopeStart(api.getAnchorContributionsByDay(anchorId, callback));
        }
    }
}
