/*
 * Fills a league standings table from a list of LeaguePoint rows. update stores the list and
 * refreshes the table. getCount sizes the table from that list, and getView binds the seven
 * columns of each row, putting "-" wherever a value is missing. The header and empty views are
 * inflated on their own, and the header holds only one constant title. Before update is first
 * called, the list is null and the table has no rows.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.entity.LeaguePoint;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ArithUtil;
import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.List;

public class AnaRankAdapter extends BaseTableAdapter {

    /**
     * Null until update is called; update never leaves it null.
     */
    private List<LeaguePoint> leaguePoints;


    @Override
    public int getCount() {
        return leaguePoints == null?0:leaguePoints.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused, so every column below is set on each call and no text from
            // an earlier position is left behind.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_rp, parent, false);
        }


        TextView tv_01 = convertView.findViewById(R.id.tv_01);
        TextView tv_02 = convertView.findViewById(R.id.tv_02);
        TextView tv_03 = convertView.findViewById(R.id.tv_03);
        TextView tv_04 = convertView.findViewById(R.id.tv_04);
        TextView tv_05 = convertView.findViewById(R.id.tv_05);
        TextView tv_06 = convertView.findViewById(R.id.tv_06);
        TextView tv_07 = convertView.findViewById(R.id.tv_07);

        LeaguePoint item = leaguePoints.get(position);


        // Rank is the department text, or the f_8 string when that is empty, joined to the rank
        // with no separator. For example, department "East" and rank "3" give "East3". An empty
        // rank shows "-" whatever the department is.
        String depart = "";
        if (!TextUtils.isEmpty(item.getDepart())) {
            depart = item.getDepart();
        }else {
            depart = AppUtils.getString(R.string.f_8);
        }
        String inOutGroup = depart;
        String rank = TextUtils.isEmpty(item.getTeamRank())?"-":inOutGroup + item.getTeamRank();
        tv_01.setText(rank);

        tv_02.setText(TextUtils.isEmpty(item.getCurrTeamNameLen4()) ? "-" : item.getCurrTeamNameLen4());
        String record = item.getWin()+"-"+item.getLost();
        // Win rate as a percentage with one decimal. For example, win "3" and lost "1" give 3 / 4
        // * 100 = 75.0, shown as "75.0%". It is computed before the emptiness check below, which
        // replaces it.
        String rate = ArithUtil.round(StringParser.toFloat(item.getWin()) / (StringParser.toFloat(item.getWin()) + StringParser.toFloat(item.getLost())) * 100, 1) + "%";
        // Only when both win and lost are empty do the record and the rate fall back to "-".
        if (TextUtils.isEmpty(item.getWin()) && TextUtils.isEmpty(item.getLost())) {
            record = "-";
            rate = "-";
        }
        tv_03.setText(record);
        tv_04.setText(rate);

        tv_05.setText(TextUtils.isEmpty(item.getPoints()) ? "-" : item.getPoints());
        tv_06.setText(TextUtils.isEmpty(item.getLostPoints()) ? "-" : item.getLostPoints());

        String streak = "-";
        if (!TextUtils.isEmpty(item.getContinuousStatus())) {
            // A positive status gives the count followed by the f_6 suffix. A negative one gives
            // its absolute value followed by f_q, so -3 becomes "3" plus f_q. Zero keeps "-".
            int continuousStatus = StringParser.toInt(item.getContinuousStatus());
            if (continuousStatus > 0) {
                streak = continuousStatus + AppUtils.getString(R.string.f_6);
            } else if (continuousStatus < 0) {
                streak = continuousStatus*-1 + AppUtils.getString(R.string.f_q);
            }
        }
        tv_07.setText(streak);


        // Rows alternate between two skin colors: even positions use the first and odd positions
        // the second.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_ffffff_66131823));
        } else {
            convertView.setBackgroundColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_F6F7F9_66121212));
        }

        return convertView;
    }

    @Override
    public View getEmptyView(View parentView, ViewGroup container) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.z_xw, container, false);
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View headView, ViewGroup container) {
        if (headView == null){
            headView = LayoutInflater.from(container.getContext()).inflate(R.layout.z_rz, container, false);
        }

        TextView tv_sl = headView.findViewById(R.id.tv_sl);
        tv_sl.setText(StringChartEncrypt.sl);

        return  headView;
    }

    /**
     * A null list is replaced by an empty one, so getCount returns 0 and getView never reads a
     * null list.
     */
    public void update(List<LeaguePoint> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        leaguePoints = data;
        notifyDataSetChanged();
    }
}
