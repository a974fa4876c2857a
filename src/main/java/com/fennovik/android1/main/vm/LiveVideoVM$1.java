package com.fennovik.android1.main.vm;

import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV3;
import com.fennovik.android1.common.callback.ScopeCallback;

/**
 * Both callbacks ignore the result, so success and failure have no effect.
 */
class LiveVideoVM$1 extends ScopeCallback<LiveDetailEntityV3> {

        protected LiveVideoVM$1(){
            super(null);
        }

        @Override
        public void onSuccess(LiveDetailEntityV3 data) {
        }

        @Override
        public void onFailed(int code, String msg) {

        }
}
