package com.fennovik.android1.score.component.manager;

import android.view.View;

import com.fennovik.android1.common.im.entity.EventBean;
import com.fennovik.android1.common.utils.OnSingleClickListener;

class ScoreAnimationHelper$3 extends OnSingleClickListener {
    View val$target;
    EventBean val$eventBean;
    ScoreAnimationHelper val$helper;

    @Override
    public void onSingleClick(View view) {
        this.val$helper.removeWithAnimation(this.val$target);
        this.val$helper.eventBeans.remove(Integer.valueOf(this.val$eventBean.matchId));
    }
}
