/*
 * Runs a live-stream viewing screen: it loads room detail through PCLiveVM, fills the anchor
 * header and tab pages, and plays the stream in a DanmukuVideoView driven by a controller that
 * carries many overlay components. initVM creates roomParams, which initView reads for the screen
 * width, so initVM must run first; bindEvent then registers observers and initData requests the
 * detail. A successful detail goes to bindLiveDetail, which fills roomParams, builds fragments and
 * tabs, and schedules setupVideo, which picks a video manager and calls playUrl. Quality changes
 * from the user, the login-limit manager and the speed monitor all go through DefinitionChange.
 * The shared fields canPlay, hidden, inPip, liveKey and videoView tie playback to lifecycle
 * handling: onPause can hand the player to a floating window and onResume takes it back.
 */
package com.fennovik.android1.main.liveroom.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.AnchorVideoController;
import com.dueeeke.videocontroller.FullScreenListener;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.anchor.AnchorBackView;
import com.dueeeke.videocontroller.component.anchor.AnchorCompleteView;
import com.dueeeke.videocontroller.component.anchor.AnchorDanmuSettingView;
import com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView;
import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView;
import com.dueeeke.videocontroller.component.anchor.ResolutionPromptView;
import com.dueeeke.videocontroller.component.anchor.WatermarkView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.SideBlackBarManager;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.manager.PCLiveAnimationFragment;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.data.live.data.entity.BtingRequest;
import com.fennovik.android1.baselib.data.live.data.entity.LiveAd;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.fennovik.android1.baselib.utils.AndroidBug5497Workaround;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.cast.engine.OnConnectListener;
import com.fennovik.android1.cast.engine.ProjectionManger;
import com.fennovik.android1.common.api.DomainCacheManager;
import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.CommonFragmentLeakStateAdapter;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.data.bean.LiveVideo;
import com.fennovik.android1.common.data.bean.RangeL;
import com.fennovik.android1.common.dialog.AttentionLiveDialog;
import com.fennovik.android1.common.dialog.InputTextMsgDialog;
import com.fennovik.android1.common.dialog.PromptDialog;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.BaseLiveVideoManager;
import com.fennovik.android1.common.manager.LiveLoginLimitManager;
import com.fennovik.android1.common.manager.LiveNetSpeedManager;
import com.fennovik.android1.common.manager.LiveVideoManager;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.manager.NatificationManager;
import com.fennovik.android1.common.manager.VirtualLiveVideoManager;
import com.fennovik.android1.common.manager.levitation.FloatWindowManager;
import com.fennovik.android1.common.manager.levitation.LivePIPView;
import com.fennovik.android1.common.manager.levitation.PIPManager;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.sharesdk.TopicDetailShareDialog;
import com.fennovik.android1.common.thirdparty.umeng.UmengUtil;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.common.utils.ButtonUtils;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NavigationUtils;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.webview.LiveWebview;
import com.fennovik.android1.common.widget.dialog.ChoiceDialog;
import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;
import com.fennovik.android1.config.anchor.AnchorDetailConfig;
import com.fennovik.android1.config.api.CommonApi;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.fragment.LiveAboutVideoFragment;
import com.fennovik.android1.main.liveroom.fragment.LiveChatFragment;
import com.fennovik.android1.main.liveroom.fragment.LiveMatchDetailFragment;
import com.fennovik.android1.main.liveroom.fragment.LiveOfflineFragment;
import com.fennovik.android1.main.liveroom.fragment.LivePrivateChatFragment;
import com.fennovik.android1.main.liveroom.fragment.LivePromotionFragment;
import com.fennovik.android1.main.liveroom.vm.PCLiveVM;
import com.fennovik.android1.main.manager.LiveBtManager;
import com.fennovik.android1.main.ui.fragment.AnchorInfoNewFragment;
import com.fennovik.android1.main.ui.fragment.AnchorRankFragment;
import com.fennovik.android1.main.ui.fragment.GsBtFragment;
import com.fennovik.android1.main.ui.fragment.LiveGsFragment;
import com.fennovik.android1.main.widget.AnchorAdView;
import com.fennovik.android1.main.widget.TextViewVertical;
import com.fennovik.android1.manager.EcupSkinManager;
import com.fennovik.android1.manager.PointManager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.utils.ActiveStatusManager;
import com.fennovik.android1.utils.CacheVideoHeightManager;
import com.fennovik.android1.utils.ClickQuitUtil;
import com.fennovik.android1.utils.DeviceKeyMonitor;
import com.fennovik.android1.utils.TraficcUtil;
import com.fennovik.android1.widget.QrCodeDownloadView;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.superplayer.SuperPlayerView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cybergarage.upnp.Device;

/**
 * Implements DeviceKeyMonitor.OnKeyListener so that Home and Recent-apps presses can set stopping
 * before onPause runs, which keeps playback going instead of pausing it.
 */
public class JgtyStreamActivity extends BaseLiveActivity implements DeviceKeyMonitor.OnKeyListener {

    private PlaceholderView placeholderView;
    private DanmukuVideoView videoView;
    private FrameLayout videoFrame;
    private StandardVideoController videoController;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabNames = new ArrayList<>();

    private ShareSdkParamBean shareParams;

    private InputTextMsgDialog inputDialog;

    private PCLiveVM viewModel;
    private FragmentManager fragmentManager;

    /**
     * Set in onBackPressed and cleared in onResume; while it is true the controller's setPlayState
     * override stops forwarding pause and resume to the cast session, so leaving the screen does
     * not pause a running cast.
     */
    private boolean backPressed = false;//是否按压返回键

    /**
     * Set by onHomePressed and onRecentAppsPressed and cleared in onResume; onPause skips pausing
     * the inline player while it is true.
     */
    private boolean stopping = false;

    /**
     * Assigned in setupVideo as either a LiveVideoManager or a VirtualLiveVideoManager; it stays
     * null until the first play, which is why the speed listener and DefinitionChange check it
     * before use.
     */
    private BaseLiveVideoManager videoManager;

    /**
     * Created in initView and given definitionChange, so it can switch quality through the same
     * path as user clicks; releasePlayer releases it and onStop and onDestroy pause its timing.
     */
    private LiveLoginLimitManager loginLimitManager;
    private LiveNetSpeedManager netSpeedManager;

    /**
     * Created fresh in each bindLiveDetail call and bound to btTitleLayout and btLayout; released
     * in releasePlayer.
     */
    private LiveBtManager btManager;
    private ViewGroup videoContainer;

    //本轮查询是否播放成功
    private boolean canPlay;

    //获取直播详情结果
    private LiveDetailEntityV4 detail;

    //播放暂停时，推荐列表主播id,名称
    private List<LiveDetailEntityV4.RecommendAnchorBean> recommendList;

    /**
     * The control components declared from here on are built in initVideoController but only
     * attached to the controller in bindVideoView, once a player exists.
     */
    private AnchorTitleView titleView;
    private AnchorBackView backView;
    private AnchorCompleteView completeView;
    private MatchGestureView gestureView;
    private AnchorLiveControlView liveControlView;
    private TextViewVertical verticalTextView;

    private TextView anchorIdView;

    private AnchorDanmuSettingView danmuSettingView;
    private FrameLayout btLayout;
    private AttentionLiveDialog attentionDialog;
    private LinearLayout btTitleLayout;
    private ImageView headerView;
    private TextView anchorNameView;
    private TextView hotCountView;
    private TextView fansCountView;
    private Button followButton;
    private MatchPrepareView matchPrepareView;
    private MatchErrorView matchErrorView;

    /**
     * 分辨率
     */
    private ResolutionOptionsView resolutionOptionsView;

    /**
     * 分辨率提示
     */
    private ResolutionPromptView resolutionPromptView;

    /**
     * 水印
     */
    private WatermarkView watermarkView;

    /**
     * 底部Ad
     */
    private AnchorAdView anchorAdView;

    /**
     * liveImage and leftImage are hidden in bindLiveDetail once the stream can play; leftImage
     * also works as a back button.
     */
    private ImageView liveImage;
    private DeviceKeyMonitor keyMonitor;
    private ImageView leftImage;
    private View statusView;
    //是否隐藏主播  隐藏则显示提示框
    private boolean hidden;
    /**
     * Page loaded into a LiveWebview mask over the player when the anchor is hidden; setupVideo
     * falls back to a bundled asset page when the detail has none.
     */
    private String animUrl;
    /**
     * Set when the kick-out event arrives, just before finish; isPipActive checks it so a kicked
     * viewer is not moved into a floating window by onPause.
     */
    private boolean kicked;
    /**
     * True after onPause hands videoView to PIPManager; while set, releasePlayer leaves the player
     * alone so the floating window keeps playing. onResume clears it when it takes the player
     * back.
     */
    boolean inPip;
    /**
     * Last URL given to playUrl; onResume sends it to ProjectionManger again so a cast started
     * elsewhere points back at this stream.
     */
    private String lastShareUrl;
    /**
     * Key under which PIPManager stores the floating player, built in bindLiveDetail by joining
     * anchor id and room record id as strings, e.g. anchor "12" and record "345" give "12345".
     * playUrl, onResume and the notification observer all look the player up with it.
     */
    private String liveKey;

    /**
     * 流量上报
     */
    private Handler handler = new Handler();
    /**
     * Callback for the bitmaps loaded for a type-11 chat message. It needs exactly three bitmaps
     * in the left, centre, right order that handleChatMsg requests; any other count, a finishing
     * activity or a hidden player drops the bubble.
     */
    private void addBubbleDanmu(String text, List<Bitmap> bitmaps) {
        if (isFinishing()) {
            return;
        }
        if (bitmaps != null && bitmaps.size() == 3 && videoView != null && videoView.getVisibility() == View.VISIBLE) {
            videoView.addBubbleDanma(text, bitmaps.get(0), bitmaps.get(1), bitmaps.get(2));
        }
    }

    private CommonApi commonApi = new CommonApi();
    /**
     * Byte-count baseline for traffic reporting. scheduleTraffic sets it, and each heartbeat
     * reports the difference from it and then moves it forward, e.g. a baseline of 5,000,000 and a
     * new total of 5,800,000 report 800,000.
     */
    private long trafficBytes;

    /**
     * Receives the average bitrate from netSpeedManager and passes it to videoManager. In Auto
     * mode it asks DefinitionChange to switch, with source 2, only when the Auto URL differs from
     * the one playing. For a fixed quality it compares the lower bound x of that quality's range
     * with the bitrate and shows a poor-network warning when the bitrate is lower, e.g. x = 2000
     * and bitrate 1500 warns, and nothing is switched.
     */
    private LiveNetSpeedManager.SpeedEvent speedListener = new LiveNetSpeedManager.SpeedEvent() {
        @Override
        public void onAverageSpeed(long bitrate) {
            if (videoManager == null || videoView == null) return;
            videoManager.setBitrate(bitrate);
            String currentDefinition = DefaultV.orEmpty(videoView.getDefinitionName());
            Logan.log("0xAuto/change","currentDefinition="+currentDefinition);
            if ("自动".equals(currentDefinition)) {
                if (definitionChange != null) {
                    String url = videoManager.getResolutionUrl("自动");
                    if (!TextUtils.isEmpty(url) && !url.equals(videoView.getmUrl())) {
                        definitionChange.onChange("自动",2);
                    }
                }
            } else {
                RangeL range = BaseLiveVideoManager.getRange(videoView.getDefinitionName());
                if (range != null && range.x > bitrate) {
                    //当前网络不佳，建议切换分辨率
                    showToastMsgLong("您当前网络不佳，建议调整清晰度或选择自动切换");
                }
            }
        }
    };
    /**
     * Main-looper handler used for the 100 ms delayed start of playback and the 500 ms delayed
     * login-limit refresh; handler, by contrast, carries the traffic heartbeat.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    //是否处于全屏状态,主要用于动画的移动的距离
    private boolean fullScreen = false;
    /**
     * Holds the activity through a WeakReference, so the listener object given to
     * loginLimitManager keeps no strong reference that would stop the activity being collected.
     * The int passed to onChange names the source, which updateDefinitionPrompt uses: 1 comes from
     * the resolution menu and 2 from the speed listener.
     */
    private static class DefinitionChange implements LiveVideo.OnDefinitionChangeListener {
        private WeakReference<JgtyStreamActivity> activityRef = null;

        public DefinitionChange(JgtyStreamActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Returns true only when a different non-empty URL was found and the player restarted on
         * it. The name and the options view are updated even when the URL does not change, so the
         * shown quality follows the request either way.
         */
        @Override
        public boolean onChange(String definitionName,int type) {
            definitionName = DefaultV.orEmpty(definitionName);
            JgtyStreamActivity activity = activityRef.get();
            boolean isChange = false;
            if (activity != null
                    && activity.videoManager != null
                    && !TextUtils.isEmpty(definitionName)
                    && activity.videoView != null ) {
                if (!definitionName.equals(activity.videoView.getDefinitionName())) {
                    activity.videoView.setDefinitionName(definitionName);
                    if (activity.resolutionOptionsView!=null){
                        activity.resolutionOptionsView.setCurrentDefinition(definitionName);
                    }
                }
                // Switching means releasing and restarting the same view on the new URL; the
                // headers are read before release and passed back in, so a Referer set by the
                // AI-anchor path carries over to the new stream.
                String url = activity.videoManager.getResolutionUrl(definitionName);
                if (!TextUtils.isEmpty(url) && !url.equals(activity.videoView.getmUrl())) {
                    Map<String, String> headers = activity.videoView.getHeaders();
                    activity.videoView.release();
                    activity.videoView.setUrl(url, headers);
                    activity.videoView.start();
                    isChange = true;
                    Logan.log("0xAuto/change","defintion="+DefaultV.orEmpty(definitionName)+"url="+ DefaultV.orEmpty(url)+"/from="+type);
                }
            }
            // Runs whether or not the stream changed, so updateDefinitionPrompt can close the
            // options panel for an unchanged Auto pick.
            activity.updateDefinitionPrompt(isChange,definitionName,type);
            return isChange;
        }
    }

    /**
     * Does nothing for an empty name or one that is not a current tab. The index matches the pager
     * page because initTabs adds each name and its fragment together.
     */
    private void selectTab(String matchTabName) {
        if (tabNames == null) {
            return;
        }

        if (TextUtils.isEmpty(matchTabName)) {
            return;
        }

        if (!tabNames.contains(matchTabName)) {
            return;
        }

        int index = tabNames.indexOf(matchTabName);
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * An empty URL shows a toast and starts no cast. The room id is passed so ProjectionManger can
     * later report isCastingRoom for this room, which playUrl reads.
     */
    private void startScreenCast(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showResToast(R.string.d_q);
            return;
        }
        ProjectionManger.getInstance().startCast(url, roomParams.getRoomId(), fragmentManager);
    }

    /**
     * Checks the full-screen state first because toggleFullScreen flips it, and calling it while
     * already full screen would leave full screen instead. Any exception from the controller is
     * caught and printed.
     */
    private void enterFullScreen() {
        try {
            if (videoController != null && videoView != null) {
                if (videoView.isFullScreen()) {
                    return;
                }
                videoController.toggleFullScreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has two paths. When the screen was opened with from == 100 and PIPManager still has a
     * floating player for liveKey, that player is taken back, so the stream continues rather than
     * reconnecting; its controller states are copied so the overlays match. Otherwise any floating
     * state is reset and a new view is built on the application context, tagged with the quality
     * key of the URL, masked when hidden, and started.
     */
    private void playUrl(String url, Map<String, String> headers) {
        url = DefaultV.orEmpty(url);
        // Orientation changes are disabled when the controller is built and again when the stream
        // goes offline; they are turned on here because there is now something to play.
        videoController.setEnableOrientation(true);
        if (liveParams.getFrom() == 100 && PIPManager.getInstance().isFloating() && PIPManager.getInstance().getPlayer(liveKey) != null) {
            PIPManager.getInstance().stopFloat(false);
            videoView = (DanmukuVideoView) PIPManager.getInstance().getPlayer(liveKey);
            // A hidden anchor's reclaimed player is muted, and a visible one's is unmuted, since
            // the floating player may have been in the other state.
            if (hidden) {
                videoView.setMute(true);
            } else {
                videoView.setMute(false);
            }
            bindVideoView(videoView);
            videoController.setPlayerState(videoView.getCurrentPlayerState());
            videoController.setPlayState(videoView.getCurrentPlayState());
            attachView(videoFrame, videoView);
        } else {
            PIPManager.getInstance().reset();
            videoView = new DanmukuVideoView(AppContext.getContext());
            // With the skin enabled, danmaku start below the status bar plus 10 dp.
            if (EcupSkinManager.getInstance().isSkinOn()) {
                videoView.setDanmuContainerMarginTop(getStatusHeight() + CommondUtil.dpToPx(10));
            }
            videoView.setDefinitionName(videoManager.getResolutionKey(url));
            videoView.setUrl(url,headers);
            bindVideoView(videoView);
            // For a hidden anchor, a black web view showing animUrl covers the video and the audio
            // is muted after start, so the stream keeps running behind the mask.
            if (hidden) {
                LiveWebview liveWebview = new LiveWebview(AppContext.getContext());
                liveWebview.setBackgroundColor(Color.BLACK);
                liveWebview.loadPage(animUrl);
                videoView.addMask(liveWebview);
            }
            attachView(videoFrame, videoView);
            videoView.start();
            if(hidden){
                videoView.setMute(true);
            }
        }

        // Only an entry with from == 100 that asks for it opens full screen straight away.
        if (liveParams.getFrom() == 100 && liveParams.isOpenFullScreen()) {
            enterFullScreen();
        }

        // Fills the quality menu from the current manager and marks the quality the player
        // carries, so the menu matches the stream just chosen.
        if (resolutionOptionsView != null && loginLimitManager != null && videoView != null) {
            resolutionOptionsView.setResolutionList(videoManager.getResolutions());
            resolutionOptionsView.setCurrentDefinition(videoView.getDefinitionName());
        }
        // Speed monitoring is not started for a hidden anchor, whose video is masked.
        if (netSpeedManager!= null && videoView!= null && !hidden){
            netSpeedManager.start();
        }
        if (titleView != null && titleView.getShareSreenView() != null) {
            // A stream that needs request headers cannot be cast, so the cast button is hidden.
            // Its selected state is true only when a cast device is connected and is casting this
            // room.
            if (headers !=null && !headers.isEmpty()) {//带请求头时隐藏投屏按钮
                titleView.getShareSreenView().setVisibility(View.GONE);
            }
            boolean needSelected = !ProjectionManger.getInstance().isConnected() ? false :
                    ProjectionManger.getInstance().isCastingRoom(roomParams.getRoomId()) ? true : false;
            titleView.getShareSreenView().setSelected(needSelected);
            lastShareUrl = url;
            ProjectionManger.getInstance().setPlayUrl(lastShareUrl);
        }

        // Guests restart the login-limit timer on every play; onResume does the same.
        if (!LoginManager.isLoggedIn() && loginLimitManager != null) {
            loginLimitManager.startTiming();
        }
    }

    /**
     * Toggles only when the player is in full screen, so calling it in portrait is harmless;
     * exceptions from the controller are caught.
     */
    private void exitFullScreen() {
        try {
            if (videoController != null && videoView != null) {
                if (videoView.isFullScreen()) {
                    videoController.toggleFullScreen(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any fragment that already has the tag before adding the new one, so a second
     * bindLiveDetail after a retry does not stack copies. Both commits allow state loss, which
     * avoids the IllegalStateException a normal commit throws after onSaveInstanceState, at the
     * risk of losing the change if state is restored.
     */
    private void replaceFragment(Fragment fragment, int id, String tag) {
        try {
            Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
            if (oldFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(oldFragment);
                transaction.commitAllowingStateLoss();
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(id, fragment, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A hidden anchor gets only the back control, so no playback controls sit over the mask;
     * otherwise every overlay is attached. Each player state change asks loginLimitManager to show
     * its dialog, which decides for itself whether anything appears.
     */
    private void bindVideoView(SuperPlayerView videoView) {
        if (videoView == null) {
            return;
        }
        if(hidden){
            videoController.addControlComponent(backView);
        }else {
            videoController.addControlComponent(backView, matchPrepareView,matchErrorView,liveControlView,
                    titleView, completeView,gestureView,danmuSettingView,
                    resolutionOptionsView, resolutionPromptView,anchorAdView,watermarkView);
        }

        videoView.setVideoController(videoController);
        videoView.setOnStateChangeListener(new SuperPlayerView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
                if (loginLimitManager != null) {
                    loginLimitManager.showDialog();
                }
            }

            @Override
            public void onPlayStateChanged(int playState) {

            }
        });
    }

    /**
     * A view can have only one parent, and addView throws IllegalStateException otherwise, so the
     * view is first removed from where it was. This matters when a player comes back from the
     * floating window.
     */
    private void attachView(ViewGroup container, View view) {
        if (container == null || view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
    }

    /**
     * The GS tab first calls selectDefaultTab, and the switch then routes the listed names to
     * selectDefaultTab and any other name to onOtherTabSelected. position must be a valid index
     * into tabNames.
     */
    private void onTabSelected(int position) {
        String tabName =  tabNames.get(position);
        if(tabName.equals(LiveLauncher.GS_TAB_NAME)){
            selectDefaultTab();
        }
        switch (tabName) {
            case "主播":
                selectDefaultTab();
                break;
            case "有料":
                selectDefaultTab();
                break;
            case "排行榜":
                selectDefaultTab();
                break;
            case "贵宾席":
                selectDefaultTab();
                break;
            case "在线观众" :
                selectDefaultTab();
                break;
            case "相关视频":
                selectDefaultTab();
                break;
            default:
                onOtherTabSelected();
                break;

        }
    }

    private void selectDefaultTab() {

    }

    private void onOtherTabSelected() {

    }


    /**
     * Tear-down in order: report the page event, stop the view-model timer, release the login
     * limit, stop the speed monitor and drop its listener, close the input dialog, release the
     * player unless it is floating, release the bt manager, then reset and null the controller.
     * onDestroy calls it inside a try block.
     */
    private void releasePlayer() {

        UmengUtil.pageEvent(mContext, roomParams.getMatchId(), 0, "live");

        viewModel.stopTimer();
        if (loginLimitManager != null) {
            loginLimitManager.release();
        }
        if (netSpeedManager != null) {
            netSpeedManager.stop();
            netSpeedManager.setSpeedEvent(null);
        }
        if (inputDialog != null) {
            inputDialog.dismiss();
        }

        if (videoView != null && !inPip) {
            videoView.release();
        }

        if (btManager != null) {
            btManager.release();
        }

        if (videoController!=null){
            videoController.reset();
            videoController = null;
        }
    }

    /**
     * Playback moves to a floating window only when the stream can play, the base-class
     * restartPending flag is off, the viewer was not kicked, and FloatWindowManager allows a float
     * for this context.
     */
    private boolean isPipActive() {
        return canPlay && !restartPending && !kicked && FloatWindowManager.getInstance().canShowFloat(getBaseContext());
    }

    private void initQrDownload() {
        SideBlackBarManager.getInstance().clear();
        String imDownloadUrl = AndroidSpUtils.getString("SP_IM_DOWNLOAD_URL", "");
        if (LoginManager.isLoggedIn() && liveParams.getIsGreenLive() == 0 && !TextUtils.isEmpty(imDownloadUrl)) {
            if (!imDownloadUrl.startsWith("http://") && !imDownloadUrl.startsWith("https://")) {
                if (!imDownloadUrl.contains("www")) {
                    imDownloadUrl = "https://www." + imDownloadUrl;
                } else {
                    imDownloadUrl = "https://" + imDownloadUrl;
                }
            }
            //去掉末尾的斜杠
            if (imDownloadUrl.endsWith("/")) {
                imDownloadUrl = imDownloadUrl.substring(0, imDownloadUrl.length() - 1);
            }
            String qrCodeUrl = imDownloadUrl + "?channel=" + AppUtils.getChannel();
            String logo = AndroidSpUtils.getString("SP_IM_DOWNLOAD_LOGO", "");
            String location = AndroidSpUtils.getString("SP_IM_DOWNLOAD_LOCATION", "");
            String text = AndroidSpUtils.getString("SP_IM_DOWNLOAD_TEXT", "");
            QrCodeDownloadView qrCodeDownloadView = new QrCodeDownloadView(this);
            qrCodeDownloadView.setData(qrCodeUrl, logo, text, location);
            videoController.setQrCodeViewTarget(qrCodeDownloadView);
            liveControlView.setQrCodeViewTarget(qrCodeDownloadView);
        }
    }

    /**
     * Re-posts itself before checking detail, so the cycle keeps going while detail is missing and
     * reporting simply resumes once it arrives. anchorId and matchId must be numeric strings
     * because Integer.valueOf parses them. Each report sends the bytes since the last report, then
     * moves the baseline.
     */
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(heartbeatRunnable, getFlowInterval());
            if (detail == null || StringUtils.isNullOrEmpty(detail.getAnchorId()) ||
                    StringUtils.isNullOrEmpty(detail.getMatchId()) || detail.getLeagueId() == null) {
                return;
            }
            long trafficByte = TraficcUtil.getTotalBytes(JgtyStreamActivity.this);
            commonApi.reportBandwidth(0, Integer.valueOf(detail.getAnchorId()), Integer.valueOf(detail.getMatchId()),
                    String.valueOf(detail.getLeagueId()), trafficByte - trafficBytes);
            trafficBytes = trafficByte;
        }
    };

    /**
     * Heartbeat period in milliseconds from preferences; the default 0 stops scheduleTraffic from
     * starting the heartbeat.
     */
    private int getFlowInterval() {
        return SpUtil.getInt("flow_config_up_Intervals", 0);
    }

    /**
     * Copies detail fields into roomParams before initFragments, because every fragment and tab is
     * built from roomParams. It then fills the header, sets the follow state and decides between
     * playing and the away message. The bt manager, the hot count and traffic scheduling are set
     * up in both cases.
     */
    private void bindLiveDetail(LiveDetailEntityV4 data) {
        detail = data;
        recommendList = detail.getNoPlayRecommendList();
        roomParams.setChatId(detail.getChatId());
        roomParams.setRoomId(detail.getRoomId());
        roomParams.setRoomRecordId(detail.getRoomRecordId() + "");
        roomParams.setRoomNotice(detail.getRoomDesc());
        roomParams.setMatchId(detail.getMatchId());
        roomParams.setSportId(detail.getSportId());
        roomParams.setShowImType(detail.getShowImType());
        roomParams.setTitle(detail.getLiveTitle());
        roomParams.setTest(detail.isTest());
        roomParams.setStb(detail.getStb());
        matchErrorView.setPlayDomains(detail.getPlayDomains());
        LiveDetailEntityV4.AnchorDetailBean detailAnchor = data.getAnchorDetail();
        if (detailAnchor != null) {
            roomParams.setAnchorUserId(detailAnchor.getUserId());
            roomParams.setAnchorLevelUrl(detailAnchor.getLevelImg());
            roomParams.setAnchorHeadUrl(detailAnchor.getHeadImageUrl());
            roomParams.setAnchorName(detailAnchor.getNickname());
        }
        // When the detail has no room id, the anchor detail's room id is used instead.
        if (TextUtils.isEmpty(roomParams.getRoomId())) {
            roomParams.setRoomId(detailAnchor.getRoomId());
        }

        initFragments();
        //更新粉丝角色和粉丝数
        boolean follow = StringParser.parseInt(detailAnchor.getFansType()) == 1;//是否已关注
        long fansCount = StringParser.parseLong(detailAnchor.getFans());
        fansCountView.setText(fansCount + "");
        anchorNameView.setText(detailAnchor.getNickname());

        String hotCount = detail.getHotCount();
        // A missing value or the literal text "null" counts as zero so the BigDecimal below can
        // parse it.
        if (TextUtils.isEmpty(hotCount) || "null".equals(hotCount)) {
            hotCount = "0";
        }

        BigDecimal totalCount = new BigDecimal(hotCount);
        // Counts above 10000 are divided by 10000 and rounded half-up to two decimals, e.g.
        // "123456" gives 12.35 and the text "12.35万热度值". floatValue drops trailing zeros, so
        // "120000" shows as "12.0万热度值".
        if (totalCount.intValue() > 10000) {
            totalCount = totalCount.divide(new BigDecimal(10000.0), 2, BigDecimal.ROUND_HALF_UP);
            hotCountView.setText(totalCount.floatValue() + "万热度值");
        }else {
            hotCountView.setText(hotCount + "热度值");
        }
        Glide.with(this).load(detail.getAnchorDetail().getHeadImageUrl())
                .placeholder(com.fennovik.android1.baselib.R.drawable.e_er).into(headerView);

        updateFollowState(follow,roomParams.getAnchorUserId());

        canPlay = detail.canPlay();
        // The same key is used when the player is stored in and taken from PIPManager, so it must
        // be set before setupVideo runs.
        liveKey = roomParams.getAnchorId() + roomParams.getRoomRecordId();
        if (canPlay) {
            executeFocusAnimation(findViewById(R.id.focus_view));
            // setupVideo runs 100 ms later on the main looper rather than inline; the focus
            // animation starts first.
            mainHandler.postDelayed(()->delayedPlay(data),100);
            titleView.setTitle(detail.getLiveTitle());
            loadAvatar(roomParams.getAnchorHeadUrl(), DisplayUtil.dp2px(36.0F), DisplayUtil.dp2px(36.0F), titleView.getIvAnchor());
            titleView.getAnchorNameView().setText(roomParams.getAnchorName());

            liveControlView.getFollowCountView().setText(detail.getHotCount() == null || detail.getHotCount().equals("null") ? "0" : detail.getHotCount());

            leftImage.setVisibility(View.GONE);
            liveImage.setVisibility(View.GONE);

            // The view-model timer drives watch-time reports and online-count refreshes in
            // bindEvent; onLiveStatusChanged and releasePlayer stop it.
            viewModel.startTimer();
            viewModel.loadAd(roomParams.getAnchorId());
            shareParams = viewModel.buildShareParam(data, roomParams);
        } else {
            // A stream that cannot play clears any floating player so a stale one is not reused,
            // and only shows an away message.
            PIPManager.getInstance().reset();
            showToastMsgShort("房主主播暂时离开了");
        }
        btManager = new LiveBtManager();

        btManager.init(this, viewModel, roomParams, btTitleLayout, btLayout);

        updateHotCount(data);
        scheduleTraffic();
    }

    /**
     * Needs both the switch and a non-zero interval. It takes a fresh byte baseline so the first
     * report covers only this period; otherwise it removes any pending heartbeat.
     */
    private void scheduleTraffic() {
        if (isFlowSwitchOn() && getFlowInterval() != 0) {
            trafficBytes = TraficcUtil.getTotalBytes(this);
            handler.postDelayed(heartbeatRunnable, getFlowInterval());
        } else {
            handler.removeCallbacks(heartbeatRunnable);
        }
    }

    private boolean isFlowSwitchOn() {
        return SpUtil.getBoolean("flow_config_switch", false);
    }

    /**
     * Each container is filled through replaceFragment keyed by class name. The match card is
     * added only when that config is on and the match id is neither empty nor "0". initTabs runs
     * last.
     */
    private void initFragments() {
        replaceFragment(LivePromotionFragment.newInstance(roomParams), R.id.layout_live_promotion,
                LivePromotionFragment.class.getName());

        replaceFragment(LiveOfflineFragment.newInstance(roomParams),R.id.layout_live_offline,LiveOfflineFragment.class.getName());
        //赛事卡
        if (AnchorDetailConfig.isMatchCardOpen()) {
            String matchId = roomParams.getMatchId();
            if (!TextUtils.isEmpty(matchId) && !"0".equals(matchId)) {
                replaceFragment(LiveMatchDetailFragment.newInstance(roomParams), R.id.layout_live_match,
                        LiveMatchDetailFragment.class.getName());
            }
        }

        //直播动画
        replaceFragment(PCLiveAnimationFragment.newInstance(roomParams), R.id.layout_live_animation,
                PCLiveAnimationFragment.class.getName());


        //处理tabs
        initTabs();
    }

    /**
     * Clears any running animation first. The opening message shows only when it exists, its
     * status is "1" and earlier runs took less than 9000 ms in total. startFocusAnimation is
     * posted so the view has been laid out and getWidth returns its measured width.
     */
    public void executeFocusAnimation(View view) {
        //先清除动画
        clearFocusAnimation();
        if (focusElapsed < 9000 && detail!=null && !TextUtils.isEmpty(detail.getOpeningMessage()) && "1".equals(detail.getOpeningMessageStatus())){
            long startTime = System.currentTimeMillis();
            focusView = view;
            EditText textView = focusView.findViewById(R.id.tx_focus_view);
            textView.setText(detail.getOpeningMessage());
            focusView.setVisibility(View.VISIBLE);
            focusView.post(()->startFocusAnimation(startTime));
        }
    }


    /**
     * Builds the pager in the order chat, private chat, anchor, GS, rank, material, related
     * videos, each added only when its config allows. A name and its fragment are always added
     * together, so tab index equals page index. The offscreen limit equals the tab count, which
     * keeps every page alive, and gravity 17 is Gravity.CENTER. The tab named in the launch params
     * is then selected.
     */
    private void initTabs() {
        tabNames.clear();

        // fix soft keyboard
        AndroidBug5497Workaround.assistActivity(this);

        CommonFragmentLeakStateAdapter adapter = new CommonFragmentLeakStateAdapter(fragmentManager, tabNames);
        //聊天
        if (AnchorDetailConfig.isChatOpen()) {
            tabNames.add("聊天");
            adapter.addFragment(LiveChatFragment.newInstance(roomParams));
        }

        //主播私聊
        if (AnchorDetailConfig.isShowPrivateChat()) {
            tabNames.add("私聊");
            adapter.addFragment(LivePrivateChatFragment.newInstance(AnchorDetailConfig.getPrivateLink()));
        }

        //主播
        if (BaseConfig.isOpen(ConfigId.anchorTab())) {
            tabNames.add("主播");
            adapter.addFragment(AnchorInfoNewFragment.newInstance(roomParams.getAnchorUserId(), liveParams.getAnchorId()));
        }

        // The GS tab appears only when its config is on and the sport id is "1" or "2".
        if (AnchorDetailConfig.isGsOpen() && ("1".equals(roomParams.getSportId()) || "2".equals(roomParams.getSportId()))) {
            tabNames.add(LiveLauncher.GS_TAB_NAME);
            adapter.addFragment(LiveGsFragment.newInstance(roomParams.getMatchId()));
        }

        //排行榜
        if (BaseConfig.isOpen(ConfigId.rankTab())) {
            tabNames.add("排行榜");
            adapter.addFragment(AnchorRankFragment.newInstance(roomParams));
        }

        //有料
        if (AnchorDetailConfig.isMaterialOpen()) {
            tabNames.add("有料");
            MaterialParams materialParams = new MaterialParams();
            materialParams.setMatchId(roomParams.getMatchId());
            materialParams.setAnchorUserId(roomParams.getAnchorUserId());
            materialParams.setType(1);
            // The material page is created through ARouter from its route path and cast to
            // BaseFragment, with params carrying the match, the anchor and type 1.
            BaseFragment baseFragment = (BaseFragment) ARouter.getInstance().
                    build("/MATERIAL/MaterialMatchFragment").S("params", materialParams).navigation();
            adapter.addFragment(baseFragment);
        }

        //相关视频
        if (!SpUtil.getBoolean("riskFlag", true)) {
            tabNames.add("相关视频");
            adapter.addFragment(LiveAboutVideoFragment.newInstance(roomParams));
        }

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(tabNames.size());

        tabLayout.t(viewPager, tabNames);
        tabLayout.setTabLayoutGravity(17);

        //选中对应项
        selectTab(liveParams.getTabName());
        VibratorManager.INSTANCE.attachFeedback(tabLayout);
    }

    /**
     * The controller subclass forwards play state to the cast session: state 4 sets it paused and
     * state 3 resumes it, and neither happens after a back press. The control components are built
     * here but attached later in bindVideoView, and orientation stays off until playUrl turns it
     * on.
     */
    private void initVideoController() {
        videoController = new AnchorVideoController(this) {
            @Override
            public void setPlayState(int playState) {
                super.setPlayState(playState);
                if (playState != 3) {
                    if (playState == 4) {
                        if (!backPressed) {
                            ProjectionManger.getInstance().setPaused(true);
                        }
                    }
                } else {
                    if (!backPressed) {
                        ProjectionManger.getInstance().setPaused(false);
                    }
                }
            }
        };

        videoController.setEnableOrientation(false);

        videoController.setAdaptCutout(true);
        videoController.setCanChangePosition(false);
        matchPrepareView = new MatchPrepareView(this);
        matchErrorView = new MatchErrorView(this);
        liveControlView = new AnchorLiveControlView(this);
        videoController.setFullScreenListener(fullScreenListener);
        liveControlView.setFullScreenListener(fullScreenListener);
        titleView = new AnchorTitleView(this).setFlag(true);
        backView = new AnchorBackView(this);
        completeView = new AnchorCompleteView(this);
        gestureView = new MatchGestureView(this);
        danmuSettingView = new AnchorDanmuSettingView(this);
        resolutionOptionsView = new ResolutionOptionsView(this);
        resolutionPromptView = new ResolutionPromptView(this);
        watermarkView = new WatermarkView(this);
        anchorAdView = new AnchorAdView(this);
        liveControlView.getResolutionFl().setOnClickListener(this::onResolutionClick);
    }

    private void onResolutionClick(View view) {
        resolutionOptionsView.showResolutionOptions(true);
    }


    private void onCloseClick(View view) {
        onBackPressed();
    }

    private void openFloatWindow() {
        FloatWindowManager.getInstance().openPermissionSetting(this.getContext());
    }

    //发表情
    private void onEmojiClick(View view) {
        // Both input handlers close an open dialog before reopening it; the emoji handler passes
        // false and the keyboard handler passes true to showInput.
        try {
            if(inputDialog != null){
                if (inputDialog.isShowing()){
                    inputDialog.dismiss();
                }
                inputDialog.showInput(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发文字
    private void onKeyboardClick(View view) {
        try {
            if(inputDialog != null){
                if (inputDialog.isShowing()){
                    inputDialog.dismiss();
                }
                inputDialog.showInput(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //在线人数变化
    private void onOnlineCountChanged(LiveDataResult<String> result) {
        try {
            if (result!= null && result.isSuccessed()){
                if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                    if (liveControlView != null) {
                        LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).post(result.getData());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取播放地址并播放
    private void onPlayUrlResult(LiveDataResult<String> result) {
        if (result != null && videoManager != null) {
            String videoUrl = result.getData();
            if (!TextUtils.isEmpty(videoUrl)) {
                videoManager.onPlayError(videoUrl);
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", DomainCacheManager.getInstance().getDomain());
            playUrl(videoManager.getDefaultResolution(), headers);
        }
    }

    //直播更新
    private void onLiveStatusChanged( Boolean living) {
        try {
            canPlay = living;
            if (!canPlay) {
                loginLimitManager.onPlaybackPaused(canPlay);
                viewModel.stopTimer();
                if (netSpeedManager != null) {
                    netSpeedManager.stop();
                    netSpeedManager.setSpeedEvent(null);
                }
                if (videoView != null) {
                    exitFullScreen();
                    if (videoController != null) {
                        videoController.setEnableOrientation(false);
                    }
                    videoView.pause();
                    videoView.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //关注结果
    private void onFollowResult(LiveDataResult<Boolean> result) {
        if (result.isSuccessed() && result.getData()) {
            FollowState.postFollowChangeEvent(true, roomParams.getAnchorUserId());
        }
    }

    //关注状态改变
    private void onFollowActionResult(LiveDataResult<Boolean> result) {
        if (result.isSuccessed()) {
            boolean isFollow = result.getData();
            if (isFollow) {
                showToastMsgLong("关注成功");
            } else {
                showToastMsgLong("已取消");
            }
            FollowState.postFollowChangeEvent(isFollow, roomParams.getAnchorUserId());
        } else {
            showToastMsgLong(result.getErrorMsg());
        }
    }

    //更新关注状态
    private void onFollowStateChanged(FollowState state) {
        if (state != null) {
            String userId = state.getUserId();
            if (roomParams.getAnchorUserId().equals(userId)) {
                updateFollowState(state.isFollow(), state.getUserId());
            }
        }
    }

    /**
     * Guests are sent to login; following yourself is silently ignored.
     */
    protected void followAnchor() {
        if (LoginManager.getUserInfo() != null) {
            if (NavigateToDetailUtil.isSelf(roomParams.getAnchorUserId())) {
                return;
            }
            viewModel.follow(roomParams.getAnchorUserId());
        } else {
            LiveDetailsHelper.openLogin(this);
        }
    }



    /**
     * Adds the fragment under tag "Gs_Bt", which the close event later uses to find and remove it.
     * This uses a plain commit, not commitAllowingStateLoss.
     */
    private void showBtFragment(BtingRequest data) {
        onOtherTabSelected();
        data.setAnchorId(liveParams.getAnchorId());
        GsBtFragment gsBtFragment = GsBtFragment.newInstance(data);
        fragmentManager.beginTransaction().add(R.id.layout_live_bt, gsBtFragment, "Gs_Bt").commit();
    }

    /**
     * Reloads the detail; the liveDetail observer then rebinds everything, and replaceFragment
     * keeps the fragments from doubling.
     */
    private void onRetryClick(View view) {
        initData();
    }

    /**
     * Sets the anchor-id label every time, but changes the counts only while the player is
     * visible. Counts above 10000 use the same rounding as bindLiveDetail but end with just "万",
     * which replaces the "热度值" text written earlier. A non-numeric value makes new BigDecimal
     * throw; the catch then leaves both views unchanged.
     */
    public void updateHotCount( LiveDetailEntityV4 data) {
        if (anchorIdView != null && roomParams != null) {
            anchorIdView.setText("主播ID:" + roomParams.getStb());
        }

        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            if (liveControlView != null) {
                try {
                    String hotCount = data.getHotCount();
                    if (TextUtils.isEmpty(hotCount)) {
                        hotCount = "0";
                    }

                    BigDecimal totalCount = new BigDecimal(hotCount);
                    if (totalCount.intValue() > 10000) {
                        totalCount = totalCount.divide(new BigDecimal(10000.0), 2, BigDecimal.ROUND_HALF_UP);
                        liveControlView.getFollowCountView().setText(totalCount.floatValue() + "万");
                        hotCountView.setText(totalCount.floatValue() + "万");
                    } else {
                        liveControlView.getFollowCountView().setText(data.getHotCount() == null ? "0" : (data.getHotCount() + ""));
                        hotCountView.setText(data.getHotCount() == null ? "0" : (data.getHotCount() + ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Drops messages while the stream cannot play or when the content is empty. Link messages have
     * "**" removed and others have "&nbsp;" removed. Type 0 becomes a coloured danmaku, type 11 a
     * bubble with three images, and other types are not shown.
     */
    private void handleChatMsg(ChatMsgBody body) {
        if (!canPlay || body == null) {
            return;
        }
        if (TextUtils.isEmpty(body.getContent())) {
            return;
        }
        String content;
        // Link messages lose "**" and other messages lose "&nbsp;" before display.
        if ("1".equals(body.getIsLink())) {
            content = DefaultV.orEmpty(body.getContent());
            if (content.contains("**")) {
                content = content.replace("**", "");
            }
        } else {
            content = body.getContent();
            if (content.contains("&nbsp;")) {
                content = content.replaceAll("&nbsp;", "");
            }
        }

        if (body.getMsgType() == 0) {
            String contentColor = body.getContentColor();
            int color = Color.WHITE;
            // White is used when there is no colour, when the colour is one of the three listed
            // values (compared case-insensitively), or when Color.parseColor throws on a bad
            // string.
            if (!TextUtils.isEmpty(contentColor)) {
                if (!"#32343a".equalsIgnoreCase(contentColor) && !"#ff32343a".equalsIgnoreCase(contentColor)
                        && !"#505B71".equalsIgnoreCase(contentColor)) {
                    try {
                        color = Color.parseColor(contentColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                videoView.addDanmu(content, color);
            }
        } else if (body.getMsgType() == 11) {
            // content is reassigned above, so it is not effectively final and cannot be captured
            // by the lambda; text holds a final copy.
            String text = content;
            viewModel.loadBitmaps(body.getLeftUrl(), body.getCenterUrl(), body.getRightUrl(), bitmaps -> addBubbleDanmu(text, bitmaps));
        }
    }

    /**
     * Loads a circle-cropped image resized to w by h, with the same drawable used as placeholder,
     * error image and fallback.
     */
    protected void loadAvatar(String headImage, int w, int h, ImageView imageHead) {
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.e_er)
                .error(R.drawable.e_er).override(w, h);
        ImgLoadUtil.loadImageWithOptions(mContext, headImage, imageHead, R.drawable.e_er, options);
    }


    /**
     * Observers use this activity as lifecycle owner, so they stop when it is destroyed. Most
     * event keys end with instanceId, so two live screens open at once only receive their own
     * events.
     */
    @Override
    protected void bindEvent() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void b(int position) {
                JgtyStreamActivity.this.onTabSelected(position);
            }

            @Override
            public void a(int position) {

            }
        });

        // Either way the loader is hidden; a failure also resets any floating player so it is not
        // reused.
        viewModel.liveDetail.observe(this, result -> {
            if (result.isSuccessed()) {
                hidePageLoading();
                bindLiveDetail(result.getData());
            } else {
                hidePageLoading();
                showPageError(result.getErrorMsg());
                PIPManager.getInstance().reset();
            }
        });

        setPageErrorRetryListener(this::onRetryClick);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A position outside the list posts an empty string, so listeners always get an
                // event.
                String tabName = tabNames!=null && tabNames.size() > position? tabNames.get(position):"";
                LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT"+instanceId, String.class).post(DefaultV.orEmpty(tabName));
            }
        });
        LiveEventBus.get("event_danma" + instanceId, ChatMsgBody.class).observe(this, this::handleChatMsg);
        leftImage.setOnClickListener(this::onBackClick);
        titleView.getMoreView().setOnClickListener(this::onMoreClick);
        backView.setOnBackClickListener(this::onCloseClick);
        //关注主播按钮
        titleView.getFollowView().setOnClickListener(this::onFollowClick);
        // Clicks within 800 ms of the last one are ignored, and full screen is left so the dialog
        // is visible. A selected button asks before stopping the cast; otherwise casting starts
        // with the playing URL.
        titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 800) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                exitFullScreen();
                if (titleView.getShareSreenView().isSelected()) {
                    ChoiceDialog choiceDialog = new ChoiceDialog(JgtyStreamActivity.this, "关闭投屏?");
                    choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                        @Override
                        public void cancel() {
                            choiceDialog.dismiss();
                        }

                        @Override
                        public void sure() {
                            choiceDialog.dismiss();
                            ProjectionManger.getInstance().stopCast();
                        }
                    });
                    choiceDialog.show();
                } else {
                    if (videoView != null) {
                        startScreenCast(videoView.getmUrl());
                    }
                }
            }
        });

        if (inputDialog != null) {
            inputDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String s) {
                    LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).post(s);
                }
            });
        }
        liveControlView.setOnEmojiBtListener(this::onEmojiClick);
        liveControlView.setOnKeyboardListner(this::onKeyboardClick);
        liveControlView.setOnScreenOrientationListener(new AnchorLiveControlView.ScreenOrientationChangeListener() {
            @Override
            public void onChange(boolean isHorizontal) {
                onOrientationChange(isHorizontal);
            }
        });
        viewModel.onlineCount.observe(this, this::onOnlineCountChanged);
        viewModel.videoUrl.observe(this, this::onPlayUrlResult);
        LiveEventBus.get("KEY__LIVE_STATUS__" + instanceId, Boolean.class).observe(this, this::onLiveStatusChanged);
        LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + instanceId, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setTitle(title);
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + instanceId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showToastMsgShort("您已被踢出房间");
                kicked = true;
                finish();
            }
        });
        // Guests get a login prompt and false; logged-in users go through DefinitionChange with
        // source 1, and its result decides what the menu does.
        resolutionOptionsView.setOnDefinitionClickListener(new ResolutionOptionsView.OnDefinitionClickListener() {

            @Override
            public boolean onChangeDefinition(String definitionName) {
                if (!LoginManager.isLoggedIn()) {
                    ToastUtils.showToast("请登录后设置分辨率");
                } else {
                    if (definitionChange != null) {
                        return definitionChange.onChange(definitionName,1);
                    }
                }
                return false;
            }
        });
        // Each tick reports watch time when the count is a multiple of 30, scaled by 1000, e.g. 90
        // sends 90000. Multiples of 60 also refresh the online count while the player is visible.
        // A count of 0 matches both rules.
        viewModel.timerCount.observe(this, new Observer<LiveDataResult<Long>>() {
            @Override
            public void onChanged(LiveDataResult<Long> result) {
                long timePlayItem = result.getData();
                Logan.log("0xLiveTimer","time="+timePlayItem);
                if (timePlayItem % 30 == 0) {//定时30秒上报统计
                    Logan.log("0xLiveTimer","执行每30秒上报");
                    viewModel.reportWatchTime(liveParams.getAnchorId(), timePlayItem * 1000);
                }
                if (timePlayItem % 60 == 0 && videoView!= null && videoView.getVisibility() == View.VISIBLE) {
                    viewModel.loadOnlineCount(roomParams.getRoomId());
                }
            }
        });

        //退出全屏
        LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x"+instanceId, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                exitFullScreen();
            }
        });

        // After login, wealth and fans state reload, and 500 ms later the login limit is told
        // original quality is allowed.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                viewModel.refreshWealth();
                viewModel.loadFansState(liveParams.getAnchorId());
                mainHandler.postDelayed(()-> refreshLoginLimit(),500);

            }

            private void refreshLoginLimit() {
                if (loginLimitManager != null) {
                    loginLimitManager.onOriginalQualityEnabled(true);
                }
            }
        });

        viewModel.fansState.observe(this, this::onFollowResult);
        viewModel.followState.observe(this, this::onFollowActionResult);
        FollowState.registerFollowChangeEvent(this, this::onFollowStateChanged);
        LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + instanceId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                viewModel.loadAd(roomParams.getAnchorId());
            }
        });
        viewModel.liveAd.observe(this, new Observer<LiveDataResult<LiveAd>>() {
            @Override
            public void onChanged(LiveDataResult<LiveAd> result) {
                if (result.isSuccessed()) {
                    if (anchorAdView != null) {
                        anchorAdView.setAd(result.getData());
                    }
                }

            }
        });

        // Opens the live screen again for the same anchor with a fixed flag value through
        // LiveLauncher, rather than replaying in place.
        LiveEventBus.get("KEY_LIVE_RE_ONLINE_X"+instanceId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                LiveParams liveParams = new LiveParams();
                liveParams.setAnchorId(JgtyStreamActivity.this.liveParams.getAnchorId());
                liveParams.setFlag(131072);
                LiveLauncher.startLive(JgtyStreamActivity.this,liveParams);
            }
        });
        LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X"+instanceId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                matchErrorView.replay();
            }
        });

        LiveEventBus.get("key_cast_connect_state", Boolean.class).observe(this, new Observer< Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (titleView != null && titleView.getShareSreenView() != null) {
                    titleView.getShareSreenView().setSelected(aBoolean.booleanValue());
                }
            }
        });
        // Updates the badge only when the material tab exists; indexOf returns -1 otherwise.
        LiveEventBus.get("KEY_LIVE_MATERIAL_ANCHOR_STATUS",Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean newMaterial) {
                int tabIndex = tabNames.indexOf("有料");
                if (tabIndex != -1) {
                    tabLayout.v(tabIndex, newMaterial, R.drawable.z_w0);
                    tabLayout.s(tabIndex, 14.0F, -7.0F);
                }
            }
        });
        LiveEventBus.get("KEY_GS_BT",BtingRequest.class).observe(this, data -> {
                showBtFragment(data);
        });
        // Runs the current tab's selection again, then removes the bt fragment by its "Gs_Bt" tag
        // if it is present.
        LiveEventBus.get("KEY_GS_BT_CLOSE",Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isBt) {
                onTabSelected(tabLayout.getCurrentTab());
                Fragment btFragment = JgtyStreamActivity.this.fragmentManager.findFragmentByTag("Gs_Bt");
                if (btFragment!= null){
                    JgtyStreamActivity.this.fragmentManager.beginTransaction().remove(btFragment).commit();
                }
            }
        });

        // The Boolean is unboxed by the comparison. On resume, both the floating player and a
        // visible inline player are released and restarted. On pause, the floating player pauses,
        // and the inline player pauses unless it is about to float, which means a float is allowed
        // and it is not full screen.
        LiveEventBus.get("KEY_LIVE_NATIFICATION_STATUS",Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPause) {
                if (false == isPause){//恢复
                    if (PIPManager.getInstance().isFloating()){
                        PIPManager.getInstance().getPlayer(liveKey).release();
                        PIPManager.getInstance().getPlayer(liveKey).start();
                    }
                    if (videoView!= null && ViewUtils.INSTANCE.isVisible(videoView)){
                        videoView.release();
                        videoView.start();
                    }
                }else {//暂停
                    if (PIPManager.getInstance().isFloating()){
                        PIPManager.getInstance().getPlayer(liveKey).pause();
                    }
                    if (videoView!= null && (!isPipActive() || videoView.isFullScreen())){
                        videoView.pause();
                    }
                }
            }
        });
    }

    /**
     * Shows the loading page and requests the detail, whose result reaches the liveDetail
     * observer; wealth refreshes only for logged-in users.
     */
    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadRoomDetail(liveParams.getAnchorId());
        if (LoginManager.isLoggedIn()) {
            viewModel.refreshWealth();
        }
    }

    /**
     * Registers liveProvider in the shared providers map under instanceId through a WeakReference,
     * then creates roomParams with the anchor id, instance id, session id and screen width that
     * initView uses.
     */
    @Override
    public void initVM() {
        viewModel = getViewModel(PCLiveVM.class);
        BaseLiveActivity.providers.put(instanceId, new WeakReference<>(liveProvider));
        roomParams = new LiveRoomParams();
        roomParams.setAnchorId(liveParams.getAnchorId());
        roomParams.setLiveUUID(instanceId);
        roomParams.setRandomUserId(viewModel.getSessionId());
        roomParams.setScreenWidth(ScreenUtils.getScreenWidth(this));
    }

    /**
     * definitionChange is a field initializer, so it is already set when it is handed to
     * loginLimitManager here. The video area is sized to 16:9 from the screen width with the
     * fraction cut off, e.g. 1080 gives 607. initVideoController must run before initQrDownload,
     * which reads the controller.
     */
    @Override
    protected void initView() {
        keyMonitor = new DeviceKeyMonitor(this, this);
        fragmentManager = getSupportFragmentManager();
        inputDialog = new InputTextMsgDialog(this);
        loginLimitManager = new LiveLoginLimitManager(this, fragmentManager);
        loginLimitManager.setDefinitionChangeListener(definitionChange);
        netSpeedManager = new LiveNetSpeedManager();
        netSpeedManager.setSpeedEvent(speedListener);
        ProjectionManger.getInstance().addOnConnectListener(connectListener);
        videoContainer = findViewById(R.id.ll_live_video_container);
        leftImage = findViewById(R.id.ivLeftImage);
        placeholderView = findViewById(R.id.placeholder);
        liveImage = findViewById(R.id.liveImage);
        tabLayout = findViewById(R.id.slidingTabLayout);
        viewPager = findViewById(R.id.viewPager);
        statusView = findViewById(R.id.statusView);

        initVideoController();
        videoFrame = findView(R.id.fl_live_video_container);
        btTitleLayout = findView(R.id.layout_bt_title);
        btLayout = findView(R.id.layout_live_bt);
        // The status placeholder is given the status-bar height so the content starts below it.
        ViewGroup.LayoutParams vl = statusView.getLayoutParams();
        vl.height = getStatusHeight();
        statusView.setLayoutParams(vl);
        int videoHeight = (int) ((roomParams.getScreenWidth() * 9) / 16f);
        roomParams.setVideoHeight(videoHeight);
        ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
        params.height = videoHeight;
        videoContainer.setLayoutParams(params);
        CacheVideoHeightManager.setVideoHeight(videoHeight);
        verticalTextView = findViewById(R.id.textViewVertical);
        anchorIdView = findViewById(R.id.tv_anchor_id);
        if (EcupSkinManager.getInstance().isSkinOn()) {
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) anchorIdView.getLayoutParams();
            params1.leftMargin = CommondUtil.dpToPx(20);
            anchorIdView.setLayoutParams(params1);
        }
        ProjectionManger.getInstance().init();
        initQrDownload();
        findDetailViews();
    }

    /**
     * The header click does nothing until detail is loaded. After that it creates the attention
     * dialog once and reuses it, each time refreshing its detail before showing it.
     */
    private void findDetailViews() {

        anchorNameView = findViewById(R.id.tv_anchor_name);
        hotCountView = findViewById(R.id.tv_hot_count);
        fansCountView = findViewById(R.id.tv_fans_count);
        followButton = findViewById(R.id.tv_guanzhu);

        headerView = (ImageView) findView(R.id.iv_header);
        headerView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (detail == null) {
                    return;
                }
                if (attentionDialog == null) {
                    attentionDialog = new AttentionLiveDialog();
                    attentionDialog.setCallBack(new AttentionLiveDialog.AttentionLiveDialogCallBack() {
                        @Override
                        public void onFollow(boolean followType) {
                            followAnchor();
                        }
                    });
                    attentionDialog.setLiveDetail(detail);
                    attentionDialog.showDialog(getSupportFragmentManager());
                } else {
                    attentionDialog.setLiveDetail(detail);
                    attentionDialog.showDialog(getSupportFragmentManager());
                }
            }
        });
        findView(R.id.iv_left).setOnClickListener(this::onTopBackClick);
        followButton.setOnClickListener(this::onFollowButtonClick);
    }

    private void onTopBackClick(View view) {
        onBackPressed();
    }

    /**
     * ButtonUtils filters fast repeat clicks by view id before following.
     */
    private void onFollowButtonClick(View view) {
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        followAnchor();
    }

    /**
     * Exposes whether the stream can play and the recommendation list taken from the detail;
     * initVM registers it.
     */
    private ILiveProvider liveProvider = new ILiveProvider() {
        @Override
        public boolean isLiving() {
            return canPlay;
        }
        @Override
        public List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendAnchors() {
            return recommendList;
        }
    };


    /**
     * Both callbacks act only while the stream can play. Closing full screen replays the focus
     * animation on the page view. Opening inflates a focus view once, adds it to the player and
     * stores it in the player's tag so later openings reuse it.
     */
    private FullScreenListener fullScreenListener = new FullScreenListener() {
        @Override
        public void closeFullScreen() {
            if(canPlay){
                fullScreen = false;
                exitFullScreen();
                executeFocusAnimation(findViewById(R.id.focus_view));

            }
        }
        @Override
        public void openFullScreen() {
            if(canPlay){
                fullScreen = true;
                View tagView = null;
                if (videoView.getTag()== null){
                    tagView = LayoutInflater.from(mContext).inflate(R.layout.q_e,null);
                    videoView.addFocusView(tagView);
                    videoView.setTag(tagView);
                }else {
                    tagView = (View) videoView.getTag();
                }
                executeFocusAnimation(tagView);
            }
        }
    };
    /**
     * The button's selected state decides between unfollow and follow; guests go to login and the
     * anchor's own account is ignored.
     */
    private void onFollowClick(View view) {
        if(!LoginManager.isLoggedIn()){
            NavigationUtils.navigateToLogin(this);
        }else {
            if(NavigateToDetailUtil.isSelf(roomParams.getAnchorUserId())){
                return;
            }
            if (view.isSelected()) {
                viewModel.unfollow(roomParams.getAnchorUserId());
            } else {
                viewModel.follow(roomParams.getAnchorUserId());
            }
        }
    }

    private void onMoreClick(View view) {
        TopicDetailShareDialog dialog = new TopicDetailShareDialog(this, R.style.LiveGiftDialog);
        dialog.show();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Leaving landscape closes the input dialog.
     */
    private void onOrientationChange(boolean isHorizontal) {
        if (!isHorizontal) {
            if(inputDialog != null && inputDialog.isShowing()){
                inputDialog.dismiss();
            }
        }
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Keeps the cast button in sync with the cast engine: onServiceUpdated copies the service
     * state, and only status 2 from onDeviceConnectState marks it selected.
     */
    private OnConnectListener connectListener = new OnConnectListener() {

        @Override
        public void onBrowseResult(int what, List<LelinkServiceInfo> services) {

        }

        @Override
        public void onServiceUpdated(LelinkServiceInfo info) {
            if (titleView != null && titleView.getShareSreenView() != null) {
                titleView.getShareSreenView().setSelected(info.H());
            }
        }

        @Override
        public void onServiceRemoved(LelinkServiceInfo info) {

        }

        @Override
        public void onDeviceConnectState(Device device, int status) {
            if (titleView != null && titleView.getShareSreenView() != null) {
                titleView.getShareSreenView().setSelected(status == 2);
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.i_m;
    }

    /**
     * Clears both exit flags and registers the key monitor again. When the player is visible it is
     * released first; if a floating window is running, the floating player for liveKey replaces
     * videoView, inPip is cleared, and it gets this controller and container back before start. It
     * also restarts guest timing and points the cast at lastShareUrl.
     */
    @Override
    protected void onResume() {
        super.onResume();
        backPressed = false;
        stopping = false;
        keyMonitor.register();
        NatificationManager.getInstance().cancelNotification();
        if (ViewUtils.INSTANCE.isVisible(videoView)) {
            videoView.release();
            if (PIPManager.getInstance().isFloating()) {
                PIPManager.getInstance().stopFloat(false);
                inPip = false;
                videoView = (DanmukuVideoView) PIPManager.getInstance().getPlayer(liveKey);
                videoView.setVideoController(videoController);
                attachView(videoFrame, videoView);
            } else {
                if (videoView!=null){
                    videoView.setVideoController(videoController);
                    attachView(videoFrame, videoView);
                }
            }
            videoView.start();
        }
        if (!LoginManager.isLoggedIn() && loginLimitManager != null) {
            loginLimitManager.startTiming();
        }
        ProjectionManger.getInstance().setPlayUrl(lastShareUrl);
        ActiveStatusManager.INSTANCE.setLiving(true);
        PointManager.getInstance().setWatching(true);
    }

    /**
     * Leaves full screen, then pauses the player unless a Home or Recent press is in progress or
     * it is about to float. A float is built only when it is allowed and the player is not full
     * screen. The floating controller and view are made on the application object, danmaku are
     * cleared, and the player is stored under liveKey.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ActiveStatusManager.INSTANCE.setLiving(false);
        PointManager.getInstance().setWatching(false);
        if (ViewUtils.INSTANCE.isVisible(videoView)) {
            if (videoController != null && videoView != null && videoView.isFullScreen()) {
                videoController.toggleFullScreen(this);
            }
            if (videoView != null && !stopping) {
                if (!isPipActive() || videoView.isFullScreen()) {
                    videoView.pause();

                }
            }
        }
        if (isPipActive() && videoView != null && !videoView.isFullScreen()) {
            BaseVideoController videoController = new LivePIPController(AppUtils.getApp());
            videoController.disableOrientation();
            LivePIPView livePIPView = new LivePIPView(AppUtils.getApp());
            livePIPView.setAnchorId(liveParams.getAnchorId());
            videoController.addControlComponent(livePIPView);
            videoView.setVideoController(videoController);
            videoView.clearDanmuOnScreen();
            PIPManager.getInstance().startFloat(liveKey, videoView);
            // Once set, releasePlayer leaves this player running in the floating window.
            inPip = true;
            if(detail!=null){
                NatificationManager.getInstance().setAnchorParams(liveParams.getAnchorId());
                NatificationManager.getInstance().updateLiveDetail(detail);
            }
        }
        if (keyMonitor != null) {
            keyMonitor.unregister();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (loginLimitManager != null) {
            loginLimitManager.pauseTiming();
        }
    }

    /**
     * Removes controller components and every pending handler callback, which ends the traffic
     * heartbeat. It unregisters the cast listener and releases the player inside a try block, so a
     * failure there does not stop the animation cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginLimitManager != null) {
            loginLimitManager.pauseTiming();
        }

        if (videoController != null) {
            videoController.removeAllControlComponent();
        }
        handler.removeCallbacksAndMessages(null);
        ProjectionManger.getInstance().removeOnConnectListener(connectListener);
        try {
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearFocusAnimation();
    }

    /**
     * Repeated presses are filtered. stopping keeps onPause from pausing the player, and the
     * notification gets the current detail.
     */
    @Override
    public void onHomePressed() {
        if(ClickQuitUtil.isFastClick()){
            return;
        }
        stopping = true;
        if (detail != null) {
            NatificationManager.getInstance().updateLiveDetail(detail);
        }
    }

    /**
     * After the normal finish, an event keyed by instanceId tells listeners this screen is closing
     * and the speed monitor stops.
     */
    @Override
    public void finish() {
        super.finish();
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__"+ instanceId, String.class).post("");
        if (netSpeedManager != null) {
            netSpeedManager.stop();
            netSpeedManager.setSpeedEvent(null);
        }
    }

    @Override
    public void onRecentAppsPressed() {
        if(ClickQuitUtil.isFastClick()){
            return;
        }
        stopping = true;
        if (detail != null) {
            NatificationManager.getInstance().updateLiveDetail(detail);
        }
    }

    /**
     * Replays the focus animation, then ignores back presses within 600 ms of the base-class
     * startTime. In full screen, back only leaves full screen. Without float permission, the first
     * back shows a one-time prompt and stays on the screen, and the flag is saved when it is
     * dismissed; later presses close normally.
     */
    @Override
    public void onBackPressed() {
        backPressed = true;
        if (canPlay){
            fullScreen = false;
            executeFocusAnimation(findViewById(R.id.focus_view));
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis > startTime && (currentTimeMillis - startTime) < 600) {
            return;
        }
        if (videoView != null && videoView.isFullScreen()) {
            exitFullScreen();
            return;
        }

        if (!SpUtil.getFlag("SP_LIVE_FLOAT_WINDOW_PROMPT") && !FloatWindowManager.getInstance().hasPermission(this)) {
            BaseDialogFragment floatFragment = new PromptDialog().setContent("开启悬浮窗权限可使用\n小屏播放功能").setSureText("去设置").setCancelText("我知道了").setOnSureListener(() -> {
                openFloatWindow();
            });
            floatFragment.setOnDismissListener(() -> {
                markFloatPromptShown();
            });
            floatFragment.showDialog(fragmentManager);
        } else {
            super.onBackPressed();
        }
    }

    private static void markFloatPromptShown() {
        SpUtil.putBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT", true);
    }

    /**
     * Broadcasts whether the new orientation is landscape, keyed by instanceId.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_" + instanceId, Boolean.class).post(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }



    /**
     * Built when the activity is constructed, so it exists before initView passes it to
     * loginLimitManager.
     */
    private DefinitionChange definitionChange = new DefinitionChange(this);


    /**
     * Holds the fade-out animator so clearFocusAnimation can cancel it; the local alphaAnimator in
     * startFocusAnimation shadows it, which is why the listener names this field through the
     * activity.
     */
    ObjectAnimator alphaAnimator;
    private AnimatorSet animatorSet;
    /**视频出现后，进场动画
     */
    private void startFocusAnimation(long startTime) {
        int width = focusView.getWidth();
        int screenWidth = 0;
        if(fullScreen){
            screenWidth = getResources().getDisplayMetrics().heightPixels;
        }else {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
        }
        ObjectAnimator translationAnimation = ObjectAnimator.ofFloat(focusView,"x",screenWidth,screenWidth/2-width/2);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(focusView,"alpha",0F,1);
        alphaAnimator.setDuration(4000);
        translationAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        translationAnimation.setDuration(4000);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimation,alphaAnimator);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                JgtyStreamActivity.this.alphaAnimator = ObjectAnimator.ofFloat(focusView,"alpha",1,0);
                JgtyStreamActivity.this.alphaAnimator.setInterpolator(new AccelerateInterpolator());
                JgtyStreamActivity.this.alphaAnimator.setDuration(5000);
                JgtyStreamActivity.this.alphaAnimator.start();
                JgtyStreamActivity.this.alphaAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        long endTime =  System.currentTimeMillis();
                        focusElapsed = endTime-startTime;//动画经过的时间
                        clearFocusAnimation();
                    }

                });
            }
        });
    }

    /**
     * Milliseconds the last finished run took; executeFocusAnimation shows the message only while
     * it is under 9000.
     */
    long focusElapsed;
    View focusView;
    //清除动画
    final void clearFocusAnimation(){
        if (animatorSet!= null){
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        if (alphaAnimator!= null){
            alphaAnimator.cancel();
            alphaAnimator.removeAllListeners();
        }
        if (focusView!= null){
            focusView.clearAnimation();
            focusView.setVisibility(View.GONE);
            if (focusElapsed>= 9000){
                ((ViewGroup)focusView.getParent()).removeView(focusView);
                focusView = null;
            }
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sources 0 and 1 behave the same: a change shows the prompt, and an unchanged Auto pick
     * closes the options panel. Source 2 only shows the prompt after a change.
     */
    private void updateDefinitionPrompt(boolean isChange,String definition,int source){
        if (0 == source){
            if (isChange){
                if (resolutionPromptView!= null){
                    resolutionPromptView.show(definition);
                }
            }else if ("自动".equals(definition)){
                if (resolutionOptionsView!= null){
                    resolutionOptionsView.showResolutionOptions(false);
                }
            }

        }else if (1 == source){//用户点击分辨率设置
            if (isChange){
                if (resolutionPromptView!= null){
                    resolutionPromptView.show(definition);
                }
            }else if ("自动".equals(definition)){
                if (resolutionOptionsView!= null){
                    resolutionOptionsView.showResolutionOptions(false);
                }
            }
        }else if (2 == source){//系统网速判断
            if (isChange){
                if (resolutionPromptView!= null){
                    resolutionPromptView.show(definition);
                }
            }
        }
    }

    /**
     * Following disables the button; a later false updates the text and selection but does not
     * enable it again. The dialog's fansType is written as "1" or "2" so it matches the value
     * bindLiveDetail reads.
     */
    private void updateFollowState(boolean isFollow,String anchorId){
        followButton.setText(isFollow ? "已关注" : "关注");
        followButton.setSelected(isFollow);
        if (isFollow) {
            followButton.setEnabled(false);
        }
        if (attentionDialog != null) {
            detail.getAnchorDetail().setFansType(isFollow ?  "1":"2");
            attentionDialog.setLiveDetail(detail);
            attentionDialog.setFollowed(isFollow);
        }
    }

    private void delayedPlay(LiveDetailEntityV4 data){
        setupVideo(data);
    }

    /**
     * hidden and animUrl must be set before playUrl, which reads both. Ordinary anchors play
     * directly: guests get "高清" with "原画质" as fallback, and logged-in users get "原画质". AI anchors
     * with hasHighVideo "2" and a vid fetch a URL first, which arrives in onPlayUrlResult;
     * otherwise the default resolution plays with a Referer header.
     */
    private void  setupVideo(LiveDetailEntityV4 data){
        hidden = "1".equals(data.getIsHide());
        animUrl = data.getAnimUrl();
        if (TextUtils.isEmpty(animUrl)) {
            animUrl = "file:///android_asset/empty_page.html";
        }
        String playAddr = data.getPlayAddr();
        if (!"1".equals(data.getAnchorDetail().getIsRobot())){//普通主播
            videoManager = new LiveVideoManager();
            videoManager.changeResolution(playAddr);
            String resolutionUrl;
            if (!LoginManager.isLoggedIn()) {
                resolutionUrl = videoManager.getResolutionUrl("高清");
                if (TextUtils.isEmpty(resolutionUrl)) {
                    resolutionUrl = videoManager.getResolutionUrl("原画质");
                }
            } else {
                resolutionUrl = videoManager.getResolutionUrl("原画质");
            }
            playUrl(resolutionUrl,null);
        }else {//AI主播
            videoManager = new VirtualLiveVideoManager();
            videoManager.changeResolution(playAddr);
            String vid = data.getVid();
            if ("2".equals(data.getHasHighVideo()) && !TextUtils.isEmpty(vid)){
                viewModel.fetchVideoUrl(vid);
            }else {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", DomainCacheManager.getInstance().getDomain());
                this.playUrl(videoManager.getDefaultResolution(),headers);
            }
        }
    }
}
