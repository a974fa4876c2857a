/*
 * Requests a club's squad for one team and season and publishes the rows through listData. Both
 * ids are passed on each call, so the view model keeps no ids between requests. into routes
 * success to setSuccess and failure to setError with the code and message, and params builds the
 * query map.
 */
package com.fennovik.android1.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.information.ui.profile.http.ProfileHttp;
import com.fennovik.android1.information.ui.profile.data.PlayerStat;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A club's squad for a season.
 */
public class PlayerVM extends BaseViewModel {
    private final ProfileHttp http = new ProfileHttp();
    public LiveDataWrap<List<PlayerStat>> listData = new LiveDataWrap<>();

    public void requestData(String teamId, String seasonId) {
        // The query holds teamId and seasonId, for example teamId=10 and seasonId=2. Each list
        // element is parsed as a PlayerStat.
        onScopeStart(http.getList(ProfileHttp.CLUB_PLAYERS_URL, params(teamId, seasonId), PlayerStat.class, into(listData)));
    }

    public PlayerVM(@NonNull Application application) {
        super(application);
    }

    /** A callback that puts data (or the error) into target. */
    static <T> ApiCallback<T> into(LiveDataWrap<T> target) {
        // A new anonymous callback per call, so each request writes only into the target it was
        // built for.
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

    static Map<String, String> params(String teamId, String seasonId) {
        // HashMap keeps null values, so a null id is still put in the map under its key.
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonId", seasonId);
        return params;
    }
}
