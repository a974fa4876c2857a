/*
 * Exposes contributionResult and supplies ContributionCallback, which writes successful data or an
 * error into it on the view model set into its vm field.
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

public class LiveAnchorContributionVM extends BaseViewModel {
   private LiveHttpApi httpApi=new LiveHttpApi();
    /**
     * Package-private so ContributionCallback can write into it; this class starts no
     * request itself.
     */
    LiveDataWrap<List<AnchorContribution>> contributionResult=new LiveDataWrap<>();

    public LiveAnchorContributionVM(@NonNull Application application) {
        super(application);
    }

    static class ContributionCallback extends ScopeCallback<List<AnchorContribution>> {
        LiveAnchorContributionVM vm;

        protected ContributionCallback() {
            // The scope is null, so whoever creates the callback must set vm before a reply is
            // delivered.
            super(null);
        }

        @Override
        public void onSuccess(List<AnchorContribution> data) {
            // Data is forwarded unchanged, including null or empty lists.
            vm.contributionResult.setSuccess(data);
        }

        @Override
        public void onFailed(int errorCode, String errorMessage) {
            vm.contributionResult.setError(errorCode, errorMessage);
        }
    }
}
