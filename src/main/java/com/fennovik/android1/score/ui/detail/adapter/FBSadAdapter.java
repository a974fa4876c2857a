/*
 * Turns a list of MatchLineupItemBean players into rows showing shirt number, a shortened name,
 * usual position, a reason text and a photo, on alternating background colors. The base
 * AnaCommonAdapter receives the header and row layouts from here and calls bindItemView for each
 * row. setData swaps in a new list and refreshes.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.MatchLineupItemBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;

import java.util.List;

public class FBSadAdapter extends AnaCommonAdapter<MatchLineupItemBean> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.z_mu;
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.z_mk;
    }

    @Override
    public void setData(List<MatchLineupItemBean> viewdata) {
        // The list reference is kept as given, so later changes to it appear after the next
        // notify.
        data = viewdata;
        notifyDataSetChanged();
    }

    @Override
    protected void bindHeadView(View convertView, ViewGroup parent) {

    }

    @Override
    protected void bindItemView(int position, View convertView, ViewGroup parent, MatchLineupItemBean itemData) {
        // A null entry leaves the recycled row showing whatever it showed last.
        if (itemData == null)
            return;
        TextView tvNo = (TextView) convertView.findViewById(R.id.tv_01);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_002);
        TextView tvPos = (TextView) convertView.findViewById(R.id.tv_03);
        TextView tvReason = (TextView) convertView.findViewById(R.id.tv_06);

        View rlBgRoot = convertView.findViewById(R.id.rlBgRoot);

        tvNo.setText(itemData.getShirtNumber());

        // Names longer than six characters are cut to their first six plus "...", e.g. a
        // nine-character name shows six characters then the ellipsis. Null and short names pass
        // through unchanged.
        if (itemData.getPlayerName() != null && itemData.getPlayerName().length() > 6) {
            tvName.setText(itemData.getPlayerName().substring(0, 6) + "...");
        } else {
            tvName.setText(itemData.getPlayerName());
        }

        tvPos.setText(itemData.getPositionOften());

        tvReason.setText(itemData.getReason());

        ImgLoadUtil.loadDefaultImage(parent.getContext(), itemData.getPicUrl(), (ImageView) convertView.findViewById(R.id.iv_img));


        // Even positions get one skin color and odd positions the other, giving striped rows that
        // follow the active skin through SkinCompatResources.
        if (position % 2 == 0) {
            rlBgRoot.setBackgroundColor(SkinCompatResources.c(AppUtils.getAppContext(), R.color.skin_ffffff_0affffff));
        } else {
            rlBgRoot.setBackgroundColor(SkinCompatResources.c(AppUtils.getAppContext(), R.color.skin_F6F7F9_05ffffff));
        }
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }
}
