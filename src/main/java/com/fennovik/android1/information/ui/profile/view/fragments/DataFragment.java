/*
 * Holds DataSubTotalFragment as a child and passes it the player id from its own arguments. It has
 * to be created through newInstance, since initView reads that id from the arguments bundle.
 */
package com.fennovik.android1.information.ui.profile.view.fragments;

import android.os.Bundle;

import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.profile.presenter.DataSubTotalVM;

/**
 * A player's data tab: their totals season by season.
 */
public class DataFragment extends BaseFragment {

    public static DataFragment newInstance(String playerId) {
        DataFragment fragment = new DataFragment();
        Bundle args = new Bundle();
        args.putString("playerId", playerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.info_fragment_container;
    }

    @Override
    protected void initView() {
        // After a recreation the child manager already holds the restored child, so one is added
        // only when the container is empty; otherwise a second copy would stack on top.
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_container, DataSubTotalFragment.newInstance(DataSubTotalVM.class, getArguments().getString("playerId")))
                    .commitNow();
        }
    }
}
