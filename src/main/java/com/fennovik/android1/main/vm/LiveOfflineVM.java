/*
 * Requests the anchor's next announced match and an appointment that is still usable, and
 * publishes each through its own LiveDataWrap. loadNextNotice pushes a non-null result into
 * nextNotice and routes a null body into its failure path. AppointmentCallback picks the first
 * acceptable entry via findValidAppointment and writes it to appointment. Both failure paths
 * publish code -1 with an empty message, whatever code and message they receive.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.AnchorAppointment;
import com.fennovik.android1.baselib.data.live.data.entity.NextNoticeMatch;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * 下播时请求数据的ViewModel
 */
public class LiveOfflineVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<Integer> resultCode = new LiveDataWrap<>();
    public LiveDataWrap<AnchorAppointment> appointment = new LiveDataWrap<>();
    public LiveDataWrap<NextNoticeMatch> nextNotice = new LiveDataWrap<>();

    public LiveOfflineVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Scans in list order and returns the first non-null entry whose status is "1" and whose
     * status code is not "40", "41", "42" or "43"; a null status code passes. Returns null for a
     * null or empty list, or when no entry qualifies. Example: statuses "0", "1", "1" with codes
     * "10", "41", "10" return the third entry.
     */
    final AnchorAppointment findValidAppointment(List<AnchorAppointment> list){
        if(list != null && !list.isEmpty()){
            for(AnchorAppointment appt : list){
                if(appt != null && "1".equals(appt.getStatus())){
                    String statusCode = appt.getStatusCode();
                    if(!"40".equals(statusCode) &&
                            !"41".equals(statusCode) &&
                            !"42".equals(statusCode) &&
                            !"43".equals(statusCode)){
                        return appt;
                    }
                }
            }
        }
        return null;
    }

    public void loadNextNotice(String anchorId){
        api.getNextNoticeMatch(anchorId, new ScopeCallback<NextNoticeMatch>(this) {
            @Override
            public void onSuccess(NextNoticeMatch data) {
                if(data != null){
                    nextNotice.setSuccess(data);
                } else {
                    // A null body goes through the failure path, so observers get the same error
                    // signal as for a failed request.
                    this.onFailed(-1, "没数据");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The incoming code and message are ignored; observers always get -1 with an empty
                // message.
                nextNotice.setError(-1, "");
            }
        });
    }

    /**
     * Handles an appointment list by reading and writing through owner, which must be set before a
     * response arrives.
     */
    static class AppointmentCallback extends ScopeCallback<List<AnchorAppointment>> {

        LiveOfflineVM owner;
        @Override
        public void onSuccess(List<AnchorAppointment> data) {
            AnchorAppointment appt = owner.findValidAppointment(data);
            if(appt != null){
                owner.appointment.setSuccess(appt);
            } else {
                // When no entry qualifies, the result is published as a failure instead of a null
                // success.
                this.onFailed(-1, "没数据");
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            owner.appointment.setError(-1, "");
        }

        protected AppointmentCallback() {
            super(null);
        }
    }
}
