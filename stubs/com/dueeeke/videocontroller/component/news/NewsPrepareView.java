// Stand-in for the DKPlayer fork's prepare view of the news player
// (com.dueeeke.videocontroller.component.news.NewsPrepareView): shows the cover (R.id.thumb) and
// a play mark until playback starts. A click starts the attached player when click-start is on,
// else it goes to the simple-mode listener.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.fennovik.android.R;

public class NewsPrepareView extends ControlComponentView {
    public interface OnLoadThumbCallback {
        void onLoadThumb(ImageView thumb, String thumbUrl);
    }

    public interface OnClickPlayListener {
        void onClickPlay(ImageView thumb, String thumbUrl);
    }

    private final ImageView mThumb;
    private String mThumbUrl;
    private boolean mClickStart;
    private OnLoadThumbCallback mLoadThumbCallback;
    private OnClickPlayListener mClickPlayListener;
    private View.OnClickListener mSimpleModeClickListener;

    public NewsPrepareView(Context context) {
        this(context, null);
    }

    public NewsPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_news_prepare, this, true);
        mThumb = findViewById(R.id.thumb);
        setOnClickListener(v -> {
            if (mClickStart && mControlWrapper != null) {
                if (mClickPlayListener != null) {
                    mClickPlayListener.onClickPlay(mThumb, mThumbUrl);
                }
                mControlWrapper.getPlayer().start();
            } else if (mSimpleModeClickListener != null) {
                mSimpleModeClickListener.onClick(v);
            }
        });
    }

    @Override
    protected boolean isShownIn(int playState) {
        return playState == DKVideoView.STATE_IDLE || playState == DKVideoView.STATE_PREPARING;
    }

    public void setClickStart() {
        mClickStart = true;
    }

    public void setThumbURL(String thumbUrl) {
        mThumbUrl = thumbUrl;
        if (mLoadThumbCallback != null) {
            mLoadThumbCallback.onLoadThumb(mThumb, thumbUrl);
        }
    }

    public void setOnLoadThumbCallback(OnLoadThumbCallback callback) {
        mLoadThumbCallback = callback;
        if (callback != null && mThumbUrl != null) {
            callback.onLoadThumb(mThumb, mThumbUrl);
        }
    }

    public void setOnClickPlayListener(OnClickPlayListener listener) {
        mClickPlayListener = listener;
    }

    public void setOnSimpleModeClickListener(View.OnClickListener listener) {
        mSimpleModeClickListener = listener;
    }
}
