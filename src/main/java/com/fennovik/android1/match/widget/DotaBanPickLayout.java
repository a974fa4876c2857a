/*
 * Rebuilds its children from a list of draft entries on each setBanPicks call, adding three views
 * per entry: a team name, a horizontal row of picks and a row of bans. Each row is a RecyclerView
 * with its own adapter. The team name comes from the match info stored earlier, so setMatchInfo
 * must come first or every name renders empty.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.match.model.dota.DotaBanPick;
import com.fennovik.android1.match.ui.adapter.dota.DotaBanPickRcvAdapter;
import org.apache.commons.codec.binary.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's draft: for the host, then the away team, its name, its 5 picked heroes and its banned
 * heroes (greyed).
 */
public class DotaBanPickLayout extends LinearLayout {

    private MatchInfo matchInfo;

    public DotaBanPickLayout(Context context) {
        this(context, null);
    }

    public DotaBanPickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    public void setBanPicks(List<DotaBanPick> banPicks) {
        // Earlier rows are removed first, so each call replaces the display rather than appending;
        // banPicks must not be null.
        removeAllViews();
        for (DotaBanPick banPick : banPicks) {
            // An entry whose team id does not equal the host id is named as the away team.
            boolean host = matchInfo != null && StringUtils.equals(banPick.getTeamId(), matchInfo.getHostId());
            TextView name = new TextView(getContext());
            name.setText(matchInfo == null ? "" : host ? matchInfo.getHostName() : matchInfo.getAwayName());
            addView(name);
            // The adapter gets count 5 for picks and 7 for bans. row turns a null hero list into
            // an empty one, so the adapter never receives null.
            addView(row(banPick.getPicks(), false, 5));
            addView(row(banPick.getBans(), true, 7));
        }
    }

    private RecyclerView row(List<String> heroes, boolean banned, int count) {
        RecyclerView row = new RecyclerView(getContext());
        row.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(new DotaBanPickRcvAdapter(getContext(), heroes == null ? new ArrayList<>() : heroes, banned, count));
        return row;
    }
}
