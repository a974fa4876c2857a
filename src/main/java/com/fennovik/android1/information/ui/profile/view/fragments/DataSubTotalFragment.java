/*
 * Shows a list of DataSubTotalBean rows in a recycler view, with the view model class and player
 * id chosen by the caller through newInstance. initVM restores both from the arguments, builds the
 * view model and hands it the player id. loadData then asks the view model for data, and bindEvent
 * observes its listData to fill the adapter or show the error and empty pages. Both loadData and
 * bindEvent rely on initVM having set viewModel first.
 */
package com.fennovik.android1.information.ui.profile.view.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.profile.adapter.DataSubTotalAdapter;
import com.fennovik.android1.information.ui.profile.data.DataSubTotalBean;
import com.fennovik.android1.information.ui.profile.presenter.DataSubTotalVM;

import java.util.List;

public class DataSubTotalFragment extends RvBaseFragment {

    private DataSubTotalVM viewModel;
    private DataSubTotalAdapter adapter = new DataSubTotalAdapter(R.layout.item_data_sub_total);
    String playerId;

    Class viewModelClass;

    /**
     * The view model class travels in the arguments as a Serializable, so initVM can create
     * whichever DataSubTotalVM subtype the caller passed rather than a fixed one.
     */
    public static <T extends DataSubTotalVM> DataSubTotalFragment newInstance(Class<T> vmCls , String player) {
        DataSubTotalFragment fragment = new DataSubTotalFragment();
        Bundle args = new Bundle();
        args.putString("playerId", player);
        args.putSerializable("cls", vmCls);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void loadData() {
        try {
            // If initVM left viewModel null, the resulting exception is caught here and only
            // printed.
            viewModel.requestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        try {
            viewModel.listData.observe(this, new LiveDataObserver<List<DataSubTotalBean>>() {
                @Override
                public void onError(int code, String msg) {
                    // The refresh indicator is stopped on both outcomes, so a pull-to-refresh does
                    // not stay spinning after an error.
                    refreshLayout.finishRefresh();
                    showPageError(msg);
                }

                @Override
                public void onSuccess(List<DataSubTotalBean> profileTeamBeans) {
                    refreshLayout.finishRefresh();
                    // A null or empty list shows the empty page, and the adapter keeps whatever
                    // rows it already had.
                    if (profileTeamBeans != null && profileTeamBeans.size() > 0) {
                        hidePageLoading();
                        adapter.setNewData(profileTeamBeans);
                    } else {
                        showPageEmpty("");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initVM() {
        super.initVM();
        try {
            Bundle arguments = getArguments();
            // A missing arguments bundle is replaced by an empty one, which gives playerId "" and
            // no view model class.
            if ((null == arguments)) {
                arguments = new Bundle();
            }
            playerId = arguments.getString("playerId", "");
            viewModelClass = (Class) arguments.getSerializable("cls");
            viewModel = (DataSubTotalVM) getViewModel(viewModelClass);
            if (null != viewModel) {
                viewModel.setPlayerId(playerId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
