/*
 * Pages an anchor's match appointments through LoadMoreVM and books or cancels a single match.
 * setAnchorId has to run before load or before a booking, because both send the stored anchorId.
 * load publishes each outcome to refreshData as a LiveDataResult.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.AnchorAppointment;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.presenter.LoadMoreVM;

import java.util.ArrayList;
import java.util.List;

public class AnchorReservationVM extends LoadMoreVM<AnchorAppointment> {
    private LiveHttpApi api = new LiveHttpApi();

    public AnchorReservationVM(@NonNull Application application) {
        super(application);
    }

    /**
     * When isCancel is true, the match is cancelled by matchId alone. When it is false, the match
     * is booked for the stored anchorId, which is null if setAnchorId has not been called. Either
     * way the caller's callback receives the result.
     */
    public void reserve(boolean isCancel, String matchId, ApiCallback<String> callback) {
        if (isCancel) {
            onScopeStart(api.cancelAppointment(matchId, callback));
        } else {
            onScopeStart(api.bookMatchForAnchor(matchId, anchorId, callback));
        }
    }

    private String anchorId;

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    protected void load() {
        onScopeStart(api.getAnchorOrderList(anchorId, new ApiCallback<List<AnchorAppointment>>() {
            @Override
            public void onSuccess(List<AnchorAppointment> data) {
                LiveDataResult<List<AnchorAppointment>> result = new LiveDataResult<>();
                // A null response becomes an empty list, so observers of refreshData always
                // receive a non-null list on success.
                if (data != null) {
                    result.setData(data);
                } else {
                    result.setData(new ArrayList<>());
                }
                refreshData.setValue(result);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<List<AnchorAppointment>> result = new LiveDataResult<>();
                result.setError(code, errorMsg);
                refreshData.setValue(result);
            }
        }));
    }
}
