/*
 * Shows the anchors linked to one match. A head grid lists the match's own anchors two or four at
 * a time and grows through a switch. Below it sits a two-column grid of other anchors whose
 * adapter comes from a routed provider. Every load goes through viewModel.loadAnchor with the
 * matchId and isEsport read from the arguments, and the anchorResult observer is where both lists,
 * the title and the empty states are filled. Taps on head items open a live room, play a
 * recording, toggle an appointment or follow the anchor, and logged-out users are sent to the
 * login route first.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.anchor.AnchorRecordBean;
import com.fennovik.android1.anchor.MatchAnchorGroup;
import com.fennovik.android1.anchor.MatchLiveAnchor;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.baselib.data.live.data.entity.AttentionResult;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.AppointmentDialog;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.im.entity.PsStatus;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.information.data.LiveVideoParams;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.routerApi.IAnchorDetailProvider;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.adapter.AnchorThisHeadAdapter;
import com.fennovik.android1.score.ui.detail.vm.AnchorThisVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.util.ToastUtils;

import java.util.List;

@Route(path = "/SCORE/AnchorThisFragment")
public class AnchorThisFragment extends BaseRefreshFragment {

    private View headerView;
    private RecyclerView headRecycler;
    private RecyclerView rankingRecycler;
    private SmartRefreshLayout refreshLayout;
    private TextView titleView;
    private View moreLayout;
    private TextView switchView;
    /**
     * Set by readArguments; every loadAnchor call uses it, and statusObserver uses it to ignore
     * events for other matches.
     */
    private int matchId;
    private TextView liveEmptyText;
    private AnchorThisVM viewModel;
    private BaseQuickAdapter<AnchorInfo, BaseViewHolder> matchAdapter;
    AnchorThisHeadAdapter headAdapter;

    private String anchorId;

    /**
     * Full head list from the latest successful load; updateMoreSwitch shows a prefix of it, and
     * while it is still null the switch is hidden.
     */
    private List<MatchLiveAnchor> matchList;

    /**
     * When 1, readArguments re-reads the match id from the string form of LIVE_ID.
     */
    private int isEsport = 0;

    /**
     * Lets the first onResume pass without a reload, so only later resumes trigger one.
     */
    private boolean skipFirstResume = true;

    /**
     * How many head anchors are currently shown. Only 0, 2, or 4 and above choose a branch in
     * updateMoreSwitch.
     */
    private int displayCount = 0;

    private PlaceholderView placeholderView;

    /**
     * Set by initData so that onResume reloads only after an initial load has been started.
     */
    private boolean dataLoaded;

    /**
     * One observer shared by four sport status channels. For this match, status 3 or 4 schedules a
     * full initData one second later on the ranking list's message queue, and skips it if the
     * activity is gone or finishing by then.
     */
    private Observer<PsStatus> statusObserver = new Observer<PsStatus>() {
        @Override
        public void onChanged(PsStatus entity) {
            if (entity != null && matchId == entity.getMatchId()) {
                if ((entity.getStatus() == 4 || entity.getStatus() == 3) && rankingRecycler != null) {
                    rankingRecycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                initData();
                            }
                        }
                    }, 1000);
                }
            }
        }
    };

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void loadData() {
        viewModel.loadAnchor(matchId, isEsport);
    }

    @Override
    protected void bindEvent() {

        // Retry shows the page loader again before reloading; the anchorResult observer hides it
        // when the result arrives.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.loadAnchor(matchId, isEsport);
            }
        });

        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                launchLiveAt(position);
            }
        });

        // Child clicks on head items (status icon, follow icon) are handled in onItemChildClick.
        headAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });

        // Items here are AnchorInfo from the provider's adapter. The cast is guarded so a bad
        // position yields null and nothing happens; otherwise the live room opens and this
        // screen's activity finishes.
        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnchorInfo item = null;
                try {
                    item = (AnchorInfo) adapter.getItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (item != null) {
                    LiveLauncher.startLive(getActivity(), new LiveParams(item.getAnchorId()));
                    getActivity().finish();
                }
            }
        });

        // Single sink for all loads. The refresh layout and loading views are reset before the
        // success check, so a failed load also stops the spinners.
        viewModel.anchorResult.observe(this, new Observer<LiveDataResult<MatchAnchorGroup>>() {
            @Override
            public void onChanged(LiveDataResult<MatchAnchorGroup> result) {
                getRefreshLayout().p();
                hidePageLoading();
                hideDialogLoading();
                if (result.isSuccessed()) {
                    MatchAnchorGroup anchorInfo = result.getData();
                    matchList = anchorInfo.getMatchList();
                    List<AnchorInfo> otherList = anchorInfo.getOtherMatchList();
                    String status = anchorInfo.getMatchStatus();
                    // Status "3" picks title w_j and the text about no past broadcasts for this
                    // match; any other value, including null, picks w_r and the text about no
                    // anchor live yet.
                    if ("3".equals(status)) {
                        titleView.setText(AppUtils.getString(R.string.w_j));
                        liveEmptyText.setText("本场比赛没有历史直播哦～看看其他主播吧～～");
                    } else {
                        titleView.setText(AppUtils.getString(R.string.w_r));
                        liveEmptyText.setText("本场比赛尚未有主播直播哦～看看其他主播吧～～");
                    }

                    // The empty text and the head grid swap visibility, so exactly one of them
                    // shows.
                    if (matchList.isEmpty()) {
                        liveEmptyText.setVisibility(View.VISIBLE);
                        headRecycler.setVisibility(View.GONE);
                    } else {
                        headRecycler.setVisibility(View.VISIBLE);
                        liveEmptyText.setVisibility(View.GONE);
                    }


                    // An empty other-anchor list hides the "more" section, shows the page-empty
                    // placeholder and drops the top padding of the ranking list; a non-empty one
                    // adds 8dp of top padding.
                    if (otherList.isEmpty()) {
                        moreLayout.setVisibility(View.GONE);
                    } else {
                        moreLayout.setVisibility(View.VISIBLE);
                    }
                    if (otherList.isEmpty()) {
                        showPageEmpty(AppUtils.getString(R.string.c_n));
                    }
                    if (!otherList.isEmpty()) {
                        rankingRecycler.setPadding(0, (int) AppUtils.getDimension(R.dimen.dp_8), 0, 0);
                    } else {
                        rankingRecycler.setPadding(0, 0, 0, 0);
                    }
                    // Stored on the adapter because onItemChildClick reads it back to choose
                    // between recording, live room and appointment.
                    headAdapter.setStatus(status);
                    // Resetting to 0 makes updateMoreSwitch rebuild the head list collapsed, so
                    // every reload folds back to the first two or four anchors.
                    displayCount = 0;
                    updateMoreSwitch();
                    matchAdapter.setNewData(otherList);

                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });
        // The same observer instance serves all four sports; the matchId check inside it filters
        // out other matches.
        LiveEventBus.get("status_football_single", PsStatus.class).observe(this, statusObserver);
        LiveEventBus.get("status_basketball_single", PsStatus.class).observe(this, statusObserver);
        LiveEventBus.get("status_tennisball_single", PsStatus.class).observe(this, statusObserver);
        LiveEventBus.get("status_baseball_single", PsStatus.class).observe(this, statusObserver);
        LiveEventBus.get("KEY_REFRESH_RATE_180S", TimeToRefreshScoreDataEvent.class).observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent data) {
                // Periodic refresh events only reload while this fragment is resumed, so
                // background pages do not keep requesting.
                if (isResumed()) {
                    if (viewModel != null) {
                        viewModel.loadAnchor(matchId, isEsport);
                    }
                }
            }
        });
    }

    /**
     * The item is read before the view id check, so both branches act on the same MatchLiveAnchor.
     * For the status icon, "3" plays a recording, "2" opens the live room and finishes the
     * activity, and any other status toggles an appointment.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MatchLiveAnchor anchorInfo = (MatchLiveAnchor) adapter.getData().get(position);
        if (view.getId() == R.id.iv_status) {
            VibratorManager.INSTANCE.vibrate();
            String status = headAdapter.getStatus();
            if ("3".equals(status)) {
                playAnchorVideo(headAdapter.getItem(position));
            } else if ("2".equals(status)) {
                if (anchorInfo != null) {
                    LiveLauncher.startLive(getActivity(), new LiveParams(anchorInfo.getAnchorId()));
                    getActivity().finish();
                }
            } else {
                appointAnchor(view, anchorInfo);
            }
        } else if (view.getId() == R.id.iv_attention) {
            // Logged-out users go to the login route with request code 3000 and nothing else
            // happens. An anchor already marked as followed only gets a toast, so a follow request
            // is sent at most once per unfollowed state.
            if (isLoggedIn()) {
                if (anchorInfo != null) {
                    if (anchorInfo.getIsFocused() == 1) {
                        ToastUtils.showShortToast(getContext(), "已关注");
                    } else {
                        showDialogLoading();
                        // On success the local flag is set to 1 and only that position is rebound;
                        // on failure the server message is shown, falling back to string x_c when
                        // it is empty.
                        viewModel.updateAttention(anchorInfo.getUserId(), true, new LifecycleCallback<AttentionResult>(AnchorThisFragment.this) {
                            @Override
                            public void onSuccess(AttentionResult data) {
                                hideDialogLoading();
                                ToastUtils.showShortToast(getContext(), "关注成功");
                                anchorInfo.setIsFocused(1);
                                headAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                hideDialogLoading();
                                ToastUtils.showShortToast(getContext(), TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.x_c) : msg);
                            }
                        });
                    }
                }
            } else {
                //去登录
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                return;
            }
        }
    }

    /**
     * A logged-in user gets the loading dialog and the request right away. Otherwise a confirm
     * dialog appears, and only its confirm action opens the login route.
     */
    private void appointAnchor(View view, MatchLiveAnchor anchorInfo) {
        if (isLoggedIn()) {
            showDialogLoading();
            requestAppointment(view, anchorInfo);
        } else {
            //去登录
            AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                }
            });
            dialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_yj;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Shows the page loader and marks dataLoaded, so later resumes are allowed to reload.
     */
    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadAnchor(matchId, isEsport);
        dataLoaded = true;
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Reads the arguments here so matchId and isEsport are set alongside the view model, before
     * any loadAnchor call.
     */
    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorThisVM.class);
        readArguments();
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        rankingRecycler = (RecyclerView) findView(R.id.rv_anchor_ranking);
        rankingRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        initRefreshLayout();
        // The other-anchor adapter must exist before initHeadView, because the head view is added
        // as its header.
        IAnchorDetailProvider anchorDetailProvider = (IAnchorDetailProvider) ARouter.getInstance().build("/LIVE/anchor_detail").navigation();
        matchAdapter = anchorDetailProvider.getAdapter();
        rankingRecycler.setAdapter(matchAdapter);
        initHeadView();
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        showPageLoading();

    }

    /**
     * The first resume is skipped; after that, each resume reloads the list, but only once
     * initData has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        if (dataLoaded) {
            viewModel.loadAnchor(matchId, isEsport);
        }
    }

    /**
     * LIVE_ID may be stored as an int or as a string. For example, a missing int gives -1, which
     * is not positive, so the string value is parsed instead.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                matchId = bundle.getInt("LIVE_ID", -1);
                if (matchId <= 0) {
                    matchId = StringUtils.toInt(bundle.getString("LIVE_ID"));
                }
            } catch (Exception e) {
                // If reading the int fails, the string form is used as well.
                matchId = StringUtils.toInt(bundle.getString("LIVE_ID"));
            }
            try {
                isEsport = bundle.getInt("LIVE_MATCH_IS_ESPORT", 0);
                // For esports the id always comes from the string value (default "0"); if that
                // string is not a number, matchId keeps the value from the step above.
                if (isEsport == 1) {
                    matchId = Integer.parseInt(bundle.getString("LIVE_ID", "0"));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            anchorId = bundle.getString("anchorId");
        }
    }

    private boolean isLoggedIn() {
        return LoginManager.getUserInfo() != null;
    }

    /**
     * Inflates the header with the ranking list as parent but does not attach it; it becomes the
     * other-anchor adapter's header. The switch click only advances how many head items are shown.
     */
    private void initHeadView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.z_gc, rankingRecycler, false);
        headRecycler = headerView.findViewById(R.id.head_recycle_view);
        titleView = headerView.findViewById(R.id.tv_title);
        switchView = headerView.findViewById(R.id.tv_switch);
        liveEmptyText = headerView.findViewById(R.id.tv_live_empty);
        switchView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                updateMoreSwitch();
            }
        });
        moreLayout = headerView.findViewById(R.id.layout_more);
        headAdapter = new AnchorThisHeadAdapter();
        headRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        headRecycler.setAdapter(headAdapter);
        matchAdapter.addHeaderView(headerView);
    }


    /**
     * A failed lookup leaves anchorInfo null, so an invalid position is ignored; otherwise the
     * live room opens and the activity finishes.
     */
    private void launchLiveAt(int position) {
        MatchLiveAnchor anchorInfo = null;
        try {
            anchorInfo = headAdapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (anchorInfo != null) {
            LiveLauncher.startLive(getActivity(), new LiveParams(anchorInfo.getAnchorId()));
            getActivity().finish();
        }
    }

    /**
     * If the item has no play address, or reading the playable URL throws, the caught exception
     * leaves url empty and the video page still opens with the remaining fields.
     */
    private void playAnchorVideo(MatchLiveAnchor item) {
        AnchorRecordBean.RecordAddrBean addr = item.getPlayAddr();
        String url = "";
        try {
            url = addr.getCanPlayUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveVideoParams liveParams = new LiveVideoParams();
        liveParams.setAnchorId(item.getAnchorId());
        liveParams.setUserId(item.getUserId());
        liveParams.setPlayUrl(url);
        liveParams.setTitle(item.getLiveTitle());
        liveParams.setThumbUrl(item.getScreenShotUrl());
        liveParams.setRecordId(item.getRecordId());

        // Routes to the video player, passing the built params under the key "params".
        ARouter.getInstance().build("/LIVE/LiveVideoActivity").S("params", liveParams).navigation(getActivity());
    }

    /**
     * The appointment flag is captured before the request, so the call and both toasts refer to
     * the state at tap time. Success flips the flag and rebinds the whole head list; both outcomes
     * re-enable the view and close the dialog.
     */
    private void requestAppointment(View view, MatchLiveAnchor anchorInfo) {
        boolean isApptment = anchorInfo.isUserIsAppointment();
        viewModel.loadStreamUrl(isApptment, String.valueOf(matchId), anchorInfo.getAnchorId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                view.setEnabled(true);
                showToastMsgShort(TextUtils.isEmpty(msg) ? (isApptment ? "取消失败" : "预约失败") : msg);
            }

            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                view.setEnabled(true);
                showToastMsgShort(isApptment ? "取消成功" : "预约成功");
                anchorInfo.setUserIsAppointment(!isApptment);
                headAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stores the id as an int and the anchor id. No esports flag is stored, so isEsport stays 0
     * for fragments made here.
     */
    public static AnchorThisFragment newInstance(int id, String anchorId) {
        Bundle bundle = new Bundle();
        bundle.putInt("LIVE_ID", id);
        bundle.putString("anchorId", anchorId);
        AnchorThisFragment fragment = new AnchorThisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Works out the next visible prefix of matchList from displayCount. From 0: fewer than 3 shows
     * all, 3 shows 2, 4 shows all, more than 4 shows 4. From 2 it shows everything; from 4 or more
     * it adds two at a time. Example with 7 anchors: 4, then min(6,7)=6, then min(8,7)=7, and the
     * switch then hides.
     */
    private void updateMoreSwitch() {
        if (matchList == null) {
            switchView.setVisibility(View.GONE);
            return;
        }
        int size = matchList.size();
        if (displayCount == 0) {
            if (size < 3) {
                headAdapter.setNewData(matchList);
                displayCount = size;
            } else if (size == 3) {
                headAdapter.setNewData(matchList.subList(0, 2));
                displayCount = 2;
            } else if (size == 4) {
                headAdapter.setNewData(matchList);
                displayCount = 4;
            } else if (size > 4) {
                headAdapter.setNewData(matchList.subList(0, 4));
                displayCount = 4;
            }
        } else if (displayCount == 2) {
            if (size > 2) {
                headAdapter.setNewData(matchList);
                displayCount = size;
            }
        } else if (displayCount >= 4) {
            if (size > displayCount) {
                displayCount = Math.min(displayCount + 2, size);
                headAdapter.setNewData(matchList.subList(0, displayCount));
            }
        }

        // The switch stays visible only while some anchors are still hidden; an empty list gives
        // displayCount 0 equal to size, so it is hidden.
        if (displayCount == size) {
            switchView.setVisibility(View.GONE);
        } else {
            switchView.setVisibility(View.VISIBLE);
        }

    }


}
