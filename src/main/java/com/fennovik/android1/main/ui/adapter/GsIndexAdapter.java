/*
 * Binds a match's odds rows, one per play type, into a recycler list where each row can collapse
 * to its header. convert() reads the shared match set through setMatchItem and the row's
 * DetailsIndexItem, fills two odds columns (the "Chu" cells and the "Ji" cells), and stores bet
 * parameters in view tags on each odds cell. A tap on a cell reads those tags back in
 * onOddsClicked and posts a BtingRequest on the "KEY_GS_BT" event bus, or opens login first if no
 * user is signed in. Rising or falling odds tint a cell for three seconds, and a posted Runnable
 * whose handle is kept in a view tag undoes the tint.
 */
package com.fennovik.android1.main.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.main.R;
import com.fennovik.android1.baselib.data.live.data.entity.BtingRequest;
import com.fennovik.android1.baselib.data.live.data.entity.DetailsIndexItem;
import com.fennovik.android1.baselib.helper.span.TextSpanHelper;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.main.manager.GsBtManager;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.widget.PowerImageLoader;
import com.fennovik.android1.widget.PowerTextView;
import com.fennovik.android1.widget.TwoTextView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Multi-type adapter. The match is shared by all rows, while the collapse state is kept per
 * adapter position, so both live on the adapter rather than on the views.
 */
public class GsIndexAdapter extends BaseMultiItemQuickAdapter<DetailsIndexItem, BaseViewHolder> {

    /**
     * Null until setMatchItem is called. While it is null, team names are not bound, every second
     * odds value stays hidden, and clicks post requests with no sport or match id.
     */
    private MatchItemBean matchItem;
    /**
     * Holds the adapter positions the user has collapsed. A position is absent by default, so
     * every row starts expanded.
     */
    private final Set<Integer> collapsedRows = new HashSet<>();

    /**
     * The adapter starts with an empty list. Item types 0 and 1 share one layout and type 2 uses
     * another, and the library picks the layout from each item's type.
     */
    public GsIndexAdapter() {
        super(Collections.EMPTY_LIST);

        addItemType(0, R.layout.u_q);
        addItemType(1, R.layout.u_q);
        addItemType(2, R.layout.u_6);
    }

    /** Clears the click listener of every odds cell given, so none of them starts a bet. */
    private void clearClickTags(TwoTextView... cells) {
        for (TwoTextView cell : cells) {
            setupClickTags(cell, null, null, null, null);
        }
    }

    /**
     * Writes the four bet parameters into tags that onOddsClicked reads back when the cell is
     * tapped. A null view is skipped, so callers may pass cells that a layout lacks.
     */
    private void setupClickTags(TwoTextView odvHome, String bttingItem, String playType, String typeId, String odIndex) {
        if (odvHome == null) return;
        // A null bet item only removes the listener. Old tags stay on the view, but they go unread
        // because nothing can fire a click.
        if (bttingItem == null) {
            odvHome.setOnClickListener(null);
        } else {
            odvHome.setTag(R.id.tag_second, bttingItem);
            odvHome.setTag(R.id.tag_third, playType);
            odvHome.setTag(R.id.tag_fourth, typeId);
            odvHome.setTag(R.id.tag_fifth, odIndex);
            odvHome.setOnClickListener(v -> onOddsClicked(v));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DetailsIndexItem item, int position) {
        // Views are fetched on every bind, because recycled holders carry whatever state the
        // previous position left on them.
        ImageView ivDoOpenOrClose = holder.getView(R.id.ivDoOpenOrClose);
        PowerTextView tvHomeTeam = holder.getView(R.id.tvHomeTeam);
        PowerTextView tvAwayTeam = holder.getView(R.id.tvAwayTeam);
        TextView tvIndexValue = holder.getView(R.id.tvIndexValue);
        TextView tvChu = holder.getView(R.id.tvChu);
        TwoTextView odvHomeChu = holder.getView(R.id.odvHomeChu);
        TwoTextView odvAwayChu = holder.getView(R.id.odvAwayChu);
        TwoTextView odvDrawChu = holder.getView(R.id.odvDrawChu);
        TextView tvJi = holder.getView(R.id.tvJi);
        TwoTextView odvHomeJi = holder.getView(R.id.odvHomeJi);
        TwoTextView odvAwayJi = holder.getView(R.id.odvAwayJi);
        TwoTextView odvDrawJi = holder.getView(R.id.odvDrawJi);

        View divider = holder.getView(R.id.divider);

        tvAwayTeam.setImageLoaderFactory(imageLoaderFactory);
        tvHomeTeam.setImageLoaderFactory(imageLoaderFactory);

        // A row keeps the collapse state the user gave its position, across polls and recycling.
        boolean collapsed = collapsedRows.contains(position);
        // Home team hidden means the view is currently collapsed. The row is toggled only when
        // that differs from the stored state. Example: a recycled view left collapsed (GONE gives
        // true) now bound to an expanded position (false) gets toggled back open.
        if ((tvHomeTeam.getVisibility() != View.VISIBLE) != collapsed) {
            toggleDetailVisibility(tvHomeTeam, ivDoOpenOrClose, tvAwayTeam, tvIndexValue, tvChu, odvHomeChu, odvAwayChu, odvDrawChu, tvJi, odvHomeJi, odvAwayJi, odvDrawJi, divider, ivDoOpenOrClose);
        }

        // Sport "1" shows the draw columns, sport "2" hides them
        if (this.matchItem != null && !collapsed) {
            if (String.valueOf(this.matchItem.sportId).equals("1")) {
                if (odvDrawChu != null) odvDrawChu.setVisibility(View.VISIBLE);
                if (odvDrawJi != null) odvDrawJi.setVisibility(View.VISIBLE);
            } else if (String.valueOf(this.matchItem.sportId).equals("2")) {
                if (odvDrawChu != null) odvDrawChu.setVisibility(View.GONE);
                if (odvDrawJi != null) odvDrawJi.setVisibility(View.GONE);
            }
        }

        // The index value uses the helper's shared typeface. The odds cells are filled before the
        // click tags are set up.
        tvIndexValue.setTypeface(TextSpanHelper.getTypeface());
        holder.setText(R.id.tvPlayType, item.playName);
        bindFinishedOdds(odvHomeJi, odvAwayJi, odvDrawJi, item);
        bindUpcomingOdds(odvHomeChu, odvAwayChu, odvDrawChu, item);

        if (item.data != null) {
            if (!TextUtils.isEmpty(item.data.ovalue)) {
                // The minus sign is stripped for this label: "-0.5" shows as "0.5". An empty value
                // shows "-".
                tvIndexValue.setText(item.data.ovalue.replace("-", ""));
            } else {
                tvIndexValue.setText("-");
            }

            // Each case arms the Chu cells with the lower type id and the Ji cells with the paired
            // higher one, so a row of type "1" or "121" gives "1" to Chu and "121" to Ji either
            // way. Only the "2"/"128" case arms the draw cells; the other cases disarm them.
            switch (item.data.getTypeId()) {
                case "1":
                case "121":
                    setupClickTags(odvHomeChu, "主队", GsBtManager.rangChartKey, "1", item.data.getOvalue());
                    setupClickTags(odvAwayChu, "客队", GsBtManager.rangChartKey, "1", item.data.getOvalue());
                    setupClickTags(odvDrawChu, null, null, null, null);

                    setupClickTags(odvHomeJi, "主队", GsBtManager.rangChartKey, "121", item.data.getOvalue());
                    setupClickTags(odvAwayJi, "客队", GsBtManager.rangChartKey, "121", item.data.getOvalue());
                    setupClickTags(odvDrawJi, null, null, null, null);
                    break;
                case "2":
                case "128":
                    setupClickTags(odvHomeChu, "胜", GsBtManager.defaultChartKey, "2", item.data.getOvalue());
                    setupClickTags(odvAwayChu, "负", GsBtManager.defaultChartKey, "2", item.data.getOvalue());
                    setupClickTags(odvDrawChu, "平", GsBtManager.defaultChartKey, "2", item.data.getOvalue());

                    setupClickTags(odvHomeJi, "胜", GsBtManager.defaultChartKey, "128", item.data.getOvalue());
                    setupClickTags(odvAwayJi, "负", GsBtManager.defaultChartKey, "128", item.data.getOvalue());
                    setupClickTags(odvDrawJi, "平", GsBtManager.defaultChartKey, "128", item.data.getOvalue());
                    break;
                case "3":
                case "122":
                    setupClickTags(odvHomeChu, "大", GsBtManager.daXChartKey, "3", item.data.getOvalue());
                    setupClickTags(odvAwayChu, "小", GsBtManager.daXChartKey, "3", item.data.getOvalue());
                    setupClickTags(odvDrawChu, null, null, null, null);

                    setupClickTags(odvHomeJi, "大", GsBtManager.daXChartKey, "122", item.data.getOvalue());
                    setupClickTags(odvAwayJi, "小", GsBtManager.daXChartKey, "122", item.data.getOvalue());
                    setupClickTags(odvDrawJi, null, null, null, null);
                    break;
                default:
                    // Any other type id disarms all six cells, so a recycled cell cannot keep a
                    // listener from an earlier row.
                    clearClickTags(odvHomeChu, odvAwayChu, odvDrawChu, odvHomeJi, odvAwayJi, odvDrawJi);
                    break;
            }
        } else {
            tvIndexValue.setText("-");
            // Without data there is nothing to bet on, so every cell is disarmed as well as
            // showing "-".
            clearClickTags(odvHomeChu, odvAwayChu, odvDrawChu, odvHomeJi, odvAwayJi, odvDrawJi);
        }

        // Team names and logos come from the shared match, not from the row, so every row shows
        // the same pair.
        if (this.matchItem != null) {
            tvHomeTeam.setDrawableRight(this.matchItem.hostTeamLogo);
            tvHomeTeam.setText(this.matchItem.getHostTeamFullName());

            tvAwayTeam.setDrawableLeft(this.matchItem.guestTeamLogo);
            tvAwayTeam.setText(this.matchItem.getGuestTeamFullName());
        }

        // Computed once per bind and captured by the listener. For sport "2" the toggle receives
        // null draw cells, so expanding the row leaves them hidden.
        boolean showDraw = this.matchItem == null || !String.valueOf(this.matchItem.sportId).equals("2");
        // The listener is replaced on every bind and captures this bind's views and position.
        ivDoOpenOrClose.setOnClickListener(v -> {
            toggleDetailVisibility(tvHomeTeam, ivDoOpenOrClose, tvAwayTeam, tvIndexValue, tvChu, odvHomeChu, odvAwayChu, showDraw ? odvDrawChu : null, tvJi, odvHomeJi, odvAwayJi, showDraw ? odvDrawJi : null, divider, v);
            // remove returns false when the position was absent. That case adds it, so each tap
            // flips the stored state to match the views just toggled.
            if (!collapsedRows.remove(position)) collapsedRows.add(position);
        });
    }


    /**
     * A new loader is made on each call, each with the same placeholder drawable. The field is set
     * before the constructor body runs, so it is ready before any bind.
     */
    private PowerTextView.ImageLoaderFactory imageLoaderFactory = new PowerTextView.ImageLoaderFactory() {
        @Override
        public PowerTextView.ImageLoader createImageLoader() {
            PowerImageLoader imageLoader = new PowerImageLoader();
            imageLoader.setPlaceholderRes(com.fennovik.android1.baselib.R.drawable.z_kx);
            return imageLoader;
        }
    };

    /**
     * Shows the falling-odds style and schedules a reset after 3000 ms. The pending reset is kept
     * under tag_first so a later change can cancel it.
     */
    private void markOdsDown(TwoTextView twoTextView) {
        int tagId = R.id.tag_first;
        Object runnable = twoTextView.getTag(tagId);
        // Cancelling the earlier reset restarts the three-second window. Without this, an older
        // reset could clear a newer tint early.
        if (runnable instanceof ResetOdsUiAction) {
            twoTextView.removeCallbacks((Runnable) runnable);
        }

        twoTextView.setTextColorRes(R.color.ods_down, false);
        twoTextView.setIconRes(R.drawable.t_7q, false);
        twoTextView.setBackgroundResource(R.drawable.e_f);

        // The action is posted on the view itself, so it runs on the view's thread. Once the view
        // is detached, Android holds it back until the view is attached again.
        ResetOdsUiAction resetOdsUiAction = new ResetOdsUiAction(twoTextView);
        twoTextView.postDelayed(resetOdsUiAction, 3000);
        twoTextView.setTag(tagId, resetOdsUiAction);
    }

    /**
     * -1 marks the odds down and 1 marks them up. 0 and any other value leave the cell's current
     * style as it is.
     */
    private void applyOdsChange(TwoTextView homeOds, int change) {
        switch (change) {
            case -1:
                markOdsDown(homeOds);
                break;
            case 0:
                break;
            case 1:
                markOdsUp(homeOds);
                break;
        }
    }

    /**
     * Mirror of markOdsDown with the rising-odds colour, icon and background. It shares the same
     * tag slot, so an up mark cancels a pending down reset and the other way round.
     */
    private void markOdsUp(TwoTextView twoTextView) {
        int tagId = R.id.tag_first;
        Object runnable = twoTextView.getTag(tagId);
        if (runnable instanceof ResetOdsUiAction) {
            twoTextView.removeCallbacks((Runnable) runnable);
        }

        twoTextView.setTextColorRes(R.color.ods_up, false);
        twoTextView.setIconRes(R.drawable.t_7c, false);
        twoTextView.setBackgroundResource(R.drawable.e_n);

        ResetOdsUiAction action = new ResetOdsUiAction(twoTextView);
        twoTextView.postDelayed(action, 3000);
        twoTextView.setTag(tagId, action);
    }

    /**
     * Fills the Chu column. Its first text is a label or a handicap value. Its second text, the
     * odds, appears only when the match status is 1.
     */
    private void bindUpcomingOdds(TwoTextView twoTextViewHome, TwoTextView twoTextViewAway, TwoTextView twoTextViewDraw, DetailsIndexItem item) {
        // With no data, only the odds line is hidden. The first text keeps whatever an earlier
        // bind set.
        if (item.data == null) {
            twoTextViewHome.hideText2();
            twoTextViewAway.hideText2();
            if (twoTextViewDraw != null) twoTextViewDraw.hideText2();
            return;
        }

        String typeId = item.data.getTypeId();
        // Only type "3" gets the fixed labels here. The "122" rows fall through to the value2 test
        // below.
        if ("3".equals(typeId)) {
            twoTextViewHome.setText1("大");
            twoTextViewAway.setText1("小");
        } else {
            if (!TextUtils.isEmpty(item.data.getValue2())) {
                String ovalue = item.data.getOvalue();
                String value2 = item.data.getValue2();

                // A positive value gets an explicit sign: "0.5" becomes "+0.5", while "-0.5" and
                // "0" stay unchanged. This runs only when value2 is non-empty.
                if (!ovalue.contains("-") && !ovalue.equals("0")) {
                    ovalue = "+" + ovalue;
                }

                twoTextViewHome.setText1(ovalue);

                if (!value2.contains("-") && !value2.equals("0")) {
                    value2 = "+" + value2;
                }

                twoTextViewAway.setText1(value2);
            } else if ("2".equals(item.data.getTypeId())) {
                // item.data.getTypeId() 2, 128 欧赔
                twoTextViewHome.setText1("主胜");
                twoTextViewAway.setText1("客胜");
                // The draw cell may be absent from the layout, so it is null-checked here and
                // below, unlike the home and away cells.
                if (twoTextViewDraw != null) twoTextViewDraw.setText1("平");
            } else {
                // Clearing the labels keeps a recycled cell from showing text from an earlier row
                // type.
                twoTextViewHome.setText1(null);
                twoTextViewAway.setText1(null);
            }
        }

        // Each odds line needs both status 1 and its own value to be present. Otherwise it is
        // hidden, so a stale number from a recycled view never stays visible.
        if (matchItem != null && matchItem.matchStatus == 1 && item.data.valueForType1 != null) {
            twoTextViewHome.showText2();
            twoTextViewHome.setText2(item.data.getValueForType1ForEurope());
            applyOdsChange(twoTextViewHome, item.data.getHomeOdsChange());
        } else {
            twoTextViewHome.hideText2();
        }

        if (matchItem != null && matchItem.matchStatus == 1 && item.data.valueForType2 != null) {
            twoTextViewAway.showText2();
            twoTextViewAway.setText2(item.data.getValueForType2ForEurope());
            applyOdsChange(twoTextViewAway, item.data.getAwayOdsChange());
        } else {
            twoTextViewAway.hideText2();
        }

        // The draw odds use getValueForTypeX, while home and away use the getters ending in
        // ForEurope.
        if (twoTextViewDraw != null) {
            if (matchItem != null && matchItem.matchStatus == 1 && item.data.valueForTypeX != null) {
                twoTextViewDraw.showText2();
                twoTextViewDraw.setText2(item.data.getValueForTypeX());
                applyOdsChange(twoTextViewDraw, item.data.getDrawOdsChange());
            } else {
                twoTextViewDraw.hideText2();
            }
        }
    }

    /**
     * Same steps as bindUpcomingOdds for the Ji column. The fixed labels key on "122", the
     * win/draw/loss labels on "128", and the odds line shows only at match status 2.
     */
    private void bindFinishedOdds(TwoTextView twoTextViewHome, TwoTextView twoTextViewAway, TwoTextView twoTextViewDraw, DetailsIndexItem item) {
        if (item.data == null) {
            twoTextViewHome.hideText2();
            twoTextViewAway.hideText2();
            if (twoTextViewDraw != null) twoTextViewDraw.hideText2();
            return;
        }

        String typeId = item.data.getTypeId();
        // Here only "122" gets the fixed labels. A "3" row falls through to the value2 test.
        if ("122".equals(typeId)) {
            twoTextViewHome.setText1("大");
            twoTextViewAway.setText1("小");
        } else {
            if (!TextUtils.isEmpty(item.data.getValue2())) {
                String ovalue = item.data.getOvalue();

                if (!ovalue.contains("-") && !ovalue.equals("0")) {
                    ovalue = "+" + ovalue;
                }

                twoTextViewHome.setText1(ovalue);

                String value2 = item.data.getValue2();
                if (!value2.contains("-") && !value2.equals("0")) {
                    value2 = "+" + value2;
                }

                twoTextViewAway.setText1(value2);
            } else if ("128".equals(item.data.getTypeId())) {
                // item.data.getTypeId() 2, 128 欧赔
                twoTextViewHome.setText1("主胜");
                twoTextViewAway.setText1("客胜");
                if (twoTextViewDraw != null) twoTextViewDraw.setText1("平");
            } else {
                twoTextViewHome.setText1(null);
                twoTextViewAway.setText1(null);
            }
        }

        // Status 2 rather than 1 gates this column, so for a given match status at most one of the
        // two columns shows its odds lines.
        if (matchItem != null && matchItem.matchStatus == 2 && item.data.valueForType1 != null) {
            twoTextViewHome.showText2();
            twoTextViewHome.setText2(item.data.getValueForType1ForEurope());
            applyOdsChange(twoTextViewHome, item.data.getHomeOdsChange());
        } else {
            twoTextViewHome.hideText2();
        }

        if (matchItem != null && matchItem.matchStatus == 2 && item.data.valueForType2 != null) {
            twoTextViewAway.showText2();
            twoTextViewAway.setText2(item.data.getValueForType2ForEurope());
            applyOdsChange(twoTextViewAway, item.data.getAwayOdsChange());
        } else {
            twoTextViewAway.hideText2();
        }

        if (twoTextViewDraw != null) {
            if (matchItem != null && matchItem.matchStatus == 2 && item.data.valueForTypeX != null) {
                twoTextViewDraw.showText2();
                twoTextViewDraw.setText2(item.data.getValueForTypeX());
                applyOdsChange(twoTextViewDraw, item.data.getDrawOdsChange());
            } else {
                twoTextViewDraw.hideText2();
            }
        }
    }

    /**
     * Restores the neutral colour, no icon and the default background. It is static with a weak
     * reference, so a pending reset does not keep the view from being garbage collected.
     */
    private static class ResetOdsUiAction implements Runnable {
        private WeakReference<TwoTextView> viewRef;
        public ResetOdsUiAction(TwoTextView view) {
            this.viewRef = new WeakReference<>(view);
        }
        @Override
        public void run() {
            try {
                // The view may already have been collected by the time the delay ends. In that
                // case there is nothing to reset.
                if (viewRef == null || viewRef.get() == null) {
                    return;
                } else {
                    TwoTextView twoTextView = viewRef.get();
                    twoTextView.setTextColorRes(R.color.skin_74829B_99ffffff, false);
                    twoTextView.setIconRes(0, false);
                    twoTextView.setBackgroundResource(R.drawable.e_y);
                }
            } catch (Exception e) {
                // Errors while resetting are logged and swallowed, so a failed reset cannot crash
                // the posted callback.
                Log.e("ResetOdsUiAction", "run() error ", e);
            }
        }
    }

    /**
     * Login is judged only by whether LoginManager returns user info.
     */
    private boolean isLoggedIn() {
        return LoginManager.getUserInfo() != null;
    }

    /**
     * Every value in the request comes from the tapped view. setupClickTags wrote the tags at bind
     * time, and the odds are read from the cell's second text.
     */
    private void onOddsClicked(View view) {
        // A user who is not signed in goes to login, and no request is posted for this tap.
        if (!isLoggedIn()) {
            navigateToLogin(view);
        } else {
            if (view instanceof TwoTextView) {
                TwoTextView odvHome = (TwoTextView) view;

                BtingRequest btingRequest = new BtingRequest();
                btingRequest.setBttingItem((String) odvHome.getTag(R.id.tag_second));
                btingRequest.setOdIndex((String) odvHome.getTag(R.id.tag_fifth));
                btingRequest.setOd(odvHome.getText2());
                btingRequest.setPlayType((String) odvHome.getTag(R.id.tag_third));
                btingRequest.setTypeId((String) odvHome.getTag(R.id.tag_fourth));

                // Sport and match id are taken from the current match at tap time, not at bind
                // time.
                if (this.matchItem != null) {
                    btingRequest.setSportId(matchItem.getSportId());
                    btingRequest.setMatchId(matchItem.getMatchId());
                }

                // Posts on the bus key "KEY_GS_BT". Whatever observes that key handles the bet.
                LiveEventBus.get("KEY_GS_BT", BtingRequest.class).post(btingRequest);
            }
        }
    }

    /**
     * The home team view's visibility tells whether the row is expanded; convert brings it in line
     * with the collapse state kept per position. Collapsing hides everything but the header and
     * toggle icon, and expanding shows all of it, including the draw cells it is given.
     */
    private static void toggleDetailVisibility(PowerTextView tvHomeTeam, ImageView ivDoOpenOrClose, PowerTextView tvAwayTeam,
                                               TextView tvIndexValue, TextView tvChu, TwoTextView odvHomeChu, TwoTextView odvAwayChu, TwoTextView odvDrawChu,
                                               TextView tvJi, TwoTextView odvHomeJi, TwoTextView odvAwayJi, TwoTextView odvDrawJi, View divider, View v) {
        // Both branches also swap the toggle icon. v is not read.
        if (tvHomeTeam.getVisibility() == View.VISIBLE) {
            ivDoOpenOrClose.setImageDrawable(SkinCompatResources.g(ivDoOpenOrClose.getContext(), R.drawable.z_5e));
            tvHomeTeam.setVisibility(View.GONE);
            tvAwayTeam.setVisibility(View.GONE);
            tvIndexValue.setVisibility(View.GONE);
            tvChu.setVisibility(View.GONE);
            odvHomeChu.setVisibility(View.GONE);
            odvAwayChu.setVisibility(View.GONE);
            if (odvDrawChu != null) odvDrawChu.setVisibility(View.GONE);

            tvJi.setVisibility(View.GONE);
            odvHomeJi.setVisibility(View.GONE);
            odvAwayJi.setVisibility(View.GONE);
            if (odvDrawJi != null) odvDrawJi.setVisibility(View.GONE);

            divider.setVisibility(View.GONE);
        } else {
            ivDoOpenOrClose.setImageDrawable(SkinCompatResources.g(ivDoOpenOrClose.getContext(), R.drawable.z_57));
            tvHomeTeam.setVisibility(View.VISIBLE);
            tvAwayTeam.setVisibility(View.VISIBLE);
            tvIndexValue.setVisibility(View.VISIBLE);
            tvChu.setVisibility(View.VISIBLE);
            odvHomeChu.setVisibility(View.VISIBLE);
            odvAwayChu.setVisibility(View.VISIBLE);
            if (odvDrawChu != null) odvDrawChu.setVisibility(View.VISIBLE);

            tvJi.setVisibility(View.VISIBLE);
            odvHomeJi.setVisibility(View.VISIBLE);
            odvAwayJi.setVisibility(View.VISIBLE);
            if (odvDrawJi != null) odvDrawJi.setVisibility(View.VISIBLE);

            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the login route with request code 3000. The view's context must be an Activity, or the
     * cast fails.
     */
    private void navigateToLogin(View view) {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(((Activity) view.getContext()), 3000);
    }

    /**
     * Only stores the match. Rows already on screen keep their old values until they are bound
     * again.
     */
    public void setMatchItem(MatchItemBean a) {
        this.matchItem = a;
    }
}
