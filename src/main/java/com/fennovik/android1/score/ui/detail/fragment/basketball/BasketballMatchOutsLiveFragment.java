/*
 * Shows a live basketball match page: a per-period score table, foul and pause counts with scoring
 * bars, a text-live list filterable by period, a technical-statistics list, and an optional trend
 * web page. The view model delivers data through LiveData. The observers in bindEvent write into
 * shared fields (phrases, phraseItems, statisticItems, hasPhrases, hasStatistics) and then call
 * refreshContent. refreshContent feeds one adapter from whichever list the selected tab names.
 * LiveEventBus pushes (status, dispatch, score) and a 10-second tick trigger reloads. Score
 * reloads sent through requestScoreRefresh are throttled to one per two seconds. Header and footer
 * views found in initView must exist before bindEvent, refreshContent and setupEventWebView use
 * them.
 */
package com.fennovik.android1.score.ui.detail.fragment.basketball;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.baselib.api.data.BasketballMatchStatistics;
import com.fennovik.android1.baselib.api.data.MatchPhraseBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.im.ImPsParser;
import com.fennovik.android1.common.im.entity.BasketballScore;
import com.fennovik.android1.common.im.entity.BasketballStatic;
import com.fennovik.android1.common.im.entity.EventPhraseBean;
import com.fennovik.android1.common.im.entity.PsScore;
import com.fennovik.android1.common.im.entity.PsStatus;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.DispatchMatchBean;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.activity.BasketballMatchActivity;
import com.fennovik.android1.score.ui.detail.adapter.BasketballMatchPhraseAdapter;
import com.fennovik.android1.score.ui.detail.vm.BasketballMatchOutsVM;
import com.fennovik.android1.score.ui.detail.widget.FootballMatchArcView;
import com.fennovik.android1.score.ui.detail.widget.LeftRightProgressView;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class BasketballMatchOutsLiveFragment extends BaseRefreshFragment {

    /**
     * Assigned in initVM. loadPhrases and onRefreshScoreEvent check it for null, but loadAllData
     * and requestScoreRefresh call it directly.
     */
    private BasketballMatchOutsVM viewModel;

    private WebView eventWebView;
    /**
     * Trend page URL from the match argument; when it is empty, setupEventWebView returns without
     * touching the web view.
     */
    private String trendAnimUrl;
    /**
     * The web view is hidden whenever this equals 1, both before loading and on each page start.
     */
    private int matchStatus;

    private SmartRefreshLayout refreshLayout;

    private PlaceholderView placeholderView;

    private RecyclerView recyclerView;

    /**
     * Zero makes initData do only loadAllData; any other value also marks the match started and
     * loads extra phrases.
     */
    private int matchStatusCode;
    /**
     * Guards the one-time full reload in applyMatchStatus, so repeated status 2 or 3 pushes load
     * data only once.
     */
    private boolean matchStarted = false;

    private int matchId;
    private String hostTeamName;
    private String guestTeamName;

    private TextView hostContrastName;
    private TextView guestContrastName;
    private String hostTeamLogo;
    private String guestTeamLogo;

    private MultTextView headerContrast;
    private MultTextView hostContrast;
    private MultTextView guestContrast;

    private View headerView;
    private View footerView;


    private RadioGroup eventSwitch;

    /**
     * All text-live entries across periods. Its first non-header entry's id is the anchor passed
     * to loadExtraPhrases.
     */
    private List<MatchPhraseBean> phrases = new ArrayList<>();
    /**
     * The entries of selectedPeriod, with a period-selector entry of type 1 at index 0. Rebuilt
     * only by filterByPeriod.
     */
    private List<MultiItemEntity> phraseItems = new ArrayList<>();
    private BasketballMatchPhraseAdapter phraseAdapter;

    private int selectedPeriod = 0;

    private boolean isLive = false;

    private FootballMatchArcView arcThrow;
    private FootballMatchArcView arcThreePoint;
    private FootballMatchArcView arcPenalty;

    /**
     * 技统tab
     */
    private List<MultiItemEntity> statisticItems = new ArrayList<>();

    /**
     * 当前选中的tab id
     */
    private int selectedTabId = R.id.rbTextLive;

    /**
     * 技统是否有数据
     */
    private boolean hasStatistics;

    /**
     * 文字直播是否有数据
     */
    private boolean hasPhrases;

    /**
     * 技统+文字直播列表布局
     */
    private View listTitleLayout;

    /**
     * footer 中的空数据布局
     */
    private View footerEmptyView;

    /**
     * Counts delayed web view reloads after load errors; no new reload is scheduled once it
     * reaches 2.
     */
    private int retryCount = 0;
    /**
     * Set by the first onPageFinished; after that, load errors no longer schedule reloads.
     */
    private boolean pageLoaded = false;
    /**
     * Created in initVM; error retries are posted only when it is non-null.
     */
    private LifecycleHandler lifecycleHandler = null;

    /**
     * The push observers are fields so the same instances are registered in subscribeLiveEvents.
     */
    private Observer scoreObserver = (Observer<PsScore>) psScore -> handleScorePush(psScore);

    private Observer dispatchObserver = (Observer<DispatchMatchBean>) dispatchMatchBean -> handleDispatchPush(dispatchMatchBean);

    private Observer<PsStatus> statusObserver = psStatus -> handleStatusPush(psStatus);

    /**
     * Time of the last throttled score request; zero lets the first call through at once.
     */
    private long lastRefreshTime = 0;

    private long refreshIntervalMillis = 2000;

    /**
     * Loads the score only if at least refreshIntervalMillis passed since the last load it
     * allowed. With the 2000 ms interval, calls at 0, 1500 and 2100 ms after a load give skip,
     * then load. onRefreshScoreEvent bypasses this throttle and does not update lastRefreshTime.
     */
    private void requestScoreRefresh() {
        if (System.currentTimeMillis() - lastRefreshTime >= refreshIntervalMillis) {
            lastRefreshTime = System.currentTimeMillis();
            viewModel.loadScore(matchId);
        }
    }

    @NotNull
    private List<StyleString> buildStyledTexts(List<String> data) {
        List<StyleString> contrasts = new ArrayList<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            String v = data.get(i);
            StyleString styleString;
            if (i == size - 1) {
                // 末位红色
                styleString = new StyleString(v,
                        getResources().getColor(R.color.color_ff4343));
            } else if ("-".equals(v)) {
                styleString = new StyleString(v,
                        SkinCompatResources.c(AppUtils.getAppContext(),R.color.skin_959db0_66ffffff));
            } else {
                styleString = new StyleString(
                        v,
                        SkinCompatResources.c(AppUtils.getAppContext(),R.color.skin_333333_e6ffffff)
                );
            }
            contrasts.add(styleString);
        }
        return contrasts;
    }

    /**
     * Every LiveData callback calls this, success or error, so the loading view and
     * pull-to-refresh both end.
     */
    private void finishLoadingState() {
        hidePageLoading();
        finishRefresh();
    }

    /**
     * Merges newer entries into the text-live list. It walks phrases from the end, removes type-1
     * selector entries from the old list in place and collects the rest. It then reverses the
     * collected entries to restore order and puts newPhrases in front. Example: old [selector, a,
     * b] with new [x] gives [x, a, b]. The period filter is rebuilt for the current period and the
     * adapter refreshed.
     */
    private void mergePhrases(List<MatchPhraseBean> newPhrases) {
        // 保留非头部条目（MatchPhraseBean 且 itemType != 1）
        List<MatchPhraseBean> merged = new ArrayList<>();
        for (int i = phrases.size() - 1; i >= 0; i--) {
            Object entry = phrases.get(i);
            if (entry instanceof MatchPhraseBean) {
                MatchPhraseBean p = (MatchPhraseBean) entry;
                // 跳过头部占位条目
                if (p.getItemType() == 1) {
                    phrases.remove(i);
                } else {
                    merged.add(p);
                }
            }
        }
        // 恢复原始顺序
        java.util.Collections.reverse(merged);
        // 将新文案插入头部
        merged.addAll(0, newPhrases);
        phrases = merged;
        filterByPeriod(selectedPeriod);
        refreshContent();
    }

    /**
     * Periodic reload for the live list: statics, a throttled score and entries after the current
     * first phrase. It does nothing while the view model is missing. When phrases is empty, no
     * extra-phrase request is made; the first page comes only from loadAllData.
     */
    private void loadPhrases() {
        if (null == viewModel) {
            return;
        }
        viewModel.loadStatics(matchId);
        requestScoreRefresh();
        // 获取文字直播列表中 第一个非头部 元素
        if (null == phrases || phrases.isEmpty()) {
            return;
        }
        // Only the first entry that is not a type-1 selector is used, then the loop stops.
        for (Object entry : phrases) {
            if (entry instanceof MatchPhraseBean) {
                MatchPhraseBean phrase = (MatchPhraseBean) entry;
                if (phrase.getItemType() == 1) {
                    continue;
                }
                int id = phrase.getId();
                viewModel.loadExtraPhrases(matchId, id);
                break;
            }
        }
    }

    /**
     * Error-page retry listener; the view argument only matches the listener signature.
     */
    private void retryLoad(View view) {
        showPageLoading();
        loadAllData();
    }

    /**
     * Pushes for other matches are ignored; matching ones go through the two-second throttle.
     */
    private void handleScorePush(PsScore psScore) {
        if (null != psScore && psScore.getMatchId() == matchId) {
            requestScoreRefresh();
        }
    }

    /**
     * Converts a dispatch push into a PsStatus so it shares the status handling of a status push.
     */
    private void handleDispatchPush(DispatchMatchBean dispatchMatchBean) {
        if (null != dispatchMatchBean) {
            PsStatus psStatus = new PsStatus();
            psStatus.setStatus(dispatchMatchBean.getMatchStatus());
            psStatus.setMatchId(dispatchMatchBean.getMatchId());
            applyMatchStatus(psStatus);
        }
    }

    private void handleStatusPush(PsStatus psStatus) {
        if (null != psStatus) {
            applyMatchStatus(psStatus);
        }
    }


    /**
     * 处理分数刷新事件
     *
     * @param event 事件
     */
    private void onRefreshScoreEvent(TimeToRefreshScoreDataEvent event) {
        if (null != viewModel) {
            viewModel.loadScore(matchId);
        }
    }

    /**
     * 处理刷新文字直播和技术统计事件
     *
     * @param event 事件
     */
    private void onRefreshPhraseEvent(TimeToRefreshScoreDataEvent event) {
        loadPhrases();
    }

    /**
     * Full reload of score, the first phrase request (arguments 1 and 20) and statics. Each result
     * arrives through the observers set in bindEvent.
     */
    private void loadAllData() {
        viewModel.loadScore(matchId);
        viewModel.loadPhrases(matchId, 1, 20);
        viewModel.loadStatics(matchId);
    }

    /**
     * Statuses for other match ids change nothing, and so do statuses other than 2, 3 and 4.
     * Status 4 clears isLive. Status 2 or 3 triggers the one-time full load the first time it
     * arrives, and isLive ends true only for 2. Example: 3 arrives first, which loads data with
     * isLive false; a later 2 sets isLive true without reloading.
     */
    private void applyMatchStatus(PsStatus psStatus) {
        if (matchId == psStatus.getMatchId() && psStatus.getStatus() == 4) {
            isLive = false;
        } else if (matchId == psStatus.getMatchId() && (psStatus.getStatus() == 2
                || psStatus.getStatus() == 3)) {
            isLive = false;
            // 首次收到该状态时加载一次数据
            if (!matchStarted) {
                matchStarted = true;
                loadAllData();
                loadPhrases();
            }
            if (2 == psStatus.getStatus()) {
                isLive = true;
            }
        }
    }

    /**
     * The match is stored under "matchItem", the key initData reads back.
     */
    public static BasketballMatchOutsLiveFragment newInstance(MatchItemBean matchItem) {
        BasketballMatchOutsLiveFragment frag = new BasketballMatchOutsLiveFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("matchItem", matchItem);
        frag.setArguments(bundle);


        return frag;
    }

    /**
     * Removes the type-4 statistics header only if it sits at index 0. This pairs with
     * insertStatisticHeader so repeated refreshes don't stack headers.
     */
    private void removeStatisticHeader(List<MultiItemEntity> statisticItems) {
        if (!statisticItems.isEmpty()) {
            MultiItemEntity multiItemEntity = statisticItems.get(0);
            if (multiItemEntity instanceof EventPhraseBean) {
                EventPhraseBean eventPhraseBean = (EventPhraseBean) multiItemEntity;
                // itemType=4为技统头部信息
                if (4 == eventPhraseBean.getItemType()) {
                    statisticItems.remove(0);
                }
            }
        }
    }

    /**
     * Replaces the adapter footer with a freshly inflated one. footerEmptyView is found here, and
     * refreshContent does nothing while it is null.
     */
    private void setupFooter(RecyclerView recyclerView) {
        if (null != footerView) {
            // 避免重复添加
            recyclerView.removeView(footerView);
        }
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.z_3w, recyclerView, false);
        if (null != footerView) {
            phraseAdapter.removeFooterView(footerView);
        }
        phraseAdapter.setFooterView(footerView);
        footerEmptyView = footerView.findViewById(R.id.layout_empty);
    }

    /**
     * Replaces the adapter header with a freshly inflated one and caches its views. bindTeamRows,
     * bindEvent, refreshContent and setupEventWebView use these cached views, so this must run
     * first.
     */
    private void setupHeader(RecyclerView recyclerView) {
        if (null != headerView) {
            recyclerView.removeView(headerView);
        }
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.z_3b, recyclerView, false);
        if (null != headerView) {
            phraseAdapter.removeHeaderView(headerView);
        }
        phraseAdapter.setHeaderView(headerView);
        hostContrastName = headerView.findViewById(R.id.tv_host_contrast_name);
        guestContrastName = headerView.findViewById(R.id.tv_guest_contrast_name);
        headerContrast = headerView.findViewById(R.id.mt_header_contrast);
        hostContrast = headerView.findViewById(R.id.mt_host_contrast);
        guestContrast = headerView.findViewById(R.id.mt_guest_contrast);
        eventSwitch = headerView.findViewById(R.id.rgEventSwitch);
        arcThrow = headerView.findViewById(R.id.arc_throw);
        arcThreePoint = headerView.findViewById(R.id.arc_thr_pnt);
        arcPenalty = headerView.findViewById(R.id.arc_pnl_ty);
        listTitleLayout = headerView.findViewById(R.id.layout_list_title);
    }

    /**
     * Points the shared adapter at the list of the selected tab and sets the empty view. For text
     * live, the empty check uses all phrases, not just the selected period. For statistics, the
     * team header is removed and re-added each time, so it always carries the current names and
     * logos.
     */
    private void refreshContent() {
        if (null == footerEmptyView) {
            return;
        }

        if (R.id.rbTextLive == selectedTabId) {
            footerEmptyView.setVisibility(this.phrases.isEmpty() ? View.VISIBLE : View.GONE);
            this.phraseAdapter.setNewData(phraseItems);
        } else if (R.id.rbStatistic == selectedTabId) {
            footerEmptyView.setVisibility(this.statisticItems.isEmpty() ? View.VISIBLE : View.GONE);
            if (!statisticItems.isEmpty()) {
                removeStatisticHeader(statisticItems);
                insertStatisticHeader(statisticItems);
            }
            this.phraseAdapter.setNewData(statisticItems);
        }

        // hasPhrases and hasStatistics are only ever set true here, so once either list had data
        // the title stays visible. With neither, the empty view is forced visible whatever the tab
        // check decided.
        listTitleLayout.setVisibility((hasPhrases || hasStatistics) ? View.VISIBLE : View.GONE);
        if (listTitleLayout.getVisibility() == View.GONE) {
            footerEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the foul, pause and scoring views found in the fragment layout; null counts show "-".
     * Made three- and two-pointers are multiplied by 3 and 2 to give points. Any exception stops
     * the remaining bindings silently, so views set before it keep their new values.
     */
    private void bindStaticStats(BasketballStatic data) {
        try {
            ((TextView) findView(R.id.tv_host_score)).setText(data.getHostThisFoul() == null ? "-" : data.getHostThisFoul() + "");
            ((TextView) findView(R.id.tv_guest_score)).setText(data.getGuestThisFoul() == null ? "-" : data.getGuestThisFoul() + "");
            ((TextView) findView(R.id.tv_host_pause)).setText(data.getHostRemainingPause() == null ? "-" : data.getHostRemainingPause() + "");
            ((TextView) findView(R.id.tv_guest_pause)).setText(data.getGuestRemainingPause() == null ? "-" : data.getGuestRemainingPause() + "");

            // 数据分析区域
            int width = ((LeftRightProgressView) findView(R.id.pro1)).getWidth();
            ((LeftRightProgressView) findView(R.id.pro1)).setProgress(width,
                    "3分得分", data.getHostThrPntMade() * 3, data.getGuestThrPntMade() * 3);
            ((LeftRightProgressView) findView(R.id.pro2)).setProgress(width,
                    "2分得分", data.getHostTwoPointMade() * 2, data.getGuestTwoPointMade() * 2);
            ((LeftRightProgressView) findView(R.id.pro3)).setProgress(width,
                    "罚球得分", data.getHostPnltyPoint(), data.getGuestPnltyPoint());
            // When neither team has free-throw attempts, the percentage bar gets 0 and 0 without
            // labels, which avoids dividing by zero.
            if (data.getGuestPnlty() == 0 && data.getHostPnlty() == 0) {
                ((LeftRightProgressView) findView(R.id.pro4)).setProgress(width,
                        "罚球命中%",
                        0, 0);

            } else {
                int searchHostNum = 0;
                if (data.getHostPnlty() != 0) {
                    // Scaled by 1000 to keep one decimal in integer math: 7 points from 9 attempts
                    // gives 7000/9 = 777, shown as "77.7". A team with zero attempts stays at 0
                    // while the other is computed.
                    searchHostNum = (data.getHostPnltyPoint() * 1000) / data.getHostPnlty();
                }
                int searchGuestNum = 0;
                if (data.getGuestPnlty() != 0) {
                    searchGuestNum = (data.getGuestPnltyPoint() * 1000) / data.getGuestPnlty();
                }

                ((LeftRightProgressView) findView(R.id.pro4)).setProgressWithLabels(width,
                        "罚球命中%",
                        searchHostNum, searchGuestNum,
                        (searchHostNum / 10f) + "",
                        (searchGuestNum / 10f) + "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Null period scores show as "-".
     */
    private static String periodText(Integer value) {
        return value == null ? "-" : String.valueOf(value);
    }

    /**
     * Builds parallel home and away columns: periods 1 and 2, periods 3 and 4 only when periodType
     * is 4, overtime only when present, then the total or "-". This yields 3 or 4 cells for other
     * formats and 5 or 6 for four periods. bindTeamRows picks its labels from that count. A
     * missing period still adds "-" so the columns stay aligned.
     */
    private void bindScoreTable(BasketballScore score) {
        List<String> home = new ArrayList<>();
        List<String> away = new ArrayList<>();
        // 第一节

        MatchScheduleTodayPeriodItemBean first = score.getPeriod1();
        if (first != null) {
            String h = periodText(first.getTeam1());
            String a = periodText(first.getTeam2());
            home.add(h);
            away.add(a);
        } else {
            home.add("-");
            away.add("-");
        }
        // 第二节
        MatchScheduleTodayPeriodItemBean second = score.getPeriod2();
        if (second != null) {
            String h = periodText(second.getTeam1());
            String a = periodText(second.getTeam2());
            home.add(h);
            away.add(a);
        } else {
            home.add("-");
            away.add("-");
        }
        // 四节赛制才显示 第三节 第四节
        if (4 == score.getPeriodType()) {
            MatchScheduleTodayPeriodItemBean third = score.getPeriod3();
            if (third != null) {
                String h = periodText(third.getTeam1());
                String a = periodText(third.getTeam2());
                home.add(h);
                away.add(a);
            } else {
                home.add("-");
                away.add("-");
            }
            MatchScheduleTodayPeriodItemBean fourth = score.getPeriod4();
            if (fourth != null) {
                String h = periodText(fourth.getTeam1());
                String a = periodText(fourth.getTeam2());
                home.add(h);
                away.add(a);
            } else {
                home.add("-");
                away.add("-");
            }
        }
        // 添加加时
        MatchScheduleTodayPeriodItemScoreBean overtime = score.getOvertime();
        if (overtime != null) {
            String h = overtime.getTeam1() + "";
            String a = overtime.getTeam2() + "";
            home.add(h);
            away.add(a);
        }
        // 添加全场
        MatchScheduleTodayPeriodItemScoreBean total = score.getCurrent();
        if (total != null) {
            String h = total.getTeam1() + "";
            String a = total.getTeam2() + "";
            home.add(h);
            away.add(a);
        } else {
            home.add("-");
            away.add("-");
        }
        if (home.size() > 0 || away.size() > 0) {
            bindTeamRows(home, away, hostTeamName, guestTeamName);
        }
    }

    /**
     * Chooses the column header labels by cell count: 6, 5, 4, or anything else. It then passes
     * index 2 for the four-period layouts and 1 for the others to updateTabVisibility. The same
     * styling applies to both rows, so each row's last (total) cell is red.
     */
    private void bindTeamRows(List<String> home, List<String> away, String homeTeamName, String awayTeamName) {
        List<StyleString> contrastHosts = buildStyledTexts(home);
        List<StyleString> contrastGuests = buildStyledTexts(away);

        if (home.size() == 6) {
            headerContrast.setTexts(AppUtils.getString(R.string.w_6), AppUtils.getString(R.string.w_q), AppUtils.getString(R.string.w_h), AppUtils.getString(R.string.w_c), AppUtils.getString(R.string.w_n), AppUtils.getString(R.string.w_f));
            updateTabVisibility(home, 2);
        } else if (home.size() == 5) {
            headerContrast.setTexts(AppUtils.getString(R.string.w_6), AppUtils.getString(R.string.w_q), AppUtils.getString(R.string.w_h), AppUtils.getString(R.string.w_c), AppUtils.getString(R.string.w_f));
            updateTabVisibility(home, 2);
        } else if (home.size() == 4) {
            headerContrast.setTexts(AppUtils.getString(R.string.w_x), AppUtils.getString(R.string.w_y), AppUtils.getString(R.string.w_n), AppUtils.getString(R.string.w_f));
            updateTabVisibility(home, 1);
        } else {
            headerContrast.setTexts(AppUtils.getString(R.string.w_x), AppUtils.getString(R.string.w_y), AppUtils.getString(R.string.w_f));
            updateTabVisibility(home, 1);
        }
        // 客队在上，主队在下
        hostContrast.setTexts(contrastGuests);
        guestContrast.setTexts(contrastHosts);
        hostContrastName.setText(awayTeamName);
        guestContrastName.setText(homeTeamName + "[主]");
    }

    /**
     * Registers this match with ImPsParser and subscribes the three push observers. They are bound
     * to this fragment's lifecycle, so no manual unsubscribe is made here.
     */
    private void subscribeLiveEvents() {
        // 向 ImPsParser 注册当前比赛
        ImPsParser.setCurrentIds(2, matchId);
        // 赛事状态
        LiveEventBus.get("status_basketball_single", PsStatus.class).observe(this, statusObserver);
        // 调度消息
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchObserver);
        // 比分推送
        LiveEventBus.get("score_basketball_single", PsScore.class).observe(this, scoreObserver);
    }


    /**
     * Inserts a type-4 statistics header carrying the team names and logos at index 0 of the given
     * list.
     */
    private void insertStatisticHeader(List<MultiItemEntity> statisticItems) {
        EventPhraseBean headerBean = new EventPhraseBean();
        headerBean.setItemType(4);// 技统 头部

        headerBean.setHostTeamName(hostTeamName);
        headerBean.setHostTeamLogo(hostTeamLogo);
        headerBean.setGuestTeamName(guestTeamName);
        headerBean.setGuestTeamLogo(guestTeamLogo);
        statisticItems.add(0, headerBean);
    }

    /**
     * Rebuilds phraseItems for the given period and records it as selected; the adapter is not
     * updated here, so callers must push the list. Distinct periods are collected in first-seen
     * order, then reversed. Example: periods [4,4,3,2] give selector items [2,3,4]. The selector
     * entry is added only when the period has at least one entry. The return value is always null.
     */
    Integer filterByPeriod(Integer period) {
        selectedPeriod = period;
        phraseItems = new LinkedList<>();

        List<Integer> selectItems = new LinkedList<>();
        for (int i = 0; i < phrases.size(); i++) {

            if (phrases.get(i).getPeriod() == period) {
                phraseItems.add(phrases.get(i));
            }

            if (!selectItems.contains(phrases.get(i).getPeriod())) {
                selectItems.add(phrases.get(i).getPeriod());
            }
        }

        //设置顺序为倒序
        Collections.reverse(selectItems);

        //至少有一条直播
        if (phraseItems.size() > 0) {
            MatchPhraseBean headerBean = new MatchPhraseBean();
            headerBean.setSelectIndex(period);
            headerBean.setSelectItems(selectItems);
            headerBean.setItemType(1);//节次选择头部

            phraseItems.add(0, headerBean);
        }
        return null;
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Configures and loads the trend page in the header's web view, with JavaScript, DOM storage
     * and wide viewport enabled. In night mode, the view background is darkened before loading.
     */
    void setupEventWebView() {
        if (TextUtils.isEmpty(trendAnimUrl)) {//未获取到url,暂时不展示
            return;
        }
        eventWebView = headerView.findViewById(R.id.matchEventWebView);
        WebSettings webSettings = eventWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置DOM存储API
        webSettings.setDomStorageEnabled(true);
        // 允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        // 设置为透明色
        eventWebView.setBackgroundColor(Color.TRANSPARENT);
        // 设置自适应屏幕
        webSettings.setUseWideViewPort(true);

        if (SkinUpdateManager.getInstance().isNightMode()) {
            if (null != eventWebView) {
                eventWebView.setBackgroundColor(Color.parseColor("#2D2E30"));
            }
        }


        eventWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
                if (SkinUpdateManager.getInstance().isNightMode()) {
                    if (null != view) {
                        view.evaluateJavascript("javascript:document.body.style.background='#2D2E30';" +
                                        "document.body.style.color='#FFFFFF';" +
                                        "var boxs = document.getElementsByClassName('box');" +
                                        "for(var i=0;i<boxs.length;i++){ " +
                                        "boxs[i].style.background='#2D2E30';" +
                                        "boxs[i].style.color='#FFFFFF';}",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                });
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The visibility rule is reapplied on each page start, including retries. Activity
                // checks avoid touching views while the activity is finishing.
                if (null != eventWebView && null != getActivity() && !getActivity().isFinishing()) {
                    eventWebView.setVisibility(matchStatus == 1 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors hide the view and retry; failed sub-resources are
                // ignored. A reload is posted after 500 ms while the page has not loaded and fewer
                // than two retries ran. The counter rises when the reload runs, not when it is
                // posted.
                if (request.isForMainFrame() && null != eventWebView && null != getActivity() && !getActivity().isFinishing()) {
                    eventWebView.setVisibility(View.GONE);

                    // 页面未加载且未达到重试上限时延迟重试
                    if (lifecycleHandler != null && !pageLoaded && retryCount < 2) {
                        lifecycleHandler.postDelayed(() -> {
                            retryCount++;
                            eventWebView.loadUrl(trendAnimUrl);
                        }, 500);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled on any certificate error. The view is then hidden and
                // retried under the same rules as a main-frame error.
                handler.cancel();//证书无效时不继续加载
                if (null != eventWebView && null != getActivity() && !getActivity().isFinishing()) {
                    eventWebView.setVisibility(View.GONE);

                    // 页面未加载且未达到重试上限时延迟重试
                    if (lifecycleHandler != null && !pageLoaded && retryCount < 2) {
                        lifecycleHandler.postDelayed(() -> {
                            retryCount++;
                            eventWebView.loadUrl(trendAnimUrl);
                        }, 500);
                    }
                }
            }
        });

        // Visibility is set before the first load so a match with status 1 never shows the view.
        eventWebView.setVisibility(matchStatus == 1 ? View.GONE : View.VISIBLE);
        eventWebView.loadUrl(trendAnimUrl);
    }


    @Override
    protected void loadData() {
        loadAllData();
    }

    /**
     * Shows the activity's tab indicator only if the leading non-"-" cells plus one exceed index.
     * Example with index 2: ["20","-",...] gives 2, so it is invisible; ["20","18","-",...] gives
     * 3, so it is visible. It changes nothing when the host activity is not a
     * BasketballMatchActivity.
     */
    void updateTabVisibility(List<String> home, int index) {
        int tabCount = 1;
        int i = 0;
        while (i < home.size() && !home.get(i).equals("-")) {
            tabCount++;
            i++;
        }
        tabCount = tabCount > index ? 1 : 0;
        if (getActivity() instanceof BasketballMatchActivity) {
            ((BasketballMatchActivity) getActivity()).tabIndicator.setVisibility(tabCount == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }


    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(this::retryLoad);
        viewModel.getScore().observe(this, new LiveDataObserver<BasketballScore>() {

            @Override
            public void onSuccess(BasketballScore data) {
                finishLoadingState();
                if (data != null) {
                    bindScoreTable(data);
                }
                refreshContent();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                finishLoadingState();
                showPageError("");
            }
        });
        viewModel.getPhrases().observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {

            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                finishLoadingState();
                // 保存数据
                phrases = data != null ? data : new ArrayList<>();

                if (data != null && data.size() > 0) {

                    hasPhrases = true;
                    //默认选择第一条所在的节
                    selectedPeriod = data.get(0).getPeriod();
                    // 过滤显示赛事
                    filterByPeriod(selectedPeriod);
                }

                if (null != getActivity() && !getActivity().isFinishing()) {
                    refreshContent();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                finishLoadingState();
            }

        });
        viewModel.extraPhrases.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {

            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                // Empty results are ignored, so the list is only ever extended here.
                if (null != data && !data.isEmpty() && null != phrases) {
                    mergePhrases(data);

                    if (null != getActivity() && !getActivity().isFinishing()) {
                        refreshContent();
                    }
                }
            }
        });
        viewModel.statisticsList.observe(this, new LiveDataObserver<List<BasketballMatchStatistics>>() {

            @Override
            public void onSuccess(List<BasketballMatchStatistics> data) {
                finishLoadingState();
                if (data != null && !data.isEmpty()) {
                    hasStatistics = true;
                    // Contents are replaced rather than the list, because refreshContent and the
                    // adapter use this same instance. An empty result keeps the old statistics.
                    if (null != statisticItems && !statisticItems.isEmpty()) {
                        statisticItems.clear();
                    }
                    statisticItems.addAll(data);
                }
                refreshContent();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                finishLoadingState();
            }
        });
        viewModel.getStatics().observe(this, new LiveDataObserver<BasketballStatic>() {
            @Override
            public void onSuccess(BasketballStatic data) {
                finishLoadingState();
                if (data != null) {
                    bindStaticStats(data);
                }
                refreshContent();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                finishLoadingState();
            }
        });


        eventSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Remembers the tab so later data updates keep showing the chosen list.
                selectedTabId = checkedId;
                refreshContent();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_up;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        placeholderView.showLoading();
        Bundle bundle = getArguments();
        if (null != bundle) {
            MatchItemBean matchItem = bundle.getParcelable("matchItem");
            if (null != matchItem) {
                matchId = matchItem.getMatchId();
                matchStatusCode = matchItem.getMatchStatusCode();
                hostTeamName = matchItem.getHostTeamName();
                guestTeamName = matchItem.getGuestTeamName();
                hostTeamLogo = matchItem.getHostTeamLogo();
                guestTeamLogo = matchItem.getGuestTeamLogo();
                trendAnimUrl = matchItem.getTrendAnim();
                matchStatus = matchItem.getMatchStatus();

                Logan.log(" 进入详情页面传入数据 ==>> " + matchItem.toString());
            }
        }

        // 按状态码分派初始加载
        if (matchStatusCode == 0) {
            loadAllData();
        } else {
            matchStarted = true;
            loadAllData();
            loadPhrases();
            // 除以下状态码外均标记为直播中
            if (!(matchStatusCode == 100 || matchStatusCode == 40 || matchStatusCode == 41 || matchStatusCode == 42 || matchStatusCode == 43)) {
                isLive = true;
            }
        }

        // 订阅推送事件（LiveEventBus）
        subscribeLiveEvents();

        setupEventWebView();
    }

    @Override
    public void initVM() {
        // The handler is tied to this fragment's lifecycle and carries the web view retries.
        lifecycleHandler = new LifecycleHandler(this);
        viewModel = getViewModel(BasketballMatchOutsVM.class);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv_live_msg);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        initRefreshLayout();
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);

        phraseAdapter = new BasketballMatchPhraseAdapter(new LinkedList<>());
        recyclerView.setAdapter(phraseAdapter);

        phraseAdapter.setClickHandler(new Function1<Integer, Integer>() {
            @Override
            public Integer invoke(Integer period) {

                filterByPeriod(period);
                phraseAdapter.setNewData(phraseItems);
                return null;
            }
        });

        setupHeader(recyclerView);

        setupFooter(recyclerView);

    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // 10秒倒计时 事件：刷新比分
        LiveEventBus.get("KEY_REFRESH_RATE_10S", TimeToRefreshScoreDataEvent.class).observe(this, event -> onRefreshScoreEvent(event));
        // 10秒倒计时 事件：刷新文字直播和技统
        LiveEventBus.get("KEY_REFRESH_RATE_10S", TimeToRefreshScoreDataEvent.class).observe(this, event -> onRefreshPhraseEvent(event));
    }


    @Override
    public boolean enableLazyData() {
        return true;
    }


}
