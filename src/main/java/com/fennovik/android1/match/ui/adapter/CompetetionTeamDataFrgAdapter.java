/*
 * Renders a team's data page as a multi-type list whose item type picks one of three layouts.
 * Graph items pass the team name and figure list to a graph widget, and map items pass their map
 * list to a map widget. Any other item is drawn as plain text rows built in code. Each DataType's
 * type must equal one of the three registered constants for its layout to be found.
 */
package com.fennovik.android1.match.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.fennovik.android1.baselib.data.CompetetionDataBean;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.widget.CompetetionTeamDataGraphHeadLayout;
import com.fennovik.android1.match.widget.CompetetionTeamDataMapHeadLayout;

/**
 * The blocks of a team's data page: the radar of ability figures, the maps, and the plain figures
 * ("name  value / value").
 */
public class CompetetionTeamDataFrgAdapter extends BaseMultiItemQuickAdapter<CompetetionDataBean.DataType, BaseViewHolder> {

    /**
     * sportId is accepted but not used, and the list starts empty.
     */
    public CompetetionTeamDataFrgAdapter(int sportId) {
        super(null);
        addItemType(CompetetionDataBean.DataType.TYPE_GRAPH, R.layout.item_team_data_graph);
        addItemType(CompetetionDataBean.DataType.TYPE_MAP, R.layout.item_team_data_map);
        addItemType(CompetetionDataBean.DataType.TYPE_DATA, R.layout.item_team_data_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CompetetionDataBean.DataType item) {
        if (item.type == CompetetionDataBean.DataType.TYPE_GRAPH) {
            CompetetionTeamDataGraphHeadLayout graph = holder.getView(R.id.team_data_graph);
            graph.setTeamData(item.teamName, item.items);
        } else if (item.type == CompetetionDataBean.DataType.TYPE_MAP) {
            CompetetionTeamDataMapHeadLayout maps = holder.getView(R.id.team_data_map);
            maps.setDataList(item.maps);
        } else {
            LinearLayout list = holder.getView(R.id.ll_team_data_list);
            // Row views are recycled across items, so the old TextViews are removed before
            // rebuilding; otherwise a reused row would stack the previous item's lines under the
            // new ones.
            list.removeAllViews();
            for (CompetetionDataBean.DataItem figure : item.items) {
                TextView row = new TextView(getContext());
                // setPadding takes pixels, so the 8 is not scaled by screen density.
                row.setPadding(0, 8, 0, 8);
                // A figure with firstValue "A", secondValue "12" and thirdValue "9" reads "A  12 /
                // 9"; with a null thirdValue it reads "A  12".
                row.setText(figure.firstValue + "  " + figure.secondValue
                        + (figure.thirdValue == null ? "" : " / " + figure.thirdValue));
                list.addView(row);
            }
        }
    }
}
