/*
 * Builds a mixed squad list from PlayerStat items, and each item's type picks one of three layouts
 * registered in the constructor. Type 1 is a coach row with a name and portrait. Type 2 is a
 * section header with a position-group label and column titles. Type 3 is a player row with
 * avatar, name, shirt number, position and a four-column stat line. The base adapter holds the
 * list given to the constructor and calls convert for each bound row, which fills the views that
 * belong to that row's type.
 */
package com.fennovik.android1.information.ui.profile.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.profile.data.PlayerStat;

import java.util.List;

public class PlayerAdapter extends BaseMultiItemQuickAdapter<PlayerStat, BaseViewHolder> {

    public PlayerAdapter(List<PlayerStat> data) {
        super(data);
        // These type numbers must match what PlayerStat.getItemType returns, because the switch in
        // convert branches on the same values 1 to 3.
        addItemType(1, R.layout.z_fh);
        addItemType(2, R.layout.z_fx);
        addItemType(3, R.layout.z_fc);
    }


    @Override
    protected void convert(BaseViewHolder holder, PlayerStat item,int pos) {
        // An item type outside 1 to 3 matches no case, so nothing is bound for that row.
        switch (item.getItemType()) {
            case 2:

                MultTextView mtTitle = holder.getView(R.id.mtTitle);
                TextView tvPoSection = holder.getView(R.id.tvPoSection);

                // Only position sections 1 to 5 set a label; any other value leaves whatever text
                // the recycled view already showed.
                switch (item.getPosSection()) {
                    case 1:
                        tvPoSection.setText(AppUtils.getString(R.string.l_h));
                        break;
                    case 2:
                        tvPoSection.setText(AppUtils.getString(R.string.l_c));
                        break;
                    case 3:
                        tvPoSection.setText(AppUtils.getString(R.string.l_f));
                        break;
                    case 4:
                        tvPoSection.setText(AppUtils.getString(R.string.l_n));
                        break;
                    case 5:
                        tvPoSection.setText(AppUtils.getString(R.string.l_x));
                        break;
                }

                mtTitle.setTexts(AppUtils.getString(R.string.l_y), AppUtils.getString(R.string.l_u), AppUtils.getString(R.string.l_k), AppUtils.getString(R.string.l_j));
                break;

            case 3:

                LinearLayout llContentRoot = holder.getView(R.id.ll_content_root);

                // getContentPos selects the background: 1 and 2 each have their own drawable and
                // every other value gets the third, so each bind resets the background of a reused
                // row.
                if (1 == item.getContentPos()) {
                    llContentRoot.setBackgroundResource(R.drawable.z_6z);
                } else if(2 == item.getContentPos()){
                    llContentRoot.setBackgroundResource(R.drawable.z_6p);
                } else {
                    llContentRoot.setBackgroundResource(R.drawable.z_65);
                }

                ImageView ivPlayerAvatar = holder.getView(R.id.ivPlayerAvatar);
                TextView tvPlayerName = holder.getView(R.id.tvPlayerName);
                TextView tvShirtNum = holder.getView(R.id.tvShirtNum);
                TextView tvPlayerPos = holder.getView(R.id.tvPlayerPos);
                View vDot = holder.getView(R.id.vDot);

                ImgLoadUtil.loadDefaultImage(mContext,item.getPicUrl(),ivPlayerAvatar);

                tvPlayerName.setText(item.getName());
                tvShirtNum.setText(item.getShirtNumber());
                tvPlayerPos.setText(item.getPosition());

                // The dot is hidden when the position is null or empty, so it only shows next to a
                // position text.
                if (TextUtils.isEmpty(item.getPosition())) {
                    vDot.setVisibility(View.GONE);
                } else {
                    vDot.setVisibility(View.VISIBLE);
                }

                String playerIn = item.getPlayerIn();
                String goal = item.getGoal();
                String assist = item.getAssist();
                MultTextView mtPlayerInfo = holder.getView(R.id.mtPlayerInfo);
                // The first three columns come straight from the item's strings, and the fourth
                // column always shows a dash.
                mtPlayerInfo.setTexts(playerIn, goal, assist, "-");

                break;

            case 1:

                TextView tvCoachName = holder.getView(R.id.tvCoachName);
                ImageView ivCoachPortrait = holder.getView(R.id.ivCoachPortrait);

                tvCoachName.setText(item.getName());
                ImgLoadUtil.loadDefaultImage(mContext,item.getPicUrl(),ivCoachPortrait);
                break;
        }
    }
}
