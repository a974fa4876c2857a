/*
 * Inflates info_view_user_info into this view, and setData fills its avatar, nickname and post
 * date from a UserInfoData; a null data leaves the views as they were.
 */
package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.UserInfoData;

/**
 * An item's author line: avatar, name and date; the avatar and the name are tappable.
 */
public class UserInfoView extends LinearLayout {
    private final ImageView headView;
    private final TextView nameView;
    private final TextView dateView;

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.info_view_user_info, this, true);
        headView = findViewById(R.id.iv_user_head_info);
        nameView = findViewById(R.id.tv_name_info);
        dateView = findViewById(R.id.tv_date_info);
    }

    public void setData(UserInfoData data) {
        if (data == null) {
            return;
        }
        ImgLoadUtil.loadDefaultImage(getContext(), data.getHeadImgUrl(), headView);
        nameView.setText(data.getNickname());
        dateView.setText(data.getPostDate());
    }

    /**
     * The same listener is set on the avatar and the name, so it can tell which was tapped only
     * from the View it receives; the date gets no listener.
     */
    public void setOnClickListeners(OnClickListener listener) {
        headView.setOnClickListener(listener);
        nameView.setOnClickListener(listener);
    }
}
