/*
 * Plays one inline video at a time inside a RecyclerView list whose adapter is a BaseQuickAdapter,
 * by moving one shared DKVideoView into the player container of the row that should play. attach
 * must be called first: it stores the activity and list, builds the player and its controller
 * components, and then installs the scroll and detach listeners. When scrolling stops, the first
 * child whose player container is fully visible goes to autoPlayOnWifi. playAt and playAtResume
 * start a given data position directly. playingPosition holds the playing item's data index, or
 * -1, and subclasses hook in through onControllerCreated, onItemPlayStarted and applyMuteState.
 */
package com.fennovik.android1.information.ui.community.presenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsGestureView;
import com.dueeeke.videocontroller.component.news.NewsListTitleView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.dueeeke.videoplayer.player.DKVideoViewManager;
import com.fennovik.android1.common.manager.levitation.suspension.SuspensionWindow;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.community.bean.PlayInfo;

public class AutoPlayPresenter {

    protected DKVideoView videoView;
    private NewsVideoController videoController;
    private NewsErrorView errorView;
    private CompleteView completeView;
    private NewsListTitleView titleView;
    protected NewsPrepareView prepareView;
    private NewsVodControlView vodControlView;
    protected RecyclerView recyclerView;
    /**
     * Data index (layout position minus header count) of the item that holds the player, or -1
     * when nothing plays. startPlay uses it to skip restarting the same item, and release and the
     * idle-state callback reset it.
     */
    protected int playingPosition = -1;
    /**
     * Only gates playback started by the scroll-idle check; playAt and playAtResume ignore it.
     */
    private boolean autoPlayEnabled = true;
    protected Activity activity;

    private AutoPlayPresenter() {

    }

    /**
     * Supplies the URL, title and thumbnail for an adapter item. startPlay calls it without a null
     * check, so it must be non-null.
     */
    protected PlayInfo playInfo;

    public AutoPlayPresenter(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * Starts from the beginning (skip 0) only when NetWorkUtils reports Wi-Fi; otherwise nothing
     * happens.
     */
    private void autoPlayOnWifi(BaseViewHolder baseViewHolder) {
        if (NetWorkUtils.isWifiConnected()) {
            startPlay(baseViewHolder, 0);
        }
    }


    /**
     * 列表播放必须添加的代码，监听recyclerView滑动，自动播放视频
     */
    private void setupScrollListeners() {
        // Both are set only by attach, so calling this any earlier installs no listeners.
        if (recyclerView == null || activity == null) {
            return;
        }
        // 添加滑动监听，处理自动播放/停止逻辑
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView == null) {
                        return;
                    }
                    if (!autoPlayEnabled) return;

                    // Walks only the children currently attached to the list, that is the rows on
                    // screen, not the whole adapter.
                    int itemCount = recyclerView.getChildCount();
                    for (int i = 0; i < itemCount; i++) {
                        View childAt = recyclerView.getChildAt(i);
                        if (childAt == null) {
                            continue;
                        }
                        try {
                            // Relies on each row's tag being its BaseViewHolder. A missing tag, a
                            // wrong type or a row without player_container throws, and the catch
                            // moves on to the next child.
                            BaseViewHolder baseViewHolder = (BaseViewHolder) childAt.getTag();
                            Rect rect = new Rect();
                            baseViewHolder.getView(R.id.player_container).getLocalVisibleRect(rect);
                            int height = baseViewHolder.getView(R.id.player_container).getHeight();
                            // A container is fully visible when its local visible rect runs from 0
                            // to its full height. For example, a 300px container with its top 40px
                            // scrolled off gives top 40 and fails. A height of 0 (not laid out
                            // yet) is excluded, because top 0 and bottom 0 would otherwise pass.
                            if (rect.top == 0 && height != 0 && rect.bottom == height) {
                                autoPlayOnWifi(baseViewHolder);
                                // Stops at the first fully visible row even when the Wi-Fi check
                                // declines to play, so at most one row is tried per idle event.
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // The detached row is released only when the shared player sits at index 0 of its
                // container, where startPlay inserts it, and is not fullscreen.
                ViewGroup viewGroup = (FrameLayout) view.findViewById(R.id.player_container);
                if (viewGroup != null) {
                    View child = viewGroup.getChildAt(0);
                    if (child != null && child == videoView && !videoView.isFullScreen()) {
                        release();
                    }
                }
            }
        });
        // Nudges the list down one pixel and back, so that it passes through a scroll and returns
        // to idle. This fires the idle check once after attach without user input.
        recyclerView.smoothScrollBy(0, 1);
        recyclerView.smoothScrollBy(0, -1);
    }

    /**
     * Process-wide player manager; this class registers and removes its player under the tag
     * "list".
     */
    private DKVideoViewManager getVideoViewManager() {
        return DKVideoViewManager.instance();
    }

    /**
     * Without an activity nothing is built and videoView stays null; later calls that use it then
     * throw inside their own try blocks.
     */
    private void initVideoView() {
        try {
            if (activity == null) {
                return;
            }
            videoView = new DKVideoView(activity);
            videoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                    // Every player state change toggles the suspension window, so it is hidden
                    // only while the state equals 11 and shown again on any other state.
                    if (activity != null) {
                        // 11：全屏状态
                        if (11 == playerState) {
                            SuspensionWindow.getInstance().hideIfGranted(activity);
                        } else {
                            SuspensionWindow.getInstance().showIfGranted(activity);
                        }
                    }
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // 0：空闲状态
                    if (playState == 0) {
                        // On the idle play state the player leaves its row and playingPosition
                        // clears, so the same item can be started again later.
                        detachFromParent(videoView);
                        playingPosition = -1;
                    }


                }
            });
            videoController = new NewsVideoController(activity);
            prepareView = new NewsPrepareView(activity);
            prepareView.setClickStart();//直接播放
            videoController.addControlComponent(prepareView);
            errorView = new NewsErrorView(activity);
            completeView = new CompleteView(activity);
            videoController.addControlComponent(completeView);
            titleView = new NewsListTitleView(activity);
            videoController.addControlComponent(titleView);
            vodControlView = new NewsVodControlView(activity);
            videoController.addControlComponent(vodControlView);
            videoController.addControlComponent(new NewsGestureView(activity));
            // The base starts in normal mode; onControllerCreated runs after this line, so a
            // subclass can switch simple mode on.
            videoController.setSimplePortraitMode(false);
            videoController.setEnableOrientation(true);
            videoView.setVideoController(videoController); //设置控制器，如需切换控制器，也可以重新setController
            // Thumbnails requested by the shared prepare view load through ImgLoadUtil with a
            // horizontal placeholder.
            prepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                @Override
                public void onLoadThumb(ImageView thumb, String thumbUrl) {
                    ImgLoadUtil.loadHorizontalPlaceholderImage(activity, thumbUrl, thumb);
                }
            });
            // Runs last, so subclasses see a fully configured controller. An exception anywhere in
            // setup, including the hook, is only printed.
            onControllerCreated(videoController);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void onControllerCreated(NewsVideoController controller) {

    }


    /**
     * Moves the shared player into the holder's row and starts it. When skipPos is positive it
     * seeks there first, in the same unit as getCurrentPosition.
     */
    private void startPlay(BaseViewHolder baseViewHolder, long skipPos) {
        if (baseViewHolder == null) {
            return;
        }
        try {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            // Converts layout position to data index. For example, layout position 5 with one
            // header is item 4, which is the index getItem, playingPosition and onItemPlayStarted
            // use.
            int position = baseViewHolder.getLayoutPosition() - baseQuickAdapter.getHeaderLayoutCount();

            if (playingPosition == position) {
                return;
            }
            // Another item is playing: release stops it, resets playingPosition to -1 and forces
            // portrait before the new item starts.
            if (playingPosition != -1) {
                release();
            }
            // A row without its own prepare view cannot play. The release above has already run,
            // so the previous video stays stopped in that case.
            NewsPrepareView newsPrepareView = baseViewHolder.getView(R.id.newsPrepareView);
            if (newsPrepareView == null) {
                return;
            }
            Object item = baseQuickAdapter.getItem(position);

            String videoUrl = playInfo.getVideoUrl(item);
            String title = playInfo.getTitle(item);
            String d5Img = playInfo.getThumbUrl(item);


            // Nulls become empty strings, so the player, title and thumbnail setters never receive
            // null.
            if (videoUrl == null) {
                videoUrl = "";
            }
            if (title == null) {
                title = "";
            }
            if (d5Img == null) {
                d5Img = "";
            }
            videoView.setUrl(videoUrl);
            titleView.setTitle(title);
            // The row's own NewsPrepareView joins the controller's components next to the shared
            // one; both get the same thumbnail below.
            videoController.addControlComponent(newsPrepareView, true);
            videoController.setEnableOrientation(true);
            // The player must leave its previous row before addView, because a View that already
            // has a parent cannot be added to another one.
            detachFromParent(videoView);
            newsPrepareView.setThumbURL(d5Img);
            if (prepareView != null) {
                prepareView.setThumbURL(d5Img);
            }
            ImageView videoBgView = videoView.getVideoBgView();
            if (videoBgView != null) {
                ImgLoadUtil.loadBlurredBackgroundImage(activity, d5Img, videoBgView);
            }
            FrameLayout fragment = (FrameLayout) baseViewHolder.getView(R.id.player_container);
            // Index 0 puts the player beneath the row's other children, and it is where the detach
            // listener looks for it.
            fragment.addView(videoView, 0);
            // Registered under "list"; release removes the same tag.
            getVideoViewManager().add(videoView, "list");
            videoView.setLooping(true);
            if (skipPos > 0) {
                videoView.skipPositionWhenPlay(skipPos);
            }
            videoView.start();//开始播放，不调用则不自动播放
            // Mute is applied after start; the base always unmutes, while subclasses may override
            // this.
            applyMuteState();
            // Set only after everything above succeeded. An exception earlier leaves -1 if release
            // ran, or the old value if it did not.
            playingPosition = position;
            onItemPlayStarted(baseViewHolder, item, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected void onItemPlayStarted(BaseViewHolder baseViewHolder, Object item, int position) {

    }


    /**
     * Only a FrameLayout parent is detached; a player inside any other parent type stays where it
     * is.
     */
    private void detachFromParent(View videoView) {
        if (videoView == null) {
            return;
        }
        ViewParent parent = videoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(videoView);
        }
    }


    /**
     * Must run before playAt or any scroll-driven play. Each call builds a new player and adds
     * another pair of list listeners.
     */
    public void attach(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        initVideoView();
        setupScrollListeners();
    }


    public void destroy() {
        release();
    }

    /**
     * 释放播放器
     */
    public void release() {
        try {
            if (videoController != null) {
                // Orientation following is turned off here and switched back on by startPlay.
                videoController.setEnableOrientation(false);
            }
            if (videoView != null) {
                videoView.release();
                // Fullscreen is left after the player is released.
                if (videoView.isFullScreen()) {
                    videoView.stopFullScreen();
                }
            }
            // Portrait is requested only when the activity asks for another orientation.
            if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Clearing the position lets the next startPlay proceed for any item, including the
            // one just released.
            playingPosition = -1;
            getVideoViewManager().remove("list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Affects only the scroll-idle auto play.
     */
    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    /**
     * The base always plays with sound; subclasses override this to apply their own mute rule.
     */
    protected void applyMuteState() {
        if (videoView != null) {
            videoView.setMute(false);
        }
    }


    public void playAt(int position) {
        playAtResume(position, 0);
    }

    /**
     * position is a data index; the header count is added to find the row. For example, item 2
     * with one header is layout position 3. Nothing happens if that row is not laid out or the
     * adapter is not a BaseQuickAdapter.
     */
    public void playAtResume(int position, long skipPos) {
        if (recyclerView == null) {
            return;
        }
        try {
            RecyclerView.ViewHolder viewHolder = null;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter instanceof BaseQuickAdapter) {
                BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
                int headerLayoutCount = baseQuickAdapter.getHeaderLayoutCount();
                int newPos = position + headerLayoutCount;
                viewHolder = recyclerView.findViewHolderForLayoutPosition(newPos);
            }
            if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
                startPlay(baseViewHolder, skipPos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
