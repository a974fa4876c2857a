/*
 * Loads the data behind a club's profile header: the team's current season ids and its basic
 * information, each into its own LiveDataWrap. Both requests go through ProfileHttp.getRequest
 * with a one-entry teamId map. into turns each outcome into setSuccess or setError on its target.
 */
package com.fennovik.android1.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.information.ui.profile.http.ProfileHttp;
import com.fennovik.android1.information.ui.profile.data.ClubBasicsInfoBean;
import com.fennovik.android1.information.ui.profile.data.ClubTeamSeasonIdBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A club's current team and season ids, and its basics.
 */
public class ProfileClubVM extends BaseViewModel {
    private final ProfileHttp http = new ProfileHttp();
    /**
     * Filled only by requestClubInfo, never by requestClubInfoAlternate.
     */
    public LiveDataWrap<ClubTeamSeasonIdBean> teamSeasonIdData = new LiveDataWrap<>();
    /**
     * Filled by both request methods, so calling requestClubInfo and then requestClubInfoAlternate
     * sends the basics request twice.
     */
    public LiveDataWrap<ClubBasicsInfoBean> clubBasicsInfoData = new LiveDataWrap<>();

    /** The club's current season ids, then its basics. */
    public void requestClubInfo(String teamId) {
        onScopeStart(http.getRequest(ProfileHttp.CLUB_SEASON_URL, Collections.singletonMap("teamId", teamId), ClubTeamSeasonIdBean.class, into(teamSeasonIdData)));
        // Issued right after the first request, not from its callback, so the basics request
        // neither waits for the season ids nor depends on them.
        requestClubInfoAlternate(teamId);
    }

    /** The club's basics only. */
    public void requestClubInfoAlternate(String teamId) {
        // A one-entry map such as teamId=10; the response is parsed as a single
        // ClubBasicsInfoBean, not a list.
        onScopeStart(http.getRequest(ProfileHttp.CLUB_INFO_URL, Collections.singletonMap("teamId", teamId), ClubBasicsInfoBean.class, into(clubBasicsInfoData)));
    }

    public ProfileClubVM(@NonNull Application application) {
        super(application);
    }

    /** A callback that puts data (or the error) into target. */
    static <T> ApiCallback<T> into(LiveDataWrap<T> target) {
        // A new callback object per request, so the two requests never share one.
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
        // A two-entry map of teamId and seasonId; HashMap keeps null values, so a missing id still
        // gives its key.
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonId", seasonId);
        return params;
    }
}
