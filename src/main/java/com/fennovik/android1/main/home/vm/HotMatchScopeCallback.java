/*
 * Adds a loaded hot-match list to the view model's group list and calls onResultBack(true); a
 * failure calls onResultBack(false). vm must be assigned before either callback fires.
 */
package com.fennovik.android1.main.home.vm;

import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatch;
import com.fennovik.android1.common.callback.ScopeCallback;

import java.util.List;

class HotMatchScopeCallback extends ScopeCallback<List<AnchorHotMatch>> {
    BaseAnchorRecommendVM vm;
    protected HotMatchScopeCallback() {
        super(null);
    }
    @Override
    public void onFailed(int code, String msg) {vm.onResultBack(false);}
    @Override
    public void onSuccess(List<AnchorHotMatch> data) {vm.addHotMatches(data);vm.onResultBack(true);}
}
