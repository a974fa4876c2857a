package com.fennovik.android1.score.ui.detail.vm;

import com.fennovik.android1.baselib.data.match.BarrageList;
import com.fennovik.android1.baselib.data.match.LivePackData;
import com.fennovik.android1.common.callback.ScopeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The vm field must be set before a callback fires. props always receives a value, with an empty
 * list on a null body or a failure, so observers are always notified.
 */
class MatchLiveChatVM$7 extends ScopeCallback<BarrageList> {
    MatchLiveChatVM vm;

    protected MatchLiveChatVM$7() {
        super(null);
    }

    @Override
    public void onSuccess(BarrageList data) {
        if (data != null) {
            // propsLoaded becomes true only for a non-null body. A null body leaves the flag as it
            // was.
            this.vm.propsLoaded = true;
            List<LivePackData> list = data.getProps();
            if (list != null) {
                this.vm.props.setValue(list);
            } else {
                this.vm.props.setValue(new ArrayList<>());
            }
        } else {
            this.vm.props.setValue(new ArrayList<>());
        }
    }

    @Override
    public void onFailed(int code, String error) {
        this.vm.propsLoaded = false;
        this.vm.props.setValue(new ArrayList<>());
    }
}
