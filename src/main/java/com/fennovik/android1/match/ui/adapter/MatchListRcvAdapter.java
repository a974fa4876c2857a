/*
 * Binds match rows and header rows for a multi-type list. Types 0 and 1 share one layout, vertical
 * or horizontal, chosen once at construction, and type 2 is a header showing only getMatchTimeStr.
 * For match rows, the status text, scores, star and live mark come from the item's status and
 * flags, adjusted by the collection and inDialog switches set later. The star and live views are
 * registered as child clicks on each bind, so their taps are handled by the host's child click
 * listener.
 */
package com.fennovik.android1.match.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.data.MatchItem;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.MatchStatus;

import java.util.ArrayList;

/**
 * The e-sports schedule rows: matches (item types 0 and 1, in the traditional horizontal or the
 * professional vertical layout) and date / section headers (2). The follow star and the live mark
 * are child clicks.
 */
public class MatchListRcvAdapter extends BaseMultiItemQuickAdapter<MatchItem, BaseViewHolder> {

    private final Context context;
    private boolean collection;
    private boolean inDialog;

    public MatchListRcvAdapter(Context context) {
        // Uses the horizontal layout. matchListType is accepted by both constructors but never
        // kept.
        this(context, false, 0);
    }

    public MatchListRcvAdapter(Context context, boolean vertical, int matchListType) {
        super(new ArrayList<>());
        this.context = context;
        int matchLayout = vertical ? R.layout.item_esports_match_vertical : R.layout.item_esports_match;
        addItemType(0, matchLayout);
        addItemType(1, matchLayout);
        addItemType(2, R.layout.item_esports_match_header);
    }

    /** The followed-matches list: every row shows its star. */
    public void setCollection(boolean collection) {
        // Affects only rows bound after the call, because it does not refresh the list.
        this.collection = collection;
    }

    /** Inside the related-matches dialog, whose title already names the league. */
    public void setInDialog(boolean inDialog) {
        // Like setCollection, this affects only rows bound afterwards.
        this.inDialog = inDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchItem item, int position) {
        if (item.getItemType() == 2) {
            helper.setText(R.id.tv_item_title, item.getMatchTimeStr());
            return;
        }
        // The result of typeOfValue is dereferenced without a null check.
        helper.setText(R.id.tv_item_game, MatchEnum.typeOfValue(item.getMatchType()).desc);
        helper.setText(R.id.tv_item_league_name, inDialog ? "" : item.getLeagueName());
        helper.setText(R.id.tv_item_time, item.getMatchTimeStr());
        // A null or empty bo leaves the field blank, and "3" becomes "BO3".
        helper.setText(R.id.tv_item_bo, TextUtils.isEmpty(item.getBo()) ? "" : "BO" + item.getBo());
        // Scores appear only for live or finished matches; any other status shows "-" on both
        // sides.
        boolean started = item.getStatus() == MatchStatus.MATCHING.code || item.getStatus() == MatchStatus.FINISH.code;
        // A live match with a non-empty status string shows that string. Every other case,
        // including a live match with an empty string, shows the status enum's desc.
        String status = item.getStatus() == MatchStatus.MATCHING.code && !TextUtils.isEmpty(item.getMatchStatusStr())
                ? item.getMatchStatusStr() : MatchStatus.typeOfValue(item.getStatus()).desc;
        helper.setText(R.id.tv_item_status, status);
        helper.setText(R.id.tv_item_host_name, item.getHostName());
        helper.setText(R.id.tv_item_away_name, item.getAwayName());
        helper.setText(R.id.tv_item_host_score, started ? item.getHostScore() : "-");
        helper.setText(R.id.tv_item_away_score, started ? item.getAwayScore() : "-");
        ImgLoadUtil.loadIconImage(context, item.getHostLogo(), helper.getView(R.id.iv_item_host_logo));
        ImgLoadUtil.loadIconImage(context, item.getAwayLogo(), helper.getView(R.id.iv_item_away_logo));
        // A finished match can no longer be followed, except on the followed list itself.
        helper.setVisibleGone(R.id.hisfrStarIv, collection || item.getStatus() != MatchStatus.FINISH.code);
        helper.setImageResource(R.id.hisfrStarIv, item.getHasFollow() == 1 ? R.drawable.e_bp : R.drawable.e_bz);
        helper.setVisibleGone(R.id.anchor_view, item.getHasLive() == 1);
        // Registering on each bind is how this adapter version routes taps on these two views to
        // the item child click listener.
        helper.addOnClickListener(R.id.hisfrStarIv, R.id.anchor_view);
    }
}
