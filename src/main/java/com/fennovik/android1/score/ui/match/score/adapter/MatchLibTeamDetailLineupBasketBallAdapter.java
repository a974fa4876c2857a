/*
 * Binds TeamDataBasketPlayer rows: item type 1 inflates z_pk as a title row and type 2 inflates
 * z_pj as a player row. A player row shows shirt number, photo, name, age with position, height,
 * weight and ball age, with no placeholder substitution. Tapping a player row opens
 * BasketBallPlayerDetailActivity with the player id as a string and true.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.TeamDataBasketPlayer;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import java.util.List;

public class MatchLibTeamDetailLineupBasketBallAdapter extends BaseMultiItemQuickAdapter<TeamDataBasketPlayer, BaseViewHolder> {
    public MatchLibTeamDetailLineupBasketBallAdapter(@Nullable List<TeamDataBasketPlayer> data) {
        super(data);
        addItemType(1, R.layout.z_pk);
        addItemType(2, R.layout.z_pj);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataBasketPlayer item, int index) {
        // every row except the title row
        if (item.getItemType() != 1) {
            ((TextView) helper.getView(R.id.tv_rank)).setText(item.getShirtNumber());
            // The photo is requested into the row's image view on every bind.
            ImgLoadUtil.loadImageWithoutFade(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.tv_logo));
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getName() + "");
            ((TextView) helper.getView(R.id.tv_age)).setText(item.getAge() + "岁、"+item.getPosition());
            ((TextView) helper.getView(R.id.tv_height)).setText(item.getHeight() + "");
            ((TextView) helper.getView(R.id.tv_weight)).setText(item.getWeight() + "");
            ((TextView) helper.getView(R.id.tv_ballage)).setText(item.getBallAge() + "");
            // The listener captures this bind's item, so a recycled row opens the player it
            // currently shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasketBallPlayerDetailActivity.open(mContext, String.valueOf(item.getPlayerId()),true);
                }
            });
        }
    }
}
