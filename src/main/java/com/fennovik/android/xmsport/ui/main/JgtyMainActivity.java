/*
 * Runs the app's main tab screen. It builds a list of tabs and a matching list of fragments from
 * feature switches, then keeps a TabSelector bar and a CommonViewPager in step by position. Skin
 * changes go through settingSkin, which rebuilds the tab adapter and resizes the bar, and
 * EcupChange, which adds the layout for the special skin. App-wide LiveEventBus events drive tab
 * jumps, live-room launches, login and logout follow-ups and update prompts. Certain RxHttp
 * response codes trigger a token refresh or a forced logout. Startup work is spread over onCreate,
 * initView, initData and bindEvent, with several tasks posted with a delay, and onDestroy stops
 * the timers, pollers and players started there.
 */
package com.fennovik.android.xmsport.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dplib.updata.ThirdDataReturnManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.utils.SkinPreference;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android.R;
import com.fennovik.android.xmsport.entity.MainTab;
import com.fennovik.android.xmsport.httpapi.MainHttpApi;
import com.fennovik.android.xmsport.imp.PushProxyManager;
import com.fennovik.android.xmsport.ui.adapter.MainTabAdapter;
import com.fennovik.android.xmsport.ui.vm.MainVM;
import com.fennovik.android.xmsport.utils.AbnormalDeviceUtil;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.event.MatchBGEvent1;
import com.fennovik.android1.baselib.data.event.OnActivityResultEvent;
import com.fennovik.android1.baselib.data.event.PhotoCameraUserAuthenticationBean;
import com.fennovik.android1.baselib.data.event.PhotoCameraUserIconBean;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.entity.TaskIntegralEvent;
import com.fennovik.android1.baselib.utils.ActivityHelper;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.PhotoUtils;
import com.fennovik.android1.baselib.utils.utils.ThreadManager;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.cast.engine.ProjectionManger;
import com.fennovik.android1.common.activity.DouWordPromptActivity;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.DomainCacheManager;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.CommonFragmentAdapter;
import com.fennovik.android1.common.base.MissionManager;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.baseapp.AppManager;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.manager.FrontBackManager;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.manager.NatificationManager;
import com.fennovik.android1.common.manager.TopicFloatManager;
import com.fennovik.android1.common.manager.levitation.FloatWindowManager;
import com.fennovik.android1.common.manager.levitation.PIPManager;
import com.fennovik.android1.common.manager.levitation.suspension.SuspensionWindow;
import com.fennovik.android1.common.sharesdk.system.SystemShareManager;
import com.fennovik.android1.common.thirdparty.umeng.UmengUtil;
import com.fennovik.android1.common.threadpool.UISupportThreadPool;
import com.fennovik.android1.common.update.PkgInfo;
import com.fennovik.android1.common.update.SQDialogManager;
import com.fennovik.android1.common.update.UpdateManager;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.common.utils.ClipboardUtil;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.NavigationUtils;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.CommonViewPager;
import com.fennovik.android1.common.widget.MatchFilterToast;
import com.fennovik.android1.common.widget.TabAdapter;
import com.fennovik.android1.common.widget.TabSelector;
import com.fennovik.android1.common.widget.dialog.UpdateDialog;
import com.fennovik.android1.config.Material.MaterialConfig;
import com.fennovik.android1.config.anchor.AnchorConfig;
import com.fennovik.android1.config.api.ChannelApkManager;
import com.fennovik.android1.config.index.IndexConfig;
import com.fennovik.android1.config.match.MatchConfig;
import com.fennovik.android1.config.mine.MineConfig;
import com.fennovik.android1.information.HomeInformationFragment;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.launcher.entity.MatchLiveParams;
import com.fennovik.android1.main.home.fragment.AnchorHomeFragment;
import com.fennovik.android1.manager.BehaviorReportManger;
import com.fennovik.android1.manager.ChannelInfoManager;
import com.fennovik.android1.manager.EcupSkinManager;
import com.fennovik.android1.manager.MatchListManager;
import com.fennovik.android1.manager.PointManager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.material.view.ui.home.MaterialHomeFragment;
import com.fennovik.android1.score.ui.home.ui.MatchHomeFragment;
import com.fennovik.android1.score.ui.match.manager.BasketballTimeManager;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.manager.MatchPromptManager;
import com.fennovik.android1.score.util.WaterMarkMatchManager;
import com.fennovik.android1.skin.ServiceSettingManager;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.ui.account.MineFragment;
import com.fennovik.android1.user.ui.login.LoginHelper;
import com.fennovik.android1.utils.ActiveStatusManager;
import com.fennovik.android1.utils.GreenAnchorFillerUtil;
import com.fennovik.android1.utils.PollingTimeHelper;
import com.fennovik.android1.utils.TagIndexManager;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rxhttp.DefaultConfig;
import rxhttp.RxHttp;

public class JgtyMainActivity extends BaseMainActivity implements FrontBackManager.OnFrontBackListener, SkinCompatSupportable {

    /**
     * Tab bar whose positions match the pager pages one to one; settingSkin gives it a new adapter
     * each time it runs.
     */
    private TabSelector<MainTab> selector;
    private CommonViewPager containerVp;
    private View iv_bg;
    private View mV_main_bottom_tab_shadow;
    private View view_title;
    private ImageView mIv_bottom,mIv_top_chatu;
    private RelativeLayout mRl_main_bottom_tab;
    /**
     * Layout params of the tab background view and of the selector. settingSkin caches them, and
     * EcupChange changes their heights before settingSkin applies them again.
     */
    private RelativeLayout.LayoutParams mLayoutParams;
    private RelativeLayout.LayoutParams mTabLayoutParams;
    private MainVM mainVM;
    private TopicFloatManager topicFloatManager;
    /**
     * Filled once by getTabs and then reused. Position i here names the page at position i of
     * fragmentList, so lookups by tab name give pager indexes.
     */
    private List<MainTab> tabs = new ArrayList<>();
    /**
     * Pages for the pager, appended by getTabs in the same order as tabs. initViewPager hands this
     * same list to the adapter.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Log tag used for the Logan lines in the event observers.
     */
    private static final String TAG="MainActivity";
    private UpdateDialog mUpdateDialog;
    /**
     * Position of the last tab the user clicked; settingSkin(true) selects it again after a skin
     * change.
     */
    private int  index=0;
    /**
     * Lets only the first click on position 0 post 1 to KEY_BAR_SCOLL_TOTAST; later clicks post 0.
     */
    private Boolean first= true;
    TabAdapter<MainTab> tabAdapter;
    private MediaPlayer mPlayer=null;
    private Vibrator mVibrator;
    private View vMainBottomTabShadow;
    private boolean isFirstInit= true;
    private boolean mIsStartEffects = false;
    /**
     * Counter for the timer started by startESportTimerService: it gains 5 on each run and is used
     * modulo 20 and 30.
     */
    private int eSportTimeNum=0;

    /**
     * Switches the layout between the special skin and the normal one. It depends on mLayoutParams
     * and mTabLayoutParams already being taken from the views, so it must only run after
     * settingSkin has set them. In the special skin it also swaps in a fresh MainTabAdapter, which
     * settingSkin then fills with data.
     */
    private void EcupChange(){
        if(EcupSkinManager.getInstance().isEcupSkin()){
            tabAdapter=new MainTabAdapter();
            // Special skin: the background becomes 54dp tall instead of the 63dp settingSkin just
            // set, and the selector wraps its content.
            mLayoutParams.height= (int) AppUtils.getDimension(R.dimen.dp_54);
            mTabLayoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            mIv_top_chatu.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerVp.getLayoutParams();
            // The negative 50dp bottom margin lets the pager content run under the tab bar images.
            // The normal branch below sets it back to 0.
            params.setMargins(0, 0, 0, DisplayUtil.dp2px(-50));
            containerVp.requestLayout();
            mIv_bottom.setVisibility(View.VISIBLE);
            mV_main_bottom_tab_shadow.setVisibility(View.GONE);
        }else{
            mIv_top_chatu.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerVp.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            containerVp.requestLayout();
            mIv_bottom.setVisibility(View.GONE);
            mV_main_bottom_tab_shadow.setVisibility(View.VISIBLE);

        }
    }
    @Override

    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        // Runs before the base class's own onBeforeCreate, so the channel manager has this
        // activity class before the rest of creation happens.
        ChannelApkManager.getInstance().init(this,JgtyMainActivity.class);
        return super.onBeforeCreate(savedInstanceState);
    }

    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Status bar colours depend on the skin and on the current tab, so they are set once here
        // and again on each tab click and skin change.
        changeStatusBarColor();
    }

    @Override
    protected void initData() {
        super.initData();
        //启动时获取任务
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Missions are also fetched again on every KEY_UserLoginSuccess event in
                // addLiveEventBusObserve.
                MissionManager.getInstance().fetchMissions();
            }
        }, 3000);
        ServiceSettingManager.getInstance().init(this);
        SQDialogManager.show(this);
        startESportTimerService();
        // mainVM is assigned in initVM, so initVM must have run before initData.
        mainVM.getMatchTabList();
        // Started on the background pool with the current base URL, headers and channel. onDestroy
        // calls ThirdDataReturnManager.stop with the same four kinds of values.
        UISupportThreadPool.getInstance().execute(() ->
                ThirdDataReturnManager.start(
                        this,
                        DomainCacheManager.getInstance().getBaseUrl(),
                        BaseHttpApi.getHeadMap(),
                        BaseHttpApi.getAppChannelValue()));
    }

    @Override
    protected void initView() {
        containerVp = findView(R.id.vp_main_container);
        selector = findView(R.id.tab_selector);
        mIv_bottom = findViewById(R.id.iv_bottom);
        mIv_top_chatu = findViewById(R.id.iv_top_chatu);
        iv_bg = findViewById(R.id.iv_bg);
        view_title=findViewById(R.id.view_title);
        mRl_main_bottom_tab =findViewById(R.id.rl_main_bottom_tab);
        // MediaPlayer.create returns null when the resource cannot be prepared, which is why
        // onDestroy checks mPlayer for null before releasing it.
        mPlayer = MediaPlayer.create(this, R.raw.home_page);
        mV_main_bottom_tab_shadow=findViewById(R.id.v_main_bottom_tab_shadow);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Same view id as mV_main_bottom_tab_shadow, so both fields point to one view. EcupChange
        // sets its visibility, while the click handler and the KEY_MAIN_TAB_SHADOW observer
        // restyle it.
        vMainBottomTabShadow = findView(R.id.v_main_bottom_tab_shadow);
        // settingSkin fills tabs and fragmentList through getTabs, so it has to run before
        // initViewPager. The other order would give the pager an empty list and an offscreen limit
        // of 0.
        settingSkin(false);
        initViewPager(fragmentList);
        AppManager.getInstance().setCurrentActivity(this);
        MatchListManager.getInstance().init();
        // The update check at start runs 1000 ms after the views are set up.
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                //启动时检测更新
                upAppStart();
            }
        }, 1000);
        // Makes this activity receive onFront and onBack. onDestroy removes the listener again.
        FrontBackManager.getInstance().registerListener(this);
        // The clipboard is read once at start, and again half a second after each return to the
        // foreground in onFront.
        getTextFromClipboard();
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After a restore, the pager is moved to the selector's current position so both show the
        // same tab. Any exception is printed and ignored.
        if (selector != null && containerVp != null) {
            try {
                containerVp.setCurrentItem(selector.getCurrentSelected());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void applySkin() {
        settingSkin(true);
        changeStatusBarColor();
        /**
         * 发通知，使各fragment去重新设置皮肤
         */
        LiveEventBus.get("KEY_SKIN_CHANGE").post("");
        try {
            int indexByName = getIndexByName(MainTab.anchor.getName());
            if (indexByName >= 0) {
                ((AnchorHomeFragment) fragmentList.get(indexByName)).refreshSkin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换肤色
     *
     * @param isApply 是否重新选中当前 tab
     */
    private void settingSkin(boolean isApply) {
        // Returns early if the views are not found yet, so no layout params are touched before
        // initView has run.
        if (selector == null || iv_bg == null) {
            return;
        }
        mLayoutParams = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        mTabLayoutParams = (RelativeLayout.LayoutParams) selector.getLayoutParams();
        SkinPreference.b().g();
        tabAdapter = new MainTabAdapter();
        // Both heights start at 63dp. EcupChange may then override them for the special skin
        // before they are applied to the views.
        mLayoutParams.height = (int) AppUtils.getDimension(R.dimen.dp_63);
        mTabLayoutParams.height = (int) AppUtils.getDimension(R.dimen.dp_63);
        EcupChange();
        selector.setLayoutParams(mTabLayoutParams);
        iv_bg.setLayoutParams(mLayoutParams);
        // The tab list is built only while it is empty, so later skin changes reuse it and do not
        // append a second set of fragments to fragmentList.
        if (tabs.isEmpty()) {
            tabs = getTabs();
        }
        tabAdapter.setData(tabs);
        selector.setAdapter(tabAdapter);
        // Skin changes pass true to select the last clicked tab again, for example index 2. The
        // first call from initView passes false and leaves the choice to bindEvent's
        // setSelectItem(getDefaultIndex()).
        if (isApply) {
            selector.setSelectItem(index);
        }

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // onItem receives the tab and its position. It updates the layout for the special skin,
        // records the position, moves the pager and shows or hides the topic bubble.
        // onSelectedItem posts a refresh event for the chosen tab.
        selector.setOnItemClickListener(new TabSelector.OnItemClickListener<MainTab>() {
            @Override
            public void onItem(MainTab tab, int i) {
                // Special skin only: the top image and the pager margins depend on the literal tab
                // name. The 数据, 直播 and 赛事 tabs show the title spacer, each with its own top image
                // and a 14dp top margin. The 有料 and 我的 tabs hide the title and the image and pull
                // the pager 40dp down past the bottom.
                if(EcupSkinManager.getInstance().isEcupSkin()){
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerVp.getLayoutParams();
                    switch (tab.getName()){
                        case "数据":
                            mIv_top_chatu.setBackgroundResource(R.drawable.z_hh);
                            view_title.setVisibility(View.VISIBLE);
                            break;
                        case "直播":
                            mIv_top_chatu.setBackgroundResource(R.drawable.z_hc);
                            view_title.setVisibility(View.VISIBLE);
                            break;
                        case "赛事":
                            mIv_top_chatu.setBackgroundResource(R.drawable.z_hf);
                            view_title.setVisibility(View.VISIBLE);
                            break;
                        // 有料 has no statements and falls through, so it gets the same handling as
                        // 我的.
                        case "有料":
                        case "我的":
                            view_title.setVisibility(View.INVISIBLE);
                    }
                    if("我的".equals(tab.getName())||"有料".equals(tab.getName())){
                        mIv_top_chatu.setVisibility(View.GONE);
                        params.setMargins(0, DisplayUtil.dp2px(0), 0, DisplayUtil.dp2px(-40));
                    }else{
                        mIv_top_chatu.setVisibility(View.VISIBLE);
                        if("赛事".equals(tab.getName())){
                            params.setMargins(0, DisplayUtil.dp2px(14), 0, -73);
                        }else{
                            params.setMargins(0, DisplayUtil.dp2px(14), 0, DisplayUtil.dp2px(-28));
                        }
                    }

                    containerVp.requestLayout();
                }else{
                    view_title.setVisibility(View.INVISIBLE);
                }


                // The shadow gets its 4dp drawable back on each click. This undoes a thin line set
                // earlier by a false KEY_MAIN_TAB_SHADOW event.
                vMainBottomTabShadow.setBackground(SkinCompatResources.g(JgtyMainActivity.this, R.drawable.z_2k));
                vMainBottomTabShadow.getLayoutParams().height = CommondUtil.dpToPx(4);
                playEffects();
                isFirstInit = false;
                index = i;
                changeStatusBarColor();
                // The clicked position is stored under KEY_MAIN_TBA_SELECTED on each click.
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED",i);

                if(i==0){
                    Log.d("打印列表totast提示","主页底部菜单切换");
                     LiveEventBus.get("KEY_BAR_SCOLL_TOTAST").post(first?1:0);
                     first = false;
                }
                // The pager switch and the bubble changes run only for a non-null tab.
                if (tab != null) {
                    containerVp.setCurrentItem(i);
                    // The user and material tabs hide the topic bubble. The match tab, the anchor
                    // tab and any other tab show it.
                    if (MainTab.user.getName().equals(tab.getName())) {
                        //个人中心 埋点
                        UmengUtil.simplePageEvent(getContext(), getString(R.string.d));
                        if (topicFloatManager != null) {
                            topicFloatManager.hideBubble();
                        }
                    } else if (MainTab.material.getName().equals(tab.getName())) {
                        //有料 埋点
                        UmengUtil.simplePageEvent(getContext(), getString(R.string.h));
                        if (topicFloatManager != null) {
                            topicFloatManager.hideBubble();
                        }
                    } else if (MainTab.match.getName().equals(tab.getName())) {
                        if (topicFloatManager != null) {
                            topicFloatManager.showBubble();
                        }
                    } else if (MainTab.anchor.getName().equals(tab.getName())) {
                        if (topicFloatManager != null) {
                            topicFloatManager.showBubble();
                        }
                    } else {
                        if (topicFloatManager != null) {
                            topicFloatManager.showBubble();
                        }
                    }
                    MainTab match=MainTab.match;
                    Log.d("justin4","MainTab.match.getName():"+match.getName().equals(tab.getName()));

                    // Set to true only when the clicked tab is the match tab, and reset to false
                    // for any other tab.
                    MatchHomeDataManager.getInstance().setNeedsRefresh(match.getName().equals(tab.getName()));
                    Log.d("justin4","MatchHomeDataManager.getInstance().isClickScore():"+MatchHomeDataManager.getInstance().isNeedsRefresh());
                }
            }

            @Override
            public void onSelectedItem(MainTab mainTab, int i) {
                playEffects();
                if (mainTab != null) {
                    if (MainTab.match.getName().equals(mainTab.getName())) {
                        LiveEventBus.get("KEY_DataRefresh", Boolean.class).post(true);
                    } else if (MainTab.anchor.getName().equals(mainTab.getName())) {
                        //主播
                        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____", Boolean.class).post(true);
                        UmengUtil.simplePageEvent(getContext(), getString(R.string.d));
                    } else if (MainTab.news.getName().equals(mainTab.getName())) {
                        //数据
                        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).post(true);
                    } else if (MainTab.user.getName().equals(mainTab.getName())) {
                    } else if (MainTab.material.getName().equals(mainTab.getName())) {
                        //有料
                        LiveEventBus.get("KEY_MAIN_MATERIAL_TAB_SELECTED____", Boolean.class).post(true);
                    }
                }
            }


        });


        // Sets the first tab shown. With tabs [match, news, anchor, user] it picks 2, the anchor
        // position.
        selector.setSelectItem(getDefaultIndex());

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Update check with argument 1, posted 1500 ms after the events are bound.
                UpdateManager.getInstance().checkUpdate(1);
            }
        }, 1500);

        // App-wide RxHttp hook for every response code. Only the three listed codes do anything,
        // and their handling is moved onto the UI thread.
        RxHttp.E(new DefaultConfig.ResponseCodeListener() {

            // Guard flag, read and written only inside the runOnUiThread runnables. While a
            // refresh is pending, more of these codes are ignored.
            private boolean isRequesting = false;

            @Override
            public void onResult(int code, String msg) {
                if (code == 9527 || code == 9528 || code == 9529) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isRequesting) {
                                isRequesting = true;
                                LoginHelper loginHelper = (LoginHelper) ARouter.getInstance().build("/USER/LoginHelper").navigation();
                                // A logged-in user first gets a token refresh; only a failed
                                // refresh leads to closeUserAccount. With no user, the account is
                                // closed straight away with the response code.
                                if (LoginManager.getUserInfo() != null) {
                                    if (loginHelper != null) {
                                        loginHelper.refreshToken(new LifecycleCallback<String>(JgtyMainActivity.this) {
                                            @Override
                                            public void onFailed(int errorCode, String errorMsg) {
                                                isRequesting = false;
                                                // Passes the refresh error code together with the
                                                // message of the original response. closeUserAccount
                                                // then logs out only if that error code is one of
                                                // the three it handles.
                                                JgtyMainActivity.this.closeUserAccount(errorCode, msg, loginHelper);
                                            }

                                            @Override
                                            public void onSuccess(String refreshResult) {
                                                isRequesting = false;
                                            }
                                        });
                                    }
                                } else {
                                    isRequesting = false;
                                    JgtyMainActivity.this.closeUserAccount(code, msg, loginHelper);
                                }
                            }
                        }
                    });

                }
            }
        });

        // Creates one MatchFilterToast on first use and reuses it for every later non-empty
        // message. Empty messages are dropped.
        LiveEventBus.get("MAIN_TOAST_TIP", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    if (matchFilterToast == null) {
                        matchFilterToast = new MatchFilterToast();
                    }
                    matchFilterToast.show(JgtyMainActivity.this, s);
                }
            }
        });

        // On a true event, builds the dialog once from the current version name and channel.
        // Confirming finishes the activity and ends the process with System.exit(0); cancelling
        // does nothing.
        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        if (aBoolean) {
                            if (mUpdateDialog == null) {
                                PkgInfo info = new PkgInfo();
                                info.setVersion(AppUtils.getVersionName());
                                info.setChannel(AppUtils.getChannel());
                                info.setMsg(getString(R.string.e_z));
                                info.setTitle(getString(R.string.e_2));
                                mUpdateDialog = new UpdateDialog(JgtyMainActivity.this, info, true);
                            }
                            mUpdateDialog.setSureOrCancelListener(new UpdateDialog.SureOrCancelListener() {
                                @Override
                                public void sure() {
                                    JgtyMainActivity.this.finish();
                                    System.exit(0);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            // The dialog is shown only if it is not already open, so repeated
                            // events do not show it twice. The confirm text is set after show.
                            if (!mUpdateDialog.isShowing()) {
                                mUpdateDialog.show();
                                mUpdateDialog.setSureText(mContext.getString(R.string.e_q));
                            }

                        }
                    }
                });

        // Always selects position 0, whatever the payload. That is the match tab only when the
        // match switch is on, because getTabs adds match first.
        LiveEventBus.get("MAIN_SELECT_MATCH_TAB", Boolean.class).observe(this, aBoolean -> {
            if (selector != null) {
                selector.setSelectItem(0);
            }
        });

        // The sensor monitor starts 2000 ms after the events are bound. It is stopped by
        // KEY_STOP_SENSOR and in onDestroy.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //开启异常设备监控
                AbnormalDeviceUtil.getInstance().init();
            }
        }, 2000);

        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        if (aBoolean) {
                            if (mUpdateDialog == null) {
                                PkgInfo info = new PkgInfo();
                                info.setVersion(AppUtils.getVersionName());
                                info.setChannel(AppUtils.getChannel());
                                info.setMsg(getString(R.string.e_z));
                                info.setTitle(getString(R.string.e_2));
                                mUpdateDialog = new UpdateDialog(JgtyMainActivity.this, info, true);
                            }
                            mUpdateDialog.setSureOrCancelListener(new UpdateDialog.SureOrCancelListener() {
                                @Override
                                public void sure() {
                                    JgtyMainActivity.this.finish();
                                    System.exit(0);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            if (!mUpdateDialog.isShowing()) {
                                mUpdateDialog.show();
                                mUpdateDialog.setSureText(mContext.getString(R.string.e_q));
                            }

                        }
                    }
                });


    }

    /**
     * Example: with tabs [match, news, material, user] and no anchor, the index is -1, which falls
     * back to size - 1 = 3. An empty list gives -1, which is then clamped to 0.
     */
    private int getDefaultIndex() {
        //判断是否为某个tab-->显示指定item,否则显示最后一个
        int indexByName = getIndexByName(MainTab.anchor.getName());
        if (indexByName < 0) {
            if (tabs != null) {
                indexByName = tabs.size() - 1;
            }
            if (indexByName < 0) {
                indexByName = 0;
            }

        }
        return indexByName;
    }

    /**
     * Linear search that returns the position of the first tab whose name equals name, skipping
     * null entries. It returns -1 for a null or empty list, an empty name or no match, so callers
     * check for >= 0 before using the result.
     */
    private int getIndexByName(String name) {
        if (tabs == null || tabs.isEmpty() || TextUtils.isEmpty(name)) {
            return -1;
        }
        for (int i = 0; i < tabs.size(); i++) {
            MainTab mainTab = tabs.get(i);
            if (mainTab != null) {
                if (name.equals(mainTab.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Created on first use by the MAIN_TOAST_TIP observer and reused after that.
     */
    MatchFilterToast matchFilterToast;


    /**
     * The offscreen limit equals the fragment count, so the pager keeps every tab page around once
     * it has been created instead of rebuilding pages on a switch.
     */
    private void initViewPager(List<Fragment> fragments) {
        CommonFragmentAdapter commonFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments);
        containerVp.setAdapter(commonFragmentAdapter);
        containerVp.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Builds the tab list in a fixed order (match, news, anchor, material, user), adding a tab for
     * each switch that is on. Each tab added here also appends its ARouter fragment to the
     * fragmentList field, so both lists stay aligned by position. Calling it a second time would
     * append the fragments again, which is why settingSkin only calls it while tabs is empty.
     */
    private List<MainTab> getTabs() {
        List<MainTab> tabs = new ArrayList<>();
        boolean match = MatchConfig.isMatchTabEnabled();
        boolean news = IndexConfig.isIndexHomeEnabled();
        boolean anchor = AnchorConfig.isAnchorEnabled();
        boolean material = MaterialConfig.isMaterialEnabled();
        boolean user = MineConfig.isMineEnabled();


        if (match) {
            tabs.add(MainTab.match);
            MatchHomeFragment matchHomeFragment = (MatchHomeFragment) ARouter.getInstance().build("/SCORE/MatchHomeFragment").navigation();
            fragmentList.add(matchHomeFragment);
        }
        if (news) {
            tabs.add(MainTab.news);
            HomeInformationFragment iphomeFragment = (HomeInformationFragment) ARouter.getInstance().build("/INFORMATION/HomeInformationFragment").navigation();
            fragmentList.add(iphomeFragment);
        }
        if (anchor) {
            tabs.add(MainTab.anchor);
            AnchorHomeFragment anchorHomeFragment = (AnchorHomeFragment) ARouter.getInstance().build("/LIVE/NewLiveMainFragment").navigation();
            fragmentList.add(anchorHomeFragment);
        }
        if (material) {
            tabs.add(MainTab.material);
            MaterialHomeFragment materialHomeFragment = (MaterialHomeFragment) ARouter.getInstance().build("/MATERIAL/MaterialFragment").navigation();
            fragmentList.add(materialHomeFragment);
        }
        if (user) {
            tabs.add(MainTab.user);
            MineFragment mineFragment = (MineFragment) ARouter.getInstance().build("/USER$USER/AccountFragment").navigation();
            fragmentList.add(mineFragment);
        }
        return tabs;
    }


    /***
     * 解析剪贴板口令
     * 格式：$$...$$  ##标识-渠道号##
     */
    private void getTextFromClipboard() {
        // Parses a code from the clipboard. Example: "$$abc$$##123-45##" gives startNum "abc" and
        // endNum "123-45", then anchorId "123" and channelNum "45".
        String text = ClipboardUtil.getClipboardText(getBaseContext());

        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!text.contains("$$") && !text.contains("##")) {
            return;
        }
        // The clipboard is cleared as soon as either marker appears, even if parsing then yields
        // nothing, so the same text is not handled again on the next onFront.
        ClipboardUtil.clearClipboard(getBaseContext());
        int start = text.indexOf("$$");
        int end = text.lastIndexOf("$$");
        String startNum = "";
        String endNum = "";
        // indexOf gives -1 when the marker is missing, so start + 2 is 1 and the first check still
        // passes. The end > start + 2 check is what rejects the text. A single "$$" gives start ==
        // end, so startNum stays empty.
        if ((start + 2) >= 0 && end > (start + 2)) {
            startNum = text.substring(start + 2, end);
        }
        start = text.indexOf("##");
        end = text.lastIndexOf("##");
        if ((start + 2) >= 0 && end > (start + 2)) {
            endNum = text.substring(start + 2, end);
        }
        // Both parts are needed. Without a dash the whole endNum is passed as the id, which is
        // what the else-if branch below does.
        if (!TextUtils.isEmpty(endNum) && !TextUtils.isEmpty(startNum)) {
            if (endNum.contains("-")) {
                String[] split = endNum.split("-");
                if (split.length > 0) {
                    String anchorId = split[0];
                    if (!TextUtils.isEmpty(anchorId)) {

                        DouWordPromptActivity.start(this, anchorId, startNum);
                    }
                }
                if (split.length > 1) {
                    String channelNum = split[1];

                    //首次启动保存推广码
                    if (!SpUtil.getBoolean("SP_IS_LAUNCHED_BEFORE")) {
                        SpUtil.putBoolean("SP_IS_LAUNCHED_BEFORE", true);
                        SpUtil.putString("SP_CHANNEL_NUM_FOR_INSTALL", channelNum);
                        new MainHttpApi().postChannelNum(channelNum);
                    }

                    // A repeated channel returns early; a new one replaces SP_CHANNEL_NUM.
                    if (channelNum.equals(SpUtil.getString("SP_CHANNEL_NUM"))) {
                        return;
                    }
                    SpUtil.putString("SP_CHANNEL_NUM", channelNum);
                }
            } else if (!TextUtils.isEmpty(endNum)) {

                DouWordPromptActivity.start(this, endNum, startNum);
            }

        }


    }


    /**
     * The special skin is handled entirely by checkBarOpt. Otherwise a dark skin gets color_181920
     * and any other skin gets white, and the dark-font flag is the reverse of isDarkSkin.
     */
    private void changeStatusBarColor() {
        if (checkBarOpt()) {
            return;
        }
        int color = SkinUpdateManager.getInstance().isDarkSkin() ? R.color.color_181920 : R.color.white;
        ImmersionBar.q0(this)
                .k0(!SkinUpdateManager.getInstance().isDarkSkin())
                .i(false)
                .i0(R.color.transparent)
                .Q(color)
                .H();
    }



    /**
     * Returns true only for the special skin, after setting the bar colour to
     * color_skin_navigationbar. The boolean flag is true only when the current tab's name equals
     * string g, so that tab is styled differently from the others.
     */
    private boolean checkBarOpt() {
        if (SkinUpdateManager.getInstance().isSpecialSkin()) {
            if (selector != null && selector.getCurrentItem() != null && AppUtils.getString(R.string.g).equals(selector.getCurrentItem().getName())) {
                ImmersionBar.q0(this)
                        .k0(true)
                        .i(false)
                        .i0(R.color.transparent)
                        .R(SkinCompatResources.c(this, R.color.color_skin_navigationbar))
                        .H();
            } else {
                ImmersionBar.q0(this)
                        .k0(false)
                        .i(false)
                        .i0(R.color.transparent)
                        .R(SkinCompatResources.c(this, R.color.color_skin_navigationbar))
                        .H();
            }
            return true;
        }
        return false;
    }

    /**
     * Always shows the message, or string q when it is empty. After 500 ms it logs out: the first
     * code also jumps to the second tab title and posts "全部" on switch_tab_event, while the other
     * two restart the app. Any other code only shows the toast.
     */
    private void closeUserAccount(int code, String msg, LoginHelper loginHelper) {
        showToastMsgLong(TextUtils.isEmpty(msg) ? getString(R.string.q) : msg);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (code == 9527) {
                    loginHelper.logout();
                    NavigationUtils.postTaskIntegralEvent(NavigationUtils.MainTab.tabTitleSecond);
                    LiveEventBus.get("switch_tab_event", String.class).post("全部");
                } else if (code == 9528) {
                    loginHelper.logout();
                    AppManager.getInstance().restartApp(JgtyMainActivity.this, Boolean.FALSE);
                } else if (code == 9529) {
                    loginHelper.logout();
                    AppManager.getInstance().restartApp(JgtyMainActivity.this, Boolean.FALSE);
                }
            }
        }, 500);
    }

    private void playEffects() {
        Boolean defaultValue = Boolean.FALSE;
        AndroidSpUtils.get("KEY_TOUCH_SOUND", defaultValue);
        AndroidSpUtils.get("KEY_TOUCH_SHOCK", defaultValue);
        mIsStartEffects = true;
    }


    private boolean isModeSilent() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT ||
                audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called from onCreate. Each observer is bound to this activity's lifecycle, so LiveEventBus
     * stops delivering to it once the activity is destroyed.
     */
    private void addLiveEventBusObserve(){
        LiveEventBus.get("KEY_MatchBGEvent1", MatchBGEvent1.class).observe(JgtyMainActivity.this, new Observer<MatchBGEvent1>() {
            @Override
            public void onChanged(MatchBGEvent1 bgEvent) {
                Logan.info(TAG, "openOrCloseBusObserver message:" + bgEvent);
                isFullScreen();
            }
        });
        // After a login, refreshes the filter status, push registration, pay switch, missions and
        // watch time, reports the login and reloads user resources.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                /* 提交过滤权限 */
                GreenAnchorFillerUtil.INSTANCE.requestFilterStatus();
                UmengUtil.profileSignIn();
                Logan.info(TAG, "userLoginSuccessObserver message:" + userInfo);
                PushProxyManager.getInstance().postJPRegistrationID();

                ChannelInfoManager.INSTANCE.fetchPaySwitch();
                // 重新加载任务
                MissionManager.getInstance().fetchMissions();

                PointManager.getInstance().restoreWatchTime();
                PointManager.getInstance().reportLogin();
                new LiveHttpApi().getUserResources();

            }
        });
        // On logout, runs the same filter, push registration and resource refresh as on login,
        // without the mission, pay-switch or point steps.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(@Nullable LogoutEvent logOutEvent) {
                /* 提交过滤权限 */
                GreenAnchorFillerUtil.INSTANCE.requestFilterStatus();
                UmengUtil.profileSignOff();
                Logan.info(TAG, "userExitBeanObserver message:" + logOutEvent);
                PushProxyManager.getInstance().postJPRegistrationID();
                new LiveHttpApi().getUserResources();

            }
        });

        // Switches to the tab whose name equals the event's type, if such a tab exists and is not
        // already selected. It then finishes all other activities so the main screen comes to the
        // front. The 300 ms delay moves this work off the event callback.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).observe(this, new Observer<TaskIntegralEvent>() {
            @Override
            public void onChanged(@Nullable TaskIntegralEvent taskIntegralEvent) {
                //跳转到事件指定的 tab
                try {

                    mainHandler.postDelayed(() -> {
                        if (taskIntegralEvent != null) {
                            int indexByName = getIndexByName(taskIntegralEvent.type);
                            if (indexByName >= 0 && indexByName != selector.getCurrentSelected()) {
                                selector.setSelectItem(indexByName);
                            }
                        }
                        //关闭二级界面的其他界面
                        ActivityHelper.finishOtherActivities(JgtyMainActivity.class);
                    }, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        //观看主播侧任务
        LiveEventBus.get("KEY_MISSION_EVENT", String.class).observe(this, (Observer<String>) s -> {
            try {
                mainHandler.postDelayed(() -> {

                    int indexByName = getIndexByName(MainTab.anchor.getName());
                    if (indexByName >= 0 && indexByName != selector.getCurrentSelected()) {
                        selector.setSelectItem(indexByName);
                    }
                    //关闭二级界面的其他界面
                    ActivityHelper.finishOtherActivities(JgtyMainActivity.class);
                    LiveLauncher.startLive(JgtyMainActivity.this, new LiveParams(s));

                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).observe(JgtyMainActivity.this,
                new Observer<LiveParams>() {
                    @Override
                    public void onChanged(LiveParams liveParams) {
                        // A null payload is ignored; otherwise the live room is opened from this
                        // activity.
                        if (liveParams == null) {
                            return;
                        }
                        LiveLauncher.startLive(JgtyMainActivity.this, liveParams);
                    }
                });

        LiveEventBus.get("KEY_START_LIVE_MATCH_DETAILACTIVITY", MatchLiveParams.class).observe(JgtyMainActivity.this, new Observer<MatchLiveParams>() {
            @Override
            public void onChanged(MatchLiveParams match) {
                if (match == null) {
                    return;
                }
                LiveLauncher.startMatchLive(JgtyMainActivity.this, match);
            }
        });

        LiveEventBus.get("KEY_STOP_SENSOR", String.class).observe(this, s -> {

            // Reports 0 through the view model before stopping the sensor helper of the
            // abnormal-device monitor, if it exists.
            mainVM.report(0);

            if (AbnormalDeviceUtil.getInstance().getSensorManagerHelper() != null) {
                AbnormalDeviceUtil.getInstance().getSensorManagerHelper().stop();
            }

        });

        // true restores the 4dp shadow drawable; false swaps it for a 0.5dp solid line in skin
        // colour E9EDF4/212329. A later tab click restores the shadow.
        LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean.class).observe(this, show -> {
            if (show) {
                vMainBottomTabShadow.setBackground(SkinCompatResources.g(this, R.drawable.z_2k));
                vMainBottomTabShadow.getLayoutParams().height = CommondUtil.dpToPx(4);
            } else {
                vMainBottomTabShadow.setBackgroundColor(SkinCompatResources.c(this, R.color.skin_E9EDF4_212329));
                vMainBottomTabShadow.getLayoutParams().height = CommondUtil.dpToPx(0.5);
            }
        });

        // Only true reports the anchor status and turns filtering off; false does nothing.
        LiveEventBus.get("KEY_ACTIVE_ANCHOR_NOTICE", Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                GreenAnchorFillerUtil anchorFillerUtil = GreenAnchorFillerUtil.INSTANCE;
                anchorFillerUtil.reportStatus();
                anchorFillerUtil.setNeedFilter(false);
            }
        });

    }

    /**
     * On each run the counter gains 5, and events are posted only while the app is in the
     * foreground. Example: at 60 both the 20 and the 30 events fire; at 40 only the 20 event
     * fires. The background check returns before the reset, so the counter can pass 300 there and
     * is set back to 0 on the first foreground run after that.
     */
    private void startESportTimerService() {
        ThreadManager.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                eSportTimeNum+=5;
                if(!AppContext.isFront()){ return; }
                if(eSportTimeNum%20==0){
                    LiveEventBus.get("COMMON_TIMER_POST_20", Boolean.class).post(true);
                }
                if(eSportTimeNum%30==0){
                    LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true);
                }
                if(eSportTimeNum>300){
                    eSportTimeNum=0;
                }
            }
        },5);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Must run before initData and before any KEY_STOP_SENSOR event, since both use mainVM.
        mainVM = getViewModel(MainVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z;
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A launch with KEY_START_H5 set and a non-empty KEY_H5_URL opens that page in WebActivity
        // on top of the main screen. A failure to open it is printed and ignored.
        if (intent != null){
           boolean start=  intent.getBooleanExtra("KEY_START_H5",false);
           String  url=  intent.getStringExtra("KEY_H5_URL");

            if (start && !TextUtils.isEmpty(url)){
                try {
                    WebActivity.start(this ,url,"",true, 0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }

        startTimer();
        addLiveEventBusObserve();//添加全局监听事件

        //放后台线程
        UISupportThreadPool.getInstance().execute(() -> {
            MobclickAgent.onEvent(getContext(), "launcher");
            //用户登录信息
            UmengUtil.profileSignIn();
        });
        upAgentCode();

        SystemShareManager.getInstance().init();

        MissionManager.getInstance().bindActivity(this);
        // Created here; the tab click handlers check it for null before showing or hiding the
        // bubble.
        topicFloatManager = new TopicFloatManager(this);
        new LiveHttpApi().getUserResources();

        new MainHttpApi().getFlowConfig();
        ChannelInfoManager.INSTANCE.refreshChannelInfo();
        //获取水印赛事列表
        WaterMarkMatchManager.INSTANCE.loadMatchList();
        ActiveStatusManager.INSTANCE.loadWatchTime();
        PointManager.getInstance().restoreWatchTime();
        PollingTimeHelper.INSTANCE.startPolling(1);
        //启动篮球时间计算
        BasketballTimeManager.INSTANCE.startTimer();
        EcupSkinManager.getInstance().init(this);
        // Called only for getInstance, so the singleton is created at startup.
        MatchPromptManager.getInstance();
        NatificationManager.getInstance().showNotification();
        BehaviorReportManger.getInstance().startReport();

    }

    @Override
    public void onBack() {
        Log.e("xxxxx","后台");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating window is shown only when overlay permission is granted and it is not
        // already on screen, so repeated resumes do not add another.
        if (SuspensionWindow.hasOverlayPermission(this)) {
            if (!SuspensionWindow.getInstance().isShown()) {
                //加载悬浮窗
                SuspensionWindow.getInstance().show(getContext());
                SuspensionWindow.getInstance().showIfGranted(this);
            }
        }

        //底部菜单点击震动
        VibratorManager.INSTANCE.attachFeedback(selector);
        PointManager.getInstance().reportLogin();

        SkinUpdateManager.getInstance().checkSkinUpdate();

    }

    @Override
    public void onFront() {
        // The clipboard is read again 500 ms after coming to the foreground.
        mainHandler.postDelayed(() -> getTextFromClipboard(), 500);

        String channelNum = SpUtil.getString("SP_CHANNEL_NUM_FOR_INSTALL");
        // Resends the install channel saved by getTextFromClipboard on each return to the
        // foreground, until SP_LAUNCH_POST_CHANNEL_SUCCESS is true.
        if (!TextUtils.isEmpty(channelNum) && !SpUtil.getBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS")) {
            new MainHttpApi().postChannelNum(channelNum);
        }

        Log.e("xxxxx","前台");


    }

    @Override
    protected void onDestroy() {

        ProjectionManger.getInstance().release();
        TagIndexManager.getInstance().clear();
        BehaviorReportManger.getInstance().stopReport();

        // Removing every callback drops the pending delayed tasks (update checks, clipboard reads,
        // tab jumps, account closing). The field is then set to null.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        if (AbnormalDeviceUtil.getInstance().getSensorManagerHelper() != null) {
            AbnormalDeviceUtil.getInstance().getSensorManagerHelper().stop();
        }



        if (mPlayer != null) {
            mPlayer.release();


        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        PIPManager.getInstance().release();
        FloatWindowManager.getInstance().dismiss();
        FrontBackManager.getInstance().unregisterListener(this);
        FrontBackManager.getInstance().destroy();
        // Shutting down ThreadManager stops the work started by startESportTimerService.
        ThreadManager.getInstance().shutdown();

        PointManager.getInstance().cancelReport();
        PollingTimeHelper.INSTANCE.stopPolling();

        // Mirrors the start call in initData, with the current base URL, headers and channel.
        ThirdDataReturnManager.stop(
                this,
                DomainCacheManager.getInstance().getBaseUrl(),
                BaseHttpApi.getHeadMap(),
                BaseHttpApi.getAppChannelValue());


        super.onDestroy();

        // Runs after super.onDestroy, unlike the cleanup calls above.
        NatificationManager.getInstance().unregisterStopReceiver();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is posted on KEY_ON_ACTIVITY_RESULT_EVENT before the result code is
        // checked, so listeners also see cancelled results. The switch below handles only
        // RESULT_OK.
        LiveEventBus.get("KEY_ON_ACTIVITY_RESULT_EVENT", OnActivityResultEvent.class).post(new OnActivityResultEvent(requestCode, resultCode, data));

        if (resultCode != Activity.RESULT_OK) return;

        // Request codes 2000 to 2002 post a PhotoCameraUserIconBean and 2100 to 2102 a
        // PhotoCameraUserAuthenticationBean, with types 2, 1 and 3 in that order. Only type 1
        // carries the returned URI and its resolved path, and only when data is non-null. Code
        // 2005 goes to the overlay permission check instead.
        if (requestCode != 2005) {
            switch (requestCode) {
                case 2000:
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class).post(new PhotoCameraUserIconBean(2, null, ""));
                    break;
                case 2001:
                    if (data != null) {
                        Uri uri = data.getData();

                        String realPath = PhotoUtils.INSTANCE.getRealPathFromUri(this, uri);
                        LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class).post(new PhotoCameraUserIconBean(1, uri, realPath));
                    }
                    break;
                case 2002:
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class).post(new PhotoCameraUserIconBean(3, null, ""));
                    break;
                case 2100:
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class).post(new PhotoCameraUserAuthenticationBean(2, null, ""));
                    break;
                case 2101:
                    if (data != null) {
                        Uri uri = data.getData();

                        String realPath = PhotoUtils.INSTANCE.getRealPathFromUri(this, uri);
                        LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class).post(new PhotoCameraUserAuthenticationBean(1, uri, realPath));
                    }
                    break;
                case 2102:
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class).post(new PhotoCameraUserAuthenticationBean(3, null, ""));
                    break;
                default:
                    break;
            }
        } else {
            //需要 延时 去检测是否 有悬浮窗权限
            mainHandler.postDelayed(() -> {
                // Shows string a when overlay permission is granted and string b when it is not.
                if (SuspensionWindow.hasOverlayPermission(JgtyMainActivity.this)) {
                    //允许
                    ToastUtils.show(getString(R.string.a));
                } else {
                    ToastUtils.show(getString(R.string.b));
                }
            }, 500);

        }

    }


}
