/*
 * Shows a club's name, alias, rank and win, draw and loss counts as one formatted line. The data
 * comes from a sticky event on an event bus rather than from arguments. Because the event is
 * sticky, a value posted before this fragment was created is still delivered once it starts
 * observing.
 */
package com.fennovik.android1.information.ui.profile.view.fragments;

import android.widget.TextView;

import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.profile.data.ClubBasicsInfoBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * A club's details, as the club page hands them out: name, alias, rank and record.
 */
public class ClubDatumFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.info_fragment_datum;
    }

    @Override
    protected void observeEvent() {
        // Observing with this fragment as the lifecycle owner ties delivery to the fragment's
        // lifecycle.
        LiveEventBus.get("KEY_DISPATCH_CLUB_BASICS_INF0_EVENT", ClubBasicsInfoBean.class).observeSticky(this, this::show);
    }

    private void show(ClubBasicsInfoBean bean) {
        // When the event, its team or its rank is missing, the method returns early and the text
        // keeps whatever it showed before.
        if (bean == null || bean.getTeam() == null || bean.getTeamRank() == null) {
            return;
        }
        ClubBasicsInfoBean.TeamRankBean rank = bean.getTeamRank();
        ((TextView) findView(R.id.tv_datum)).setText(getString(R.string.info_club_datum, bean.getTeam().getCnName(),
                bean.getTeam().getCnAlias(), rank.getTeamRank(), rank.getWin(), rank.getDraw(), rank.getLost()));
    }
}
