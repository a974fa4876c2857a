/*
 * Renders the comment, like and share bar of a feed item from an InfoFunctionItemData and forwards
 * taps on those three areas to one external listener. The constructors inflate the layout and wire
 * the clicks. setData stores the data and immediately calls bindData to fill in counts, icons and
 * selected state. onClick reads the listener field at tap time, so setOnClickListeners may be
 * called before or after setData.
 */
package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatLinearLayout;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.information.data.InfoFunctionItemData;

public class InfoFunctionView extends SkinCompatLinearLayout implements  View.OnClickListener {

    private ImageView commentIcon;
    private TextView commentText;
    private RelativeLayout commentLayout;

    private LinearLayout likeLayout;
    private ImageView likeIcon;
    private TextView likeText;

    private RelativeLayout shareLayout;
    private ImageView shareIcon;
    private TextView shareText;

    private TextView topTagView;

    private InfoFunctionItemData itemData;

    private View.OnClickListener clickListener;

    public InfoFunctionView(Context context) {
        super(context);
        initView();
    }

    public InfoFunctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InfoFunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Does nothing when itemData is null, so setData(null) leaves the previously bound counts on
     * screen.
     */
    private void bindData(){
        if(null != itemData) {
            int comment = itemData.commentCount;
            // Counts of 99 or more switch to the alternate icon and a fixed color, and lower
            // counts use the default icon and the skin-aware style. For example, 150 takes the
            // first branch and 12 the second.
            if (comment >= 99) {
                commentIcon.setImageResource(R.drawable.e_q8);
                commentText.setTextColor(getContext().getResources().getColor(R.color.color_ef4d4d));
            } else {
                commentIcon.setImageResource(R.drawable.z_26);
                SkinCompatResources.v(commentText, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
            }
            // A zero or negative count shows a fixed placeholder label instead of a number. The
            // like and share lines below follow the same rule with their own constants.
            commentText.setText(comment > 0 ? String.valueOf(comment) : "\u8bc4\u8bba");

            int like = itemData.likeCount;
            boolean isLike = itemData.isLike;

            // Icon and text receive the same selected flag, so both switch together when isLike
            // changes.
            likeIcon.setSelected(isLike);
            likeText.setSelected(isLike);
            likeText.setText(like > 0 ? String.valueOf(like) : BaseCommonConstant.E3);

            int share = itemData.shareCount;
            shareText.setText(share > 0 ? String.valueOf(share) : BaseCommonConstant.F3);
        }
    }

    private void initView() {
        removeAllViews();
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.s_w, this);
        topTagView = itemView.findViewById(R.id.tvTopTag);

        commentIcon = itemView.findViewById(R.id.ivComment);
        commentText = itemView.findViewById(R.id.tvComment);
        commentLayout = itemView.findViewById(R.id.rlComment);

        likeLayout = itemView.findViewById(R.id.rlLike);
        likeIcon = itemView.findViewById(R.id.ivLike);
        likeText = itemView.findViewById(R.id.tvLike);
        // The tags form a chain from layout to icon to text, which lets a click handler that
        // receives the like layout reach both child views.
        likeLayout.setTag(likeIcon);
        likeIcon.setTag(likeText);

        shareLayout = itemView.findViewById(R.id.rlShare);
        shareIcon = itemView.findViewById(R.id.ivShare);
        shareText = itemView.findViewById(R.id.tvShare);

        commentLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(null != clickListener){
            clickListener.onClick(v);
        }
    }

    /**
     * 隐藏分享
     */
    public void hideShareLayout() {
        if (null != shareLayout) {
            shareLayout.setVisibility(View.GONE);
        }
    }


    public void setOnClickListeners(@Nullable View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setData(InfoFunctionItemData itemData) {
        this.itemData = itemData;
        bindData();
    }
}
