/*
 * Shows mission entries in two tables, one for money missions and one for tk missions, each backed
 * by its own MissionItemAdapter, plus an empty placeholder that takes the place of both. initView
 * creates the adapters and looks up every layout, so it must run before any update, show or
 * hasTkMissions call. A tap on an entry's go-to action in either table goes through notifyGoTo to
 * the delegate, if one has been set.
 */
package com.fennovik.android1.mission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.widget.TableList;

import java.util.ArrayList;
import java.util.List;

public class MissionListFragment extends BaseFragment {

    private LinearLayout dataListLayout;
    private LinearLayout moneyDataLayout;
    private TableList moneyTable;
    private LinearLayout tkDataLayout;
    private TableList tkTable;
    private RelativeLayout emptyLayout;

    private MissionItemAdapter moneyAdapter;
    private MissionItemAdapter tkAdapter;

    private MissionListDelegate delegate;

    /**
     * True only while the tk adapter holds at least one entry, so it returns false after a failed
     * updateTkMissions, which empties that adapter.
     */
    public boolean hasTkMissions() {
        return !tkAdapter.isEmpty();
    }
    public void setDelegate(MissionListDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Swaps two sibling layouts so that one of the data list and the empty placeholder is visible
     * after the call.
     */
    public void showDataLayout() {
        emptyLayout.setVisibility(View.GONE);
        dataListLayout.setVisibility(View.VISIBLE);
    }

    public void showEmptyLayout() {
        dataListLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * On failure the adapter gets a new empty list instead of the passed one, which clears old
     * rows and hides the section. On success the list is shown, and the section stays visible even
     * when the list is empty.
     */
    public void updateMoneyMissions(boolean isSuccess, List<MissionAdapterUseDataBean> list) {
        moneyAdapter.setData(isSuccess ? list : new ArrayList<MissionAdapterUseDataBean>());
        moneyDataLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }

    /**
     * Same rule as updateMoneyMissions, applied to the tk table and its section.
     */
    public void updateTkMissions(boolean isSuccess, List<MissionAdapterUseDataBean> list) {
        tkAdapter.setData(isSuccess ? list : new ArrayList<MissionAdapterUseDataBean>());
        tkDataLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.d_8;
    }

    @Override
    protected void initView() {
        dataListLayout = (LinearLayout) findView(R.id.ll_mission_has_data_list);
        moneyDataLayout = (LinearLayout) findView(R.id.ll_has_money_data);
        tkDataLayout = (LinearLayout) findView(R.id.ll_has_tk_data);
        moneyTable = (TableList) findView(R.id.table_mission_money);
        moneyAdapter = new MissionItemAdapter();
        moneyTable.setAdapter(moneyAdapter);
        tkTable = (TableList) findView(R.id.table_mission_tk);
        tkAdapter = new MissionItemAdapter();
        tkTable.setAdapter(tkAdapter);
        emptyLayout = (RelativeLayout) findView(R.id.rl_empty_layout);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        // Both adapters report to the same notifyGoTo, so the delegate cannot tell from the call
        // which table the tap came from, only from the item.
        moneyAdapter.addGoToListener(new MissionItemAdapter.OnGoToListener() {
            @Override
            public void onGoTo(MissionAdapterUseDataBean item) {
                notifyGoTo(item);
            }
        });
        tkAdapter.addGoToListener(new MissionItemAdapter.OnGoToListener() {
            @Override
            public void onGoTo(MissionAdapterUseDataBean item) {
                notifyGoTo(item);
            }
        });
    }

    private void notifyGoTo(MissionAdapterUseDataBean item) {
        // The delegate is optional, and taps that arrive before setDelegate is called are dropped.
        if (delegate !=null)delegate.onMissionGoTo(item);
    }
}
