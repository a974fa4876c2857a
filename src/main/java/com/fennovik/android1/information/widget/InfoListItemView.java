/*
 * Builds one feed row with an author header, a title, a nine-cell image grid and an action bar,
 * and binds it from an InformationItemData. setData stores the item and calls bindData, which
 * pushes the data into the child views and builds a new grid adapter. The listener setters wrap
 * each callback in a static null-checking dispatcher, so a null listener just ignores taps. The
 * face listener is read only while the adapter is built, so it must be set before setData.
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
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.widget.multiview.NineGridView;
import com.fennovik.android1.common.widget.multiview.NineGridViewClickAdapter;
import com.fennovik.android1.information.data.InformationItemData;
import com.fennovik.android1.information.data.UserInfoData;
import com.fennovik.android1.information.listener.OnFaceClickListener;
import com.fennovik.android1.information.listener.OnFunctionClickListener;
import com.fennovik.android1.information.listener.OnUserInfoViewClickListener;

public class InfoListItemView extends LinearLayout implements SkinCompatSupportable {

    private View baseLayout;
    private UserInfoView userInfoView;
    private TextView titleView;

    private NineGridView nineGridView;
    private SingleImageView singleImageView;
    private InfoFunctionView functionView;

    private InformationItemData itemData;
    /**
     * Read only in bindData when a new grid adapter is created, so changing it after setData has
     * no effect until the next bind.
     */
    private OnFaceClickListener faceClickListener;

    private NineGridViewClickAdapter gridAdapter;

    public InfoListItemView(Context context) {
        this(context,null);
    }

    public InfoListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InfoListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void bindData(){
        if(null != itemData) {
            UserInfoData userInfoData = itemData.userInfoData;
            userInfoView.setData(userInfoData);
            functionView.setData(itemData.toInfoFunctionItemData());
            if(itemData.showUser){
                userInfoView.setVisibility(VISIBLE);
            }else{
                userInfoView.setVisibility(GONE);
            }

            // Pinned items get a prefix span ahead of the title. Other items go through
            // nonNullTitle, so a null title shows as empty text.
            if(itemData.isTop) {
                setTopTitle(titleView,itemData.title);
            }else{
                titleView.setText(nonNullTitle(itemData.title));
            }

            // The gray flag selects the dimmed skin style for the title; otherwise the normal
            // title style is applied.
            if(itemData.gray){
                SkinCompatResources.v(titleView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
            }else {
                SkinCompatResources.v(titleView, R.style.skin_20242D_ccFFFFFF, R.color.skin_20242D_ccFFFFFF);
            }

            // This row always shows the grid and hides the single-image view, whatever the number
            // of images.
            nineGridView.setVisibility(VISIBLE);
            singleImageView.setVisibility(GONE);
            // A new adapter is created on every bind from the item's image list and the face
            // listener held at that moment.
            gridAdapter = new NineGridViewClickAdapter(getContext(),itemData.newsImgs);
            gridAdapter.setListener(faceClickListener);
            nineGridView.setAdapter(gridAdapter);
        }
    }

    private void initView() {
        removeAllViews();

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.s_b, this);
        baseLayout = itemView.findViewById(R.id.baseLayout);
        userInfoView = itemView.findViewById(R.id.userInfoView);
        titleView = itemView.findViewById(R.id.tvTitle);
        nineGridView = itemView.findViewById(R.id.nineGridView);
        functionView = itemView.findViewById(R.id.infoFunctionView);
        singleImageView = itemView.findViewById(R.id.singleImageView);
    }

    private String nonNullTitle(String title){
        // TextUtils.isEmpty is true for both null and an empty string, so either one comes back as
        // an empty string.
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

    @Override
    public void applySkin() {
    }


    private void setTopTitle(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        // The marker size is the title text size in pixels minus 8. For a text size of 42.0 the
        // cast gives 42, and the span receives 34.
        int iconWidth = (int) textView.getTextSize();
        // The prefix constant and an ideographic space go in front of the title, and the span
        // below is applied to the first two characters of this combined string.
        SpannableString ss = new SpannableString(BaseCommonConstant.G3 + "\u3000" + text);
        ss.setSpan(new VerticalCenterSpan(iconWidth - 8,
                SkinCompatResources.c(getContext(), R.color.color_skin_txt_top),
                SkinCompatResources.g(getContext(), R.drawable.d_e)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ss);
    }

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        this.faceClickListener = listener;
    }

    public void setOnFunctionClickListener(final OnFunctionClickListener clickListener) {
        if (null != functionView) {
            // One listener handles taps on the action bar areas and on the whole row, so it has to
            // distinguish them by the view it receives.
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
