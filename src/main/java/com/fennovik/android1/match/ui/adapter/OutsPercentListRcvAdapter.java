package com.fennovik.android1.match.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.widget.RateProgress;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.OptionPercent;

import java.util.List;

/**
 * The player comparison of the MOBA games' player tab; rows as in PercentListRcvAdapter, under the
 * page's team header. setGameConfig names the game and which side (1 host, 2 away) each end of the
 * bar shows, so the bar takes that side's colour.
 */
public class OutsPercentListRcvAdapter extends PercentListRcvAdapter {

    private static final int HOST_COLOR = Color.parseColor("#FF387FD2");
    private static final int AWAY_COLOR = Color.parseColor("#FFE84A4A");

    private int gameType;
    private int leftSide = 1;
    private int rightSide = 2;

    public OutsPercentListRcvAdapter(List<OptionPercent> data) {
        super(data);
    }

    public void setGameConfig(int gameType, int leftSide, int rightSide) {
        this.gameType = gameType;
        this.leftSide = leftSide;
        this.rightSide = rightSide;
    }

    public int getGameType() {
        return gameType;
    }

    static int sideColor(int side) {
        return side == 2 ? AWAY_COLOR : HOST_COLOR;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionPercent item, int position) {
        super.convert(helper, item, position);
        RateProgress bar = helper.getView(R.id.rp_rate);
        bar.setColors(sideColor(leftSide), sideColor(rightSide));
    }
}
