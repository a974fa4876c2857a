/*
 * Hosts the author's publish list as a child fragment and holds the sport index (0 football, 1
 * basketball) and the play filter, which the list reads back through getSelectedSportIndex and
 * getSelectedPlayType. A change of sport tab and every filter callback both post the current sport
 * index on the event key scoped to this fragment's hashCode. The child learns that hashCode as
 * parentHashCode in its params.
 */
package com.fennovik.android1.material.view.ui.fragemnt;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.material.view.ui.home.MaterialPublishListFragment;
import com.fennovik.android1.material.view.widget.MaterialZoneFilterView;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * An author's published materials ("personalInfo" in the arguments): football / basketball and a
 * play filter over a MaterialPublishListFragment, which reads the selection back and reloads on
 * KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH + this fragment's hashCode.
 */
@Route(path = "/INFORMATION/MaterialPublishFragment")
public class MaterialPublishFragment extends BaseFragment {

    private TextView footballTab;
    private TextView basketballTab;
    private MaterialZoneFilterView filterView;
    /**
     * Starts at 0, which matches the football tab that initView selects.
     */
    private int sportIndex;

    public static MaterialPublishFragment newInstance(PersonalInfo personalInfo) {
        MaterialPublishFragment fragment = new MaterialPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_publish;
    }

    @Override
    protected void initView() {
        footballTab = findView(R.id.tv_sport_football);
        basketballTab = findView(R.id.tv_sport_basketball);
        filterView = findView(R.id.filter_play);
        footballTab.setSelected(true);
        // When the arguments or personalInfo are missing, the user id is left empty instead of
        // failing.
        PersonalInfo personalInfo = getArguments() == null ? null : (PersonalInfo) getArguments().getSerializable("personalInfo");
        MaterialParams params = new MaterialParams();
        params.setUserId(personalInfo == null ? "" : personalInfo.getUserId());
        // Lets the list match the hashCode-scoped key that postSwitch posts on.
        params.setParentHashCode(hashCode());
        // After the fragment is re-created, the child manager already holds the restored list, so
        // a second one is not added. commitNow attaches the list at once instead of on a later
        // pass.
        if (getChildFragmentManager().findFragmentById(R.id.fl_publish_list) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_publish_list, MaterialPublishListFragment.newInstance(params))
                    .commitNow();
        }
    }

    @Override
    protected void bindEvent() {
        footballTab.setOnClickListener(v -> selectSport(0));
        basketballTab.setOnClickListener(v -> selectSport(1));
        // The callback's flag is not read, so both a commit and a cancel post a switch.
        filterView.setListener(isCommit -> postSwitch());
    }

    private void selectSport(int index) {
        // A tap on the tab that is already selected posts nothing.
        if (index == sportIndex) {
            return;
        }
        sportIndex = index;
        footballTab.setSelected(index == 0);
        basketballTab.setSelected(index == 1);
        postSwitch();
    }

    private void postSwitch() {
        // Only the sport index is sent; the list reads the play type back through
        // getSelectedPlayType.
        LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + hashCode(), Integer.class).post(sportIndex);
    }

    public int getSelectedPlayType() {
        return filterView.getCurrentSelect();
    }

    public int getSelectedSportIndex() {
        return sportIndex;
    }
}
