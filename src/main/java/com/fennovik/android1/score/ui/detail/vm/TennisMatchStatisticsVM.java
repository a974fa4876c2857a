/*
 * Requests the statistics of one tennis match and exposes them through the statistics wrapper. The
 * constructor passes only the Application to the base class.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.entity.TennisMatchStatisticsBean;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TennisMatchStatisticsVM extends BaseViewModel {


    MatchHttpApi matchApi = new MatchHttpApi();

    public LiveDataWrap<List<TennisMatchStatisticsBean>> statistics = new LiveDataWrap<>();


    public TennisMatchStatisticsVM(@NonNull Application application, LifecycleOwner lifecycleOwner, FragmentManager fragmentManager) {
        super(application);
    }

    public void loadStatistics(long matchId) {
        // matchId goes into the map as a boxed Long under the key "matchId", and the statistics
        // wrapper itself is passed to the API call in place of a callback.
        Map<String, Object> map = new HashMap<>();
        map.put("matchId", matchId);
        matchApi.getTennisStatistics(map, statistics);
    }
}
