/*
 * Binds each CsMap to a row with the map image, the map name, and a score text built from the two
 * teams' values.
 */
package com.fennovik.android1.match.ui.adapter.cs;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.cs.CsMap;

import java.util.ArrayList;

/**
 * The maps of a CS match: picture, name and the two teams' rounds won on it.
 */
public class CsMapRcvAdapter extends BaseQuickAdapter<CsMap, BaseViewHolder> {

    /**
     * Kept because the image loader needs a context on every bind.
     */
    private final Context context;

    public CsMapRcvAdapter(Context context) {
        super(R.layout.item_cs_map, new ArrayList<>());
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CsMap item, int position) {
        ImgLoadUtil.loadIconImage(context, item.getMapLogo(), helper.getView(R.id.iv_mag_bg));
        helper.setText(R.id.tv_map_name, item.getMapName());
        // With host 13 and away 9 the text reads "13 : 9".
        helper.setText(R.id.tv_item_score, item.getHostScore() + " : " + item.getAwayScore());
    }
}
