/*
 * Manages the anchor registration-gift popup: it loads gift data through a shared view model,
 * decides whether to pop it up automatically, and handles claiming. The load result's tag tells
 * the observer why data was fetched. The initial load may auto-show once, later user-driven loads
 * show when gifts exist, and loads triggered by other pages only refresh data. Event-bus keys
 * connect managers: one announces a claim so others reload, one marks the auto popup as shown
 * everywhere, and a per-activity key reports orientation changes. The dialog is shown only in
 * portrait; otherwise a pending flag defers it until portrait returns.
 */
package com.fennovik.android1.main.manager;

import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.data.itemdata.LoginGift;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.data.LoginParams;
import com.fennovik.android1.main.vm.LiveActivitesRegisterVM;
import com.fennovik.android1.main.widget.AnchorRegisterGiftDialog;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveActivitiesRegisterManager implements ILiveActivitiesManager {

    private FragmentActivity activity;
    private AnchorRegisterGiftDialog giftDialog;
    private LiveActivitesRegisterVM viewModel;
    private List<LoginGift> gifts = new ArrayList<>();

    private String anchorId;
    private boolean destroyed = false;

    /**
     * Fixed at construction; when false the initial load never pops the dialog up by itself.
     */
    private boolean autoShowEnabled;//是否开启自动弹窗
    /**
     * Set when a show is requested or interrupted outside portrait; the orientation observer shows
     * the dialog when it receives false and this is set.
     */
    private boolean pendingPortraitShow = false;//标记回到竖屏时显示该弹窗
    /**
     * Public and also set from the event bus, so one auto popup across managers suppresses the
     * others.
     */
    public boolean registerPopupShown;//自动弹窗是否已展示过

    private LiveActivitiesRegisterManager() {
    }

    private void observeRegisterData() {
        //初始化拉取数据，用于自动弹窗
        LiveActivitesRegisterVM.RegisterTag registerTag = new LiveActivitesRegisterVM.RegisterTag(true);
        // Both flags set marks this as the initial load, the only one that may trigger the
        // automatic popup.
        registerTag.refreshRequired = true;
        viewModel.loadGifts(registerTag);
        //领取礼物回调
        giftDialog.setOnGetBtClickListener(new AnchorRegisterGiftDialog.OnGetBtClickListener() {
            @Override
            public void onGetClick(LoginGift gift) {
                //检测是否登录
                if (viewModel.isLogin()) {
                    // Status 0 submits a claim and status 2 shows the not-received state; any
                    // other status, such as 1, does nothing.
                    if (gift == null) return;
                    //0:未领取。1：已领取
                    if (gift.getStatus() == 0) {
                        //提交领取
                        viewModel.submitRegister(gift.getActivityId(), gift.getPrizeType());
                    }
                    else if (gift.getStatus() == 2) {
                        //没领取机会
                        giftDialog.showNotReceived();
                    }
                } else {
                    //去登录
                    navigateToLogin();
                }
            }
        });

        //礼物数据回调
        viewModel.registerGiftsResult.observe(activity, new Observer<LiveDataResult<List<LoginGift>>>() {
            @Override
            public void onChanged(LiveDataResult<List<LoginGift>> result) {
                // The flag, null and finishing checks stop results that arrive after teardown from
                // updating the dialog.
                if (destroyed) return;
                if (result == null) return;
                if (activity == null || activity.isFinishing()) return;

                if (result.isSuccessed()) {
                    // Failures and null data both become an empty list, so later isEmpty and loop
                    // checks never see null.
                    gifts = result.getData();
                    if (gifts == null) {
                        gifts = new ArrayList<>();
                    }
                } else {
                    gifts = new ArrayList<>();
                }

                //拉取数据之前的类型
                if (result.getTag() == null) return;
                // Results without a RegisterTag only update the gifts list and never show the
                // dialog.
                if (!(result.getTag() instanceof LiveActivitesRegisterVM.RegisterTag)) return;
                LiveActivitesRegisterVM.RegisterTag registerTag = (LiveActivitesRegisterVM.RegisterTag) result.getTag();
                // Loads tagged RegisterTag(false), such as reloads after another page claimed,
                // stop here and only refresh data.
                if (registerTag.loginRequired) {
                    //初始化拉取的数据，用于自动弹窗
                    if (registerTag.refreshRequired) {
                        //是否开启自动弹窗
                        if (autoShowEnabled) {
                            // Auto popup happens at most once; the flag may have been set here or
                            // by another manager through the event bus.
                            if (registerPopupShown) return;
                            //是否已经登录
                            if (!LoginManager.isLoggedIn()) {
                                // A logged-out user still counts as shown, so the auto popup never
                                // appears later for this user session of the manager.
                                registerPopupShown = true;
                                LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_", Boolean.class).post(true);
                                return;
                            }
                            //是否有未领取的
                            boolean hasUnclaimedGift = viewModel.hasUnclaimedGift(gifts);
                            // With nothing left to claim there is no popup, and the shown flag
                            // stays unset, so a later initial load could still show it.
                            if (!hasUnclaimedGift) return;
                            viewModel.preloadGiftImages(gifts);
                            //标记已展示，并通知其他页面不再重复弹窗
                            registerPopupShown = true;
                            LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_", Boolean.class).post(true);
                            // May only set the pending flag if the screen is not portrait; the
                            // shown flag is already set either way.
                            showDialogIfPortrait();
                        }
                    } else if (!gifts.isEmpty()) {
                        //普通点击拉取数据后显示
                        // An empty or failed load shows nothing, so showGiftDialog does not fetch
                        // again in a loop.
                        showDialogIfPortrait();
                    }
                }
            }
        });

        //领取回调
        viewModel.registerResult.observe(activity, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (destroyed) return;
                if (result == null) return;
                if (activity == null || activity.isFinishing()) return;
                // The claim broadcast carries this manager's hashCode so its own observer can
                // ignore it while other managers reload.
                if (result.isSuccessed()) {
                    //领取成功
                    //领取成功全局发送更新数据，监听该KEY通知更新如果本身不更新则拉取最新数据
                    LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_DATA_CHANGE_", Integer.class).post(LiveActivitiesRegisterManager.this.hashCode());
                    //更新标记为已领取
                    Object tag = result.getTag();
                    // The view model's result tag holds the claimed prize type; without it the
                    // local list cannot be updated, so the method stops.
                    String prizeType = "";
                    if (tag != null && tag instanceof String) {
                        prizeType = (String) tag;
                    }
                    if (TextUtils.isEmpty(prizeType)) return;
                    if (gifts == null || gifts.isEmpty()) return;
                    LoginGift receiveGift = null;
                    // Only the first gift with a matching prize type is marked claimed (status 1).
                    for (LoginGift gift : gifts) {
                        if (gift == null) continue;
                        if (prizeType.equals(gift.getPrizeType())) {
                            gift.setStatus(1);
                            receiveGift = gift;
                            break;
                        }
                    }
                    if (receiveGift == null) return;
                    // The result data is compared as a string; a null becomes a non-null value
                    // through DefaultV before the comparisons.
                    String prizeCount = DefaultV.nonNull(result.getData());
                    // Specific count and prize type pairs ("1"/"1", "1"/"2", "2"/"3") post
                    // follow-up events; other pairs only show the dialog.
                    if (prizeCount.equals("1") && receiveGift.getPrizeType().equals("1")) {
                        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class).post(true);
                    } else if (prizeCount.equals("1") && receiveGift.getPrizeType().equals("2")) {
                        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).post(true);
                    } else if (prizeCount.equals("2") && receiveGift.getPrizeType().equals("3")) {
                        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).post(true);
                    }
                    //弹窗
                    giftDialog.showGifts(receiveGift, gifts, prizeCount);
                } else {
                    //领取失败
                    ToastUtils.show(DefaultV.nonNull(result.getErrorMsg()));
                }
            }
        });

        //其他页面领取后重新拉取最新的数据
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_DATA_CHANGE_", Integer.class).observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (destroyed) return;
                if (integer == null) return;
                int value = integer.intValue();
                // Ignores its own claim broadcast; only other managers dismiss and reload.
                if (LiveActivitiesRegisterManager.this.hashCode() == value) return;
                dismissDialog();
                // The false tag makes the result observer refresh data without showing anything.
                viewModel.loadGifts(new LiveActivitesRegisterVM.RegisterTag(false));
            }
        });

        //展示弹窗标记
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_",Boolean.class).observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (destroyed) return;
                // Set without a check so a popup shown anywhere blocks this manager's auto popup.
                LiveActivitiesRegisterManager.this.registerPopupShown = true;
            }
        });
        // The key includes the activity's hashCode so only managers of the same activity receive
        // its orientation events.
        final String key = "KEY_LIVE_DETAIL_ORIENTATION_CHANGED_" + activity.hashCode();
        // Orientation change
        LiveEventBus.get(key, Boolean.class).observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // A true value hides a visible dialog and remembers to reopen it; a false value
                // reopens it only if one was pending.
                if (value) {
                    AnchorRegisterGiftDialog dialog = giftDialog;
                    if (dialog == null) return;
                    if (dialog.isShowing()) {
                        dismissDialog();
                        pendingPortraitShow = true;
                    }
                } else {
                    // showDialogIfPortrait checks orientation again and may set the flag back to
                    // true if the screen is still not portrait.
                    if (pendingPortraitShow) {
                        showDialogIfPortrait();
                    }
                    pendingPortraitShow = false;
                }

            }
        });
    }

    private void navigateToLogin(){
        LoginParams loginParams = new LoginParams();
        // Login is opened for a result with request code 3002, passing this anchor id in the login
        // params.
        loginParams.setChannelType("1");
        loginParams.setAnchorId(anchorId);
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .S("params", loginParams)
                .navigation(activity,3002);
    }

    public LiveActivitiesRegisterManager(FragmentActivity activity, String anchorId, CommonBannerInfo bannerInfo,boolean autoShowEnabled) {
        this.activity = activity;
        viewModel = AppUtils.getViewModel(activity, LiveActivitesRegisterVM.class);
        this.anchorId = anchorId;
        this.autoShowEnabled = autoShowEnabled;
        // The dialog must exist before observeRegisterData, which registers the claim listener on
        // it.
        giftDialog = new AnchorRegisterGiftDialog(activity);//主播注册
        if (bannerInfo != null) {
            viewModel.setBannerInfo(bannerInfo);
        }
        observeRegisterData();
    }

    @Override
    public void show() {
        // Goes through the orientation check, so a call outside portrait only defers the dialog.
        showDialogIfPortrait();
    }

    @Override
    public void onHide(boolean hide) {
        if (hide) {
            dismissDialog();
        }
    }

    @Override
    public void onResume(boolean resume) {
        // Only a dialog that is already visible is refreshed on resume; it is dismissed and
        // reopened after a fresh load.
        if (resume) {//弹窗显示中则刷新数据
            AnchorRegisterGiftDialog dialog = giftDialog;
            if (dialog==null) return;
            if (dialog.isShowing()) {
                showGiftDialog(true);
            }
        }
    }

    public void dismissDialog(){
        if (giftDialog!=null && giftDialog.isShowing()){
            giftDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        dismissDialog();
    }

    /**
     * 竖屏时展示该弹窗
     */
    public void showDialogIfPortrait(){
        //横屏，竖屏
        int orientation = activity.getResources().getConfiguration().orientation;
        // Any orientation other than portrait, including undefined, defers the dialog instead of
        // showing it.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            //非竖屏时先标记，回到竖屏再显示该弹窗
            pendingPortraitShow = true;
            return;
        }
        //显示弹窗
        showGiftDialog(false);
    }


    /**
     * @param isShowLoading true:重新拉取数据，false：优先使用本地数据，没有则拉取
     */
    public void showGiftDialog(boolean isShowLoading){
        // Dismissed first so a reload or reshow never stacks on a visible dialog.
        if (giftDialog.isShowing()){
            giftDialog.dismiss();
        }
        //要求最新数据则刷新数据
        if(isShowLoading){
            //拉取最新数据
            viewModel.loadGifts(new LiveActivitesRegisterVM.RegisterTag(true));
        }
        //本地数据是否拉取到了，拉取到了就不重复刷新
        else{
            //本地没有数据则拉取
            if (gifts==null || gifts.isEmpty()){
                // With no local gifts a load is requested; the result observer shows the dialog
                // only if that load returns gifts, so an empty result does not load again.
                viewModel.loadGifts(new LiveActivitesRegisterVM.RegisterTag(true));
            }
            //已有数据直接显示
            else{
                // Cached gifts are shown right away without a network call.
                giftDialog.showWithGifts(gifts);
            }
        }
    }
}
