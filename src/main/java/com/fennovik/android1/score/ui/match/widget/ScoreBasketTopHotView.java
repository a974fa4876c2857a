/*
 * Shows the top row of a basketball list item in its hot-list form: league name on a rounded
 * coloured badge, kick-off time, a status string split over two labels and a hot counter with tip
 * and material markers. Each constructor inflates layout z_2g into the frame and sets the corner
 * radius the badge drawables read, so bind must follow construction. bind runs bindMatchName,
 * bindGrade, the time setter and bindHotStatus in turn. Some text goes through the BaseViewHolder,
 * the rest through this view's own findViewById.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.data.match.ConstantStatusCode;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.common.widget.ShapeBuilder;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.utils.Constants;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ScoreBasketTopHotView extends FrameLayout {

    /**
     * Pixel radius used on all four badge corners; stays 0 until initView sets it to 4dp.
     */
    float cornerRadius = 0;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /**
     * Formats matchTime as hours and minutes in the device's default locale for the time label.
     */
    private SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public ScoreBasketTopHotView(Context context) {
        super(context);
        initView();
    }

    public ScoreBasketTopHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreBasketTopHotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Badge for leagues whose level is not 1, filled with the colour from parseLeagueColor.
     */
    private Drawable createLeagueBackground(MatchScheduleListItemBean data) {
        return new ShapeBuilder()
                .setShape(GradientDrawable.RECTANGLE)
                .setTopLeftRadius(cornerRadius)
                .setBottomLeftRadius(cornerRadius)
                .setTopRightRadius(cornerRadius)
                .setBottomRightRadius(cornerRadius)
                .setSolidColor(parseLeagueColor(data.getLeagueColor()))
                .build();
    }

    /**
     * Returns #F48D32 for an empty colour and for exactly "#E0E0E0" or "#eeeeee" (case-sensitive),
     * otherwise Utils.parseColor with the same fallback. Example: "#EEEEEE" does not equal
     * "#eeeeee", so it goes on to Utils.parseColor.
     */
    private int parseLeagueColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.parseColor("#F48D32");
        }
        if (color.equals("#E0E0E0") || color.equals("#eeeeee")) {
            return Color.parseColor("#F48D32");
        }
        return Utils.parseColor(color, Color.parseColor("#F48D32"));
    }

    private void initView() {
        // Inflating with this as the parent makes the layout's views children of the frame, which
        // every findViewById here depends on.
        LayoutInflater.from(getContext()).inflate(R.layout.z_2g, this);
        cornerRadius = ViewUtils.INSTANCE.dp2px(4);
    }

    /**
     * 安全地设置背景，view 或 drawable 为空时不处理
     */
    private void setBackgroundSafely(View view, Drawable drawable) {
        if (view == null || drawable == null) {
            return;
        }
        view.setBackground(drawable);
    }

    /**
     * 绑定赛事名称
     */
    private void bindMatchName(MatchScheduleListItemBean data, BaseViewHolder helper, int position, boolean isTopSimple) {
        TextView hisfrMatchNameTv = findViewById(R.id.hisfrMatchNameTv);
        // Simple mode hides the league label and sets neither its text nor its background.
        if (isTopSimple) {
            ViewUtils.INSTANCE.setVisible(hisfrMatchNameTv, false);
        } else {
            ViewUtils.INSTANCE.setVisible(hisfrMatchNameTv, true);

            // The name is chosen by the basketball language setting from the three league-name
            // fields and is written through the holder, so the holder must contain this label's
            // id.
            helper.setText(R.id.hisfrMatchNameTv, Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(), data.leagueName, data.tcLeagueName, data.enLeagueName, 0, position));
            try {
                // Level 1 fills the badge with the league colour, falling back to grey_bb; other
                // levels use parseLeagueColor, which maps an empty colour and the two listed
                // values to #F48D32.
                if (data.level == 1) {
                    try {
                        Drawable drawable = new ShapeBuilder()
                                .setShape(GradientDrawable.RECTANGLE)
                                .setTopLeftRadius(cornerRadius)
                                .setBottomLeftRadius(cornerRadius)
                                .setTopRightRadius(cornerRadius)
                                .setBottomRightRadius(cornerRadius)
                                .setSolidColor(Utils.parseColor(data.getLeagueColor(), ContextCompat.getColor(getContext(), R.color.grey_bb)))
                                .build();
                        WeakReference<Drawable> reference = new WeakReference<Drawable>(drawable);
                        setBackgroundSafely(hisfrMatchNameTv, reference.get());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Drawable leagueBackground = createLeagueBackground(data);
                    try {
                        setBackgroundSafely(hisfrMatchNameTv, leagueBackground);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ne) {
                ne.printStackTrace();
            }
        }
    }

    /**
     * The tip marker shows only when the player config is on and hasTips is positive; the material
     * marker only when the season config is on and hasHot is positive.
     */
    private void bindHotStatus(int hasTips, int hasHot, int hotValue) {
        TextView tvTip = findViewById(R.id.tv_tip);
        if (MatchFootballConfig.isFootballPlayerEnabled()) {
            ViewUtils.INSTANCE.setupView(tvTip);
            ViewUtils.INSTANCE.setVisible(tvTip, hasTips > 0);
        } else {
            ViewUtils.INSTANCE.setVisible(tvTip, false);
        }

        TextView tvMaterial = findViewById(R.id.tv_material);
        if (MatchFootballConfig.isFootballSeasonEnabled()) {
            ViewUtils.INSTANCE.setVisible(tvMaterial, hasHot > 0);
        } else {
            ViewUtils.INSTANCE.setVisible(tvMaterial, false);
        }

        TextView tvOnlineNum = findViewById(R.id.tv_online_people_num);
        ImageView ivOnlineIcon = findViewById(R.id.iv_online_num_icon);
        LottieAnimationView lavHotAnimation = findViewById(R.id.lav_hot_animation);

        // Above 9999 the counter caps at "9999+" in #ff4343, swaps the static icon for the Lottie
        // animation and starts it. Example: 12000 shows "9999+"; 9999 shows "9999" in the skin
        // colour beside the icon.
        if (hotValue > 9999) {
            tvOnlineNum.setText("9999+");
            tvOnlineNum.setTextColor(Color.parseColor("#ff4343"));
            ivOnlineIcon.setVisibility(View.GONE);
            lavHotAnimation.setVisibility(View.VISIBLE);
            lavHotAnimation.playAnimation();
        } else {
            tvOnlineNum.setText(hotValue + "");
            tvOnlineNum.setVisibility(View.VISIBLE);
            // Reapplies the skinned colour, because a recycled view may still carry the red set by
            // the capped branch.
            SkinCompatResources.v(tvOnlineNum, R.style.skin_text_color_74829B_66FFFFFF, R.color.skin_74829B_66FFFFFF);
            ivOnlineIcon.setVisibility(View.VISIBLE);
            lavHotAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * sell only affects the grade label; itemPosition is passed on for choosing the league name.
     */
    public void bind(MatchScheduleListItemBean data, BaseViewHolder helper, int itemPosition, boolean isTopSimple, int sell) {
        bindMatchName(data, helper, itemPosition, isTopSimple);
        bindGrade(data, sell);
        TextView hisfrMatchTimeTv = findViewById(R.id.hisfrMatchTimeTv);
        helper.setText(R.id.hisfrMatchTimeTv, timeOnlyFormat.format(new java.util.Date(data.matchTime)));
        bindHotStatus(data.getHasTips(), data.getHasHot(), data.getHotValue());
    }


    /**
     * getSCString builds the status text from match time, status, status code, minutes played and
     * injury time. A result with exactly one space is split across the two labels, the second
     * getting a leading space. Example: "A B" gives "A" and " B"; "A B C" has three parts, so the
     * whole string stays in the first label and the second is cleared.
     */
    public void bindGrade(MatchScheduleListItemBean data, int sell) {
        TextView tvFirst = findViewById(R.id.hisfrMatchGradeTv);
        TextView tvSecond = findViewById(R.id.hisfrMatchGradeTv2);
        String times = ConstantStatusCode.getSCString(data.matchTime, data.status, data.statusCode, (int) data.timePlayed, data.getTimeInjuryAdd(), 2);
        String[] split = times.split(" ");
        if (split == null || split.length != 2) {
            tvFirst.setText(times);
            tvSecond.setText("");
        } else {
            tvFirst.setText(split[0]);
            tvSecond.setText(" " + split[1]);
        }
        // Status 2 paints the first label color_ff4343 and other statuses apply the 9ba7bd skin
        // style; sell 2 then overrides both with the 74829B style, so that check must stay last.
        if (data.status == 2) {
            tvFirst.setTextColor(AppUtils.getColor(R.color.color_ff4343));
        } else {
            tvFirst.setTextAppearance(R.style.skin_text_color_9ba7bd_66ffffff);
        }
        if (sell == 2) {
            tvFirst.setTextAppearance(R.style.skin_text_color_74829B_66FFFFFF);
        }
    }

}
