/*
 * Shows one odds company per row. update swaps in a new list and redraws, and getHeadView builds
 * the column labels. getView builds two three-cell strips for each company: the initial values and
 * the current ones. The IndexStrategy chosen from ptid is used only for colouring the current side
 * values by rise or fall. The flash flag, main-company flag and timer hooks inherited from
 * IndexSubAdapter have no effect in this class.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * Company list of a handicap tab (handicap 1) or an over/under tab (handicap 3): initial and
 * current home value, line and away value; the current ones coloured against the initial ones.
 */
public class YPanAdapter extends IndexSubAdapter {

    private final Context context;
    private final int handicap;
    /**
     * ptid 2 picks BBIndexStrategy and any other value picks FBIndexStrategy. Only its getColor
     * comparison is used here.
     */
    private final IndexStrategy colors;
    private List<MatchIndex> list;

    public YPanAdapter(Context context, int ptid, int handicap) {
        this.context = context;
        this.handicap = handicap;
        this.colors = ptid == 2 ? new BBIndexStrategy(context) : new FBIndexStrategy(context);
    }

    @Override
    public List<MatchIndex> getData() {
        return list;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.z_kw, viewGroup, false);
        }
        // handicap 3 labels the two sides 大 and 小. Every other handicap value labels them 主 and 客.
        String home = handicap == 3 ? "大" : "主";
        String away = handicap == 3 ? "小" : "客";
        List<StyleString> titles = new ArrayList<>();
        // Only the company label gets a fixed width (IndexStrategy.dp_90). The six value labels
        // are laid out by MultTextView itself.
        titles.add(new StyleString("公司").setWidth(IndexStrategy.dp_90));
        // Two passes produce six labels: the first three head the initial strip and the last three
        // head the current strip, matching mult_tv_01 and mult_tv_02 in getView.
        for (int i = 0; i < 2; i++) {
            titles.add(new StyleString(home));
            titles.add(new StyleString("盘口"));
            titles.add(new StyleString(away));
        }
        ((MultTextView) convertView.findViewById(R.id.mtv_text)).setTexts(titles);
        return convertView;
    }

    @Override
    public int getCount() {
        // Until update receives a non-null list, list is null and the adapter reports no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes a position below getCount; list.get throws otherwise.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.z_g3, viewGroup, false);
        }
        MatchIndex item = list.get(i);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getBookName());
        List<StyleString> first = new ArrayList<>();
        first.add(new StyleString(item.getValue0ForType1()));
        first.add(new StyleString(item.getOvalue0Slash()));
        first.add(new StyleString(item.getValue0ForType2()));
        List<StyleString> now = new ArrayList<>();
        // Only the home and away values are coloured; the line text stays uncoloured. For example,
        // initial 0.85 and current 0.92 give a positive difference and red. A current value of
        // 0.80 gives green. Equal or non-numeric values keep #505B71.
        now.add(new StyleString(item.getValueForType1(), colors.getColor(item.getValue0ForType1(), item.getValueForType1())));
        now.add(new StyleString(item.getOvalueSlash()));
        now.add(new StyleString(item.getValueForType2(), colors.getColor(item.getValue0ForType2(), item.getValueForType2())));
        ((MultTextView) convertView.findViewById(R.id.mult_tv_01)).setTexts(first);
        ((MultTextView) convertView.findViewById(R.id.mult_tv_02)).setTexts(now);
        return convertView;
    }

    @Override
    public void update(List<MatchIndex> list, boolean type, boolean isMainSelected) {
        // A null list is ignored, so the rows already shown stay. Any non-null list, even an empty
        // one, replaces them. type and isMainSelected are not read.
        if (list == null) {
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void cancelAllTimers() {
    }
}
