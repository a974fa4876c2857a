/*
 * Builds the account tab for the current user. It wires views and click handlers, then fills name,
 * avatar, coin and ticket balances, follow, fan and message counts, and the wealth and member
 * level icons from LoginManager's stored data and from server requests. Most entries check
 * LoginManager.isLoggedIn() and send a logged-out user to a login screen. LiveEventBus events for
 * login, logout, profile update, skin change and wallet refresh re-run refreshUserInfo or reload
 * parts of the data. Avatar changes run from showAvatarDialog through the camera or gallery, a
 * crop step and onActivityResult, then to uploadAvatar and updateHeadImage.
 */
package com.fennovik.android1.user.ui.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.base.recycler.header.CommonRefreshHeader;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.UserAnchor;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.UserWealth;
import com.fennovik.android1.baselib.data.event.PhotoCameraUserIconBean;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.baselib.utils.FileProvider7;
import com.fennovik.android1.baselib.utils.PhotoUtils;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.baselib.widget.ScrollListenerView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.dialog.RecyclerViewDialog;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.DialogInterface;
import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.manager.CallbackWithStatus;
import com.fennovik.android1.manager.ChannelInfoManager;
import com.fennovik.android1.manager.RouteManager;
import com.fennovik.android1.routerApi.IAnchorApplyProvider;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.Amount;
import com.fennovik.android1.user.data.FileDataBean;
import com.fennovik.android1.user.data.UpdateUserInfo;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.ui.account.activity.AccountSettingActivity;
import com.fennovik.android1.user.ui.account.activity.ActiveCenterListActivity;
import com.fennovik.android1.user.ui.account.activity.OnlineServiceActivity;
import com.fennovik.android1.user.ui.account.activity.PersonalHomepageActivity;
import com.fennovik.android1.user.ui.account.activity.UserAttentionActivity;
import com.fennovik.android1.user.ui.account.activity.UserFeedbackActivity;
import com.fennovik.android1.user.ui.account.activity.UserMyMaterialActivity;
import com.fennovik.android1.user.ui.account.activity.UserMyMessageActivity;
import com.fennovik.android1.user.ui.account.activity.UserMyPublishActivity;
import com.fennovik.android1.user.ui.account.activity.UserWealthActivity;
import com.fennovik.android1.user.ui.account.activity.WalletActivity;
import com.fennovik.android1.user.ui.account.adapter.MineApplicationAdapter;
import com.fennovik.android1.user.ui.login.UserLoginActivity;
import com.fennovik.android1.user.ui.member.bean.MemberApplicationBean;
import com.fennovik.android1.user.ui.member.bean.MemberLevelBean;
import com.fennovik.android1.user.ui.member.vm.MemberVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under an ARouter path, so it can be built from that path rather than from the class.
 */
@Route(path = "/USER$USER/AccountFragment")
public class MineFragment extends BaseFragment {
    /**
     * Client for the user, wealth, anchor, message, banner, upload and wallet requests made in
     * this class; level data and channel info come through memberVM and ChannelInfoManager
     * instead.
     */
    private final UserHttpApi userHttpApi = new UserHttpApi();
    private SmartRefreshLayout refreshLayout;
    /**
     * 关注数量
     */
    private TextView followCountText;
    private TextView fanCountText;
    private TextView fanTitleText;
    private TextView coinText;
    private TextView ticketText;
    /**
     * Balance handed to WalletActivity. refreshUserInfo sets it to the user-info balance times
     * 100, and the amountLiveData observer swaps in the server's Amount object.
     */
    private Amount amount = new Amount();
    private TextView messageCountText;
    /**
     * 开通主播入口
     */
    private IAnchorApplyProvider anchorApplyProvider;
    private MemberVM memberVM;
    /**
     * Created in initView and observed in bindEvent, so it is null until initView runs. loadAmount
     * posts server results into it.
     */
    public MutableLiveData<LiveDataResult<Amount>> amountLiveData = null;
    /**
     * 相关图片路径
     */
    private String photoPath = "";
    private RecyclerViewDialog recyclerViewDialog = null;
    /**
     * 当前照片文件
     */
    private File photoFile = null;
    private double scrollOffset = 0;
    private ImageView levelIcon;
    private FrameLayout titleLayout;
    private ImageView settingIcon;
    private ImageView wealthLevelIcon;
    /**
     * Package-private because AvatarDialogCallback re-enables it after its check finishes.
     */
    ImageView avatarImage;
    private TextView arrowText;
    private TextView usernameText;
    private TextView descText;
    private View unreadDot;

    /**
     * Set by refreshUserInfo: the stored uid when a user is present, -1 when not, and 0 before the
     * first refresh. refreshUnreadCount treats any value of 0 or less as logged out.
     */
    private long userId;

    private LinearLayout qiuZuanLayout;
    private LinearLayout qiuPiaoLayout;
    private ScrollListenerView scrollView;
    /**
     * Copy of ChannelInfoManager's recharge visibility, re-read in initView and on every onResume.
     * The wallet entries open WalletActivity only while it is true.
     */
    private boolean walletEnabled = true;

    /**
     * Reads the stored "anchor_fans_count_show" flag, which defaults to hidden, and applies it to
     * the fan count and its title together. The null check covers calls before initView has found
     * the views; fanTitleText is found in the same step, so it is set whenever fanCountText is.
     */
    private void refreshFansCountVisibility() {
        boolean visible = SpUtil.getBoolean("anchor_fans_count_show", false);
        if (fanCountText != null) {
            fanCountText.setVisibility(visible ? View.VISIBLE : View.GONE);
            // 粉丝标题也跟着显隐
            fanTitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_0y;
    }

    /**
     * Lazy loading is on, so onResume refreshes user info only after isLazyLoadFinish() is true.
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initView() {
        // The view model must exist before the menu adapter below, which takes its item list from
        // memberVM.getMemberMenuItems().
        memberVM = getViewModel(MemberVM.class);
        refreshWalletEnabled();

        ImageView ivSetting = (ImageView) findView(R.id.iv_setting);
        this.settingIcon = ivSetting;
        levelIcon = (ImageView) findView(R.id.level);
        refreshLayout = ((SmartRefreshLayout) findView(R.id.v_srlt));
        refreshLayout.F(false);
        refreshLayout.J(false);
        // Made here, ahead of bindEvent, which observes it and would fail on a null field.
        amountLiveData = new MutableLiveData<>();
        qiuZuanLayout = (LinearLayout) findView(R.id.vQiuZuan);
        qiuPiaoLayout = (LinearLayout) findView(R.id.vQiuPiao);

        coinText = (TextView) findView(R.id.tv_qbi);
        ticketText = (TextView) findView(R.id.tv_qpiao);

        // Placeholder text until refreshUserInfo writes the formatted amounts with their unit
        // suffix.
        coinText.setText("0.0");
        ticketText.setText("0.0");

        scrollView = (ScrollListenerView) findView(R.id.scroll_account_fragment);
        refreshLayout.setRefreshHeader(new CommonRefreshHeader(getActivity()));
        wealthLevelIcon = findView(R.id.iv_user_wealth);
        avatarImage = findView(R.id.ivUserHeader);
        arrowText = findView(R.id.img_arrow);
        usernameText = findView(R.id.tvUsername);
        usernameText.getPaint().setFakeBoldText(true);
        descText = findView(R.id.tvDesc);
        unreadDot = findView(R.id.viewHasMes01);
        // The "riskFlag" preference defaults to true, so the cos1 section shows only when the flag
        // has been stored as false.
        if (!SpUtil.getBoolean("riskFlag", true)) {
            findView(R.id.cos1).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.cos1).setVisibility(View.GONE);
        }
        // Hides the settings icon when the remote switch ConfigId.settingIcon() is off.
        if (!BaseConfig.isEnabled(ConfigId.settingIcon())) ivSetting.setVisibility(View.GONE);
        else ivSetting.setVisibility(View.VISIBLE);
        RecyclerView rv = findView(R.id.user_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        // Four-column grid of member menu entries. Each click is dispatched by the item's id, not
        // by its position in the list.
        BaseQuickAdapter<MemberApplicationBean, BaseViewHolder> adapter = new MineApplicationAdapter(memberVM.getMemberMenuItems());
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ids 0 to 12 each open one screen. Most first send a logged-out user to
                // UserLoginActivity through gotoLogin and return. Id 8 (feedback) and id 12
                // (online service) skip the login check. Any id outside 0 to 12 does nothing.
                Object item = adapter.getItem(position);
                if (item instanceof MemberApplicationBean) {
                    switch (((MemberApplicationBean) item).getId()) {
                        case 0: {
                            if (!LoginManager.isLoggedIn()) {
                                gotoLogin();
                                return;
                            }

                            RouteManager.navigateTo(getActivity(), "/USER/MyMemberActivity");
                            break;
                        }
                        case 1: {//发布作品
                            if (!LoginManager.isLoggedIn()) {
                                gotoLogin();
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(getContext(), UserMyPublishActivity.class);
                            startActivity(intent);
                            break;
                        }
                        case 2: {
                            if (LoginManager.isLoggedIn()) {
                                anchorApplyProvider.unbindLifecycleOwner(getViewLifecycleOwner());
                            } else {
                                gotoLogin();
                            }
                            break;
                        }
                        // Ids 3 and 5 differ from the rest: a logged-out user goes to the ARouter
                        // login/register route with request code 3000. A logged-in user opens the
                        // same collection list, with type 1 for id 3 and type 2 for id 5.
                        case 3:
                            if (!LoginManager.isLoggedIn()) {
                                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                                        .navigation(getActivity(), 3000);
                            } else {
                                ARouter.getInstance().build("/USER/UserCollectionList")
                                        .withInt("type", 1)
                                        .withLong("userId", LoginManager.getUid2())
                                        .navigation(getActivity());
                            }
                            break;
                        case 4: {
                            if (!LoginManager.isLoggedIn()) {
                                gotoLogin();
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(mContext, ActiveCenterListActivity.class);
                            startActivity(intent);
                            break;
                        }
                        case 5:
                            if (!LoginManager.isLoggedIn()) {
                                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                                        .navigation(getActivity(), 3000);
                            } else {
                                ARouter.getInstance().build("/USER/UserCollectionList")
                                        .withInt("type", 2)
                                        .withLong("userId", LoginManager.getUid2())
                                        .navigation(getActivity());
                            }
                            break;
                        case 6: {
                            if (!LoginManager.isLoggedIn()) {
                                gotoLogin();
                                return;
                            }
                            ARouter.getInstance().build("/LIVE/TheHornActivity").navigation(getActivity());
                            break;
                        }
                        case 7: {
                            if (!LoginManager.isLoggedIn()) {
                                gotoLogin();
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(getContext(), UserWealthActivity.class);
                            startActivity(intent);
                            break;
                        }
                        case 8: {
                            UserFeedbackActivity.launch(getActivity(), 1);
                            break;
                        }
                        case 9:
                            if (!LoginManager.isLoggedIn()) {
                                gotoLogin();
                                return;
                            }
                            RouteManager.navigateTo(getActivity(), "/USER/MyAnchorActivity");

                            break;

                        case 10:
                            if (!LoginManager.isLoggedIn()) {
                                gotoLogin();
                                return;
                            }
                            ARouter.getInstance().build("/LIVE/MyAnchorListActivity")
                                    .withInt("showType", 1)
                                    .navigation();

                            break;

                        case 11: {
                            if (!LoginManager.isLoggedIn()) {
                                gotoLogin();
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(mContext, UserMyMaterialActivity.class);
                            // userId comes from the last refreshUserInfo. The login check above
                            // makes sure it is not the logged-out -1 in normal flow.
                            intent.putExtra("user_id", userId);
                            startActivity(intent);
                            break;
                        }

                        case 12: {
                            openOnlineService();
                            break;
                        }
                    }
                }
            }
        });
        // Looked up through ARouter, so the result can be null when no provider is registered at
        // that path. The bind below and loadAnchorInfo check for that.
        anchorApplyProvider = (IAnchorApplyProvider) ARouter.getInstance()
                .build("/LIVE/AnchorApplyProvider").navigation();
        if (anchorApplyProvider != null) {
            anchorApplyProvider.bindLifecycleOwner(this);
        }
        followCountText = findViewById(R.id.tv_follow_num);
        fanCountText = findViewById(R.id.tv_fan_num);
        fanTitleText = findViewById(R.id.tv_fan_tititle);
        titleLayout = findViewById(R.id.title);
        // Counts start at "0" until loadPersonalInfo answers.
        fanCountText.setText("0");
        messageCountText = findViewById(R.id.tv_message_num);
    }

    @Override
    protected void loadOnResume() {
        refreshUserData();
        memberVM.loadLevel();
    }


    /**
     * 数据模块1点击事件
     *
     * @param view 视图
     */
    private void onDataModel1Click(View view) {
        openDataModel(1);
    }

    /**
     * 数据模块2点击事件
     *
     * @param view 视图
     */
    private void onDataModel2Click(View view) {
        openDataModel(2);
    }

    /**
     * 数据模块3点击事件
     *
     * @param view 视图
     */
    private void onDataModel3Click(View view) {
        openDataModel(3);
    }

    /**
     * 数据模块4点击事件
     *
     * @param view 视图
     */
    private void onDataModel4Click(View view) {
        openDataModel(4);
    }

    /**
     * 数据模块5点击事件
     *
     * @param view 视图
     */
    private void onDataModel5Click(View view) {
        openDataModel(5);
    }

    /**
     * 皮肤切换事件
     */
    private void onSkinChange(String skin) {
        // The skin name is unused; the refresh reloads the avatar and redraws the texts.
        refreshUserInfo(true);
    }

    /**
     * 登录成功事件
     *
     * @param userInfo 用户信息
     */
    private void onLoginSuccess(UserInfo userInfo) {
        // Starts the wealth, anchor and level requests first, then redraws at once from the stored
        // user info. loadUserWealth's callback calls refreshWealthLevel again once new wealth data
        // arrives.
        loadUserWealth();
        loadAnchorInfo();
        memberVM.loadLevel();
        refreshUserInfo(true);
    }

    /**
     * 用户信息更新事件
     *
     * @param updateUserInfo 更新的用户信息
     */
    private void onUserInfoUpdated(UpdateUserInfo updateUserInfo) {
        refreshUserInfo(true);
    }

    /**
     * 退出登录事件
     *
     * @param event 退出登录事件
     */
    private void onLogout(LogoutEvent event) {
        // Wealth and anchor are cleared before the refresh, so refreshWealthLevel inside
        // refreshUserInfo finds no wealth and hides the wealth icon.
        LoginManager.setUserWealth(null);
        LoginManager.setUserAnchor(null);
        refreshUserInfo(true);
        levelIcon.setVisibility(View.GONE);
    }

    @Override
    protected void bindEvent() {
        // The five data-module blocks open pages 1 to 5 of openDataModel.
        this.findViewById(R.id.ll_data_model1).setOnClickListener(this::onDataModel1Click);
        this.findViewById(R.id.ll_data_model2).setOnClickListener(this::onDataModel2Click);
        this.findViewById(R.id.ll_data_model3).setOnClickListener(this::onDataModel3Click);
        this.findViewById(R.id.ll_data_model4).setOnClickListener(this::onDataModel4Click);
        this.findViewById(R.id.ll_data_model5).setOnClickListener(this::onDataModel5Click);
        levelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                RouteManager.navigateTo(getActivity(), "/USER/MyMemberActivity");
            }
        });
        // On a successful level result, the ConfigId.memberLevelIcon() switch decides whether the
        // icon shows at all. The current level then picks its drawable.
        memberVM.level.observe(this, new Observer<LiveDataResult<MemberLevelBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberLevelBean> memberLevelBeanLiveDataResult) {
                try {
                    if (memberLevelBeanLiveDataResult != null && memberLevelBeanLiveDataResult.isSuccessed()) {
                        if (BaseConfig.isEnabled(ConfigId.memberLevelIcon())) levelIcon.setVisibility(View.VISIBLE);
                        else levelIcon.setVisibility(View.GONE);
                        // Levels 0 to 8 each have their own drawable. Any other value, such as -1
                        // or 9, falls to the default image.
                        switch (memberLevelBeanLiveDataResult.getData().getCurrentLevel()) {
                            case 0: {
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.e_0j);
                                break;
                            }
                            case 1: {
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.e_0r);
                                break;
                            }
                            case 2: {
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.e_0m);
                                break;
                            }
                            case 3: {
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.e_0g);
                                break;
                            }
                            case 4: {
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.e_05);
                                break;
                            }
                            case 5: {
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.e_0p);
                                break;
                            }
                            case 6: {
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.e_0z);
                                break;
                            }
                            case 7: {
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.e_02);
                                break;
                            }
                            case 8: {
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.e_03);
                                break;
                            }
                            default: {
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.e_04);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Also catches a success result that carries null data, whose
                    // getCurrentLevel() call would throw.
                    e.printStackTrace();
                }
            }
        });

        // Bound to this fragment's lifecycle, like the other LiveEventBus observers below.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, this::onSkinChange);

        wealthLevelIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(v.getContext(), UserWealthActivity.class);
                startActivity(intent);
            }
        });

        // The name, the avatar and the rl_me block all open the same personal homepage for userId.
        usernameText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                PersonalHomepageActivity.launch(getActivity(), String.valueOf(userId));
            }
        });

        avatarImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                PersonalHomepageActivity.launch(getActivity(), String.valueOf(userId));
            }
        });

        settingIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AccountSettingActivity.class);
                startActivity(intent);
            }
        });

        findView(R.id.rl_me).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                PersonalHomepageActivity.launch(getActivity(), String.valueOf(userId));
            }
        });

        followCountText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                // Type 1 opens the follow list and type 2 (fan click below) opens the fan list,
                // both for LoginManager.getUid2().
                UserAttentionActivity.launch(mContext, 1
                        , 0, String.valueOf(LoginManager.getUid2()));
            }
        });

        // The title label forwards to the count view's click, so both share the same login check
        // and target. The fan and message titles below work the same way.
        this.findViewById(R.id.tv_follow_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followCountText.performClick();
            }
        });

        fanCountText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                UserAttentionActivity.launch(mContext, 2
                        , 0, String.valueOf(LoginManager.getUid2()));
            }
        });

        this.findViewById(R.id.tv_fan_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fanCountText.performClick();
            }
        });

        messageCountText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                // The mark-read request and the screen launch run together. The unread dot and
                // count reset only if the server call succeeds.
                markMessagesRead();
                Intent intent = new Intent();
                intent.setClass(mContext, UserMyMessageActivity.class);
                startActivity(intent);
            }
        });

        this.findViewById(R.id.tv_message_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findView(R.id.tv_message_num).performClick();
            }
        });


        // Checks login before the recharge switch, so a logged-out user is sent to login even when
        // recharge is hidden. The tv_wallet handler below checks the recharge switch first and
        // does nothing at all in that case.
        this.qiuZuanLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                if (!ChannelInfoManager.INSTANCE.isRechargeVisible()) {
                    return;
                }

                if (walletEnabled) {
                    // A null amount, for example after an observer replaced it with null data, is
                    // passed as balance 0.
                    WalletActivity.launch(getActivity(), userId, amount == null ? 0 : amount.balance);
                }
            }
        });

        qiuPiaoLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                RouterIntent.onEmptyAction(getActivity());
            }
        });
        findView(R.id.iv_online_customer).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openOnlineService();
            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                onLoginSuccess(userInfo);
            }
        });

        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, new Observer<UpdateUserInfo>() {
            @Override
            public void onChanged(UpdateUserInfo updateUserInfo) {
                onUserInfoUpdated(updateUserInfo);
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                onLogout(logoutEvent);
            }
        });

        this.findViewById(R.id.tv_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ChannelInfoManager.INSTANCE.isRechargeVisible()) {
                    return;
                }

                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                if (walletEnabled) {
                    WalletActivity.launch(getActivity(), userId, amount == null ? 0 : amount.balance);
                }
            }
        });

        // Only a successful result replaces amount and the coin text. The catch absorbs a null
        // result or null data.
        amountLiveData.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> amountObservableField) {
                try {
                    if (amountObservableField.isSuccessed()) {
                        amount = amountObservableField.getData();
                        setCoinBalance(StringUtils.formatNumber(String.valueOf(amount.getBalance())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This logout-code event triggers a redraw from stored user info, reloading the avatar.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                refreshUserInfo(true);
            }
        });

        // The wallet-count event triggers a fresh balance request through loadAmount.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadAmount();
            }
        });

    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // refreshUserInfo runs first so userId is set before refreshUnreadCount checks it. The
        // other loads are independent requests.
        refreshUserInfo(true);
        loadUserWealth();
        loadAnchorInfo();
        loadBanner();
        loadPersonalInfo();
        refreshUnreadCount();
        memberVM.loadLevel();
    }

    @Override
    protected void processClick(View view) {

    }

    private static void onBannerClick(View v) {
    }

    /**
     * 打开数据模型
     *
     * @param index 数据模型索引
     */
    private void openDataModel(int index) {
        if (!LoginManager.isLoggedIn()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
            return;
        }
        // Host for pages 1 to 5, built from a constant; it is the same in every environment.
        String rUrl = "https://" + StringChartEncrypt.fkhd + ".com";
        String hdH5Res;
        // The environment check only affects the fallback page used for indexes outside 1 to 5.
        if (!DebugUtils.isOnlineEnv())
            hdH5Res = "https://tcs.sports.example/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
        else
            hdH5Res = rUrl + "/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
        String scoreUrl = "";
        // Each index from 1 to 5 picks one data-model page path on the rUrl host. For example,
        // index 3 opens the unusualModel page.
        switch (index) {
            case 1:
                scoreUrl = rUrl + "/module/hdH5/h5/index.html#/pages/dataModel/poisson";
                break;
            case 2:
                scoreUrl = rUrl + "/module/hdH5/h5/index.html#/pages/dataModel/bigData";
                break;
            case 3:
                scoreUrl = rUrl + "/module/hdH5/h5/index.html#/pages/dataModel/unusualModel";
                break;
            case 4:
                scoreUrl = rUrl + "/module/hdH5/h5/index.html#/pages/dataModel/diversityData";
                break;
            case 5:
                scoreUrl = rUrl + "/module/hdH5/h5/index.html#/pages/dataModel/basketballData";
                break;
            default:
                scoreUrl = hdH5Res;
                break;

        }
        // The opened page always gets the "key_dynaic_web_title" title key.
        WebActivity.launch(mContext, scoreUrl, "key_dynaic_web_title", true, 0, "");
    }

    /**
     * 加载用户广告
     */
    private void loadBanner() {
        // Asks for the "APP/H5" client banners at position "26".
        Map<String, String> map = new HashMap<>();
        map.put("client", "APP/H5");
        map.put("position", "26");
        userHttpApi.getUserActiveList(map, new ApiCallback<List<CommonBannerInfo>>() {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                // Only the first banner is used. Its image goes to tv_adviser with 24-pixel
                // rounded corners, and the view is then set to GONE.
                if (data != null && data.size() > 0) {
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(24));
                    ImgLoadUtil.loadUrlImage(getContext(), data.get(0).getImgUrl(),
                            findViewById(R.id.tv_adviser), 0, requestOptions, true);
                    MineFragment.this.findViewById(R.id.tv_adviser).setOnClickListener(MineFragment::onBannerClick);
                    MineFragment.this.findViewById(R.id.tv_adviser).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    /**
     * 打开在线客服
     */
    private void openOnlineService() {
        // Asks ChannelInfoManager where customer service lives. On failure it toasts the message,
        // or a fallback string when the message is empty, and still opens the native
        // OnlineServiceActivity.
        ChannelInfoManager.INSTANCE.requestChannelInfo(new CallbackWithStatus() {
            @Override
            public void onFailure(@Nullable Integer code, @Nullable String msg) {
                showToast(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.z_qf) : msg);
                OnlineServiceActivity.Companion.start(getActivity());
            }

            @Override
            public void onSuccess(@Nullable String url, @Nullable Integer userCenter) {
                // The web page opens only when a URL is present and userCenter is exactly 1. For
                // example, userCenter 0 or null, or an empty URL, falls back to the native screen.
                if (StringUtils.isNullOrEmpty(url) || userCenter == null || userCenter != 1) {
                    OnlineServiceActivity.Companion.start(getActivity());
                } else {
                    WebActivity.launchWithOptions(getContext(), url, AppUtils.getString(R.string.z_hb), true, false, 1);
                }
            }
        });
    }

    private void loadPersonalInfo() {
        // Requests counts for LoginManager.getUid2() whether or not anyone is logged in. The reply
        // is shown only while a stored UserInfo exists, so a late reply after logout still writes
        // zeros.
        userHttpApi.getHomePagePersonalPersonInfo(String.valueOf(LoginManager.getUid2()), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                if (LoginManager.getUserInfo() != null) {
                    fanCountText.setText(String.valueOf(personalInfo.getFansCount()));
                    followCountText.setText(String.valueOf(personalInfo.getFocusCount()));
                } else {
                    fanCountText.setText("0");
                    followCountText.setText("0");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                fanCountText.setText("0");
                followCountText.setText("0");
            }
        });
    }

    /**
     * 加载主播信息
     */
    private void loadAnchorInfo() {
        // Replaces the provider's callback with one that ignores the result, then fetches the
        // anchor data separately.
        if (anchorApplyProvider != null) {
            anchorApplyProvider.setOnCallback(new IAnchorApplyProvider.OnCallback() {
                @Override
                public void onResult(boolean success) {

                }
            });
        }
        userHttpApi.getUserAnchor(new LifecycleCallback<UserAnchor>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserAnchor anchor) {
                // Only stored in LoginManager; nothing on this screen is redrawn from it here.
                LoginManager.setUserAnchor(anchor);
            }

            @Override
            public void onFailed(int code, String errMsg) {
            }
        });
    }

    /**
     * 加载用户财富信息
     */
    private void loadUserWealth() {
        // No request while logged out; onLogout has already cleared the stored wealth.
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        userHttpApi.getUserWealth(new LifecycleCallback<UserWealth>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserWealth data) {
                if (data != null) {
                    LoginManager.setUserWealth(data);
                }
                // Runs on success and on failure alike. A null reply keeps the previously stored
                // wealth, which is then redrawn.
                refreshWealthLevel();
            }

            @Override
            public void onFailed(int code, String errMsg) {
                refreshWealthLevel();
            }
        });
    }

    /**
     * 已登录时从服务端刷新用户数据，否则刷新为未登录状态
     */
    private void refreshUserData() {
        // Logged in with stored info: fetch a fresh profile by uid and start the dependent
        // requests together. Otherwise only redraw in the logged-out state.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (LoginManager.isLoggedIn() && userInfo != null) {
            userHttpApi.getUserInfoByUid(userInfo.getUid(), new LifecycleCallback<UserInfo>(getViewLifecycleOwner()) {
                @Override
                public void onSuccess(UserInfo data) {
                    try {
                        LoginManager.setUserInfo(data);
                        // The stored info is updated even when the fragment is inactive; only the
                        // view refresh is skipped. Passing false leaves the current avatar image
                        // in place.
                        if (MineFragment.this.isActive()) {
                            refreshUserInfo(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                }
            });
            // These run right away, without waiting for the profile reply, so refreshUnreadCount
            // uses the userId from the previous refreshUserInfo.
            loadUserWealth();
            loadAnchorInfo();
            loadPersonalInfo();
            memberVM.loadLevel();
            refreshUnreadCount();
            return;
        }
        // Without a stored user this draws the logged-out placeholders; the false flag matters
        // only when info is present.
        refreshUserInfo(false);
    }

    /**
     * Step in the avatar flow chosen by photo_or_camera. 1 crops a gallery path and 2 crops the
     * camera file; both crops report back with request code 2002. 3 uploads the cropped file if it
     * exists. cropImage's return value becomes photoPath, which step 3 reads.
     */
    void onPhotoResult(PhotoCameraUserIconBean photoCameraUserIconBean) {
        switch (photoCameraUserIconBean.photo_or_camera) {
            //相册
            case 1: {
                photoPath = PhotoUtils.INSTANCE.cropImage(MineFragment.this, getActivity(),
                        photoCameraUserIconBean.pathStr, 2002);
                break;
            }
            //相机
            case 2: {
                // This local variable hides the photoPath field, hence the this. qualifier below.
                // photoFile must already hold the camera target set by openPhotoPicker.
                String photoPath = photoFile.getAbsolutePath();
                this.photoPath = PhotoUtils.INSTANCE.cropImage(MineFragment.this, getActivity(),
                        photoPath, 2002);
                break;
            }
            case 3: {
                // photoFile is switched from the camera target to the crop output here.
                photoFile = new File(photoPath);
                if (photoFile.exists()) {
                    uploadAvatar(photoFile);
                }
                break;
            }
        }
    }

    /**
     * 展示相机及相册选择弹窗
     */
    final void showAvatarDialog() {
        // Position 0 of the two-entry list opens the camera path and position 1 opens the gallery;
        // the dialog is dismissed before either runs.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.z_8f));
        list.add(getString(R.string.z_8n));
        recyclerViewDialog = new RecyclerViewDialog(mContext, list);
        recyclerViewDialog.setDialogInterface(new DialogInterface<String>() {
            @Override
            public void onItemClick(String item, int adapterPosition) {
                recyclerViewDialog.dismiss();
                switch (adapterPosition) {
                    case 0:
                        openPhotoPicker();
                        break;
                    case 1: {
                        // Without storage write permission it only asks for read and write
                        // (request 1002); the gallery opens on a later tap once permission is
                        // granted.
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                        } else {
                            PhotoUtils.INSTANCE.openGallery(MineFragment.this,
                                    2001);
                        }
                        break;
                    }
                }

            }
        });
        recyclerViewDialog.show();
    }

    /**
     * Permissions are checked one at a time: camera first (request 1000), then storage (request
     * 1002). Each missing permission only triggers a request; the camera opens only when both are
     * granted and the SD card is available.
     */
    private void openPhotoPicker() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1000);
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
            } else {
                if (!PhotoUtils.INSTANCE.isSdCardAvailable()) {
                    return;
                }
                //照相机有自己的存储路径
                File fileDir = new File(PhotoUtils.INSTANCE.getPhotoDir());
                if (!fileDir.exists()) {
                    fileDir.mkdir();
                }
                // Names the file by the current millisecond time, for example 1700000000000.png,
                // so each capture gets a new file.
                photoFile = new File(fileDir, System.currentTimeMillis() + ".png");
                // The camera app receives a FileProvider content URI for photoFile rather than a
                // raw file path.
                Uri uri = FileProvider7.INSTANCE.getUriForFile(getActivity()
                        , photoFile);
                PhotoUtils.INSTANCE.openCameraFromFragment(MineFragment.this, getActivity(), uri, 2000);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 2001 is the gallery pick, 2000 the camera capture and 2002 the crop result; each
            // becomes a PhotoCameraUserIconBean of type 1, 2 or 3 for onPhotoResult. Any exception
            // in the chain is caught and printed.
            switch (requestCode) {
                case 2001: {
                    // A gallery result with no data Intent stops here.
                    if (data == null) return;
                    Uri uri = data.getData();
                    String path = PhotoUtils.INSTANCE.getPathFromUri(getActivity(), uri);
                    onPhotoResult(new PhotoCameraUserIconBean(1, uri, path));
                    break;
                }
                case 2000:
                    onPhotoResult(new PhotoCameraUserIconBean(2, null, ""));
                    break;
                case 2002:
                    onPhotoResult(new PhotoCameraUserIconBean(3, null, ""));
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the uploaded image URL as the user's headImg. On success it updates the shown avatar
     * and the stored UserInfo, then posts two events.
     */
    void updateHeadImage(String imgUrl) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("headImg", imgUrl);

        userHttpApi.updateUserData(map, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String message) {
                // Both callbacks stop when the activity is gone or finishing, so they never touch
                // views of a dead screen.
                if (MineFragment.this.getActivity() == null || MineFragment.this.getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showToastMsgShort(message);
            }

            @Override
            public void onSuccess(String data) {
                //修改成功之后，则需要更新本地头像
                if (MineFragment.this.getActivity() == null || MineFragment.this.getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                ImgLoadUtil.loadImageWithPlaceholder(mContext, imgUrl, avatarImage, R.drawable.e_er);

                UserInfo userInfo = LoginManager.getUserInfo();
                if (userInfo != null) {
                    userInfo.setImg(imgUrl);
                    LoginManager.setUserInfo(userInfo);
                }
                showToastMsgShort(getString(R.string.z_85));

                // This fragment observes KEY_UpdateUserInfo itself, so the post also triggers its
                // own refreshUserInfo(true).
                LiveEventBus.get("KEY_UpdateUserInfo")
                        .post(new UpdateUserInfo(4,
                                "", "", "", imgUrl, ""));
                LiveEventBus.get("KEY_UserUpdateAvatar").post(imgUrl);
            }
        });
    }

    private void gotoLogin() {
        Intent intent = new Intent(getContext(), UserLoginActivity.class);
        startActivity(intent);
    }

    /**
     * 更新头像
     *
     * @param file 头像文件
     */
    private void uploadAvatar(File file) {
        // Without a network connection it shows a toast and returns before any loading dialog
        // appears.
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.showStringResToast(R.string.z_f);
            return;
        }

        showDialogLoading("上传中…");

        if (!LoginManager.isLoggedIn()) return;

        // Uploads the file with type "1". The returned image URL is then saved through
        // updateHeadImage.
        userHttpApi.upFile(file, "1", new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                updateHeadImage(data.getImgUrl());
            }

            @Override
            public void onFailed(int code, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showToastMsgShort(message);
            }
        });
    }

    private void markMessagesRead() {
        userHttpApi.updateMessageRead(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                unreadDot.setVisibility(View.GONE);
                messageCountText.setText("0");
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * The null check covers calls before initView has found the views. A userId of 0 or less means
     * no user, so counts reset without a request.
     */
    private void refreshUnreadCount() {
        if (unreadDot == null) {
            return;
        }
        if (userId <= 0) {
            messageCountText.setText("0");
            ViewUtils.setVisibility(unreadDot, View.GONE);
            return;
        }
        userHttpApi.getUnreadMessageCount(new ApiCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // The raw count is shown as text, and the dot appears only for a count above 0.
                messageCountText.setText("" + count);
                unreadDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, String message) {
                messageCountText.setText("0");
                unreadDot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends the ticket unit: "3.2万" becomes "3.2万张" and "120" becomes "120张". When "万" is
     * present it is taken to be the last character. data must be non-null.
     */
    private void setTicketCount(String data) {
        String strAmount = "";
        if (data.contains("万")) {
            strAmount = "万张";
            data = data.substring(0, data.length() - 1);
        } else {
            strAmount = "张";
        }
        ticketText.setText(data + strAmount);
    }

    private void refreshWalletEnabled() {
        walletEnabled = ChannelInfoManager.INSTANCE.isRechargeVisible();
    }

    /**
     * Redraws the header from LoginManager's stored UserInfo. The flag controls only whether the
     * avatar image is reloaded. The wealth icon is always redrawn at the end.
     */
    private void refreshUserInfo(boolean shouldRefreshAvatar) {
        UserInfo info = LoginManager.getUserInfo();
        if (info != null) {
            arrowText.setVisibility(View.VISIBLE);
            userId = info.getUid();
            usernameText.setText(info.getNickName());
            descText.setText("");
            if (shouldRefreshAvatar) {
                ImgLoadUtil.loadImageWithPlaceholder(getContext(), info.getImg(),
                        avatarImage, R.drawable.e_er);

            }
            setTicketCount(StringUtils.formatNumber(String.valueOf(info.getIntegralAmount())));
            setCoinBalance(StringUtils.formatNumber(String.valueOf(info.getBalance())));
            // Scales the text balance by 100; for example "12.5" becomes 1250.0, and an empty
            // balance becomes 0. A non-numeric balance string throws NumberFormatException from
            // parseDouble.
            amount.setBalance(!TextUtils.isEmpty(info.getBalance()) ?
                    Double.parseDouble(info.getBalance()) * 100 : 0);
        } else {
            arrowText.setVisibility(View.GONE);
            // -1 marks "no user" for refreshUnreadCount.
            userId = -1;
            setTicketCount("0.00");
            setCoinBalance("0.00");
            amount.setBalance(0);
            levelIcon.setVisibility(View.GONE);
            usernameText.setText(AppUtils.getString(R.string.z_fz));
            descText.setText(AppUtils.getString(R.string.z_f2));
            avatarImage.setImageResource(R.drawable.e_er);
            fanCountText.setText("0");
            followCountText.setText("0");
            messageCountText.setText("0");
            unreadDot.setVisibility(View.GONE);
        }

        refreshWealthLevel();
    }

    /**
     * Hidden when there is no stored wealth, the wealth level is 0, or the image URL is empty.
     * Otherwise the level image is loaded and shown.
     */
    private void refreshWealthLevel() {
        UserWealth wealth = LoginManager.getUserWealth();
        if (wealth == null || wealth.getWealthLevel() == 0 || TextUtils.isEmpty(wealth.getWealthLevelImg())) {
            wealthLevelIcon.setVisibility(View.GONE);
        } else {
            ImgLoadUtil.loadImage(getContext(), wealth.getWealthLevelImg(), wealthLevelIcon);
            wealthLevelIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the coin unit: "3.5万" becomes "3.5万个" and "0.00" becomes "0.00个". When "万" is
     * present it is taken to be the last character.
     */
    private void setCoinBalance(String s) {
        String strAmount = "";
        if (s.contains("万")) {
            strAmount = "万个";
            s = s.substring(0, s.length() - 1);
        } else {
            strAmount = "个";
        }
        coinText.setText(s + strAmount);
    }

    private void applyWindowFlags(int color) {
        ((Activity) mContext).getWindow();
    }

    /**
     * Re-reads the recharge switch and the fan-count preference on every resume, so changes made
     * on other screens show up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        int alpha = (int) scrollOffset;
        applyWindowFlags(alpha);
        refreshWalletEnabled();
        refreshFansCountVisibility();
        try {
            // Every exception from the redraw, such as a bad balance string, is caught and printed
            // here.
            if (enableLazyData()) {
                if (isLazyLoadFinish()) {
                    refreshUserInfo(true);
                }
            } else {
                refreshUserInfo(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current balance and, when it is non-null, wraps it in a LiveDataResult and posts
     * it to amountLiveData for the observer set up in bindEvent. A failure leaves the shown
     * balance as it was.
     */
    public void loadAmount() {
        userHttpApi.getCurAmount(new LifecycleCallback<Amount>(this) {
            @Override
            public void onSuccess(Amount data) {
                if (data != null) {
                    LiveDataResult<Amount> result = new LiveDataResult<Amount>();
                    result.setData(data);
                    amountLiveData.setValue(result);
                }

            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

}
