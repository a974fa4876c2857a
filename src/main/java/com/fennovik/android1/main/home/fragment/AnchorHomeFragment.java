/*
 * Drives a home screen made of a rotating search hint, a row of channel tabs over a pager of child
 * fragments, floating buttons, a banner list and a register-reward entry. bindEvent uses both the
 * view model and the views, so initView and initVM must run before it. bindEvent wires the
 * listeners and LiveData observers and then calls refreshData, which asks AnchorHomeVM for channel
 * groups, search terms, register-reward data and banners, and starts a 60-second unread-count
 * poll. When the groups arrive, setupPager calls addTabs to fill the tabNames, fragments and
 * anchorGroups lists, whose positions the page-change listener and getCurrentFragment expect to
 * match. Many LiveEventBus keys let other screens switch tabs, close the slide-up layer, change
 * the appointment badge, or react to login and logout.
 */
package com.fennovik.android1.main.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.RegisterMoneyActivities;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.UserWealth;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorGroup;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchPopular;
import com.fennovik.android1.baselib.data.live.data.entity.Notification;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.HomePlaceholderView;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.activity.FullApkDialogActivity;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.manager.levitation.FloatWindowManager;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.common.thirdparty.umeng.UmengUtil;
import com.fennovik.android1.common.utils.BannerClickManager;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager;
import com.fennovik.android1.config.anchor.AnchorConfig;
import com.fennovik.android1.config.api.ChannelApkManager;
import com.fennovik.android1.config.api.SwitchOpenEvent;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.home.vm.AnchorHomeVM;
import com.fennovik.android1.main.manager.LivePushManager;
import com.fennovik.android1.main.search.activity.LiveSearchActivity;
import com.fennovik.android1.main.ui.activity.MyAnchorListActivity;
import com.fennovik.android1.main.ui.activity.QrCodeActivity;
import com.fennovik.android1.main.ui.activity.RegisterInfoWebActivity;
import com.fennovik.android1.main.ui.adapter.AdvertisingAdapter;
import com.fennovik.android1.main.ui.dialog.NotificationDialog;
import com.fennovik.android1.main.ui.dialog.RegisterMoneyDialog;
import com.fennovik.android1.main.ui.dialog.RegisterMoneyDialog1;
import com.fennovik.android1.main.ui.fragment.AnchorMatchFrament;
import com.fennovik.android1.main.ui.fragment.BaseAnchorFragment;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.mission.LineServiceData2;
import com.fennovik.android1.routerApi.IAnchorApplyProvider;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Loads homepage data and refresh it
 */
@Route(path = "/LIVE/NewLiveMainFragment")
public class AnchorHomeFragment extends BaseRefreshFragment {
    public static final String simpleClassName = AnchorHomeFragment.class.getSimpleName();
    private AnchorHomeVM viewModel;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private CommonFragmentStateAdapter pagerAdapter;
    /**
     * Pages of the pager, kept in step with tabNames: entry i is the page for tab i. addTabs only
     * appends to both lists.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabNames = new ArrayList<>();
    private HomePlaceholderView placeholderView;
    private RegisterMoneyDialog registerMoneyDialog;
    private RegisterMoneyDialog1 registerMoneyDialog1;
    private RelativeLayout rightFollowLayout;
    private ImageView leftMaskImage;
    private ImageView rightMaskImage;
    private Disposable timerDisposable;
    /**
     * Rebuilt on each addTabs call. It holds the AnchorGroup behind each tab that was created,
     * with an empty AnchorGroup at index 0 when the "全部" tab is enabled.
     */
    private List<AnchorGroup> anchorGroups;
    /**
     * Used only by fetchUserWealth. liveHttpApi below is a separate instance that serves initData.
     */
    private LiveHttpApi userHttpApi = new LiveHttpApi();
    private GifImageView applyAnchorView;
    private IAnchorApplyProvider applyProvider;
    private LinearLayout floatingBtnContainer;
    private TextView appointmentText;
    ///申请成为主播按钮的间距
    private int tabBottomMargin = 0;
    /**
     * Both margins are read from dimension resources in initVM and stay 0 until then.
     */
    private int defaultBottomMargin = 0;
    /**
     * Request code for MyAnchorListActivity. onActivityResult clears the appointment badge on any
     * result that has this code, whatever the result code.
     */
    private int anchorListRequestCode = 10000;
    /**
     * Request code for QrCodeActivity. onActivityResult uses the scanned text only when the result
     * is RESULT_OK.
     */
    private final int scanRequestCode = 15;
    private ViewFlipper searchFlipper;
    private ImageView codeScanButton;
    private LinearLayout searchLayout;
    /**
     * Starts with the one local hint term that initView adds. updateSearchPopulars replaces it
     * only with a non-empty list from the server.
     */
    private List<LiveSearchPopular> searchPopulars = new ArrayList<>();
    private View containerBg;
    /**
     * Filled from KEY_MATCH_HOTS_ANCHOR events and passed on to RegisterInfoWebActivity. It stays
     * an empty string until such an event arrives.
     */
    private String matchHotsAnchor = "";
    private RecyclerView advertisingRecycler;
    private AdvertisingAdapter advertisingAdapter;
    private NotificationDialog notificationDialog;
    private GifImageView notificationButton;
    private FrameLayout notificationFrame;
    private ImageView registerImage;
    private ImageView fullApkImage;
    /**
     * Once true, the registerMoney observer ignores every later result. Only the logout observer
     * sets it back to false.
     */
    private boolean registerPopupShown = false;
    private ConstraintLayout skinBgLayout;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. It is used for the delayed offscreen-limit change in setupPager.
     */
    private Handler handler = new Handler();
    /**
     * Copied from the register-money result. While it is empty, page changes and setupPager leave
     * registerImage and the banner list alone.
     */
    private String cashAdds;
    private String targetTabName;
    /**
     * Set back to true on each showTabGuide call, so the guide callback posts guide1_remove once
     * per guide shown.
     */
    private boolean guideActive = true;
    LiveHttpApi liveHttpApi = new LiveHttpApi();


    @Override
    public boolean enableLazyData() {
        return true;
    }


    /**
     * Only starts a gift request on liveHttpApi. No callback is passed, so nothing in this class
     * reacts to the result.
     */
    @Override
    protected void initData() {
        liveHttpApi.getGiftsForSport();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m_u;
    }


    private void addTabs(List<AnchorGroup> groups) {
        if (groups == null) {
            return;
        }
        if (AnchorConfig.isAnchorFlagI()) {
            tabNames.add("全部");
            fragments.add(AnchorRecommendFragment.newInstance());
        }
        List<String> channelIds = Arrays.asList(new String[]{"14", "4", "67", "66","68", "69","58"});
        this.anchorGroups = new ArrayList<>();
        for (AnchorGroup group : groups) {
            // The size before this group is handled. The check at the end of the loop compares
            // against it to learn whether the group produced a tab.
            int tabCount = tabNames.size();
            String liveGroupId = group.getLiveGroupId();
            String liveGroupName = group.getLiveGroupName();
            // 不为空说明是聚合频道
            if (group.getChildren() != null && !group.getChildren().isEmpty()) {
                tabNames.add(liveGroupName);

                ArrayList<AnchorGroup> list = new ArrayList<>();
                if (group.getChildren() != null) {
                    list = group.getChildren();
                }
                PopularFragment popularFragment = PopularFragment.newInstance(list);
                fragments.add(popularFragment);
            }else {
                // Each of these five ids gets a match tab only when its own AnchorConfig flag is
                // on. When the flag is off, the group adds no tab and no page.
                if ("1".equals(liveGroupId)) {
                    if (AnchorConfig.isAnchorFlagH()) {
                        tabNames.add(liveGroupName);
                        fragments.add(AnchorMatchFrament.newInstance(liveGroupId, liveGroupName));
                    }
                } else if ("2".equals(liveGroupId)) {
                    if (AnchorConfig.isAnchorFlagF()) {
                        tabNames.add(liveGroupName);
                        fragments.add(AnchorMatchFrament.newInstance(liveGroupId, liveGroupName));
                    }
                } else if ("7".equals(liveGroupId)) {
                    if (AnchorConfig.isAnchorFlagG()) {
                        tabNames.add(liveGroupName);
                        fragments.add(AnchorMatchFrament.newInstance(liveGroupId, liveGroupName));
                    }
                } else if ("5".equals(liveGroupId)) {
                    if (AnchorConfig.isAnchorFlagJ()) {
                        tabNames.add(liveGroupName);
                        fragments.add(AnchorMatchFrament.newInstance(liveGroupId, liveGroupName));
                    }
                }else if ("3".equals(liveGroupId)) {
                    if (AnchorConfig.isAnchorFlagE()) {
                        tabNames.add(liveGroupName);
                        fragments.add(AnchorMatchFrament.newInstance(liveGroupId, liveGroupName));
                    }
                } else {
                    // Any other id always gets a tab. A non-empty tournament id picks
                    // AnchorLiveFragment, and an empty one picks AnchorMatchFrament.
                    tabNames.add(liveGroupName);
                    if (TextUtils.isEmpty(group.getTournamentId())) {
                        fragments.add(AnchorMatchFrament.newInstance(liveGroupId, liveGroupName));
                    } else {
                        fragments.add(AnchorLiveFragment.createInstance(group.getTournamentId(), false, liveGroupName));
                    }
                }
            }
            // Only groups that added a tab are recorded, so the groups keep the same order as
            // their tabs.
            if (tabNames.size() > tabCount) {
                this.anchorGroups.add(group);
            }
        }
        if (AnchorConfig.isAnchorFlagI()) {
            // Pairs with the "全部" tab added at the start: inserting an empty group at index 0
            // keeps anchorGroups in step with tabNames and fragments, which onPageSelected indexes
            // by the same position. anchorGroups holds only the groups that got a tab.
            this.anchorGroups.add(0,new AnchorGroup());
        }
    }

    @Override
    protected void bindEvent() {
        // Only CommonBannerInfo items react. The right-hand web-view flag is set on the item
        // before BannerClickManager handles the click.
        advertisingAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof CommonBannerInfo) {
                CommonBannerInfo info = (CommonBannerInfo) item;
                info.setShowWebViewRightView(true);
                BannerClickManager.onBannerClick(getActivity(), info);
            }
        });

        LiveEventBus
                .get("key_channel_info", LineServiceData2.class)
                .observe(this, (LineServiceData2 entity) -> {
                    handleChannelInfo(entity);
                });
        // Restarts LivePushManager by stopping it before starting it again. This happens on every
        // post to this key, whatever value it carries.
        LiveEventBus
                .get("KEY_IMLoginCompleteObserver", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer isLoginComplete) {//IM 登录完成
                        LivePushManager.getInstance().stop();
                        LivePushManager.getInstance().start();
                    }

                });
        LiveEventBus
                .get("KEY_MATCH_HOTS_ANCHOR", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // Kept so that both RegisterInfoWebActivity launches pass the latest
                        // value.
                        matchHotsAnchor = s;
                    }
                });

        LiveEventBus
                .get("key_slide_up", Float.class)
                .observe(this, new Observer<Float>() {
                    @Override
                    public void onChanged(Float progress) {//变灰
                        // A positive progress shows the dimming layer and locks pager swiping.
                        // Zero or less hides the layer and unlocks swiping. The alpha always
                        // equals progress, so 0.4 shows the layer at 40% opacity with swiping
                        // locked.
                        if (progress > 0) {
                            containerBg.setVisibility(View.VISIBLE);
                            viewPager.setScroll(false);
                        } else {
                            containerBg.setVisibility(View.GONE);
                            viewPager.setScroll(true);
                        }
                        containerBg.setAlpha(progress);
                    }
                });

        // A tap on the dimming layer posts 0 on key_slide_view_close. The layer is visible only
        // while the slide-up progress is positive.
        containerBg.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                LiveEventBus
                        .get("key_slide_view_close", Integer.class)
                        .post(0);
            }
        });


        // A logged-out user is sent to the login route. A logged-in user's tap passes this
        // fragment to applyProvider.unbindLifecycleOwner.
        applyAnchorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginManager.isLoggedIn()) {
                    applyProvider.unbindLifecycleOwner(AnchorHomeFragment.this);
                } else {
                    gotoLogin();
                }
            }
        });
        notificationButton.setOnClickListener(this::onNotificationClick);
        // A logged-in user opens RegisterInfoWebActivity with the latest matchHotsAnchor and
        // cashAdds. A logged-out user goes to login with channel extra 1 and request code 3000,
        // the same code gotoLogin uses but with the extra added.
        registerImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (LoginManager.isLoggedIn()) {
                    RegisterInfoWebActivity.start(getActivity(), matchHotsAnchor,cashAdds, false);
                } else {
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .withInt("GO_USER_LOGIN_CHANNEL", 1)
                            .navigation(getActivity(), 3000);
                }
            }
        });
        // 跳转到我的主播列表页面
        rightFollowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 是否要跳转登录页面
                if (LoginManager.isLoggedIn()) {
                    MyAnchorListActivity.start(AnchorHomeFragment.this, anchorListRequestCode);
                } else {
                    gotoLogin();
                }
                // The row stays disabled after the tap, so quick repeat taps open nothing more.
                // onResume enables it again once the user returns.
                rightFollowLayout.setEnabled(false);
            }
        });


        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the full load again, including the page-loading state and every view-model
                // request.
                refreshData();
            }
        });
        // None of the three callbacks shows a mask again. The first hides the left mask, the third
        // hides the right mask, and the second hides both.
        tabLayout.setOnScrollListener(new SlidingTabLayout.OnScrollListener() {

            @Override
            public void a(View centerView, int alpha) {
                leftMaskImage.setVisibility(View.GONE);
            }

            @Override
            public void b(View centerView, int alpha) {
                leftMaskImage.setVisibility(View.GONE);
                rightMaskImage.setVisibility(View.GONE);
            }

            @Override
            public void c(View centerView, int alpha) {
                rightMaskImage.setVisibility(View.GONE);
            }
        });

        LiveEventBus
                .get("switch_tab_event", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String jumpName) {//切换tab
                        // An empty name or one that no tab has changes nothing. If two tabs share
                        // a name, indexOf picks the first. Both the tab strip and the pager are
                        // moved so they show the same position.
                        try {
                            if (TextUtils.isEmpty(jumpName)) {
                                return;
                            }
                            if (tabNames != null && tabNames.contains(jumpName)) {
                                int selIndex = tabNames.indexOf(jumpName);
                                if (selIndex > -1) {
                                    tabLayout.onPageSelected(selIndex);
                                    viewPager.setCurrentItem(selIndex);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        LiveEventBus
                .get("switch_tab_event_rookie", String.class)
                .observe(this, (String jumpName) -> {
                    // Same lookup as switch_tab_event, but done in selectPendingTab without the
                    // exception guard.
                    selectPendingTab(jumpName);
                });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                try {
                    // The analytics page name ends with the tab's own name, so each tab is counted
                    // on its own.
                    UmengUtil.simplePageEvent(getContext(), "首页-直播-" + AnchorHomeFragment.this.tabNames.get(position));
                    // Reads the group at the same index as the tab. A tab whose group has a
                    // tournament id turns the main tab shadow off and shows the tab guide after
                    // 500 ms, once the tab has moved into place. Every other tab turns the shadow
                    // on.
                    if (!TextUtils.isEmpty(anchorGroups.get(position).getTournamentId())){
                        LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean.class).post(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showTabGuide(position);
                            }
                        },500);
                    }else {
                        LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean.class).post(true);
                    }
                    LiveEventBus.get("tab_select",String.class).post(tabNames.get(position));
                    boolean isClassifyTab = false;
                    boolean isAllTab = false;
                    if (tabNames != null) {
                        // indexOf returns the first match, so a repeated name only counts at its
                        // first position.
                        isClassifyTab = tabNames.contains("分类") && position == tabNames.indexOf("分类");
                        isAllTab = tabNames.contains("全部") && position == tabNames.indexOf("全部");
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatingBtnContainer.getLayoutParams();
                    // The apply button is hidden in both branches. Only the bottom margin differs,
                    // with the "分类" tab using tabBottomMargin.
                    if (isClassifyTab) {
                        applyAnchorView.setVisibility(View.GONE);
                        layoutParams.bottomMargin = tabBottomMargin;
                    } else {
                        applyAnchorView.setVisibility(View.GONE);
                        layoutParams.bottomMargin = defaultBottomMargin;
                    }
                    //默认全部组底标距底 24dp 其他组 距底 70dp
                    if (!tabNames.get(position).equals("全部")){
                        if (anchorGroups !=null){
                            if (!TextUtils.isEmpty(anchorGroups.get(position).getTournamentId())) {
                                layoutParams.bottomMargin = CommondUtil.dpToPx(70);
                            }else {
                                layoutParams.bottomMargin = CommondUtil.dpToPx(24);
                            }
                        }else {
                            layoutParams.bottomMargin = CommondUtil.dpToPx(24);
                        }
                    }else {
                        layoutParams.bottomMargin = CommondUtil.dpToPx(24);
                    }

                    floatingBtnContainer.setLayoutParams(layoutParams);
                    floatingBtnContainer.requestLayout();

                    // The notification entry shows only while the "全部" tab is selected.
                    if (isAllTab) {
                        notificationFrame.setVisibility(View.VISIBLE);
                    } else {
                        notificationFrame.setVisibility(View.GONE);
                    }
                    // The register image and banner list only follow the tab once cashAdds has
                    // arrived. Before that, the registerMoney observer or the pager set-up sets them.
                    if (!TextUtils.isEmpty(cashAdds)) {
                        updateTabVisibility(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });
        // Each posted Intent moves the appointment badge up or down by one, through
        // refreshAppointmentState.
        LiveEventBus
                .get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class)
                .observe(this, (Intent entity) ->
                {
                    refreshAppointmentState(entity);
                });
        codeScanButton.setOnClickListener(this::onScanCodeClick);
        searchLayout.setOnClickListener(this::openSearch);
        LiveEventBus
                .get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        // The badge is stored per user id, so a login restores the count saved for
                        // that account. Only a non-empty value is shown.
                        String s = SpUtil.getString("key_appointment_not_red_" + LoginManager.getUid2());
                        if (!TextUtils.isEmpty(s)) {
                            appointmentText.setText(s);
                            appointmentText.setVisibility(View.VISIBLE);
                        }
                        // 刷新 注冊充值送 內容
                        if (viewModel != null){
                            viewModel.loadRegisterMoney(false);
                        }
                    }
                });

        LiveEventBus
                .get("KEY_INTENT_H5_ACTIVITIES", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Opens the page whatever value was posted and whether or not the user is
                        // logged in.
                        RegisterInfoWebActivity.start(getActivity(), matchHotsAnchor,cashAdds, false);
                    }
                });
        LiveEventBus
                .get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent logoutEvent) {
                        // Saves the badge text under the id that is current when the logout event
                        // arrives, then clears the badge. Resetting registerPopupShown lets the
                        // register popup show again in a later logged-out session.
                        SpUtil.putString("key_appointment_not_red_" + LoginManager.getUid2(),
                                appointmentText.getText().toString());
                        appointmentText.setText("");
                        appointmentText.setVisibility(View.GONE);
                        registerPopupShown = false;
                    }
                });
        LiveEventBus
                .get("KEY_H5_ACTIVITIES_RESULT", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean bSuccess) {
                        // Reloads the register data. The observer still ignores the result if the
                        // popup has already been shown.
                        viewModel.loadRegisterMoney(false);
                    }
                });
        viewModel
                .anchorGroupsLiveData
                .observe(this, new Observer<LiveDataResult<List<AnchorGroup>>>() {
                    @Override
                    public void onChanged(LiveDataResult<List<AnchorGroup>> listLiveDataResult) {
                        // The loading state ends on every answer. A success builds the pager, a
                        // failure shows the error page, and a null result leaves the page as it
                        // is.
                        hidePageLoading();
                        if (listLiveDataResult != null) {
                            if (listLiveDataResult.isSuccessed()) {
                                setupPager(listLiveDataResult.getData());
                            } else {
                                showPageError("网络出了小差，连接失败~");
                            }
                        }
                    }
                });
        viewModel
                .liveSearchPopularLiveData
                .observe(this, result -> {
                    updateSearchPopulars(result);
                });

        viewModel
                .registerMoneyLiveData
                .observe(this, new Observer<LiveDataResult<RegisterMoneyActivities>>() {
                    @Override
                    public void onChanged(LiveDataResult<RegisterMoneyActivities> liveDataResult) {
                        // After the popup has been shown once, later answers change neither
                        // cashAdds nor the register image.
                        if (registerPopupShown) {
                            return;
                        }
                        if (liveDataResult.isSuccessed()
                                && liveDataResult.getData() != null) {
                            cashAdds = liveDataResult.getData().getCashAdds();
                            // The popup (prepared in refreshData for a logged-out user) shows once,
                            // for a logged-out user when the server says to show it.
                            if (!LoginManager.isLoggedIn() && liveDataResult.getData().isShow()) {
                                registerPopupShown = true;
                                registerMoneyDialog1.show();
                            }
                            // Applies the current tab at once. registerImage and the banner list
                            // are visible only on the "全部" tab.
                            updateTabVisibility(viewPager.getCurrentItem());
                        } else {
                            // Any failed or empty answer hides the register entry, whatever tab is
                            // selected.
                            registerImage.setVisibility(View.GONE);
                        }
                    }
                });
        viewModel.bannerLiveData.observe(this, new Observer<LiveDataResult<List<CommonBannerInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommonBannerInfo>> result) {
                if (result.isSuccessed()) {
                    // The adapter gets its own copy of the list, and the list then scrolls to its
                    // last item.
                    List<CommonBannerInfo> data = new ArrayList<>(result.getData());
                    advertisingAdapter.setNewData(data);

                    advertisingRecycler.scrollToPosition(data.size() - 1);
                }
            }
        });
        LiveEventBus
                .get("KEY_SwitchOpenEvent", SwitchOpenEvent.class)
                .observe(this, new Observer<SwitchOpenEvent>() {
                    @Override
                    public void onChanged(SwitchOpenEvent switchOpenEvent) {
                        showFullApkEntry();
                    }

                });
        // Covers a switch that was already open before this observer was attached, since the
        // KEY_SwitchOpenEvent observer only handles later posts.
        if (ChannelApkManager.getInstance().isSwitchOpen()) {
            showFullApkEntry();
        }
        LiveEventBus
                .get("KEY_MAIN_ANCHOR_TAB_SELECTED____", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        Fragment currentFragment = getCurrentFragment();
                        if (currentFragment instanceof BaseAnchorFragment) {
                            // The key is suffixed with the child's hashCode, so only the child
                            // fragment currently shown receives the re-selection signal.
                            LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + currentFragment.hashCode(), Boolean.class).post(true);
                        }
                    }
                });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
                // Sends the same per-fragment signal as the event above, here from the tab strip's
                // own listener.
                Fragment currentFragment = getCurrentFragment();
                if (currentFragment instanceof BaseAnchorFragment) {
                    LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + currentFragment.hashCode(), Boolean.class).post(true);
                }
            }

            @Override
            public void b(int position) {

            }
        });
        viewModel
                .unreadCountLiveData
                .observe(this, new Observer<LiveDataResult<Integer>>() {
                    @Override
                    public void onChanged(LiveDataResult<Integer> result) {
                        // The count itself is not read. Only success or failure decides whether
                        // the notification button is shown.
                        if (result.isSuccessed()) {
                            notificationButton.setVisibility(View.VISIBLE);
                        } else {
                            notificationButton.setVisibility(View.GONE);
                        }
                    }
                });
        viewModel
                .notificationLiveData
                .observe(this, new Observer<LiveDataResult<List<Notification>>>() {
                    @Override
                    public void onChanged(LiveDataResult<List<Notification>> listLiveDataResult) {
                        if (listLiveDataResult.isSuccessed()) {
                            // A dialog that is still open makes the new list be dropped. Otherwise
                            // a fresh dialog is built each time, and ids reported as read are sent
                            // to readNotifications.
                            if (notificationDialog != null) {
                                if (notificationDialog.isShowing()) {
                                    return;
                                }
                            }
                            notificationDialog = new NotificationDialog(listLiveDataResult.getData());
                            notificationDialog.showDialog(AnchorHomeFragment.this.getFragmentManager());
                            notificationDialog.setListener(new NotificationDialog.OnReadFinishListener() {
                                @Override
                                public void onReadFinish(List<String> announceIdList) {
                                    viewModel.readNotifications(announceIdList);
                                }
                            });
                        } else {
                            showToastMsgShort(listLiveDataResult.getErrorMsg());
                        }

                    }
                });
        // Loading starts only after every observer above is attached.
        refreshData();
    }

    private static void handleChannelInfo(LineServiceData2 entity) {
        entity.getShowLive().booleanValue();//频道切换
    }

    private void onNotificationClick(View view) {
        // Only triggers the load. The dialog is opened by the notificationLiveData observer when
        // the result arrives.
        viewModel.loadNotifications();
    }

    /**
     * Selects the tab with the given name on both the tab strip and the pager. An empty name or a
     * missing one changes nothing, and a repeated name resolves to its first index.
     */
    private void selectPendingTab(String tabName) {
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        if (tabNames != null && tabNames.contains(tabName)) {
            int selIndex = tabNames.indexOf(tabName);
            if (selIndex > -1) {
                tabLayout.onPageSelected(selIndex);
                viewPager.setCurrentItem(selIndex);
            }
        }
    }

    /**
     * Moves the badge count by one. A true extra adds one, and a false or missing extra subtracts
     * one. The count is parsed from the badge text, so "3" with false becomes "2". "1" with false
     * reaches 0, which clears and hides the badge. The new text, possibly empty, is saved under
     * the current user id.
     */
    private void refreshAppointmentState(Intent entity) {
        try {
            Boolean matchId = entity.getBooleanExtra("key_appointment_match_state", false);
            int unread = StringParser.toInt(appointmentText.getText().toString());
            if (matchId) {
                unread = unread + 1;
            } else {
                unread = unread - 1;
            }
            if (unread > 0) {
                appointmentText.setText(String.valueOf(unread));
                appointmentText.setVisibility(View.VISIBLE);
            } else {
                appointmentText.setText("");
                appointmentText.setVisibility(View.GONE);
            }
            SpUtil.putString("key_appointment_not_red_" + LoginManager.getUid2(),
                    appointmentText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onScanCodeClick(View view) {
        // Without an attached activity the tap does nothing.
        if (getActivity() == null) {
            return;
        }
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
            // The floating window is dismissed before the scanner opens. The button stays disabled
            // until onResume, so the scanner is not started twice.
            if (FloatWindowManager.getInstance().isShowing()) {
                FloatWindowManager.getInstance().dismiss();
            }
            Intent intent = new Intent(getActivity(), QrCodeActivity.class);
            startActivityForResult(intent, scanRequestCode);
            codeScanButton.setEnabled(false);
        } else {
            // Without camera permission, the tap only requests it with request code 1120. The user
            // has to tap again after granting it.
            EasyPermissions.requestPermissions(this, "扫码需要相机权限", 1120, Manifest.permission.CAMERA);
        }
    }

    private void openSearch(View view) {
        LiveSearchActivity.start(this);
    }

    private void updateSearchPopulars(LiveDataResult<List<LiveSearchPopular>> result) {
        // A null, failed, null-data or empty result keeps the current terms, which at first are
        // the local placeholder hint.
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<LiveSearchPopular> data = result.getData();
            if (data == null) {
                return;
            }
            if (!data.isEmpty()) {
                searchPopulars = data;
                refreshSearchFlipper();
            }
        }
    }

    /**
     * Places the guide's arrow at the tab's window position, with the text block and the next
     * button stacked below it. The 20dp gap is added once to each view, not per step. Example: the
     * tab is at y 300, 20dp is 60px, the arrow is 40px high and the text block 100px. The arrow
     * goes to y 360, the text block to 400 and the next button to 500. The heights are read when
     * this runs, so they are 0 if layout has not happened yet.
     */
    private static void positionGuideViews(int[] pos,View view,Controller controller) {
        ImageView ivGuideArrow = view.findViewById(R.id.ivGuideArrow);
        LinearLayout location = view.findViewById(R.id.llLocation);
        TextView tvNext = view.findViewById(R.id.tv_next);
        ivGuideArrow.setX(pos[0]);
        ivGuideArrow.setY(pos[1]+ CommondUtil.dpToPx(20));
        location.setY(pos[1]+ivGuideArrow.getHeight()+CommondUtil.dpToPx(20));
        tvNext.setY(pos[1]+ivGuideArrow.getHeight()+location.getHeight()+CommondUtil.dpToPx(20));
    }

    /**
     * Sets the skinned backgrounds of the apply and notification buttons. The null checks let it
     * run before initView has found them.
     */
    private void updateMaskBackgrounds() {
        if (applyAnchorView != null) {
            applyAnchorView.setBackground(SkinCompatResources.g(mContext, R.drawable.z_5r));
        }
        if (notificationButton != null) {
            notificationButton.setBackgroundResource(R.drawable.z_b0);
        }
    }

    //设置 tab引导提示
    private void showTabGuide(int pos){
        // Lets the guide's second callback post guide1_remove once for this guide.
        guideActive = true;
        View tab3 = tabLayout.h(pos);
        int[] anchorLocation = new int[2];
        // Window coordinates, so the highlight lines up with the full-window guide layer.
        tab3.getLocationInWindow(anchorLocation);
        // The highlight spans from 15dp left of the tab to 10dp past its right edge, and from 8dp
        // above its top to 24dp below its top. Example with the tab at (100, 200), 80px wide and
        // 1dp = 2px: left 70, top 184, right 200, bottom 248.
        RectF TabHighlight = new RectF(
                anchorLocation[0]- CommondUtil.dpToPx(15 ),
                anchorLocation[1]-CommondUtil.dpToPx(8),
                anchorLocation[0] + tab3.getWidth()+CommondUtil.dpToPx(10),
                anchorLocation[1]+CommondUtil.dpToPx(24)
        );

        NewbieGuide.with(AnchorHomeFragment.this)
                .setLabel("anchor_guide1")
                .f(0)
                .addGuidePage(GuidePage.n()
                        .addHighLight(TabHighlight,
                                HighLight.Shape.ROUND_RECTANGLE, CommondUtil.dpToPx(5))
                        .o(R.layout.i_b)
                        .p((view, controller) -> positionGuideViews(anchorLocation,view,controller))
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void a(Controller controller) { }

                    @Override
                    public void b(Controller controller) {
                        // Later calls do nothing until showTabGuide sets guideActive again.
                        if (!guideActive) return;
                        guideActive = false;
                        LiveEventBus.get("guide1_remove",String.class).post("欧冠");
                    }
                })
                .g();
    }

    /**
     * registerImage and the banner list are shown together, and only when the position is the
     * first "全部" tab. A pager without that tab hides both.
     */
    private void updateTabVisibility(int position) {
        boolean isAllTab = false;
        if (tabNames != null) {
            isAllTab = tabNames.contains("全部") && position == tabNames.indexOf("全部");
        }
        registerImage.setVisibility(isAllTab ? View.VISIBLE : View.GONE);
        advertisingRecycler.setVisibility(isAllTab ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the flipper with one 12sp skinned TextView per term. A null or empty list leaves
     * the current views in place. The flipper rotates only when there are at least two terms, so a
     * single hint stays still.
     */
    private void refreshSearchFlipper() {
        if (searchPopulars != null
                && searchPopulars.size() > 0) {
            searchFlipper.removeAllViews();
            for (LiveSearchPopular popular : searchPopulars) {
                String content = popular.getContent();
                TextView view = new TextView(getContext());
                view.setHeight(-1);
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setTextColor(SkinCompatResources.c(mContext, R.color.skin_B6BFCE_668C98B4));
                view.setText(content);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                searchFlipper.addView(view);
            }
            if (searchPopulars.size() > 1) {
                searchFlipper.startFlipping();
            } else {
                searchFlipper.stopFlipping();
            }
        }
    }

    @Override
    public void initView() {
        skinBgLayout = findViewById(R.id.rl_anchor_skin_bg);
        tabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);
        placeholderView = findView(R.id.placeholder);
        rightFollowLayout = findView(R.id.rl_right_follow);
        leftMaskImage = findView(R.id.iv_mask_left);
        rightMaskImage = findView(R.id.iv_mask_right);
        applyAnchorView = findView(R.id.shApplyAnchor);
        floatingBtnContainer = findView(R.id.floating_btn_container);
        registerImage = findView(R.id.iv_register);
        fullApkImage = findView(R.id.iv_full_apk);
        codeScanButton = findView(R.id.iv_anchor_code_scan);
        searchLayout = findView(R.id.ll_search);
        searchFlipper = findView(R.id.viewFlipper);
        containerBg = findView(R.id.container_bg);
        // Local hint term shown until the server's popular terms arrive.
        LiveSearchPopular popular = new LiveSearchPopular();
        popular.setContent("搜索主播/直播");
        searchPopulars.add(popular);
        refreshSearchFlipper();

        viewPager.setScroll(true);

        // Top padding the height of the status bar, so the header starts below it.
        skinBgLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        // The height is known only after layout, so the dimming layer is resized to the header in
        // a posted task.
        skinBgLayout.post(new Runnable() {
            @Override
            public void run() {
                int skinBgHeight = skinBgLayout.getHeight();
                ViewGroup.LayoutParams bgParams = containerBg.getLayoutParams();
                bgParams.height = skinBgHeight;
                containerBg.setLayoutParams(bgParams);
            }
        });

        // The provider is bound only when the route lookup returns one.
        applyProvider = (IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").A();
        if (applyProvider != null) {
            applyProvider.bindLifecycleOwner(this);
        }
        appointmentText = findView(R.id.tvAppointment);
        // Restores the appointment badge saved for the current user id. An empty value leaves it
        // hidden.
        String appointCount = SpUtil.getString("key_appointment_not_red_" + LoginManager.getUid2());
        if (!TextUtils.isEmpty(appointCount)) {
            appointmentText.setText(appointCount);
            appointmentText.setVisibility(View.VISIBLE);
        }
        // Started here and stopped in onDestroy. The IM login observer also restarts it.
        LivePushManager.getInstance().start();

        advertisingRecycler = findViewById(R.id.rv_advertising);
        advertisingAdapter = new AdvertisingAdapter(new ArrayList<>());
        advertisingRecycler.setAdapter(advertisingAdapter);

        notificationFrame = findView(R.id.frame_notifacation);
        notificationButton = findView(R.id.notification_button);

        updateMaskBackgrounds();
        LiveEventBus
                .get("KEY_SKIN_CHANGE", String.class)
                .observe(this, skinName -> onSkinChanged(skinName));

    }

    @Override
    public void initVM() {
        // The null checks rebuild the tab and page lists if they were cleared. Both margins come
        // from dimension resources.
        viewModel = getViewModel(AnchorHomeVM.class);
        if (tabNames == null) {
            tabNames = new ArrayList<>();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        tabBottomMargin = (int) getResources().getDimension(R.dimen.dp_90);
        defaultBottomMargin = (int) getResources().getDimension(R.dimen.dp_24);
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private static void onSkinChanged(String skinName) {
    }

    /**
     * Called at the end of bindEvent and by the error page's retry button.
     */
    protected void refreshData() {
        showPageLoading();
        viewModel.loadAnchorGroups();
        // A logged-in user gets a wealth refresh. A logged-out user gets the register popup that
        // the registerMoney observer may show, so the dialog exists only when the user was logged
        // out at refresh time.
        if (LoginManager.isLoggedIn()) {
            fetchUserWealth();
        } else {
            registerMoneyDialog1 = new RegisterMoneyDialog1(mContext);
        }
        viewModel.loadLiveSearchPopular();
        viewModel.loadRegisterMoney(true);
        viewModel.loadBanners();
        // The poll starts once per fragment, even when refreshData runs again. With no initial
        // delay, the first unread-count load runs at once and then every 60 seconds until
        // onDestroy disposes it.
        if (timerDisposable == null) {
            //60秒 更新下消息数量
            timerDisposable = Observable
                    .interval(0, 60, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            viewModel.loadUnreadCount();
                        }
                    });
        }
    }

    private void fetchUserWealth() {
        // The callback is tied to the view lifecycle owner. A null result is ignored, and a
        // failure shows the server's message as a long toast.
        userHttpApi.getUserWealth(new LifecycleCallback<UserWealth>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserWealth data) {
                if (data != null) {
                    LoginManager.setUserWealth(data);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                showToastMsgLong(errorMessage);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enables again the buttons that were disabled when they opened another screen.
        codeScanButton.setEnabled(true);
        rightFollowLayout.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Returning from the anchor list clears the badge and saves the empty text, whatever
            // the result code.
            if (anchorListRequestCode == requestCode) {
                appointmentText.setText("");
                appointmentText.setVisibility(View.GONE);
                SpUtil.putString("key_appointment_not_red_" + LoginManager.getUid2(),
                        appointmentText.getText().toString());
            }
            if (resultCode == Activity.RESULT_OK && requestCode == scanRequestCode) {
                // The scanned text is used as an anchor id and posted so the live detail screen
                // opens. A missing data Intent throws here, and the surrounding catch absorbs it.
                String result = data.getStringExtra("result_string");
                LiveParams params = new LiveParams();
                params.setAnchorId(result);
                params.setFlag(131072);
                LiveEventBus
                        .get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class)
                        .post(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Stops push and closes any open register dialog before the base class runs its own
        // onDestroy. The poll is disposed after that, and the field is set to null.
        LivePushManager.getInstance().stop();
        if (registerMoneyDialog != null && registerMoneyDialog.isShowing()) {
            registerMoneyDialog.dismiss();
        }
        if (registerMoneyDialog1 != null && registerMoneyDialog1.isShowing()) {
            registerMoneyDialog1.dismiss();
        }
        super.onDestroy();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onNetworkChanger(boolean network) {
        // Network state changes are passed straight to LivePushManager.
        LivePushManager.getInstance().onNetworkChanged(network);
    }

    private void showFullApkEntry() {
        // 判断渠道配置 和 开关是否都打开
        boolean showFullApkImage = ChannelApkManager.getInstance().isApkPromptAllowed();
        // The image is shown only when ChannelApkManager allows the prompt, and it is hidden
        // otherwise. The click listener below is set either way.
        fullApkImage.setVisibility(showFullApkImage ? View.VISIBLE : View.GONE);
        if (showFullApkImage) {
            Glide.with(this)
                    .asGif()
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            //加载失败
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            //让gif执行n次后停止
                            resource.startFromFirstFrame();
                            resource.setLoopCount(2);
                            resource.stop();
                            return false;
                        }
                    })
                    .load(R.drawable.e_rj)
                    .into(fullApkImage);
        }
        fullApkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullApkDialogActivity.start(getActivity());
            }
        });
    }

    /**
     * A null list shows the "暂无数据" error. Otherwise the tabs are built at once, and the pager is
     * attached in the UI-thread step of an async task whose background step only returns an empty
     * string.
     */
    private void setupPager(List<AnchorGroup> anchorGroupList) {
        if (anchorGroupList == null) {
            showPageError("暂无数据");
            return;
        }
        addTabs(anchorGroupList);
        RxJavaUtils.execute(new RxAsyncTask<List<AnchorGroup>, String>(anchorGroupList) {
            @Override
            public String doInThread(List<AnchorGroup> anchorGroupList) {
                return "";
            }

            @Override
            public void doInUIThread(String s) {
                // 默认选中“全部”频道，若未找到“全部”则选中第一个
                int defaultIndex = 0;
                if (tabNames != null && tabNames.contains("全部")) {
                    defaultIndex = tabNames.indexOf("全部");
                }

                // An empty tab or page list shows the "暂无数据" error instead of an empty pager.
                if (tabNames == null
                        || tabNames.size() == 0
                        || fragments.size() == 0) {
                    showPageError("暂无数据");
                    return;
                }
                // Pages are created through the child fragment manager, so they belong to this
                // fragment.
                pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(defaultIndex);
                tabLayout.t(viewPager, tabNames);
                tabLayout.onPageSelected(defaultIndex);
                // The page-change listener does not run for a default tab the pager already holds,
                // so a register answer that came before the groups is applied here.
                if (!TextUtils.isEmpty(cashAdds)) {
                    updateTabVisibility(defaultIndex);
                }

                VibratorManager.INSTANCE.attachFeedback(tabLayout);

                // 延迟设置分页缓存页数为全部页面
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setOffscreenPageLimit(fragments.size());
                    }
                }, 500);
            }
        });
    }

    /**
     * Returns null when there is no pager or page list, or when the pager's index is outside the
     * list. Example: with 3 pages and current item 3, the result is null.
     */
    public Fragment getCurrentFragment() {
        if (viewPager == null) {
            return null;
        }
        if (fragments == null) {
            return null;
        }
        int currentItem = viewPager.getCurrentItem();
        if (fragments.size() > currentItem
                && currentItem >= 0) {
            return fragments.get(currentItem);
        } else {
            return null;
        }
    }

    /**
     * The login screen opens with request code 3000 and no channel extra.
     */
    private void gotoLogin() {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }

    /**
     * Text colours are resolved when the flipper views are created, so a skin change has to
     * recolour each existing TextView here. The mask backgrounds are refreshed first.
     */
    public void refreshSkin() {
        updateMaskBackgrounds();
        if (searchFlipper == null) {
            return;
        }
        int childCount = searchFlipper.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = searchFlipper.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(SkinCompatResources.c(mContext, R.color.skin_B6BFCE_668C98B4));
            }
        }
    }
}
