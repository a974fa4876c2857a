/*
 * Backs a league standings table made of a fixed header, one row per LeaguePoint and an empty
 * view. Each row shows the rank, team name, games played, win/draw/loss, goals for and against,
 * and points. update replaces the list and triggers a refresh, and getView then reads from that
 * list by index. getCount reports zero while no list has been given yet. Rows alternate between
 * two skinned background colors by index.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.entity.LeaguePoint;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球分析-联赛积分榜
 *
 */
public class FBAnaRankAdapter extends BaseTableAdapter {

    /**
     * Null until the first update; after that it is never null, because update replaces null with
     * an empty list.
     */
    private List<LeaguePoint> leaguePoints; // 联赛积分数据

    @Override
    public int getCount() {
        return leaguePoints == null ? 0 : leaguePoints.size();
    }

    @Override
    public Object getItem(int i) {
        // getView reads rows straight from leaguePoints, so no item object is exposed here.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused when one is given, but its views are looked up again each time
        // because no holder is kept.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_rh, viewGroup, false);
        }
        TextView tv01 = (TextView) view.findViewById(R.id.tv_01);
        TextView tv02 = (TextView) view.findViewById(R.id.tv_02);
        TextView tv03 = (TextView) view.findViewById(R.id.tv_03);
        TextView tv04 = (TextView) view.findViewById(R.id.tv_04);
        TextView tv05 = (TextView) view.findViewById(R.id.tv_05);
        TextView tv06 = (TextView) view.findViewById(R.id.tv_06);
        View rlBgRoot = view.findViewById(R.id.rlBgRoot);
        LeaguePoint point = leaguePoints.get(i);
        // The league name and the rank are concatenated with no separator.
        String rank = point.getLeagueName() + point.getTeamRank();
        tv01.setText(rank);
        tv02.setText(point.getCurrTeamNameLen4());

        String num;
        // Games played is the sum of the three counts, so 10 wins, 5 draws and 3 losses give 18;
        // any count that fails to parse makes the cell "0".
        try {
            int win = Integer.parseInt(point.getWin());
            int draw = Integer.parseInt(point.getDraw());
            int lost = Integer.parseInt(point.getLost());
            int sum = win + draw + lost;
            num = String.valueOf(sum);
        } catch (Exception e) {
            e.printStackTrace();
            num = "0";
        }
        tv03.setText(num);

        // The raw strings are shown here, so a count that failed to parse above still appears as
        // received.
        tv04.setText(point.getWin() + "/" + point.getDraw() + "/" + point.getLost());
        tv05.setText(point.getGoal() + "/" + point.getLostGoal());
        tv06.setText(point.getPoint());
        // 奇偶行背景色
        if (i % 2 == 0) {
            rlBgRoot.setBackgroundColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_ffffff_66131823));
        } else {
            rlBgRoot.setBackgroundColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_F6F7F9_66121212));
        }
        return view;
    }

    @Override
    public View getHeadView(View headView, final ViewGroup parent) {
        if (headView == null) {
            headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_rc, parent, false);
        }
        return headView;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    /**
     * A null argument becomes an empty list; the given list is kept by reference rather than
     * copied.
     */
    public void update(List<LeaguePoint> leaguePoints) {
        if (leaguePoints == null) {
            leaguePoints = new ArrayList<>();
        }
        this.leaguePoints = leaguePoints;
        notifyDataSetChanged();
    }

    @Override
    public View getEmptyView(View emptyView, ViewGroup parent) {
        // A new empty view is inflated on every call, and the one passed in is not reused.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.z_xv, parent, false);
    }
}
