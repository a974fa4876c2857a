package com.fennovik.android1.main.vm;

import com.fennovik.android1.baselib.data.live.data.entity.LiveActivities;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes to vm.activitiesResult, so vm must be assigned before any callback runs.
 */
class LiveActivitiesVM$1 extends ScopeCallback<List<LiveActivities>> {
    LiveActivitiesVM vm;

    /**
     * Passes null as the scope owner.
     */
    protected LiveActivitiesVM$1() {
        super(null);
    }

    @Override
    public void onSuccess(List<LiveActivities> data) {
        // A null list is published as an empty list, so a successful result never carries null
        // data.
        if (data == null) {
            LiveDataResult<List<LiveActivities>> result = new LiveDataResult<List<LiveActivities>>();
            result.setData(new ArrayList<>());
            vm.activitiesResult.setValue(result);
        } else {
            LiveDataResult<List<LiveActivities>> result = new LiveDataResult<List<LiveActivities>>();
            result.setData(data);
            vm.activitiesResult.setValue(result);
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        LiveDataResult<List<LiveActivities>> result = new LiveDataResult<List<LiveActivities>>();
        result.setError(errorCode, errorMessage);
        vm.activitiesResult.setValue(result);
    }
}
