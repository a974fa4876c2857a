/*
 * Home-feed variant of AutoPlayPresenter. It adds a simple-mode view and turns simple portrait
 * mode on, and sends taps on that view or on the prepare view's simple-mode area to the adapter's
 * item click listener for the playing item. It follows the controller's global mute flag and
 * reports each started position to an optional observer.
 */
package com.fennovik.android1.information.ui.community.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsSimpleModeView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.fennovik.android1.information.ui.community.bean.PlayInfo;

public class HomeAutoPlayPresenter extends AutoPlayPresenter {

    private CurrentPlayingObserver playingObserver;

    /**
     * Calls the adapter's item click listener with a null view and the given data index. Nothing
     * happens for a negative position (nothing playing), a missing adapter or listener, or an
     * adapter other than BaseQuickAdapter, so the listener must accept a null view.
     */
    private void performItemClick(int position) {
        if (position < 0) {
            return;
        }
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
            BaseQuickAdapter.OnItemClickListener onItemClickListener = baseQuickAdapter.getOnItemClickListener();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(baseQuickAdapter, null, position);
            }
        }
    }

    public HomeAutoPlayPresenter(PlayInfo playInfo) {
        super(playInfo);
    }

    @Override
    protected void onControllerCreated(NewsVideoController controller) {
        super.onControllerCreated(controller);
        if (controller == null) {
            return;
        }
        NewsSimpleModeView newsSimpleModeView = new NewsSimpleModeView(activity);
        newsSimpleModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads playingPosition at tap time, so it follows whichever item is playing then.
                performItemClick(playingPosition);
            }
        });
        controller.addControlComponent(newsSimpleModeView);
        // Replaces the base's non-simple setting, since this hook runs after it.
        controller.setSimplePortraitMode(true);
    }

    @Override
    protected void onItemPlayStarted(BaseViewHolder baseViewHolder, Object item, final int position) {
        super.onItemPlayStarted(baseViewHolder, item, position);
        if (prepareView != null) {
            // Captures the position at start; each new start replaces the listener.
            prepareView.setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(position);
                }
            });
        }
        if (playingObserver != null) {
            playingObserver.onPlayingPosition(position);
        }

    }

    @Override
    protected void applyMuteState() {
        if (videoView != null) {
            // Uses the static NewsVideoController.isMute, so one mute setting applies to every
            // player started here.
            videoView.setMute(NewsVideoController.isMute);
        }
    }

    /**
     * Returns 0 when no player exists; the value can be passed to playAtResume to continue where
     * playback stopped.
     */
    public long getCurrentPosition() {
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        return 0;
    }

    public interface CurrentPlayingObserver {
        void onPlayingPosition(int position);
    }

    /**
     * Optional; when null, onItemPlayStarted skips the notification.
     */
    public void setPlayingObserver(CurrentPlayingObserver observer) {
        this.playingObserver = observer;
    }
}
