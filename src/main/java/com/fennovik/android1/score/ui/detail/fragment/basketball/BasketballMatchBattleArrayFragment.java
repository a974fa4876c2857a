/*
 * Wraps MatchBattleArrayFragment for basketball. newInstance stores the match id and the
 * basketball sport type. initView adds the child to fl_battle_array once, handing it this
 * fragment's own arguments.
 */
package com.fennovik.android1.score.ui.detail.fragment.basketball;

import android.os.Bundle;

import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.fragment.MatchBattleArrayFragment;
import com.fennovik.android1.score.utils.Constants;

/**
 * 篮球阵容: the players of both teams in this match with their statistics.
 */
public class BasketballMatchBattleArrayFragment extends BaseFragment {

    public static BasketballMatchBattleArrayFragment newInstance(MatchItemBean matchItem) {
        BasketballMatchBattleArrayFragment fragment = new BasketballMatchBattleArrayFragment();
        Bundle bundle = new Bundle();
        // A null match item gives match id 0.
        bundle.putInt("matchId", matchItem == null ? 0 : matchItem.getMatchId());
        bundle.putInt("sportType", Constants.SportType.BASKETBALL);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_battle_array_host;
    }

    @Override
    protected void initView() {
        // Skips the add when the child manager already holds a fragment in that container, for
        // example after recreation, so no duplicate is stacked.
        if (getChildFragmentManager().findFragmentById(R.id.fl_battle_array) == null) {
            MatchBattleArrayFragment fragment = new MatchBattleArrayFragment();
            // The child receives matchId and sportType through this fragment's own arguments.
            fragment.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(R.id.fl_battle_array, fragment).commit();
        }
    }
}
