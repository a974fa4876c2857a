/*
 * Shows one match row with both teams' names and logos, the match name, left and right time
 * labels, a centre text, and a pre- or post-match label. setMatchItemDetail fills it from a bean
 * and chooses visibility, colours, backgrounds and margins from the bean's flags. Clicks on the
 * small right icon and on the detail root are forwarded to two optional listeners. The view also
 * acts as a LifecycleOwner, backed by a registry created in the constructor.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.listener.OnMultiClickListener;
import com.fennovik.android1.material.model.entity.MatchItemBean;
import com.fennovik.android1.material.util.NullJudgeUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 通用赛事布局
 */
public class MatchItemView extends RelativeLayout implements LifecycleOwner {

    private TextView leftTime, rightTime, centerMatchName, hostName, guestName, vsText, readyTime;
    private ImageView hostLogo, guestLogo;

    private Context context;
    private OnJumpClickListener jumpListener;
    private OnClickOpenListener openListener;
    private View rightSmallIcon, detailRootView;
    /**
     * Created once per view in the constructor and returned unchanged by getLifecycle.
     */
    private LifecycleRegistry lifecycleRegistry;

    public MatchItemView(Context context) {
        this(context, null);
    }

    public MatchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        lifecycleRegistry = new LifecycleRegistry(this);
        inflateViews();
    }

    private void inflateViews() {
        // Clearing first keeps the inflated layout as the only child.
        this.removeAllViews();

        // paste the inflated layout to this view
        View contentView = LayoutInflater.from(
                this.getContext()).inflate(R.layout.x_z, this, false);
        this.addView(contentView);
        detailRootView = contentView.findViewById(R.id.rl_head_info_detail_root_view);
        leftTime = contentView.findViewById(R.id.tv_mtl_left_time);
        rightTime = contentView.findViewById(R.id.tv_mtl_right_time);
        centerMatchName = contentView.findViewById(R.id.tv_mtl_center_match_name);
        hostName = contentView.findViewById(R.id.tv_mtl_host_name);
        guestName = contentView.findViewById(R.id.tv_mtl_guest_name);
        hostLogo = contentView.findViewById(R.id.iv_mtl_host_logo);
        guestLogo = contentView.findViewById(R.id.iv_mtl_guest_logo);
        vsText = contentView.findViewById(R.id.tv_mtl_vs);
        readyTime = contentView.findViewById(R.id.tv_ready_time); //赛前赛后
        rightSmallIcon = contentView.findViewById(R.id.iv_right_small);

        // The icon forwards to openListener and the detail root forwards to jumpListener. Either
        // click is ignored while its listener is null.
        rightSmallIcon.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (openListener != null) {
                    openListener.onClickOpen();
                }
            }
        });
        detailRootView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (jumpListener != null) {
                    jumpListener.onJump();
                }
            }
        });
    }

    /**
     * 设置赛前赛后的字
     *
     * @param state 比赛状态
     */
    private void setReadTimeText(int state) {
        if (readyTime != null) {
            // Only states 2 and 3 change the text and colour; any other state leaves the earlier
            // text in place, and setMatchItemDetail hides the label in that case.
            if (2 == state) {
                readyTime.setText(context.getResources().getString(R.string.b_q));
                readyTime.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
            } else if (3 == state) {
                readyTime.setText(context.getResources().getString(R.string.b_6));
                readyTime.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Sets every widget on each call, so a recycled view keeps no values from a previous bean,
     * apart from the ready label's text when it is hidden.
     */
    public void setMatchItemDetail(@NotNull MatchItemBean bean) {
        leftTime.setText(NullJudgeUtil.emptyIfNull(bean.getLeftTime()));
        String realTime = bean.getRightTime();
        // TextUtils.isEmpty treats null and "" alike, so either removes the right time from layout
        // with GONE.
        if (!TextUtils.isEmpty(realTime)) {
            rightTime.setVisibility(VISIBLE);
            rightTime.setText(realTime);
        }else {
            rightTime.setVisibility(GONE);
        }
        centerMatchName.setText(NullJudgeUtil.emptyIfNull(bean.getMatchName()));
        hostName.setText(NullJudgeUtil.emptyIfNull(bean.getHostTeamName()));
        guestName.setText(NullJudgeUtil.emptyIfNull(bean.getGuestTeamName()));

        ImgLoadUtil.loadMipmapImage(context, bean.getHostTeamLogoUrl(), hostLogo);
        ImgLoadUtil.loadMipmapImage(context, bean.getGuestTeamLogoUrl(), guestLogo);

        String hostScore = bean.getHostScore();
        String guestScore = bean.getGuestScore();

        // The score replaces "VS" only when both scores are non-empty and the match is finished;
        // host "2" and guest "1" show "2-1" in orange.
        if (!TextUtils.isEmpty(hostScore) && !TextUtils.isEmpty(guestScore) && bean.isFinishMatch()) {
            vsText.setText(hostScore + "-" + guestScore);
            vsText.setTextColor(context.getResources().getColor(R.color.color_f76e00));
        } else {
            vsText.setText("VS");
            vsText.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
        }

        // The params object is changed in place. The right time gets a 45 dp margin whenever the
        // small icon is shown or the bean is a detail, and 8 dp otherwise.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightTime.getLayoutParams();
        if (bean.isShowRightSmall()) {
            rightSmallIcon.setVisibility(VISIBLE);
            lp.rightMargin = DensityUtil.dp2px(45);//45 dp
        } else {
            rightSmallIcon.setVisibility(GONE);
            if (bean.isDetail()) {
                lp.rightMargin = DensityUtil.dp2px(45);
            } else {
                lp.rightMargin = DensityUtil.dp2px(8);//8 dp
            }
        }

        if (bean.isDetail()) {
            rightTime.setBackgroundResource(R.drawable.v_2);
        } else {
            rightTime.setBackgroundResource(R.drawable.v_z);
        }

        int state = bean.getState();
        // The ready label is shown only for states 2 and 3, the two cases setReadTimeText fills.
        if (2 == state || 3 == state) {
            readyTime.setVisibility(VISIBLE);
            setReadTimeText(state);
        } else {
            readyTime.setVisibility(GONE);
        }
    }

    /**
     * A later call replaces the earlier listener, and null turns off the icon click.
     */
    public void setOnClickOpenListener(OnClickOpenListener listener) {
        openListener = listener;
    }

    /**
     * A later call replaces the earlier listener, and null turns off the detail click.
     */
    public void setOnJumpClickListener(OnJumpClickListener listener) {
        jumpListener = listener;
    }

    public interface OnJumpClickListener {
        void onJump();
    }

    public interface OnClickOpenListener {
        void onClickOpen();
    }
}
