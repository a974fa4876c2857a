/*
 * Activity shown as a full-width bottom sheet that lists one league's matches for one sport and
 * lets the user follow or unfollow each match. League id, logo, name, season and sport arrive as
 * intent extras. The match list is read as JSON from TempDataHolder into items, which a
 * sport-specific adapter shows. Follow results from FollowedVM go through onMatchCollected, which
 * broadcasts the change, updates the sport's ScoreDataManager and searches items off the main
 * thread to patch the star on matching rows. onDestroy posts the list back as JSON, then clears it
 * under the same lock the search takes.
 */
package com.fennovik.android1.score.ui.match.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.utils.launcher.ActivityLauncher;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;
import com.fennovik.android1.baselib.data.match.FollowedResultBean;
import com.fennovik.android1.baselib.utils.ActivityHelper;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.widget.DialogInterface;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.MatchCollectEvent;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.ui.detail.vm.MatchDetailVM;
import com.fennovik.android1.score.ui.match.manager.BaseballDataManager;
import com.fennovik.android1.score.ui.match.manager.BasketballDataManager;
import com.fennovik.android1.score.ui.match.manager.FootballDataManager;
import com.fennovik.android1.score.ui.match.manager.ScoreDataManager;
import com.fennovik.android1.score.ui.match.manager.TennisDataManager;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.fennovik.android1.score.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.fennovik.android1.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.fennovik.android1.score.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.fennovik.android1.score.ui.match.scorelist.vm.FollowedVM;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.TempDataHolder;
import com.fennovik.android1.widget.DividerItemDecoration;
import com.player.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关赛事
 */

public class MatchRelateActivityDialog extends BaseActivity {

    /**
     * Created in initView; refreshVisibleItems falls back to a full refresh while it is still
     * null.
     */
    private LinearLayoutManager layoutManager;
    private String leagueId, leagueLogo, leagueName;
    /**
     * Both fall back to 0 when the extra is missing. sportType must equal one of the four
     * Constants.SportType values, since only those create the adapter that later code uses.
     */
    private int seasonId, sportType;

    /**
     * Static, so it is shared by every instance and outlives this activity; each child click
     * overwrites it.
     */
    static MatchScheduleScoreBean selectedMatch = null; // 被选中比赛

    protected FollowedVM followedVM; // 关注VM

    private MatchDetailVM matchDetailVM;

    private TextView matchNameView, matchDataView;

    private ImageView matchIcon;


    // 列表适配器
    private BaseMultiItemQuickAdapter adapter;

    /**
     * Handed to the adapter's constructor and scanned by emitMatchPositions. onDestroy sets it to
     * null under the lock, which is why the scan checks for null.
     */
    private List<MultiItemEntity> items = new ArrayList<>();

    /**
     * Redraws only the visible rows with a "preload" payload, so adapters can rebind partially. If
     * only one row is visible, or none is (RecyclerView then reports -1 for both positions), it
     * refreshes everything instead. Example: first=3, last=8 notifies 6 rows starting at 3.
     */
    private void refreshVisibleItems() {
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            if (first == last || last == 0) { // 如果第一个可见项和最后一个可见项一样，或最后一个可见项为 0
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeChanged(first, last - first + 1, "preload");
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // 创建列表分隔线
    private RecyclerView.ItemDecoration createItemDecoration() {
        // Transparent 4dp gaps before the first row, between rows and after the last, so rows are
        // spaced apart without a visible line.
        return new DividerItemDecoration(AppUtils.getColor(R.color.transparent), DisplayUtil.dp2px(4), 0, 0, 0)
                .setShowFirstDivider(true).setShowLastDivider(true).setShowMiddleDivider(true);
    }

    @Override
    protected void initVM() {
        matchDetailVM = getViewModel(MatchDetailVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    /**
     * Holds the position-search subscriptions so that onDestroy can drop any still pending.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Handles one follow change in three steps. It posts the event on the app-wide bus, records
     * the new focus in the sport's data manager, then searches this list for the match id on the
     * computation scheduler. Each index found is applied on the main thread.
     */
    private void onMatchCollected(MatchCollectEvent event) {
        LiveEventBus.get("KEY_MatchCollectEvent").post(event);
        ScoreDataManager.getInstance(sportType).updateFocus(event.getMatchId(), event.getFocus());
        disposables.add(findMatchPositions(event.getMatchId())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> updateFocus(event, integer)));
    }

    /**
     * Runs once for each index the search emits. The row is re-read from the adapter and its match
     * id is checked again, because the list may have changed since the scan. Only then is its
     * focus set and just that row redrawn.
     */
    private void updateFocus(MatchCollectEvent event, Integer integer) throws Exception {
        MatchScheduleScoreBean item = (MatchScheduleScoreBean) adapter.getItem(integer);
        if (item == null || item.getMatch().getMatchId() != event.getMatchId()) {
            return;
        }
        item.getMatch().focus = event.getFocus();
        adapter.notifyItemChanged(integer);
    }

    /**
     * Scans under the activity's monitor, which onDestroy also holds while it clears and nulls the
     * list, so a scan never sees a half-cleared list. It emits every index whose match id equals
     * matchId, then -1. Example: ids [5, 7, 5] with matchId 5 emit 0, 2, -1. Every entry is cast
     * to MatchScheduleScoreBean, so the list must hold only those.
     */
    private void emitMatchPositions(int matchId, ObservableEmitter emitter) throws Exception {
        synchronized (this) {
            if (items == null) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                MatchScheduleScoreBean item = (MatchScheduleScoreBean) items.get(i);
                if (item.getMatch().matchId == matchId) {
                    emitter.onNext(i);
                }
            }
            emitter.onNext(-1);
        }
    }

    /**
     * Observable.create runs the scan anew for each subscriber, at subscribe time, on the
     * scheduler chosen by subscribeOn.
     */
    private Observable<Integer> findMatchPositions(int matchId) {
        return Observable.create(e -> emitMatchPositions(matchId, e));
    }

    @Override
    public void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Pins the window to the bottom of the screen at full width, so the activity appears as a
        // bottom sheet.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        Intent intent = getIntent();
        leagueId = intent.getStringExtra("leagueId");
        leagueLogo = intent.getStringExtra("leagueLogo");
        leagueName = intent.getStringExtra("leagueName");
        seasonId = intent.getIntExtra("seasonId", 0);
        sportType = intent.getIntExtra("sportType", 0);
        // The match list arrives as JSON through TempDataHolder, not as an intent extra; it is
        // parsed into a new list and copied into items.
        List<MatchScheduleScoreBean> items = JsonUtil.parseList(TempDataHolder.getData(), MatchScheduleScoreBean.class);
        this.items.addAll(items);
        matchNameView = findViewById(R.id.tx_match_name);
        matchIcon = findViewById(R.id.img_match_icon);
        matchNameView.setText(leagueName);
        ImgLoadUtil.loadIconImage(this, leagueLogo, matchIcon);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        matchDataView = findViewById(R.id.tx_match_data);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setVerticalScrollBarEnabled(true);
        // Tells RecyclerView that adapter changes do not alter the view's own size, so it can skip
        // relaying out the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setLayoutManager(layoutManager);
        if (sportType == Constants.SportType.FOOTBALL) {
            // Every sport gets its own adapter over the same items list. Football, basketball and
            // baseball rows hide the league label, since the header already shows leagueName;
            // tennis rows are told to show the match name instead.
            adapter = new ScoreFootballAdapter(0, this.items, getContext());
            ((ScoreFootballAdapter) adapter).setLeagueHidden(true);
        } else if (sportType == Constants.SportType.BASKETBALL) {
            adapter = new ScoreBasketballAdapter(0, this.items);
            ((ScoreBasketballAdapter) adapter).setLeagueHidden(true);
        } else if (sportType == Constants.SportType.TENNIS) {
            adapter = new ScoreTennisballAdapter(0, this.items);
            ((ScoreTennisballAdapter) adapter).setShowMatchName(true);
        } else if (sportType == Constants.SportType.BASEBALL) {
            adapter = new ScoreBaseballAdapter(0, this.items);
            ((ScoreBaseballAdapter) adapter).setLeagueHidden(true);
        }

        // Tapping a row closes this sheet and then calls ActivityHelper.finishTopActivity, 500 ms
        // later through the lifecycle handler.
        adapter.setCustomDialogInterface(new com.fennovik.android1.common.widget.DialogInterface() {
            @Override
            public void onItemClick(Object data, int position) {
                handler.postDelayed(() -> {
                    finish();
                    ActivityHelper.finishTopActivity();
                }, 500);
            }
        });


        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // 设置列表项的信息
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // Sport types above 2 hide the league data link and its arrow. Types up to 2 open the
        // league library detail on tab index 1, set that sport's manager update time to 0 and
        // close this sheet.
        if (sportType > 2) {
            matchDataView.setVisibility(View.INVISIBLE);
            findView(R.id.img_arrow).setVisibility(View.INVISIBLE);
        } else {
            matchDataView.setOnClickListener(v -> {
                MatchLibDetailParams params = new MatchLibDetailParams(sportType, leagueId, String.valueOf(seasonId));
                params.setTabIndex(1);
                ActivityLauncher.launchMatchLibDetail(this, params);

                // Only the manager for the current sport is reset; the others keep their update
                // time.
                if (sportType == Constants.SportType.FOOTBALL) {
                    FootballDataManager.getInstance().setUpdateTime(0L);
                } else if (sportType == Constants.SportType.BASKETBALL) {
                    BasketballDataManager.getInstance().setUpdateTime(0L);
                } else if (sportType == Constants.SportType.TENNIS) {
                    TennisDataManager.getInstance().setUpdateTime(0L);
                } else if (sportType == Constants.SportType.BASEBALL) {
                    BaseballDataManager.getInstance().setUpdateTime(0L);
                }
                finish();
            });
        }

        // 监听添加关注结果
        followedVM.followedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int status, @Nullable String msg) {
                showToastMsgShort("关注失败");
                onMatchCollected(new MatchCollectEvent(status, 0, sportType));
            }

            @Override
            public void onSuccess(FollowedResultBean result) {
                // The special message appears only when matchStatus is 1 and machtTime is more
                // than 300000 ms (5 minutes) away, and only for football or basketball; every
                // other success shows the plain message. Example: a start 10 minutes away gives
                // 600000 > 300000.
                if (result.matchStatus == 1 && result.machtTime - System.currentTimeMillis() > 300000) {
                    if (result.sportType == Constants.SportType.FOOTBALL || result.sportType == Constants.SportType.BASKETBALL) {
                        ToastUtils.show(getString(R.string.q_8));
                    } else {
                        ToastUtils.show("关注成功");
                    }
                } else {
                    ToastUtils.show("关注成功");
                }
                // Marks the row as followed (focus 1), whichever toast was shown.
                onMatchCollected(new MatchCollectEvent(result.matchId, 1, sportType));
            }
        });
        // 监听取消关注结果
        followedVM.followedCount.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int status, @Nullable String msg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer matchId) {
                hideDialogLoading();
                showToastMsgShort("取消成功");
                onMatchCollected(new MatchCollectEvent(matchId, 0, sportType));
            }
        });

        // Any match event update only redraws the visible rows when the list is non-empty; the
        // response content is not used here.
        matchDetailVM.matchEventLive.observe(this, new LiveDataObserver<MatchEventListResponse>() {
            @Override
            public void onError(int status, @Nullable String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(MatchEventListResponse response) {
                if (adapter != null && adapter.getData().size() > 0) {
                    refreshVisibleItems();
                }
            }
        });
    }

    // 列表项子视图被点击时
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row is stored in the static selectedMatch before the view id is checked, so
        // any child click updates it.
        selectedMatch = (MatchScheduleScoreBean) adapter.getItem(position);
        if (view.getId() == R.id.hisfrStarIv) { // 星星按钮点击
            // When not logged in, login opens with request code 3003 if the match is unfollowed
            // and 3004 if it is followed, and no follow call is made.
            if (LoginManager.getUserInfo() == null) { // 没有登录
                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .navigation(this, selectedMatch.getMatch().focus == 0 ? 3003 : 3004);
                return;
            }
            // focus 0 means unfollowed, so the tap follows; any other value unfollows.
            if (selectedMatch.getMatch().focus == 0) {
                followedVM.follow(selectedMatch.getMatch().matchId, sportType, String.valueOf(selectedMatch.getMatch().leagueId), selectedMatch.getMatch().getMatchTime(), selectedMatch.getMatch().getStatus());
            } else {
                followedVM.unfollow(selectedMatch.getMatch().matchId, sportType);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is posted as JSON on the dismiss key before it is cleared, so listeners receive
        // it as it stands.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).post(JsonUtil.toJson(items));
        // Same monitor as emitMatchPositions: a running scan finishes before the list is cleared,
        // and later scans see null and emit nothing.
        synchronized (this) {
            items.clear();
            items = null;
        }

        // Drops a pending delayed close from a row click.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (disposables != null) {
            // clear disposes every pending search, so its indices no longer reach updateFocus.
            disposables.clear();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return com.fennovik.android1.score.R.layout.e_b;
    }

    /**
     * Runs the delayed close posted by the row-click callback.
     */
    protected LifecycleHandler handler = new LifecycleHandler(this);
}
