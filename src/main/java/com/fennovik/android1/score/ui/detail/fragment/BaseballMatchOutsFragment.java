/*
 * Shows a baseball line score for one match: a header row of nine innings, "OT" and a total
 * column, with a home row and a guest row underneath. Match id, status code and team logos come
 * from the arguments in initView, and every load and push filter later uses them. Each
 * viewModel.loadAllScore call reports back through the getAllScore observer in bindEvent. Live
 * score pushes go straight to renderScore, while status and dispatch pushes can start a load. The
 * shared scoreRequested flag lets those status-driven loads happen at most once, and a 60-second
 * event reloads the score on every tick.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.im.ImPsParser;
import com.fennovik.android1.common.im.entity.BaseballAllScore;
import com.fennovik.android1.common.im.entity.PsStatus;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.DispatchMatchBean;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.vm.BaseballMatchOutsVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BaseballMatchOutsFragment extends BaseRefreshFragment {
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private MultTextView headerText;
    private MultTextView homeText;
    private MultTextView guestText;
    private ImageView homeLogo;
    private ImageView guestLogo;

    /**
     * Filled only from the "matchItem" argument; without it these stay 0 or null.
     */
    private int matchId;
    private int matchStatusCode;
    private String hostLogoUrl;
    private String guestLogoUrl;

    private BaseballMatchOutsVM viewModel;
    /**
     * Set when initData or refreshIfNeeded starts a load. Nothing in this class clears it, so
     * status pushes start at most one load per fragment instance.
     */
    private boolean scoreRequested = false;

    @Override
    protected void initView() {
        // With no arguments, matchStatusCode stays 0, so initData shows the empty page instead of
        // loading.
        final Bundle args = getArguments();
        if (null != args) {
            final MatchItemBean bean = args.getParcelable("matchItem");
            if (null != bean) {
                matchId = bean.getMatchId();
                matchStatusCode = bean.getMatchStatusCode();
                hostLogoUrl = bean.getHostTeamLogo();
                guestLogoUrl = bean.getGuestTeamLogo();
            }
        }
        headerText = (MultTextView) findView(R.id.mt_header);
        homeText = (MultTextView) findView(R.id.mt_home);
        guestText = (MultTextView) findView(R.id.mt_guest);
        homeLogo = (ImageView) findView(R.id.iv_home);
        guestLogo = (ImageView) findView(R.id.iv_guest);

        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);

        initRefresh();
        // Only pull-to-refresh is offered; this single score table has nothing to page through.
        setLoadMoreEnable(false);
        setRefreshEnable(true);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_ug;
    }

    @Override
    protected void processClick(final View view) {
    }

    @Override
    protected void initData() {
        getPlaceholderView().showLoading();

        // Eleven headings, matching the eleven entries renderScore puts in each row: periods 1 to
        // 10 (period 10 under "OT") plus the total from getCurrent.
        final String[] titles = {
                "1", "2", "3", "4", "5", "6", "7", "8", "9",
                "OT", "总"
        };
        headerText.setTexts(titles);

        ImgLoadUtil.loadMipmapImage(mContext, hostLogoUrl, homeLogo);
        ImgLoadUtil.loadMipmapImage(mContext, guestLogoUrl, guestLogo);

        // ImPsParser gets the match id, and the push channels are observed before any first load
        // is started.
        subscribeLiveEvents();
        setupRetryListener();

        // 比赛状态为0时不请求接口，展示暂无数据
        if (matchStatusCode == 0) {
            showPageEmpty(AppUtils.getString(R.string.r_w));
        } else {
            scoreRequested = true; // 非0才请求，并标记已请求
            viewModel.loadAllScore(matchId);
        }

        // 订阅 60s 定时刷新
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, this::onRefreshEvent);
    }

    private void subscribeLiveEvents() {
        // Hands matchId to the push parser together with the constant 3, then observes the three
        // single-match channels with the lifecycle of this fragment.
        ImPsParser.setCurrentIds(3, matchId);
        LiveEventBus.get("matchScoreBaseball_single", BaseballAllScore.class)
                .observe(this, scoreObserver);
        LiveEventBus.get("status_baseball_single", PsStatus.class)
                .observe(this, statusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class)
                .observe(this, dispatchObserver);
    }

    private void setupRetryListener() {
        // The error page's retry button reloads through onRetryClick.
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {
        // initData, loadData, bindEvent and every push handler dereference viewModel, so it must
        // be set before any of them runs.
        viewModel = getViewModel(BaseballMatchOutsVM.class);
    }

    @Override
    protected void loadData() {
        // Result arrives through the getAllScore observer in bindEvent, like every other load.
        viewModel.loadAllScore(matchId);
    }

    @Override
    protected void bindEvent() {
        // Every loadAllScore result ends here. Both branches stop the loading view and the refresh
        // animation first, so a pull-to-refresh never stays spinning. A null success shows the
        // empty page with an empty message.
        viewModel.getAllScore().observe(this, new LiveDataObserver<BaseballAllScore>() {
            @Override
            public void onSuccess(final BaseballAllScore result) {
                hidePageLoading();
                finishRefresh();
                if (null != result) {
                    renderScore(result);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                hidePageLoading();
                finishRefresh();
                showPageError("");
            }
        });
    }

    /**
     * Periods 1 to 10 are checked. The score counts as empty only when every period is missing or
     * has both teams null or 0. Example: inning 1 at 0:0 and inning 2 at 1:0 returns false.
     */
    private boolean isScoreEmpty(final BaseballAllScore allScore) {
        final MatchScheduleTodayPeriodItemBean[] periods = {
                allScore.getPeriod1(), allScore.getPeriod2(), allScore.getPeriod3(),
                allScore.getPeriod4(), allScore.getPeriod5(), allScore.getPeriod6(),
                allScore.getPeriod7(), allScore.getPeriod8(), allScore.getPeriod9(),
                allScore.getPeriod10()
        };
        for (final MatchScheduleTodayPeriodItemBean s : periods) {
            if (s == null) {
                continue;
            }
            Integer team1Score = s.getTeam1();
            Integer team2Score = s.getTeam2();

            boolean team1Blank = (team1Score == null || team1Score == 0);
            boolean team2Blank = (team2Score == null || team2Score == 0);

            if (!(team1Blank && team2Blank)) {
                return false;
            }
        }
        return true;
    }

    private static String periodText(final Integer value) {
        // A null score becomes "-", while 0 stays "0". This way a scoreless inning that was played
        // differs from one with no data, e.g. 5 gives "5" and null gives "-".
        return value == null ? "-" : String.valueOf(value);
    }

    private void onRefreshEvent(final TimeToRefreshScoreDataEvent event) {
        // Same load as a retry, but without showing the loading page, so the table stays visible
        // while the request runs.
        viewModel.loadAllScore(matchId);
    }

    private void onRetryClick(final View v) {
        // Shows the loading page again before reloading; the observer in bindEvent hides it.
        showPageLoading();
        viewModel.loadAllScore(matchId);
    }

    /**
     * Pushed scores skip the view model and render directly. A null push is dropped, and so is a
     * push where isScoreEmpty finds no non-zero period, so an all-zero push never overwrites a
     * table already shown. The total from getCurrent is not checked.
     */
    private void onScoreChanged(final BaseballAllScore score) {
        if (null == score) {
            return;
        }
        if (isScoreEmpty(score)) {
            return;
        }
        hidePageLoading();
        setRefreshEnable(true);
        renderScore(score);
    }

    private void onDispatchPush(final DispatchMatchBean bean) {
        if (null != bean) {
            // A dispatch push is turned into a PsStatus, so both push kinds share the match and
            // status check in refreshIfNeeded.
            final PsStatus status = new PsStatus();
            status.setStatus(bean.getMatchStatus());
            status.setMatchId(bean.getMatchId());
            refreshIfNeeded(status);
        }
    }

    private void onStatusChanged(final PsStatus status) {
        if (null != status) {
            refreshIfNeeded(status);
        }
    }

    private void refreshIfNeeded(final PsStatus status) {
        // Acts only for this match and only for status 2 or 3. Example: with matchId 100 and no
        // load yet, a push {100, 2} loads once; a later {100, 3} finds scoreRequested true and
        // does nothing.
        if (matchId == status.getMatchId()
                && (status.getStatus() == 2
                || status.getStatus() == 3)) {
            if (!scoreRequested) {
                scoreRequested = true;
                viewModel.loadAllScore(matchId);
            }
        }
    }

    public static BaseballMatchOutsFragment newInstance(final MatchItemBean matchItem) {
        final Bundle bundle = new Bundle();
        // initView reads this back under the same "matchItem" key.
        bundle.putParcelable("matchItem", matchItem);

        final BaseballMatchOutsFragment fragment = new BaseballMatchOutsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void renderScore(final BaseballAllScore allScore) {
        // Each period adds exactly one entry to both lists, using "-" when the period is missing.
        // The rows therefore always hold 11 aligned entries, ten periods plus the total, matching
        // the eleven headings.
        final List<String> homes = new ArrayList<>();
        final List<String> guests = new ArrayList<>();

        MatchScheduleTodayPeriodItemBean p = allScore.getPeriod1();
        if (p != null) {
            String t1 = periodText(p.getTeam1()), t2 = periodText(p.getTeam2());
            homes.add(t1); guests.add(t2);
        } else {
            homes.add("-"); guests.add("-");
        }

        p = allScore.getPeriod2();
        if (p != null) {
            String t1 = periodText(p.getTeam1()), t2 = periodText(p.getTeam2());
            homes.add(t1); guests.add(t2);
        } else {
            homes.add("-"); guests.add("-");
        }

        p = allScore.getPeriod3();
        if (p != null) {
            String t1 = periodText(p.getTeam1()), t2 = periodText(p.getTeam2());
            homes.add(t1); guests.add(t2);
        } else {
            homes.add("-"); guests.add("-");
        }

        p = allScore.getPeriod4();
        if (p != null) {
            String t1 = periodText(p.getTeam1()), t2 = periodText(p.getTeam2());
            homes.add(t1); guests.add(t2);
        } else {
            homes.add("-"); guests.add("-");
        }

        p = allScore.getPeriod5();
        if (p != null) {
            String t1 = periodText(p.getTeam1()), t2 = periodText(p.getTeam2());
            homes.add(t1); guests.add(t2);
        } else {
            homes.add("-"); guests.add("-");
        }

        p = allScore.getPeriod6();
        if (p != null) {
            String t1 = periodText(p.getTeam1()), t2 = periodText(p.getTeam2());
            homes.add(t1); guests.add(t2);
        } else {
            homes.add("-"); guests.add("-");
        }

        p = allScore.getPeriod7();
        if (p != null) {
            String t1 = periodText(p.getTeam1()), t2 = periodText(p.getTeam2());
            homes.add(t1); guests.add(t2);
        } else {
            homes.add("-"); guests.add("-");
        }

        p = allScore.getPeriod8();
        if (p != null) {
            String t1 = periodText(p.getTeam1()), t2 = periodText(p.getTeam2());
            homes.add(t1); guests.add(t2);
        } else {
            homes.add("-"); guests.add("-");
        }

        p = allScore.getPeriod9();
        if (p != null) {
            String t1 = periodText(p.getTeam1()), t2 = periodText(p.getTeam2());
            homes.add(t1); guests.add(t2);
        } else {
            homes.add("-"); guests.add("-");
        }

        p = allScore.getPeriod10();
        if (p != null) {
            String t1 = periodText(p.getTeam1()), t2 = periodText(p.getTeam2());
            homes.add(t1); guests.add(t2);
        } else {
            homes.add("-"); guests.add("-");
        }

        // The total column comes from getCurrent, not from adding up the periods, so it can differ
        // from the sum of the inning cells.
        MatchScheduleTodayPeriodItemScoreBean total = allScore.getCurrent();
        if (total != null) {
            String t1 = total.getTeam1() + "", t2 = total.getTeam2() + "";
            homes.add(t1); guests.add(t2);
        } else {
            homes.add("-"); guests.add("-");
        }

        if (homes.size() > 0) {
            homeText.setTexts(buildStyledTexts(homes));
        }
        if (guests.size() > 0) {
            guestText.setTexts(buildStyledTexts(guests));
        }
    }

    @NotNull
    private List<StyleString> buildStyledTexts(final List<String> inputs) {
        // The last entry, the total column, always uses color_ff4343. Other "-" entries get the
        // muted skin color and scores get the regular skin color. Example: ["1","-","3"] gives "1"
        // regular, "-" muted and "3" in the total color.
        final List<StyleString> styledTexts = new ArrayList<>();

        int length = inputs.size();
        for (int i = 0; i < length; i++) {
            final String item = inputs.get(i);

            StyleString styleString;
            if (i == length - 1) {// 最后一个
                styleString = new StyleString(item, getResources().getColor(R.color.color_ff4343));
            } else {
                if ("-".equals(item)) {
                    styleString = new StyleString(item, SkinCompatResources.c(AppUtils.getContext(), R.color.skin_959db0_66ffffff));
                } else {
                    styleString = new StyleString(item, SkinCompatResources.c(AppUtils.getContext(), R.color.skin_333333_e6ffffff));
                }
            }
            styledTexts.add(styleString);
        }
        return styledTexts;
    }

    /**
     * Created when the fragment is constructed, so they already exist when subscribeLiveEvents
     * passes them to observe.
     */
    private final Observer<BaseballAllScore> scoreObserver = this::onScoreChanged;
    private final Observer<PsStatus> statusObserver = this::onStatusChanged;

    private final Observer<DispatchMatchBean> dispatchObserver = this::onDispatchPush;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        // Returns the layout found in initView; null if called before initView.
        return refreshLayout;
    }
}
