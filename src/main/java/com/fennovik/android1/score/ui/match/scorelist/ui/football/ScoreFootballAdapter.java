/*
 * Binds the football match list. Header rows (state, time, league) only set their title text.
 * Match rows register taps on the row and the star for the adapter's child click listener. They
 * check the star from the match's focus flag and hand the match to two custom views that draw the
 * top line and the score part.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.football;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.match.LeagueListItem;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.common.widget.shinebutton.ShineButton;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.data.MatchScoreRootBean;
import com.fennovik.android1.score.data.MatchTimeBean;
import com.fennovik.android1.score.ui.match.widget.ScoreFootTopView;
import com.fennovik.android1.score.ui.match.widget.ScoreModelItemDataView;

import java.util.List;

/**
 * 足球赛事列表. View types: 0 state header, 3 time header, 6 league header, 1 started match, 2 not
 * started match, 4 / 5 hot match (started / not started). A match row: the league, time and state
 * line, the teams with score and follow star; taps on the row and on the star go to the page.
 */
public class ScoreFootballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private final int tabIndex;
    private final int leagueId;
    /**
     * Set from outside; once true, match rows hide the league name even on the all-leagues list.
     */
    private boolean leagueHidden;

    public ScoreFootballAdapter(int tabIndex, List<MultiItemEntity> data, Context context) {
        // -1 means the list is not a single league's page.
        this(tabIndex, data, context, -1);
    }

    public ScoreFootballAdapter(int tabIndex, List<MultiItemEntity> data, Context context, int leagueId) {
        super(data);
        this.tabIndex = tabIndex;
        this.leagueId = leagueId;
        mContext = context;
        // State and league headers share one layout, and the class test in convert tells them
        // apart.
        addItemType(0, R.layout.z_33);
        addItemType(3, R.layout.s_4);
        addItemType(6, R.layout.z_33);
        // All four match types use one row layout; dataView.bind gets the item type to draw them
        // differently.
        addItemType(1, R.layout.score_lists_football_item);
        addItemType(2, R.layout.score_lists_football_item);
        addItemType(4, R.layout.score_lists_football_item);
        addItemType(5, R.layout.score_lists_football_item);
    }

    /** Rows of one league's page show no league name. */
    public void setLeagueHidden(boolean leagueHidden) {
        this.leagueHidden = leagueHidden;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Rows are told apart by class, not view type, and every header writes its title into
        // vicTitleTv.
        if (item instanceof MatchScoreRootBean) {
            helper.setText(R.id.vicTitleTv, ((MatchScoreRootBean) item).getValue());
        } else if (item instanceof MatchTimeBean) {
            helper.setText(R.id.vicTitleTv, ((MatchTimeBean) item).getValue());
        } else if (item instanceof LeagueListItem) {
            helper.setText(R.id.vicTitleTv, ((LeagueListItem) item).leagueName);
        } else if (item instanceof MatchScheduleScoreBean) {
            MatchScheduleListItemBean match = ((MatchScheduleScoreBean) item).getMatch();
            // These only register the views; what a tap does is decided by whoever sets the child
            // click listener.
            helper.addOnClickListener(R.id.adapterRoot);
            helper.addOnClickListener(R.id.hisfrStarIv);
            ((ShineButton) helper.getView(R.id.hisfrStarIv)).setChecked(match.focus == 1);
            ScoreFootTopView topView = helper.getView(R.id.sfTopView);
            // The fourth argument is 0 when the league is hidden or the page is one league's, and
            // -1 otherwise. For example, leagueId 17 gives 0, while -1 with leagueHidden false
            // gives -1. The last argument is 1 only for status 2, the state ScoreListUtil marks as
            // playing.
            topView.bind(match, helper, 6, leagueHidden || leagueId > 0 ? 0 : -1, false, match.getStatus() == 2 ? 1 : 0);
            ScoreModelItemDataView dataView = helper.getView(R.id.sfItemDataView);
            // The item type (1, 2, 4 or 5) tells the data view which kind of match row it is
            // drawing.
            dataView.bind(match, item.getItemType());
        }
    }
}
