/*
 * Binds the name column for LineupPlayer rows, using the same z_pr/z_pm layouts and item types as
 * the TeamDataPlayer name adapter. A player row gets its shirt number, photo, the name from
 * getCnName and an age-with-position line. Tapping a player opens BasketBallPlayerDetailActivity
 * with false as the last argument. The TeamDataPlayer adapters pass true there.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.LineupPlayer;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import java.util.List;

public class MatchLibTeamDetailLineupLeftAdapter extends BaseMultiItemQuickAdapter<LineupPlayer, BaseViewHolder> {
    public MatchLibTeamDetailLineupLeftAdapter(@Nullable List<LineupPlayer> data) {
        super(data);
        addItemType(1, R.layout.z_pr);
        addItemType(2, R.layout.z_pm);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineupPlayer item, int index) {
        // every row except the title row
        if (item.getItemType() != 1) {
            ((TextView) helper.getView(R.id.tv_rank)).setText(item.getShirtNumber());
            // The photo is requested on every bind, replacing what the recycled view showed.
            ImgLoadUtil.loadImageWithoutFade(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.tv_logo));
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getCnName());

            // A null age gives "-岁". Only a null position is skipped, so an empty position still
            // appends "、" with nothing after it.
            String age = item.getAge() == null ? "-岁" : item.getAge() + "岁";
            if (item.getPosition() != null) {
                age += "、" + item.getPosition();
            }
            ((TextView) helper.getView(R.id.tv_age)).setText(age);
            // Reset on each bind so the listener always refers to the item now shown.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasketBallPlayerDetailActivity.open(mContext, String.valueOf(item.getPlayerId()),false);
                }
            });
        }
    }
}
