/*
 * Binds one row of up to three year strings from a String[] chunk into three text cells.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.score.R;

import java.util.List;

public class MatchLibTeamDetailInfoHisteryDialogSubAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {
    public MatchLibTeamDetailInfoHisteryDialogSubAdapter(@Nullable List<String[]> data) {
        super(R.layout.z_px, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] item, int i) {
        ((TextView) helper.getView(R.id.tv_text1)).setText(item[0]);
        // The length checks allow arrays shorter than three. Chunks from the honor adapter are
        // always length 3, so an unfilled slot reaches setText as null.
        if (item.length > 1) {
            ((TextView) helper.getView(R.id.tv_text2)).setText(item[1]);
        }
        if (item.length > 2) {
            ((TextView) helper.getView(R.id.tv_text3)).setText(item[2]);
        }
    }
}
