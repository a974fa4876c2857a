/*
 * Header row that shows a user's avatar, name and time, with either a follow button or, for the
 * signed-in user's own entry, a status icon. The constructors inflate the layout, so setUserInfo
 * can be called right after construction to fill the views and bind avatar and name taps to the
 * user's home page. Follow taps vibrate and go to the host's listener. The host then passes the
 * updated bean to showFollowAnimation, which plays a "+1" popup or resets it and sets the button's
 * selected state.
 */
package com.fennovik.android1.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.FollowLayout1;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.bean.InfoDetailUserFollowBean;
import com.fennovik.android1.information.ui.home.listener.OnMultiClickListener;
import com.fennovik.android1.information.ui.home.utils.InfoStringUtil;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.widget.GoodView;
import com.fennovik.android1.manager.VibratorManager;

public class InfoDetailUserFollowView extends RelativeLayout {

    private ImageView headView;

    private TextView nameView;

    private TextView timeView;

    private FollowLayout1 followView;

    private ImageView statusView;

    private OnFollowClickListener listener;

    /**
     * Set by the two-argument constructor, which the one-argument constructor delegates to; used
     * for image loading, navigation and the popup.
     */
    private Context context;

    public InfoDetailUserFollowView(Context context) {
        this(context, null);
    }

    private void initViews() {
        // Clears children first so the view holds only the inflated layout. Inflating with
        // attachToRoot false and then adding the result keeps the layout's own root as the single
        // child.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.x_p, this, false);
        addView(view);
        headView = view.findViewById(R.id.iv_user_head_info_detial);
        nameView = view.findViewById(R.id.tv_name_detail_info);
        timeView = view.findViewById(R.id.tv_time_detail_info);
        followView = view.findViewById(R.id.tv_follow_info_detail);
        statusView = view.findViewById(R.id.ivStatus);
        followView.setOnClickListener(this::onFollowClick);
    }

    /**
     * Without a listener the tap does nothing, not even vibrate; the selected state is not changed
     * here.
     */
    private void onFollowClick(View view) {
        if (null != listener) {
            VibratorManager.INSTANCE.vibrate();
            listener.onClick(view);
        }
    }

    /**
     * When followed, a "+1" popup is shown over the follow button; otherwise the popup object is
     * reset. Either way the selected state then mirrors isHasFollow.
     */
    public void showFollowAnimation(View view, @NonNull InfoDetailUserFollowBean bean) {
        GoodView goodView = new GoodView(context);
        if (bean.isHasFollow()) {
            goodView.setText("+1");
            goodView.show(followView);
        } else {
            goodView.reset();
        }
        followView.setSelected(bean.isHasFollow());
    }

    public interface OnFollowClickListener {
        void onClick(View view);
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    public void setUserInfo(@NonNull InfoDetailUserFollowBean bean) {
        // The status icon starts hidden on each call, so a status other than "0", "1" or "2"
        // leaves it hidden.
        statusView.setVisibility(GONE);
        // An own entry is detected by comparing the signed-in uid, as text, with the bean's user
        // id. INVISIBLE keeps the button's space in the layout.
        if (String.valueOf(LoginManager.getUid2()).equals(bean.getUserId())) {
            followView.setVisibility(View.INVISIBLE);
            String status = bean.getStatus();
            if ("0".equals(status)) {
                statusView.setImageResource(R.drawable.t_8r);
                statusView.setVisibility(VISIBLE);
            } else if ("1".equals(status)) {
                statusView.setImageResource(R.drawable.t_8y);
                statusView.setVisibility(VISIBLE);
            } else if ("2".equals(status)) {
                statusView.setImageResource(R.drawable.t_8k);
                statusView.setVisibility(VISIBLE);
            }

        } else {
            followView.setVisibility(View.VISIBLE);
        }
        nameView.setText(InfoStringUtil.getSafeString(bean.getUserName()));
        timeView.setText(InfoStringUtil.getSafeString(bean.getTime()));
        ImgLoadUtil.loadDefaultImage(context, bean.getUserHeadImg(), headView);
        // Each call replaces the tap listeners and captures this bean, so taps open the home page
        // of the latest user passed in.
        headView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                NavigateToDetailUtil.toUserHomePage(context, bean.getUserId());
            }
        });
        nameView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                NavigateToDetailUtil.toUserHomePage(context, bean.getUserId());
            }
        });
        // For an own entry the button is invisible, but its selected state is still updated.
        followView.setSelected(bean.isHasFollow());
    }

    /**
     * The layout is inflated here, so the view fields are ready before any setter is called.
     */
    public InfoDetailUserFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
}
