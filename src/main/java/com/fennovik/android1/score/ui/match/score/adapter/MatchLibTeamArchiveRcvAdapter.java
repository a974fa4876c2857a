/*
 * Binds a row of team archive tabs, styling each from its isSelectEnable() flag and reporting taps
 * through an optional OnTeamItemClickListener. Selection lives in the items, and the adapter
 * itself never changes a flag on tap.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.TeamArchive;
import com.fennovik.android1.score.R;

import java.util.List;

public class MatchLibTeamArchiveRcvAdapter extends BaseQuickAdapter<TeamArchive, BaseViewHolder> {

    /**
     * May stay null, in which case taps are ignored.
     */
    private OnTeamItemClickListener clickListener;

    public MatchLibTeamArchiveRcvAdapter(@Nullable List<TeamArchive> data) {
        super(R.layout.z_2x, data);
    }

    public void setOnTeamItemClickListener(OnTeamItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamArchive item, int pos) {

        TextView tvArchiveName =  helper.getView(R.id.tv_item_team_archive_name);
        tvArchiveName.setText(item.getStatName());
        View line = helper.getView(R.id.line_item_team_archive);
        // A selected tab gets the accent colour for text and underline. The unselected branch
        // leaves the underline colour alone because the line is hidden just below.
        if (item.isSelectEnable()) {
            tvArchiveName.setTextColor(SkinCompatResources.c(mContext, R.color.color_67B6FF));
            tvArchiveName.setBackgroundColor(
                    SkinCompatResources.c(mContext, R.color.skin_ffffff_0affffff));
            line.setBackgroundColor(SkinCompatResources.c(mContext, R.color.color_67B6FF));
        } else {
            tvArchiveName.setTextColor(SkinCompatResources.c(mContext, R.color.skin_2C2A29_E5FFFFFF));
            tvArchiveName.setBackgroundColor(
                    SkinCompatResources.c(mContext, R.color.skin_f8faff_1effffff));
        }
        // The selected flag and the styling both follow the item, so a recycled tab keeps no stale
        // highlight.
        tvArchiveName.setSelected(item.isSelectEnable());
        helper.setVisible(R.id.line_item_team_archive, item.isSelectEnable());

        helper.getView(R.id.fl_item_team_archive_root).setOnClickListener(v -> {
            if(clickListener != null){
                // Reports the position captured when the row was last bound, not one looked up at
                // tap time.
                clickListener.onTeamItemClick(pos);
            }
        });
    }

    /**
     * Receives the adapter position of the tapped tab.
     */
    public interface OnTeamItemClickListener {
        void onTeamItemClick(int position);
    }
}
