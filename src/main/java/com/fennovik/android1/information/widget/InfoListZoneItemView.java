/*
 * Builds the zone variant of a feed row: an author header, a title, a nine-cell image grid and an
 * action bar, bound from an InformationItemData. setData stores the item and runs bindData. The
 * listener setters route callbacks through static dispatchers that skip null listeners. The face
 * listener is read only when bindData creates the grid adapter, so it must be set before setData.
 * The pinned marker span here is built from the size alone, with no color or drawable.
 */
package com.fennovik.android1.information.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.widget.multiview.NineGridView;
import com.fennovik.android1.common.widget.multiview.NineGridViewClickAdapter;
import com.fennovik.android1.information.data.InformationItemData;
import com.fennovik.android1.information.data.UserInfoData;
import com.fennovik.android1.information.listener.OnFaceClickListener;
import com.fennovik.android1.information.listener.OnFunctionClickListener;
import com.fennovik.android1.information.listener.OnUserInfoViewClickListener;

public class InfoListZoneItemView extends LinearLayout {

    private View baseLayout;
    private UserInfoView userInfoView;
    private TextView titleView;

    private NineGridView nineGridView;
    private SingleImageView singleImageView;
    private InfoFunctionView functionView;

    private InformationItemData itemData;
    /**
     * Captured into a new grid adapter on each bind, so a listener set after setData takes effect
     * only on the next bind.
     */
    private OnFaceClickListener faceClickListener;

    private NineGridViewClickAdapter gridAdapter;

    public InfoListZoneItemView(Context context) {
        this(context,null);
    }

    public InfoListZoneItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InfoListZoneItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void bindData(){
        // A null item leaves the row showing whatever was bound before.
        if(null != itemData) {
            UserInfoData userInfoData = itemData.userInfoData;
            userInfoView.setData(userInfoData);
            functionView.setData(itemData.toInfoFunctionItemData());
            if(itemData.showUser){
                userInfoView.setVisibility(VISIBLE);
            }else{
                userInfoView.setVisibility(GONE);
            }

            // Pinned titles get the prefix span, and others go through nonNullTitle so a null
            // title shows as empty text.
            if(itemData.isTop) {
                setTopTitle(titleView,itemData.title);
            }else{
                titleView.setText(nonNullTitle(itemData.title));
            }

            // Gray items get the dimmed skin style; the rest get this row's normal title style.
            if(itemData.gray){
                SkinCompatResources.v(titleView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
            }else {
                SkinCompatResources.v(titleView, R.style.skin_text_505B71_ccffffff, R.color.skin_505B71_ccffffff);
            }

            // The grid is always shown and the single-image view hidden, regardless of how many
            // images there are.
            nineGridView.setVisibility(VISIBLE);
            singleImageView.setVisibility(GONE);
            // A fresh adapter is built on every bind from the item's image list and the current
            // face listener.
            gridAdapter = new NineGridViewClickAdapter(getContext(),itemData.newsImgs);
            gridAdapter.setListener(faceClickListener);
            nineGridView.setAdapter(gridAdapter);
        }
    }

    private void initView() {
        removeAllViews();

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.s_0, this);
        baseLayout = itemView.findViewById(R.id.baseLayout);
        userInfoView = itemView.findViewById(R.id.userInfoView);
        titleView = itemView.findViewById(R.id.tvTitle);
        nineGridView = itemView.findViewById(R.id.nineGridView);
        functionView = itemView.findViewById(R.id.infoFunctionView);
        singleImageView = itemView.findViewById(R.id.singleImageView);
    }

    /**
     * TextUtils.isEmpty covers both null and an empty string, and returns an empty string in each
     * case.
     */
    private String nonNullTitle(String title){
        return TextUtils.isEmpty(title) ? "" : title;
    }

    private static void dispatchFunctionClick(OnFunctionClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    private static void dispatchBaseClick(OnFunctionClickListener listener, View v) {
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
        // Text size in pixels, truncated to an int, minus 8 gives the marker size; for example,
        // 30.5 becomes 30 and the span receives 22.
        int iconWidth = (int) textView.getTextSize();
        SpannableString ss = new SpannableString(BaseCommonConstant.G3 + "\u3000" + text);
        // The span is applied to the first two characters of the prefix-plus-ideographic-space
        // string, which leaves the title text after it unstyled.
        ss.setSpan(new VerticalCenterSpan(iconWidth - 8), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        this.faceClickListener = listener;
    }

    /**
     * The same listener receives taps on the action bar areas and on the whole row, and tells them
     * apart by the view passed in.
     */
    public void setOnFunctionClickListener(final OnFunctionClickListener clickListener) {
        if (null != functionView) {
            functionView.setOnClickListeners(v -> dispatchFunctionClick(clickListener, v));
        }

        if (null != baseLayout) {
            baseLayout.setOnClickListener(v -> dispatchBaseClick(clickListener, v));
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

}
