/*
 * Shows one VIP level and whether the user holds it. newInstance stores the VipData in the
 * arguments as a JSON string, and getIntentData parses it back. initView fills in the name,
 * discount and validity. showState runs both from initView and from setUserVipInfo, and it does
 * nothing until the state view and the level data both exist. So setUserVipInfo may be called
 * before or after the view is built.
 */
package com.fennovik.android1.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.data.live.UserVipInfo;
import com.fennovik.android1.baselib.data.live.data.entity.VipData;
import com.fennovik.android1.common.base.BaseFragment;
import com.google.gson.Gson;

/**
 * One nobility level on the VIP page: its name, price discount and days of validity, and whether
 * the user holds this level.
 */
public class VipDataFragment extends BaseFragment {

    private VipData vipData;
    private UserVipInfo userVipInfo;
    private TextView stateText;

    public static VipDataFragment newInstance(VipData vipData) {
        VipDataFragment fragment = new VipDataFragment();
        Bundle args = new Bundle();
        // Stores the level as a JSON string, because Bundle arguments hold strings. The arguments
        // come back with the fragment when it is recreated.
        args.putString("vipData", new Gson().toJson(vipData));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_data;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            vipData = new Gson().fromJson(getArguments().getString("vipData"), VipData.class);
        }
    }

    @Override
    protected void initView() {
        // stateText is assigned before showState runs, so user info passed in earlier through
        // setUserVipInfo is shown here.
        stateText = findView(R.id.tv_vip_data_state);
        if (vipData != null) {
            ((TextView) findView(R.id.tv_vip_data_name)).setText(vipData.getName());
            ((TextView) findView(R.id.tv_vip_data_discount)).setText(getString(R.string.vip_data_discount, vipData.getDiscount()));
            ((TextView) findView(R.id.tv_vip_data_valid)).setText(getString(R.string.vip_data_valid, vipData.getValidCount()));
        }
        showState();
    }

    /** The user's nobility, to show whether this level is the one held. */
    public void setUserVipInfo(UserVipInfo userVipInfo) {
        this.userVipInfo = userVipInfo;
        showState();
    }

    private void showState() {
        // Returns early before the view exists or without level data. The stored userVipInfo is
        // used later when initView calls showState.
        if (stateText == null || vipData == null) {
            return;
        }
        // The level counts as held only for a VIP user whose sorted value equals this level's. For
        // example, user "3" and level "3" give held; user "3" and level "4" do not.
        // TextUtils.equals treats two null values as equal.
        boolean held = userVipInfo != null && userVipInfo.isVip() && TextUtils.equals(userVipInfo.getSorted(), vipData.getSorted());
        stateText.setText(held ? R.string.vip_data_held : R.string.vip_data_not_held);
    }
}
