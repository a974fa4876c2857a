/*
 * Shows each team in a single layout with its logo, Chinese name, English name and a win/draw/loss
 * record. A null item is skipped without binding.
 */
package com.fennovik.android1.main.anchor.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.Teams;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;
import com.fennovik.android1.score.utils.Constants;

import java.util.List;

public class AnchorSearchTeamAdapter extends BaseQuickAdapter<Teams,BaseViewHolder> {

    public AnchorSearchTeamAdapter(@Nullable List<Teams> data) {
        super(R.layout.y_m, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Teams item,int pos) {
        if(item == null) {
            return;
        }

        ImageView logo = helper.getView(R.id.logo);

        ImgLoadUtil.loadImageWithoutFade(mContext,item.getTeamLogo(),logo);

        helper.setText(R.id.cName,item.getTeamName());
        helper.setText(R.id.eName,item.getEnTeamName());

        // Football records include draws: 10 wins, 3 draws and 2 losses show as 10胜3平2负. Other
        // sports omit draws, so the same team shows 10胜2负.
        if(item.getSportId() == Constants.SportType.FOOTBALL) {
            helper.setText(R.id.wdl, item.getWin() + "胜"+item.getDraw()+"平"+item.getLost()+"负");
        }else {
            helper.setText(R.id.wdl, item.getWin() + "胜"+item.getLost()+"负");
        }
    }
}
