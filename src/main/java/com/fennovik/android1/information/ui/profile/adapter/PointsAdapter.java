/*
 * Renders a points table from PointsBean items of two kinds. Type 1 is a group header with the
 * group name and column titles. Type 2 is a team row with rank, logo, name, win/draw/loss record
 * and score. Rows whose isNormal flag is false draw their rank, name and stat text in #f55b5b
 * instead of the default #333333. The constructor gives the base adapter a null list, so rows come
 * from data set afterwards.
 */
package com.fennovik.android1.information.ui.profile.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.profile.data.PointsBean;

public class PointsAdapter extends BaseMultiItemQuickAdapter<PointsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, PointsBean item, int pos) {
        switch (item.getItemType()) {
            case 1:

                MultTextView mtPointHeader = holder.getView(R.id.mtPointHeader);
                // The group name sits between a string-resource prefix and a closing parenthesis.
                holder.setText(R.id.tvName,AppUtils.getString(R.string.l_m) + item.groupName + ")");
                mtPointHeader.setTexts(StringChartEncrypt.sh_p_fu, AppUtils.getString(R.string.l_r));
                // Header columns always use #333333, whatever colour the team rows use.
                mtPointHeader.setDefTextColor(Color.parseColor("#333333"));
                break;

            case 2:
                LinearLayout llRoot = holder.getView(R.id.llRoot);
                TextView tvRank = holder.getView(R.id.tvRank);
                ImageView ivTeamLogo =  holder.getView(R.id.ivTeamLogo);
                TextView tvTeamName = holder.getView(R.id.tvTeamName);
                MultTextView mtPointsInfo = holder.getView(R.id.mtPointsInfo);

                // Uses the same three-way background choice as the other list rows: 1, 2, or any
                // other content position.
                if (1 == item.getContentPos()) {
                    llRoot.setBackgroundResource(R.drawable.z_6z);
                } else if(2 == item.getContentPos()){
                    llRoot.setBackgroundResource(R.drawable.z_6p);
                } else {
                    llRoot.setBackgroundResource(R.drawable.z_65);
                }

                // isNormal picks #333333 for ordinary rows and #f55b5b otherwise, and the same
                // choice is applied to rank, team name and stat columns so the whole row changes
                // colour together.
                holder.setTextColor(R.id.tvRank, item.isNormal ? Color.parseColor("#333333") : Color.parseColor("#f55b5b"));
                holder.setTextColor(R.id.tvTeamName, item.isNormal ? Color.parseColor("#333333") : Color.parseColor("#f55b5b"));
                tvRank.setText(String.valueOf(item.rank));
                ImgLoadUtil.loadMipmapImage(mContext,"",ivTeamLogo);
                tvTeamName.setText(item.teamName);
                // The record is wins, draws and losses joined by slashes, so 10, 3 and 5 give
                // "10/3/5"; the score fills the second column.
                mtPointsInfo.setTexts(item.winNum + "/" + item.drawNum + "/" + item.loseNum, String.valueOf(item.score));
                mtPointsInfo.setDefTextColor(item.isNormal ? Color.parseColor("#333333") : Color.parseColor("#f55b5b"));
                break;
        }
    }

    /**
     * Protected, so only subclasses or classes in this package can create one.
     */
    protected PointsAdapter() {
        super(null);
    }

}
