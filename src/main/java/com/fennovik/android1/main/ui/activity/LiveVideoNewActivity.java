/*
 * Plays a stream described by a LiveVideoParams read from the "params" extra, in a 16:9 player
 * placed under a status-bar spacer, with an advertising area and an anchor info fragment below it.
 * initVM must fill params before initView runs, because initView reads the anchor id and builds
 * the player and anchor fragment from it. initView also registers a casting listener on the
 * ProjectionManger singleton. initData then calls refreshPlayerInfo to load the thumbnail, title
 * and URL and start muted playback. The cast button in the title view starts or stops projection,
 * and its selected state is set by the connect listener, the "key_cast_connect_state" event and
 * refreshPlayerInfo.
 */
package com.fennovik.android1.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.anchor.WatermarkView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsTitleView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LiveActivitiesParam;
import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.cast.engine.OnConnectListener;
import com.fennovik.android1.cast.engine.ProjectionManger;
import com.fennovik.android1.cast.engine.GlobalErrorHandler;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.manager.levitation.suspension.SuspensionWindow;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.dialog.ChoiceDialog;
import com.fennovik.android1.information.data.LiveVideoParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.manager.LiveRoomAdvertisingManager;
import com.fennovik.android1.main.ui.fragment.AnchorInfoNewFragment;
import com.fennovik.android1.main.vm.AdvertisingVM;
import com.fennovik.android1.main.vm.LiveVideoVM;
import com.player.util.ToastUtils;

import java.util.List;

import org.cybergarage.upnp.Device;

/**
 * 直播视频播放页
 */
@Route(path = "/LIVE/LiveVideoActivity")
public class LiveVideoNewActivity extends BaseRefreshActivity {
	private LiveRoomAdvertisingManager advertisingManager;
	private DKVideoView videoView;
	private NewsVideoController videoController;
	private NewsTitleView titleView;
	private LiveVideoParams params;
	private LiveVideoVM viewModel;
	private View statusBarView;
	private RecyclerView activitiesRecycler;

	/**
	 * Registered with ProjectionManger in initView. Browse and service-info callbacks are handed
	 * to GlobalErrorHandler, while the two connection callbacks only update the cast button's
	 * selected state. Both null-check titleView so they tolerate being called before setupPlayer
	 * has run.
	 */
	private OnConnectListener connectListener = new OnConnectListener() {
		@Override
		public void onBrowse(int type, List<LelinkServiceInfo> deviceLists) {
			GlobalErrorHandler.handleBrowse(this, type, deviceLists);
		}

		@Override
		public void onConnectStatusChanged(Device selectTvDevice, int connectStatus) {
			if (titleView != null && titleView.getShareSreenView() != null) {
				// The icon is selected only when connectStatus equals 2; any other status
				// deselects it.
				titleView.getShareSreenView().setSelected(connectStatus == 2);
			}
		}

		@Override
		public void onServiceInfoGot(LelinkServiceInfo casSergviceInfoGot) {
			GlobalErrorHandler.handleServiceInfoGot(this, casSergviceInfoGot);
		}

		@Override
		public void onLelinkConnectChanged(LelinkServiceInfo selectTvDevice) {
			if (titleView != null && titleView.getShareSreenView() != null) {
				// The selected state comes straight from selectTvDevice.H().
				titleView.getShareSreenView().setSelected(selectTvDevice.H());
			}
		}
	};

	@Override public int getLayoutId() {
		return R.layout.activity_live_video_new;
	}

	@Override protected int getStatusBarColor() {
		return R.color.black;
	}

	@Override protected boolean getStatusBarDarkFont() {
		return false;
	}

	@Override protected void processClick(View view) {

	}

	/**
	 * Runs the same loading path that onNewIntent reuses when new params arrive.
	 */
	@Override protected void initData() {
		refreshPlayerInfo();
	}

	@Override public void initVM() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing intent or extra leaves params null, so an empty LiveVideoParams replaces
			// it; later code calls params getters without null checks.
			params = (LiveVideoParams) intent.getSerializableExtra("params");
		}
		if (params == null) {
			params = new LiveVideoParams();
		}
		viewModel = getViewModel(LiveVideoVM.class);
	}

	@Override protected void initView() {
		// The advertising manager is built for this anchor id, with rlActivities as its container.
		LiveActivitiesParam param = new LiveActivitiesParam();
		param.setAnchorId(params.getAnchorId());
		AdvertisingVM advertisingVM = getViewModel(AdvertisingVM.class);
		advertisingManager = new LiveRoomAdvertisingManager(this, advertisingVM, findView(R.id.rlActivities), param, null);
		activitiesRecycler = findView(R.id.rvActivitiesTop);
		statusBarView = findViewById(R.id.statusView);
		videoView = (DKVideoView) findViewById(R.id.dkVideoView);

		// The spacer gets the status bar height so the player starts below the status bar.
		int statusBarHeight = getStatusHeight();
		ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
		layoutParams.height = statusBarHeight;
		statusBarView.setLayoutParams(layoutParams);

		ViewGroup.LayoutParams layoutParams2 = videoView.getLayoutParams();
		// Height follows a 16:9 ratio of the screen width, for example 1080 px wide gives 1080 * 9
		// / 16 = 607.5, truncated to 607.
		layoutParams2.height = (int) (ScreenUtils.getScreenWidth() * 9f / 16f);
		videoView.setLayoutParams(layoutParams2);

		// setupPlayer creates videoController and titleView, which refreshPlayerInfo and the cast
		// listeners use later.
		setupPlayer();
		initAnchorFragment();

		// The same singleton is released in onDestroy.
		ProjectionManger.getInstance().init();
		ProjectionManger.getInstance().addOnConnectListener(connectListener);
	}

	private void setupPlayer() {
		//初始化视频播放器
		videoView.setPlayerFactory(IjkPlayerFactory.create());
		// Mirrors the player's play state into the projection's paused flag: state 4 sets it
		// paused, state 3 clears it, and every other state leaves it unchanged.
		videoController = new NewsVideoController(this) {
			@Override
			public void setPlayState(int playState) {
				super.setPlayState(playState);
				switch (playState) {
					case 4:
						ProjectionManger.getInstance().setPaused(true);
						break;
					case 3:
						ProjectionManger.getInstance().setPaused(false);
						break;
				}
			}
		};
		CompleteView completeView = new CompleteView(this);

		NewsErrorView errorView = new NewsErrorView(this);
		NewsPrepareView prepareView = new NewsPrepareView(this);
		prepareView.setClickStart();
		titleView = new NewsTitleView(this);
		titleView.getShareSreenView().setVisibility(View.VISIBLE);
		NewsVodControlView vodControlView = new NewsVodControlView(this);
		vodControlView.setmMuteButtonVisible(false);
		GestureView gestureView = new GestureView(this);
		WatermarkView watermarkView = new WatermarkView(this);
		videoController.addControlComponent(watermarkView, completeView, errorView, prepareView, titleView, vodControlView, gestureView);
		videoController.setCanChangePosition(true);
		videoController.setAdaptCutout(true);
		videoController.setEnableOrientation(true);
		videoView.setVideoController(videoController);

		videoView.addOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
			@Override public void onPlayerStateChanged(int playerState) {
				// Player state 11 also switches the advertising manager to full screen; every other
				// player state switches it back.
				advertisingManager.setFullScreen(11 == playerState);
				// Beyond the full-screen switch noted above, state 11 also hides the floating
				// SuspensionWindow. Every other state calls show again, so the window comes back
				// when the player leaves state 11.
				if (11 == playerState) {
					SuspensionWindow.getInstance().hideIfGranted(LiveVideoNewActivity.this);
				} else {
					SuspensionWindow.getInstance().show(LiveVideoNewActivity.this);
				}
			}

			@Override public void onPlayStateChanged(int playState) {

			}
		});

		// Debounced: a click within 800 ms of the last accepted one is ignored. lastClickTime
		// starts at 0, so the first click always passes. Clicks at 0 ms and 500 ms accept only the
		// first, and a third click at 900 ms is accepted.
		titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
			private long lastClickTime;

			@Override public void onClick(View v) {
				if (System.currentTimeMillis() - lastClickTime < 800L) return;
				lastClickTime = System.currentTimeMillis();
				// Full screen is left first so the dialog or the projection flow appears over the
				// normal layout.
				exitFullScreenIfNeeded();
				// A selected icon means casting is active, so the user confirms before
				// stopProjection. Otherwise the URL currently set on the player is cast, and an
				// empty URL only shows a toast inside startProjection.
				if (titleView.getShareSreenView().isSelected()) {
					ChoiceDialog choiceDialog = new ChoiceDialog(LiveVideoNewActivity.this, "关闭投屏?");
					choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
						@Override public void cancel() {
							choiceDialog.dismiss();
						}

						@Override public void sure() {
							choiceDialog.dismiss();
							ProjectionManger.getInstance().stopProjection();
						}
					});
					choiceDialog.show();
				} else {
					if (videoView != null) {
						String videoUrl = videoView.getmUrl();
						startProjection(videoUrl);
					}
				}
			}
		});
	}

	private void initAnchorFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		AnchorInfoNewFragment fragment = AnchorInfoNewFragment.newInstance(params.getUserId(), params.getAnchorId());
		// The fragment is added with add, not replace, and is only created from initView. It keeps
		// the ids from the first params even after onNewIntent.
		fragmentManager.beginTransaction().add(R.id.layout_content, fragment).commit();
	}

	@Override protected void bindEvent() {
		// After a login event the advertising manager is refreshed with true.
		LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
			@Override
			public void onChanged(UserInfo userInfo) {
				advertisingManager.refresh(true);
			}
		});
		// Both observers are bound to this activity as lifecycle owner.
		LiveEventBus.get("key_cast_connect_state", Boolean.class).observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean isConnected) {
				if (titleView != null && titleView.getShareSreenView() != null) {
					titleView.getShareSreenView().setSelected(isConnected);
				}
			}
		});
	}

	/**
	 * Packs params under "params", the key that initVM and onNewIntent read.
	 */
	public static void start(Context context, LiveVideoParams params) {
		Intent intent = new Intent(context, LiveVideoNewActivity.class);
		intent.putExtra("params", params);
		context.startActivity(intent);
	}

	/**
	 * 刷新视频播放器信息
	 */
	private void refreshPlayerInfo() {
		// One try covers every loading step, so an exception stops the steps after it, but the
		// cast icon update below still runs. The thumbnail load has its own try, so a failure
		// there still lets the title and URL be set.
		try {
			if (params == null) {
				ToastUtils.show("暂未找到视频地址");
			}
			if (!TextUtils.isEmpty(params.getThumbUrl())) {
				try {
					ImageView ivThumb = (ImageView) videoController.findViewById(R.id.thumb);
					ImgLoadUtil.loadImage(LiveVideoNewActivity.this, params.getThumbUrl(), ivThumb);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (titleView != null) {
				titleView.setTitle(params.getTitle());
			}
			// Playback starts only when the play URL is non-empty and the league, keyed by
			// String.valueOf of its id, is not blocked.
			boolean isBlock = UserResourceRepository.isLeagueBlocked(String.valueOf(params.getLeagueId()));
			if (!TextUtils.isEmpty(params.getPlayUrl()) && !isBlock) {
				String videoUrl = params.getPlayUrl();
				// RTMP URLs are used as is; any other URL goes through addUrlScheme.
				if (!params.getPlayUrl().startsWith("rtmp://")) {
					videoUrl = addUrlScheme(params.getPlayUrl());
				}
				// Releasing first drops any stream loaded before, which matters when onNewIntent
				// reloads the same view. The new stream then starts muted.
				videoView.release();
				videoView.setUrl(videoUrl);
				videoView.setMute(true);
				videoView.start();

				//记录当前视频地址
				ProjectionManger.getInstance().setCurrentUrl(videoUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//根据当前投屏状态，更新图标显示
		if (titleView != null && titleView.getShareSreenView() != null) {
			// The icon is selected only when a cast is connected and it belongs to this params'
			// record id. A cast of another record therefore leaves it unselected.
			boolean isConnected = ProjectionManger.getInstance().isConnected() && ProjectionManger.getInstance().isCurrentRecord(params.getRecordId());
			titleView.getShareSreenView().setSelected(isConnected);
		}
	}

	private String addUrlScheme(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			if (DebugUtils.isHttpsEnabled()) {
				url = "https:" + url;
			} else {
				url = "http:" + url;
			}
		}
		return url;
	}

	/**
	 * 开始投屏
	 */
	private void startProjection(String videoUrl) {
		if (TextUtils.isEmpty(videoUrl)) {
			ToastUtils.showRes(R.string.cast_url_empty);
			return;
		}
		// The record id passed here is the same one refreshPlayerInfo checks with isCurrentRecord.
		ProjectionManger.getInstance().startProjection(videoUrl, params.getRecordId(), getSupportFragmentManager());
	}

	/**
	 * toggleFullScreen is called only while in full screen, so it only ever exits full screen. Any
	 * exception is printed and ignored.
	 */
	private void exitFullScreenIfNeeded() {
		try {
			if (videoController != null && videoView != null) {
				if (videoView.isFullScreen()) {
					videoController.toggleFullScreen(this);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Params are replaced only when the new intent carries a non-null "params" extra;
		// otherwise the current stream keeps playing. Only the player, title, thumbnail and cast
		// icon reload, while the advertising manager and anchor fragment keep the first anchor id.
		if (intent != null) {
			LiveVideoParams liveVideoParams = (LiveVideoParams) intent.getSerializableExtra("params");
			if (liveVideoParams != null) {
				params = liveVideoParams;
				refreshPlayerInfo();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null) {
			videoView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null) {
			videoView.resume();
		}
	}

	@Override
	protected void onDestroy() {
		if (videoView != null) {
			videoView.release();
		}
		advertisingManager.release();
		ProjectionManger.getInstance().release();
		super.onDestroy();
	}
}
