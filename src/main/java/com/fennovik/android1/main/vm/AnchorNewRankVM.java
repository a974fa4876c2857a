/*
 * Holds an anchor contribution list as observable state. It also defines two callback types with
 * identical bodies, each forwarding a contribution request's success or failure into that list.
 * Each callback reaches the view model through its ownerVM field and passes null to the
 * ScopeCallback constructor.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.AnchorContribution;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

public class AnchorNewRankVM extends BaseViewModel {

    public AnchorNewRankVM(@NonNull Application application) {
        super(application);
    }
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Package-private, so the nested callbacks write to it directly through ownerVM.
     */
    LiveDataWrap<List<AnchorContribution>> contributionList = new LiveDataWrap<>();

    static class ContributionCallback extends ScopeCallback<List<AnchorContribution>> {


        /**
         * Left null by the constructor and has no setter. It must be assigned directly before any
         * response arrives, or either handler throws NullPointerException.
         */
        AnchorNewRankVM ownerVM;

        @Override
        public void onSuccess(List<AnchorContribution> v) {
            ownerVM.contributionList.setSuccess(v);
        }

        @Override
        public void onFailed(int errorCode, String msg) {
            ownerVM.contributionList.setError(errorCode, msg);
        }

        protected ContributionCallback() {
            super(null);
        }
    }

    static class ContributionCallback2 extends ScopeCallback<List<AnchorContribution>> {


        /**
         * Same rule as ContributionCallback: assign it before a response reaches onSuccess or
         * onFailed.
         */
        AnchorNewRankVM ownerVM;

        @Override
        public void onSuccess(List<AnchorContribution> v) {
            ownerVM.contributionList.setSuccess(v);
        }

        @Override
        public void onFailed(int errorCode, String msg) {
            ownerVM.contributionList.setError(errorCode, msg);
        }

        protected ContributionCallback2() {
            super(null);
        }
    }
}
