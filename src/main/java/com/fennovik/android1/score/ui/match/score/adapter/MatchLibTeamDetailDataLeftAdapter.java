/*
 * Binds the fixed name column for TeamDataPlayer rows: item type 1 inflates z_pr as a title row
 * and type 2 inflates z_pm as a player row. A player row gets its shirt number, avatar, name and
 * an age-with-position line. Tapping a player row opens BasketBallPlayerDetailActivity with the
 * player id as a string and true as the last argument. It uses the same item types as the adapter
 * that fills the statistics cells for these rows.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.TeamDataPlayer;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import java.util.List;

public class MatchLibTeamDetailDataLeftAdapter extends BaseMultiItemQuickAdapter<TeamDataPlayer, BaseViewHolder> {
    public MatchLibTeamDetailDataLeftAdapter(@Nullable List<TeamDataPlayer> data) {
        super(data);
        addItemType(1, R.layout.z_pr);
        addItemType(2, R.layout.z_pm);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataPlayer item, int index) {
        // every row except the title row
        if (item.getItemType() != 1) {
            // A missing or empty shirt number shows "-". Text is set on every bind, so a recycled
            // row never keeps the number of the player it showed before.
            if (!TextUtils.isEmpty(item.getShirtNumber())) {
                ((TextView) helper.getView(R.id.tv_rank)).setText(item.getShirtNumber());
            } else {
                ((TextView) helper.getView(R.id.tv_rank)).setText("-");
            }
            // The avatar is requested into the row's image view on every bind.
            ImgLoadUtil.loadImageWithoutFade(mContext, item.getPlayerAvatar(), (ImageView) helper.getView(R.id.tv_logo));
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getPlayerName());

            // For example, age 25 and position "G" become "25岁、G". A null age gives "-岁", and an
            // empty position adds nothing.
            String age = item.getPlayerAge() == null ? "-岁" : item.getPlayerAge() + "岁";
            if (!TextUtils.isEmpty(item.getPosition())) {
                age += "、" + item.getPosition();
            }
            ((TextView) helper.getView(R.id.tv_age)).setText(age);
            // The listener is set again on each bind and captures this call's item, so a recycled
            // row opens the player it now shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasketBallPlayerDetailActivity.open(mContext, String.valueOf(item.getPlayerId()), true);
                }
            });
        }
    }
}
