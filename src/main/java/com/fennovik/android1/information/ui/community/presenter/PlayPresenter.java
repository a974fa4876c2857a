/*
 * Wraps one DKVideoView for news video playback, and initPlayer must run first. It attaches an
 * Ijk-based player and a NewsVideoController built from the complete, error, prepare, title,
 * VOD-control and gesture components. setVideoData then loads a cover into the controller's thumb
 * view, sets the title and swaps the source, and start plays muted. release, pause and resume act
 * only once a view is stored, while setVideoData and start catch and print the exceptions that
 * calling them before initPlayer raises.
 */
package com.fennovik.android1.information.ui.community.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsTitleView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.player.util.ToastUtils;

public class PlayPresenter {
    private DKVideoView videoView;
    private NewsVideoController videoController;
    private Context context;
    private NewsTitleView titleView;

    /**
     * portratBack goes to the title view's setPortratHintBack. Any exception during setup is only
     * printed, which can leave fields partly set: videoView and context are assigned first, so a
     * later failure leaves videoController or titleView null.
     */
    public void initPlayer(final Context context, DKVideoView videoView, boolean portratBack) {
        try {
            this.videoView = videoView;
            this.context = context;
            videoView.setPlayerFactory(IjkPlayerFactory.create());
            videoController = new NewsVideoController(context);
            CompleteView completeView = new CompleteView(context);
            NewsErrorView errorView = new NewsErrorView(context);
            NewsPrepareView prepareView = new NewsPrepareView(context);
            prepareView.setClickStart();
            titleView = new NewsTitleView(context);
            titleView.setPortratHintBack(portratBack);
            NewsVodControlView vodControlView = new NewsVodControlView(context);
            // With the mute button hidden, the muted state that start applies can't be toggled
            // from the VOD control view.
            vodControlView.setmMuteButtonVisible(false);
            GestureView gestureView = new GestureView(context);
            videoController.addControlComponent(completeView, errorView, prepareView, titleView, vodControlView, gestureView);
            videoController.setCanChangePosition(true);
            videoController.setAdaptCutout(true);
            videoController.setEnableOrientation(true);
            videoView.setVideoController(videoController);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVideoData(String url, String coverUrl, String title) {
        try {
            // An empty url only shows a toast and returns, so the current source is kept.
            if (TextUtils.isEmpty(url)) {
                ToastUtils.show(AppUtils.getString(R.string.v_h));
                return;
            }
            if (!TextUtils.isEmpty(coverUrl)) {

                // Cover loading has its own try, so a missing thumb view or a failed load still
                // lets the title and url be applied.
                try {
                    ImageView cover = videoController.findViewById(R.id.thumb);
                    ImgLoadUtil.loadHorizontalPlaceholderImage(context, coverUrl, cover);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (titleView != null) {
                titleView.setTitle(title == null ? "" : title);
            }
            // The old source is released before the new url is set, and the new url is only
            // prepared; playback begins when start is called.
            videoView.release();
            videoView.setUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These null checks let the lifecycle calls run before initPlayer without throwing.
     */
    public void release() {
        if (videoView != null) {
            videoView.release();
        }
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resume() {
        if (videoView != null) {
            videoView.resume();
        }
    }

    public void start() {
        try {
            // Mute is reapplied on every call, so each start begins muted.
            videoView.setMute(true);
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as setVideoData followed by start when the url is not empty, so a new source begins
     * playing muted.
     */
    public void playVideo(String url, String coverUrl, String title) {
        setVideoData(url, coverUrl, title);
        // The url is checked again because setVideoData returns quietly on an empty one, and
        // starting then would act on whatever source was set before.
        if (!TextUtils.isEmpty(url)) {
            start();
        }
    }

}
