/*
 * Builds a standings table from MatchIntegral items of three row types: type 0 is a group header
 * with the stage name, type 1 is a column header, and type 2 is a team row. The constructor maps
 * each type to its own layout, and r dispatches on getItemType. Team-row cells are reached by
 * child position inside integralContainer rather than by view id, so the layout's child order must
 * match the indices used here. The roundMode flag switches both the header label and the cell at
 * index 5 between round difference and score.
 */
package com.fennovik.android1.match.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.fennovik.android1.common.utils.DefaultV;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.MatchIntegral;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class MatchIntegralAdapter extends BaseMultiItemQuickAdapter<MatchIntegral, BaseViewHolder> {

    /**
     * Fixed at construction; it picks the type 1 header label and whether index 5 of a team row
     * shows getRoundDif or getScore.
     */
    private boolean roundMode;

    public MatchIntegralAdapter(Context context, boolean roundMode){
        super(new ArrayList<MatchIntegral>());
        this.roundMode = roundMode;
        // These type numbers must match what MatchIntegral.getItemType returns, because r binds
        // only types 0, 1 and 2 and leaves any other type untouched.
        addItemType(0, R.layout.o_w);
        addItemType(1, R.layout.o_b);
        addItemType(2, R.layout.o_v);
    }

    @Override
    protected void r(@NotNull BaseViewHolder helper, MatchIntegral item) {
        if(item.getItemType() == 0){
            helper.setText(R.id.groupName, item.getShowStageName());
        }else if(item.getItemType() == 1){
            helper.setText(R.id.tv_title_name, roundMode ? "回合差" : "小分");
        }else if(item.getItemType() == 2){
            LinearLayout llContainer = (LinearLayout) helper.findView(R.id.integralContainer);
            // If findView finds no container, the row is returned unbound.
            if(llContainer == null){
                return;
            }
            // Child order is rank at 0, team block at 1, then win, draw, lose, round-or-score and
            // total at 2 to 6. Reordering the layout's children breaks these casts with a
            // ClassCastException.
            TextView tvRank = (TextView) llContainer.getChildAt(0);
            // The rank is first turned into a string and then passed through DefaultV.withDefault.
            tvRank.setText(DefaultV.withDefault(item.getRank() + ""));

            TextView tvWin = (TextView) llContainer.getChildAt(2);
            tvWin.setText(item.getWinCount() + "");

            TextView tvDraw = (TextView) llContainer.getChildAt(3);
            tvDraw.setText(item.getAvgCount() + "");

            TextView tvLose = (TextView) llContainer.getChildAt(4);
            tvLose.setText(item.getLoseCount() + "");

            TextView tvRoundOrScore = (TextView) llContainer.getChildAt(5);
            if(roundMode){
                // In round mode the difference prints as a plain number, so -3 shows as "-3".
                // Otherwise the score goes through DefaultV.scoreWithDefault.
                tvRoundOrScore.setText(String.valueOf(item.getRoundDif()));
            }else {
                tvRoundOrScore.setText(DefaultV.scoreWithDefault(item.getScore()));
            }

            TextView tvTotalScore = (TextView) llContainer.getChildAt(6);
            tvTotalScore.setText(item.getTotalScore() + "");

            // The team block is itself a LinearLayout whose child 0 is the logo and child 1 is the
            // name.
            LinearLayout llTeam = (LinearLayout) llContainer.getChildAt(1);
            ImageView ivLogo = (ImageView)llTeam.getChildAt(0);
            TextView tvTeamName = (TextView) llTeam.getChildAt(1);

            ImgLoadUtil.loadIconImage(y(), item.getTeamLogo(), ivLogo);
            tvTeamName.setText(item.getTeamName());
        }
    }
}
