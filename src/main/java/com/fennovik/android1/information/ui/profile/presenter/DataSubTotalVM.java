/*
 * Requests a player's per-season totals and publishes them through listData. setPlayerId must come
 * before requestData, because requestData reads the stored id at call time. The into helper adapts
 * the callback to a LiveDataWrap, storing either the list or the error code and message. PlayerVM,
 * ProfileClubVM and RaceVM carry the same into and params helpers.
 */
package com.fennovik.android1.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.information.ui.profile.http.ProfileHttp;
import com.fennovik.android1.information.ui.profile.data.DataSubTotalBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A player's totals season by season.
 */
public class DataSubTotalVM extends BaseViewModel {
    private final ProfileHttp http = new ProfileHttp();
    /**
     * Receives each requestData outcome through the callback built by into.
     */
    public LiveDataWrap<List<DataSubTotalBean>> listData = new LiveDataWrap<>();
    private String playerId;

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void requestData() {
        // singletonMap builds a one-entry query, for example playerId=42, and accepts a null id as
        // its value. Each list element is parsed as a DataSubTotalBean.
        onScopeStart(http.getList(ProfileHttp.PLAYER_SEASONS_URL, Collections.singletonMap("playerId", playerId), DataSubTotalBean.class, into(listData)));
    }

    public DataSubTotalVM(@NonNull Application application) {
        super(application);
    }

    /** A callback that puts data (or the error) into target. */
    static <T> ApiCallback<T> into(LiveDataWrap<T> target) {
        // A new anonymous callback is built for each call, so every request writes only into the
        // target it was built with.
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                target.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                target.setError(code, errorMsg);
            }
        };
    }

    /**
     * Builds a two-entry teamId/seasonId map; HashMap accepts null values, so a missing id still
     * produces its key.
     */
    static Map<String, String> params(String teamId, String seasonId) {
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonId", seasonId);
        return params;
    }
}
