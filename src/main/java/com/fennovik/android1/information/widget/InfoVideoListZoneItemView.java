/*
 * Shows the zone variant of a video feed row: an optional author header, a title, an action bar
 * and a prepare view that displays the thumbnail before playback. setData stores the item and runs
 * bindData to fill these views and load the thumbnail. The prepare view and player container are
 * exposed through getters so code outside this class can attach playback to the row. The listener
 * setters wrap callbacks in static dispatchers that ignore null listeners.
 */
package com.fennovik.android1.information.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.data.InformationItemData;
import com.fennovik.android1.information.listener.OnFunctionClickListener;
import com.fennovik.android1.information.listener.OnUserInfoViewClickListener;

public class InfoVideoListZoneItemView extends LinearLayout {

    private UserInfoView userInfoView;
    private TextView titleView;
    private InfoFunctionView functionView;
    private NewsPrepareView newsPrepareView;

    private FrameLayout playerContainer;

    private InformationItemData itemData;

    public InfoVideoListZoneItemView(Context context) {
        this(context,null);
    }

    public InfoVideoListZoneItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InfoVideoListZoneItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void bindData(){
        // A null item leaves the row showing whatever was bound before.
        if(null != itemData) {

            // The header gets new data only when it is shown, so a hidden header keeps its
            // previous contents.
            if(itemData.showUser){
                userInfoView.setData(itemData.userInfoData);
                userInfoView.setVisibility(VISIBLE);
            }else{
                userInfoView.setVisibility(GONE);
            }

            functionView.setData(itemData.toInfoFunctionItemData());
            // Pinned titles get the prefix span; other titles are passed to setText unchanged.
            if(itemData.isTop) {
                setTopTitle(titleView,itemData.title);
            }else{
                titleView.setText(itemData.title);
            }

            // Gray items get the dimmed skin style, and others get the normal title style.
            if(itemData.gray){
                SkinCompatResources.v(titleView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
            }else {
                SkinCompatResources.v(titleView, R.style.skin_text_505B71_ccffffff, R.color.skin_505B71_ccffffff);
            }

            // The thumbnail ImageView is looked up inside the prepare view on each bind.
            ImageView thumb = newsPrepareView.findViewById(R.id.thumb);
            // The URL is stored on the prepare view along with a callback that loads later
            // thumbnail requests into the ImageView it supplies. It is also loaded straight into
            // the thumb now, with a horizontal placeholder in both cases.
            newsPrepareView.setThumbURL(itemData.imgUrl);
            newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                @Override
                public void onLoadThumb(@Nullable ImageView v, String thumbUrl) {
                    ImgLoadUtil.
                            loadHorizontalPlaceholderImage(getContext(),thumbUrl, v);
                }
            });
            ImgLoadUtil.loadHorizontalPlaceholderImage(getContext(),itemData.imgUrl, thumb);
        }
    }

    private void initView() {
        removeAllViews();
        // Clears any children before inflating the row layout into this view, and the fields below
        // cache its parts for bindData.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.a_7, this);
        userInfoView = itemView.findViewById(R.id.userInfoView);
        titleView = itemView.findViewById(R.id.tvTitle);
        playerContainer = itemView.findViewById(R.id.player_container);
        newsPrepareView = itemView.findViewById(R.id.newsPrepareView);
        functionView = itemView.findViewById(R.id.infoFunctionView);
    }

    private static void dispatchFunctionClick(OnFunctionClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    private static void dispatchUserClick(OnUserInfoViewClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    private void setTopTitle(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        // The marker size is the truncated text size in pixels minus 8; for example, 40.0 gives
        // 32.
        int iconWidth = (int) textView.getTextSize();
        SpannableString ss = new SpannableString(BaseCommonConstant.G3 + "\u3000" + text);
        // Only the size is passed to the span, which covers the first two characters of the
        // prefixed string.
        ss.setSpan(new VerticalCenterSpan(iconWidth - 8), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }



    /**
     * Only the action bar is wired, so taps elsewhere on the row are not sent to this listener.
     */
    public void setOnFunctionClickListener(final OnFunctionClickListener clickListener) {
        if (null != functionView) {
            functionView.setOnClickListeners(v -> dispatchFunctionClick(clickListener, v));
        }
    }

    public void setUserClickListener(final OnUserInfoViewClickListener clickListener) {
        if (null != userInfoView) {
            userInfoView.setOnClickListeners(v -> dispatchUserClick(clickListener, v));
        }
    }

    public void setData(InformationItemData itemData) {
        this.itemData = itemData;
        bindData();
    }

    /**
     * Lets code outside the row reach the prepare view that bindData filled with the thumbnail.
     */
    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

}
