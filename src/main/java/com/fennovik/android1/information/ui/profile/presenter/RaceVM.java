/*
 * Requests a club's schedule for one team and season and publishes the rows through listData. Each
 * row carries its own item type for a multi-item list. Every call takes both ids, so calling again
 * with other ids simply issues a new request. into maps success and failure onto the LiveDataWrap.
 */
package com.fennovik.android1.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.information.ui.profile.http.ProfileHttp;
import com.fennovik.android1.information.ui.profile.data.ClubSeasonAgendaBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A club's schedule for a season.
 */
public class RaceVM extends BaseViewModel {
    private final ProfileHttp http = new ProfileHttp();
    public LiveDataWrap<List<ClubSeasonAgendaBean>> listData = new LiveDataWrap<>();

    public void requestData(String teamId, String seasonId) {
        // The query is built from both ids, for example teamId=10 and seasonId=2. Each list
        // element is parsed as a ClubSeasonAgendaBean.
        onScopeStart(http.getList(ProfileHttp.CLUB_SCHEDULE_URL, params(teamId, seasonId), ClubSeasonAgendaBean.class, into(listData)));
    }

    public RaceVM(@NonNull Application application) {
        super(application);
    }

    /** A callback that puts data (or the error) into target. */
    static <T> ApiCallback<T> into(LiveDataWrap<T> target) {
        // A fresh callback per call, tied to the target it was given.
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
        // HashMap accepts null values, so a null id still produces its key in the query map.
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonId", seasonId);
        return params;
    }
}
