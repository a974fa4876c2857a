/*
 * Shows a club's season agenda as ClubSeasonAgendaBean rows for one team and season. newInstance
 * packs teamId and seasonId into arguments, initData restores them, and initVM obtains a RaceVM.
 * loadData requests data for both ids, and bindEvent observes listData to update the list, the
 * error page or the empty page.
 */
package com.fennovik.android1.information.ui.profile.view.fragments;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.information.ui.profile.adapter.RaceAdapter;
import com.fennovik.android1.information.ui.profile.data.ClubSeasonAgendaBean;
import com.fennovik.android1.information.ui.profile.presenter.RaceVM;

import java.util.ArrayList;
import java.util.List;

public class RaceFragment extends RvBaseFragment {

    private RaceAdapter adapter = new RaceAdapter(new ArrayList<>());
    private RaceVM viewModel;
    private String teamId;
    private String seasonId;

    public static RaceFragment newInstance(String teamId, String seasonId) {
        Bundle args = new Bundle();
        args.putString("teamId", teamId);
        args.putString("seasonId", seasonId);
        RaceFragment fragment = new RaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void loadData() {
        viewModel.requestData(teamId, seasonId);
    }

    @Override
    protected void bindEvent() {
        viewModel.listData.observe(this, new LiveDataObserver<List<ClubSeasonAgendaBean>>() {

            @Override
            public void onError(int code, String msg) {
                stopRefresh();
                // The error page gets an empty message, so the code and msg passed in from the
                // view model are not shown.
                showPageError("");
            }

            @Override
            public void onSuccess(List<ClubSeasonAgendaBean> teamStatsBeans) {
                stopRefresh();
                // Unlike PlayerFragment, a list with no items counts as empty here, so the empty
                // page is shown instead of an empty list.
                if (teamStatsBeans != null && teamStatsBeans.size() > 0) {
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
        // With no arguments both ids stay null, and loadData forwards them unchanged.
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
        // loadData and bindEvent dereference viewModel, so it has to be obtained here before
        // either runs.
        viewModel = getViewModel(RaceVM.class);
    }
}
