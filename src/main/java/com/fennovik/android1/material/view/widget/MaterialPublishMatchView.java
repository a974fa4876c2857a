/*
 * Shows one match's league, time and teams. It builds a tab for each odds entry of the match and
 * fills three option views from the odds entry chosen. Choosing a tab stores that play on the
 * shared view model and starts a new, empty pick list. Tapping an option then adds it to that list
 * or removes it, dropping the oldest pick once the cap is reached. The view model passed to
 * updateData is the state these steps share, and getData returns it.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MatchInfoBean;
import com.fennovik.android1.material.model.entity.MaterialConfigUtil;
import com.fennovik.android1.material.model.entity.MaterialOddViewModel;
import com.fennovik.android1.material.model.entity.MaterialPublishMatchViewModel;
import com.fennovik.android1.material.model.entity.OddInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One match of a material being published: the match, a tab per play type the match has odds
 * for, and the three options of the chosen play (home / draw or line / away). The picks go to
 * the data's selectOdd: one per match when two matches are published together, up to two
 * otherwise. The middle option of a play with a line (types 1 and 3) shows the line and can't
 * be picked.
 */
public class MaterialPublishMatchView extends LinearLayout {

    private final TextView leagueText;
    private final TextView teamsText;
    private final LinearLayout playTabs;
    /**
     * Index 0 is the home option, 1 the middle option and 2 the away option. onOptionClick and the
     * picks' getIndex use the same index.
     */
    private final TextView[] optionViews = new TextView[3];
    /**
     * The model being edited. The play, play type and pick list are written straight into it, so
     * its owner sees the picks without asking this view.
     */
    private MaterialPublishMatchViewModel data;
    /**
     * True caps the picks at one, false at two.
     */
    private boolean isSingle;

    public MaterialPublishMatchView(Context context) {
        this(context, null);
    }

    public MaterialPublishMatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_material_publish_match, this, true);
        leagueText = findViewById(R.id.tv_match_league);
        teamsText = findViewById(R.id.tv_match_teams);
        playTabs = findViewById(R.id.ll_play_tabs);
        optionViews[0] = findViewById(R.id.tv_odd_win);
        optionViews[1] = findViewById(R.id.tv_odd_draw);
        optionViews[2] = findViewById(R.id.tv_odd_lose);
        for (int i = 0; i < optionViews.length; i++) {
            final int index = i;
            optionViews[i].setOnClickListener(v -> onOptionClick(index));
        }
    }

    /**
     * Ranks may be empty, in which case no brackets are shown. For example, ranks "3" and "5" give
     * "[3]Home VS Away[5]".
     */
    public void setData(MaterialPublishMatchViewModel data, boolean isSingle, String hostRank, String guestRank) {
        MatchInfoBean match = data.getMatch();
        leagueText.setText(match.getLeagueName() + "  " + TimeUtil.formatTime(match.getMatchTime(), "MM-dd HH:mm"));
        teamsText.setText(rank(hostRank) + match.getHostTeamName() + " VS " + match.getGuestTeamName() + rank(guestRank));
        updateData(data, isSingle);
    }

    /**
     * New odds for the same match: the play tabs are rebuilt and the first play chosen again.
     */
    public void updateData(MaterialPublishMatchViewModel data, boolean isSingle) {
        this.data = data;
        this.isSingle = isSingle;
        playTabs.removeAllViews();
        List<OddInfoBean> ods = data.getOds();
        // Tabs are added in the same order as the odds list. selectPlay depends on this when it
        // matches a tab to its entry by index.
        for (OddInfoBean odd : ods) {
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_material_play_tab, playTabs, false);
            // Sport type "2" takes its play names from the basketball table, and every other sport
            // type from the general table.
            String playName = "2".equals(data.getMatch().getSportType()) ? MaterialConfigUtil.getBasketballPlayTypeStr(odd.getTypeId())
                    : MaterialConfigUtil.getPlayTypeStr(odd.getTypeId());
            // If a play type has no name, the raw type id is shown instead.
            tab.setText(TextUtils.isEmpty(playName) ? odd.getTypeId() : playName);
            tab.setOnClickListener(v -> selectPlay(odd));
            playTabs.addView(tab);
        }
        // With no odds, no play is chosen, and the option views and pick list keep their earlier
        // state.
        if (!ods.isEmpty()) {
            selectPlay(ods.get(0));
        }
    }

    /**
     * Sets up the options of one odds entry. Any earlier picks are discarded, because each option
     * is given a new tag model.
     */
    private void selectPlay(OddInfoBean odd) {
        data.setPlayOdd(odd);
        data.setPlayType(odd.getTypeId());
        // A new empty list replaces the old picks. Options from the previous play therefore never
        // count toward the cap.
        data.setSelectOdd(new ArrayList<>());
        for (int i = 0; i < playTabs.getChildCount(); i++) {
            // Tabs are matched by reference, not by equals, so only the tab for this very entry is
            // highlighted.
            playTabs.getChildAt(i).setSelected(data.getOds().get(i) == odd);
        }
        // Types "1" and "3" have a line. For these, the middle slot shows getOvalue, is titled "盘"
        // and cannot be picked.
        boolean hasLine = "1".equals(odd.getTypeId()) || "3".equals(odd.getTypeId());
        String[] values = {odd.getValueForType1(), hasLine ? odd.getOvalue() : odd.getValueForTypeX(), odd.getValueForType2()};
        String[] titles = {"主", hasLine ? "盘" : "平", "客"};
        for (int i = 0; i < optionViews.length; i++) {
            // An option with an empty value is hidden, and its text keeps only the title.
            boolean show = !TextUtils.isEmpty(values[i]);
            optionViews[i].setVisibility(show ? View.VISIBLE : View.GONE);
            optionViews[i].setEnabled(!(hasLine && i == 1));
            optionViews[i].setSelected(false);
            optionViews[i].setText(titles[i] + " " + (show ? values[i] : ""));
            // The tag model is built from the same index, title, value, pickable flag and shown
            // flag that the view gets, with selected false. onOptionClick reads and changes it.
            optionViews[i].setTag(new MaterialOddViewModel(i, titles[i], values[i], !(hasLine && i == 1), false, show));
        }
    }

    /**
     * The tag and the picks list hold the same model objects. Because of that, remove(option)
     * finds the entry, and a dropped pick's index leads back to its view.
     */
    private void onOptionClick(int index) {
        MaterialOddViewModel option = (MaterialOddViewModel) optionViews[index].getTag();
        List<MaterialOddViewModel> selected = data.getSelectOdd();
        if (option.isSelected()) {
            option.setSelected(false);
            selected.remove(option);
        } else {
            // When full, the oldest pick is removed and its view is unhighlighted. For example,
            // with a cap of two, picking home, then draw, then away leaves draw and away.
            if (selected.size() >= (isSingle ? 1 : 2)) {
                MaterialOddViewModel first = selected.remove(0);
                first.setSelected(false);
                optionViews[first.getIndex()].setSelected(false);
            }
            option.setSelected(true);
            selected.add(option);
        }
        optionViews[index].setSelected(option.isSelected());
    }

    private static String rank(String rank) {
        return TextUtils.isEmpty(rank) ? "" : "[" + rank + "]";
    }

    public MaterialPublishMatchViewModel getData() {
        return data;
    }
}
