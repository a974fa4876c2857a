/*
 * Shows one video feed row: an optional author header, a title, an action bar and a prepare view
 * that displays the thumbnail before playback. setData stores the item and runs bindData, which
 * also sets the title's top margin according to whether the header is visible. The prepare view
 * and player container are exposed through getters so code outside this class can attach playback
 * to the row. applySkin recolors the title on a skin change using the bound item's gray flag.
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
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.data.InformationItemData;
import com.fennovik.android1.information.listener.OnFunctionClickListener;
import com.fennovik.android1.information.listener.OnUserInfoViewClickListener;

public class InfoVideoListItemView extends LinearLayout implements SkinCompatSupportable {

    private UserInfoView userInfoView;
    private TextView titleView;
    private InfoFunctionView functionView;
    private NewsPrepareView newsPrepareView;

    private FrameLayout playerContainer;

    private InformationItemData itemData;
    /**
     * Cached once in initView and changed on every bind. The cast requires the title's parent in
     * the inflated layout to be a LinearLayout.
     */
    private LinearLayout.LayoutParams titleLayoutParams;

    public InfoVideoListItemView(Context context) {
        this(context,null);
    }

    public InfoVideoListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InfoVideoListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void bindData(){
        if(null != itemData) {

            // The header gets new data only when it is shown, so a hidden header keeps whatever it
            // last held.
            if(itemData.showUser){
                userInfoView.setData(itemData.userInfoData);
                userInfoView.setVisibility(VISIBLE);
                // The margin is dp_10 under a visible header and dp_5 when the header is gone.
                // getDimension returns pixels, and the cast truncates them.
                titleLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
            }else{
                userInfoView.setVisibility(GONE);
                titleLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
            }
            // Setting the params again is what makes the title pick up the changed margin on the
            // next layout.
            titleView.setLayoutParams(titleLayoutParams);

            functionView.setData(itemData.toInfoFunctionItemData());
            if(itemData.isTop) {
                setTopTitle(titleView,itemData.title);
            }else{
                titleView.setText(itemData.title);
            }

            if(itemData.gray){
                SkinCompatResources.v(titleView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
            }else {
                SkinCompatResources.v(titleView, R.style.skin_text_505B71_ccffffff, R.color.skin_505B71_ccffffff);
            }

            ImageView thumb = newsPrepareView.findViewById(R.id.thumb);

            // The URL is stored on the prepare view together with a callback that loads any later
            // thumbnail request into the ImageView it supplies. It is also loaded straight into
            // the thumb now. Both loads use a horizontal placeholder.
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

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.a_e, this);
        userInfoView = itemView.findViewById(R.id.userInfoView);
        titleView = itemView.findViewById(R.id.tvTitle);
        titleLayoutParams = (LinearLayout.LayoutParams)titleView.getLayoutParams();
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
        // The text size in pixels, cast to an int, less 8 sizes the marker; for example, 36.0
        // gives 28.
        int iconWidth = (int) textView.getTextSize();
        SpannableString ss = new SpannableString(BaseCommonConstant.G3 + "\u3000" + text);
        // The marker span gets the size and the skin's top-text color, but no drawable, and covers
        // the first two characters of the prefixed string.
        ss.setSpan(new VerticalCenterSpan(iconWidth - 8,SkinCompatResources.c(getContext(), R.color.color_skin_txt_top)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ss);
    }



    /**
     * Only the action bar is wired, so taps elsewhere on the row never reach this listener.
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

    @Override
    public void applySkin() {
        if(null != titleView){
            if(null != itemData){
                if(itemData.gray){
                    titleView.setTextColor(0xFFAAAAAA);
                }else {
                    titleView.setTextColor(SkinCompatResources.c(getContext(), R.color.skin_comm_title_text_color_ccffffff));
                }
            }
        }
    }


    /**
     * Returns the last item passed to setData, or null before any call.
     */
    public InformationItemData getItemData() {
        return itemData;
    }

    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

}
