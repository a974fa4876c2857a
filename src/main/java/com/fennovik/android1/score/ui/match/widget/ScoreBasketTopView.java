/*
 * Draws the top row of a basketball list item from layout z_2m: league name, kick-off time, a
 * two-part status label and a hot counter with tip and material markers. It differs from the
 * hot-list row by colouring the league name text with the league colour instead of drawing a badge
 * behind it. Each constructor inflates the layout into the frame, and bind then runs
 * bindMatchName, bindGrade, the time setter and bindHotStatus in turn. Some text goes through the
 * BaseViewHolder, the rest through this view's own findViewById.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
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
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ScoreBasketTopView extends FrameLayout {

    /**
     * Set to 4dp in initView but not read by any drawing code in this class.
     */
    float cornerRadius = 0;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /**
     * Formats matchTime as hours and minutes in the device's default locale for the time label.
     */
    private SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public ScoreBasketTopView(Context context) {
        super(context);
        initView();
    }

    public ScoreBasketTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreBasketTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the parent makes the layout's views children of the frame, so the
        // later findViewById calls find them.
        LayoutInflater.from(getContext()).inflate(R.layout.z_2m, this);
        cornerRadius = ViewUtils.INSTANCE.dp2px(4);
    }

    /**
     * 绑定赛事名称
     */
    private void bindMatchName(MatchScheduleListItemBean data, BaseViewHolder helper, int position, boolean isTopSimple) {
        TextView hisfrMatchNameTv = findViewById(R.id.hisfrMatchNameTv);
        // Simple mode hides the league label and writes neither its text nor its colour.
        if (isTopSimple) {
            ViewUtils.INSTANCE.setVisible(hisfrMatchNameTv, false);
        } else {
            ViewUtils.INSTANCE.setVisible(hisfrMatchNameTv, true);

            // The name is chosen by the basketball language setting from the three league-name
            // fields and is written through the holder, so the holder must contain this label's
            // id.
            helper.setText(R.id.hisfrMatchNameTv, Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(), data.leagueName, data.tcLeagueName, data.enLeagueName, 0, position));
            // Utils.parseColor falls back to bg_fd5b5b when the league colour can't be used; there
            // is no special case for empty or pale colours, unlike the hot-list row.
            helper.setTextColor(R.id.hisfrMatchNameTv, Utils.parseColor(data.getLeagueColor(), ContextCompat.getColor(getContext(), R.color.bg_fd5b5b)));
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

        // Above 9999 the counter caps at "9999+" in #ff4343 and swaps the icon for the running
        // Lottie animation; otherwise the number shows with the skinned colour, which undoes the
        // red on a recycled view. Example: 10000 shows "9999+", 42 shows "42".
        if (hotValue > 9999) {
            tvOnlineNum.setText("9999+");
            tvOnlineNum.setTextColor(Color.parseColor("#ff4343"));
            ivOnlineIcon.setVisibility(View.GONE);
            lavHotAnimation.setVisibility(View.VISIBLE);
            lavHotAnimation.playAnimation();
        } else {
            tvOnlineNum.setText(hotValue + "");
            tvOnlineNum.setVisibility(View.VISIBLE);
            SkinCompatResources.v(tvOnlineNum, R.style.skin_text_color_74829B_66FFFFFF, R.color.skin_74829B_66FFFFFF);
            ivOnlineIcon.setVisibility(View.VISIBLE);
            lavHotAnimation.setVisibility(View.GONE);
        }
    }

    public void bind(MatchScheduleListItemBean data, BaseViewHolder helper, int itemPosition, boolean isTopSimple, int sell) {
        bindMatchName(data, helper, itemPosition, isTopSimple);
        bindGrade(data, sell);
        TextView hisfrMatchTimeTv = findViewById(R.id.hisfrMatchTimeTv);
        helper.setText(R.id.hisfrMatchTimeTv, timeOnlyFormat.format(new java.util.Date(data.matchTime)));
        bindHotStatus(data.getHasTips(), data.getHasHot(), data.getHotValue());
    }


    /**
     * A status text with exactly one space is split, the second label getting a leading space; any
     * other text goes whole to the first label and the second is cleared. Example: "A B" gives "A"
     * and " B".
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
        // Status 2 paints the first label red; sell 2 then overrides either colour with the 74829B
        // style, so that check must stay last.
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
