/*
 * Adds a loaded banner list to the view model's group list and calls onResultBack(true); a failure
 * calls onResultBack(false). vm must be assigned before either callback fires.
 */
package com.fennovik.android1.main.home.vm;

import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.common.callback.ScopeCallback;

import java.util.List;

class BannerScopeCallback extends ScopeCallback<List<CommonBannerInfo>> {
    BaseAnchorRecommendVM vm;
    protected BannerScopeCallback() {
        super(null);
    }
    @Override
    public void onFailed(int code, String msg) {vm.onResultBack(false);}
    @Override
    public void onSuccess(List<CommonBannerInfo> data) {vm.addBanners(data);vm.onResultBack(true);}
}
