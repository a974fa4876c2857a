/*
 * Shows a team's player statistics for one season in a recycler view. newInstance stores teamId
 * and seasonId as arguments, initData copies them into fields, and initVM obtains a PlayerVM.
 * loadData passes both ids to the view model, and bindEvent observes its listData to fill the
 * adapter or show an error page.
 */
package com.fennovik.android1.information.ui.profile.view.fragments;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.information.ui.profile.adapter.PlayerAdapter;
import com.fennovik.android1.information.ui.profile.data.PlayerStat;
import com.fennovik.android1.information.ui.profile.presenter.PlayerVM;

import java.util.ArrayList;
import java.util.List;

public class PlayerFragment extends RvBaseFragment {

    private PlayerAdapter adapter = new PlayerAdapter(new ArrayList<>());
    private PlayerVM viewModel;
    private String teamId;
    private String seasonId;

    public static PlayerFragment newInstance(String teamId, String seasonId) {
        Bundle args = new Bundle();
        args.putString("teamId", teamId);
        args.putString("seasonId", seasonId);
        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void loadData() {
        // Without arguments both ids are still null here, and they are passed on as null.
        viewModel.requestData(teamId, seasonId);
    }

    @Override
    protected void bindEvent() {
        viewModel.listData.observe(this, new LiveDataObserver<List<PlayerStat>>() {

            @Override
            public void onError(int code, String msg) {
                stopRefresh();
                showPageError(msg);
            }

            @Override
            public void onSuccess(List<PlayerStat> teamStatsBeans) {
                stopRefresh();
                // Only null counts as empty here, so an empty list is still handed to the adapter
                // and hides the loading page.
                if (teamStatsBeans != null) {
                    hidePageLoading();
                    adapter.setNewData(teamStatsBeans);
                } else {
                    showPageEmpty("");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Arguments are read before super.initData() runs, so the ids are already set when the
        // base implementation proceeds.
        Bundle bundle = getArguments();
        if (bundle != null) {
            teamId = bundle.getString("teamId");
            seasonId = bundle.getString("seasonId");
        }

        super.initData();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initVM() {
        super.initVM();
        // viewModel must be set here, because loadData and bindEvent dereference it without a null
        // check.
        viewModel = getViewModel(PlayerVM.class);
    }
}
