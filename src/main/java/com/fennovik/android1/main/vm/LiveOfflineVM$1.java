package com.fennovik.android1.main.vm;

import com.fennovik.android1.baselib.data.live.data.entity.AnchorAppointment;
import com.fennovik.android1.common.callback.ScopeCallback;

import java.util.List;

/**
 * Publishes the first appointment that findValidAppointment accepts. A list with no acceptable
 * entry is reported as a failure.
 */
class LiveOfflineVM$1 extends ScopeCallback<List<AnchorAppointment>> {

                    LiveOfflineVM owner;
                    @Override
                    public void onSuccess(List<AnchorAppointment> data) {
                        AnchorAppointment appt = owner.findValidAppointment(data);
                        if(appt != null){
                            owner.appointment.setSuccess(appt);
                        } else {
                            this.onFailed(-1, "没数据");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Every failure is posted as -1 with an empty message, so observers cannot
                        // tell a server error from an empty result.
                        owner.appointment.setError(-1, "");
                    }

                    protected LiveOfflineVM$1() {
                        super(null);
                    }
}
