/*
 * Action bar beneath a hot-feed item, holding comment, like and share icons with their counters.
 * The constructors inflate one layout and wire the three icons to this view; onClick maps a click
 * to the matching method of the registered listener. setData fills the comment and like counters
 * and marks the like icon and text as selected when the item is liked.
 */
package com.fennovik.android1.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fennovik.android1.main.R;

public class AnchorFindHotItemFooter extends LinearLayout implements View.OnClickListener {

    private ImageView commentIcon;
    private TextView commentText;
    private ImageView likeIcon;
    private TextView likeText;
    private ImageView shareIcon;
    private TextView shareText;

    /**
     * Nested listener type; it hides View.OnClickListener inside this class, so the
     * setOnClickListener below is an overload that only stores this listener.
     */
    private OnClickListener clickListener;

    public AnchorFindHotItemFooter(Context context) {
        this(context, null);
    }

    public AnchorFindHotItemFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorFindHotItemFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each constructor chains to the three-argument one, so the layout is inflated and attached
     * only once, whatever constructor is used.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_find_hot_item_footer, this);

        commentIcon = (ImageView) findViewById(R.id.ivComment);
        commentText = (TextView) findViewById(R.id.tvComment);

        likeIcon = (ImageView) findViewById(R.id.ivLike);
        likeText = (TextView) findViewById(R.id.tvLike);

        shareIcon = (ImageView) findViewById(R.id.ivShare);
        shareText = (TextView) findViewById(R.id.tvShare);

        commentIcon.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ivComment == id) {
            if (clickListener != null) {
                clickListener.onCommentClick(v);
            }
        } else if (R.id.ivLike == id) {
            if (clickListener != null) {
                clickListener.onLikeClick(v);
            }

        } else if (R.id.ivShare == id) {
            if (clickListener != null) {
                clickListener.onShareClick(v);
            }
        }
    }

    /**
     * Only the comment and like views change; the share text keeps its layout value, and a null
     * data throws.
     */
    public void setData(Data data) {
        commentText.setText(data.getCommentText());
        likeText.setText(data.getLikeText());
        likeIcon.setSelected(data.liked);
        likeText.setSelected(data.liked);
    }

    /**
     * Fields have only getters, and liked is read directly by the outer class.
     */
    public static class Data {
        private String commentText;
        private String likeText;
        private boolean liked;

        public String getCommentText() {
            return commentText;
        }

        public String getLikeText() {
            return likeText;
        }
    }

    /**
     * Stores the listener without touching the view's own click handling; passing null stops
     * dispatch.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnClickListener {
        void onShareClick(View shareIcon);

        void onLikeClick(View likeIcon);

        void onCommentClick(View commentIcon);
    }
}
