/*
 * Draws the top strip of a football match row: league badge, kick-off time, optional half-time and
 * corner or score texts, status label, tip and video tags, and a popularity counter. Each
 * constructor inflates the layout into this view and sets cornerRadius, which the league badge
 * drawables use. bind calls bindHotAndTags, then bindMatchName, then fills the time, score texts
 * and status label itself. Child views are looked up by id on every call, not cached. bind also
 * writes the computed status label back into item.statusLable before showing it.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.baselib.widget.FlickerClock;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.ShapeBuilder;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.fennovik.android1.score.utils.Constants;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class ScoreFootTopView extends FrameLayout {
    public ScoreFootTopView(Context context) {
        super(context);
        initViews();
    }

    public ScoreFootTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ScoreFootTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private static Pattern numberPattern = Pattern.compile("^\\d{1,4}\\+?$");//1-4个数字后面有+号
    private static DecimalFormat decimalFormat = new DecimalFormat("0.##");

    /**
     * Stays 0 until initViews runs, so drawables built before that would have square corners.
     */
    float cornerRadius = 0f;
    private SimpleDateFormat timeFormatMatchBegin = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private SimpleDateFormat anotherDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    /**
     * Rounded rectangle with all four corners at cornerRadius, filled with the item's league
     * colour, with grey_bb passed to Utils.parseColor as the fallback.
     */
    private Drawable createLeagueDrawable(MatchScheduleListItemBean item) {
        return new ShapeBuilder()
                .setShape(0)
                .setTopLeftRadius(cornerRadius)
                .setTopRightRadius(cornerRadius)
                .setBottomLeftRadius(cornerRadius)
                .setBottomRightRadius(cornerRadius)
                .setSolidColor(Utils.parseColor(item.getLeagueColor(), ContextCompat.getColor(getContext(), R.color.grey_bb)))
                .build();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_score_foot_top, this);
        // In the layout editor preview a fixed 12 is used instead of converting 4dp to pixels.
        cornerRadius = isInEditMode() ? 12f : ViewUtils.INSTANCE.dp2px(4f);
    }

    /**
     * Both null and -1 give an empty string, so a missing score shows as blank, e.g. 3 gives "3"
     * and -1 gives "".
     */
    private String formatValue(Integer value) {
        String s = "";
        if (value != null && value != -1)
            s += value;
        return s;
    }

    /**
     * A null view or drawable leaves the current background unchanged.
     */
    private void setBackgroundSafely(View view, Drawable drawable) {
        if (view != null && drawable != null) {
            view.setBackground(drawable);
        }
    }


    /**
     * Visibility is set several times, and the last branch reached decides it: hidden when
     * isLiveHome or when league names are turned off in settings, otherwise shown with the
     * localized league name and a coloured badge.
     */
    private void bindMatchName(MatchScheduleListItemBean item, int mode, boolean isLiveHome, int maxTextEms) {
        TextView matchName = findViewById(R.id.hisfrMatchNameTv);
        if (mode != -1) {
            ViewUtils.INSTANCE.setVisible(matchName, false);
        } else {
            ViewUtils.INSTANCE.setVisible(matchName, true);
        }
        if (isLiveHome) {
            ViewUtils.INSTANCE.setVisible(matchName, false);
            return;
        }
        if (!Constants.ScoreSetConstant.Companion.isShowLeagueName()) {
            ViewUtils.INSTANCE.setVisible(matchName, false);
            return;
        } else {
            ViewUtils.INSTANCE.setVisible(matchName, true);
        }

        // Chooses among the simplified, traditional and English league names by the language
        // setting; maxTextEms from bind is passed through unchanged.
        String txt = Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getLanguage(), item.leagueName,
                item.tcLeagueName, item.enLeagueName,
                0,
                maxTextEms);


        matchName.setText(txt);
        try {
            // Both branches build the same rounded, league-coloured background; an exception is
            // only printed and leaves the previous background in place.
            if (item.level == 1) {
                try {
                    Drawable mLeagueBarDrawable = new ShapeBuilder()
                            .setShape(0)
                            .setTopLeftRadius(cornerRadius)
                            .setTopRightRadius(cornerRadius)
                            .setBottomLeftRadius(cornerRadius)
                            .setBottomRightRadius(cornerRadius)
                            .setSolidColor(Utils.parseColor(item.getLeagueColor(), ContextCompat.getColor(getContext(), R.color.grey_bb)))
                            .build();
                    WeakReference<Drawable> mLeagueBarWeakReference = new WeakReference<>(mLeagueBarDrawable);
                    setBackgroundSafely(matchName, mLeagueBarWeakReference.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Drawable leagueDrawable = createLeagueDrawable(item);
                try {
                    setBackgroundSafely(matchName, leagueDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the left text with the half-time score and the right text with either the full score
     * or the corner counts, depending on the score mode setting.
     */
    private void bindScoreTexts(MatchScheduleListItemBean item, TextView scoreText, TextView scoreNumText) {
        MatchScheduleTodayStatsResponseItemBean item2day = item.penalty;
        int hostCorer, guestCorer;
        int statusCode = item.statusCode;
        int status = item.status;

        // For example, statusCode 2 with status 1 shows the half-time score, statusCode 20 with
        // status 0 hides it, and statusCode 3 hides it at any status.
        boolean showHalf = (statusCode == 2 || statusCode >= 20) && status >= 1;
        //未开赛带日期的不显示半场比分/角球
        if (item2day != null) {
            // Corner counts come from the penalty stats bean when it is present, otherwise from
            // the item's own fields.
            hostCorer = item2day.getHostCorner();
            guestCorer = item2day.getGuestCorner();
        } else {
            hostCorer = item.hostCorner;
            guestCorer = item.guestCorner;
        }

        String scoreStr = showHalf ? ("半" + item.hostHalfScore + "-" + item.guestHalfScore) : "";
        scoreText.setText(scoreStr);
        // Score mode 2 gives e.g. "比分2-1", and a team score of null or -1 leaves that side blank
        // ("比分2-"); any other mode shows corners, e.g. "角5-3".
        if (Constants.ScoreSetConstant.Companion.getScoreMode() == 2) {   //比分
            String score = formatValue(MatchAdapterHelper.getTeamScore(true, item)) + "-" + formatValue(MatchAdapterHelper.getTeamScore(false, item));
            String setScoreType = "比分" + score;
            scoreNumText.setText(setScoreType);
        } else {
            scoreNumText.setText("角" + hostCorer + "-" + guestCorer);
        }
    }

    /**
     * Each tag is shown only when its feature switch is on and its count is positive; bind passes
     * item.getHasHot() as videoStatus.
     */
    private void bindHotAndTags(int hasTips, int videoStatus, int hotValue) {
        if (MatchFootballConfig.isFootballSeasonEnabled())
            ViewUtils.INSTANCE.setVisible(findViewById(R.id.tv_tip), hasTips > 0);
        else
            ViewUtils.INSTANCE.setVisible(findViewById(R.id.tv_tip), false);
        if (MatchFootballConfig.isFootballPlayerEnabled()) {
            ViewUtils.INSTANCE.setVisible(findViewById(R.id.tv_material), videoStatus > 0);
        } else {
            ViewUtils.INSTANCE.setVisible(findViewById(R.id.tv_material), false);
        }
        TextView onlineNumView = findViewById(R.id.tv_online_people_num);
        ImageView onlineNumIcon = findViewById(R.id.iv_online_num_icon);
        LottieAnimationView lottieAnimationView = findViewById(R.id.lav_hot_animation);
        // A value of 12000 shows "9999+" in red, with the animation in place of the icon, while
        // 9999 shows "9999". The else branch restores the icon, skin text colour and hidden
        // animation that this branch changes, so a view rebound with a lower value loses the hot
        // styling.
        if (hotValue > 9999) {
            onlineNumView.setText("9999+");
            onlineNumView.setTextColor(Color.parseColor("#ff4343"));
            onlineNumIcon.setVisibility(GONE);
            lottieAnimationView.setVisibility(VISIBLE);
            lottieAnimationView.playAnimation();
        } else {
            onlineNumView.setText("" + hotValue);
            onlineNumView.setVisibility(VISIBLE);
            onlineNumIcon.setVisibility(VISIBLE);
            SkinCompatResources.v(onlineNumView, R.style.skin_text_color_74829B_66FFFFFF, R.color.skin_74829B_66FFFFFF);
            lottieAnimationView.setVisibility(GONE);
        }
    }


    /**
     * state only matters when it is 1, where it controls the live clock; helper is not used here.
     */
    public void bind(MatchScheduleListItemBean item, BaseViewHolder helper, int maxTextEms, int mode,
                     boolean isLiveHome, int state) {
        //红点标签 热门 角标
        bindHotAndTags(item.getHasTips(), item.getHasHot(), item.getHotValue());
        bindMatchName(item, mode, isLiveHome, maxTextEms);
        TextView time = findViewById(R.id.hisfrMatchTimeTv);
        // matchTime is read as epoch milliseconds. When league names are hidden, the "MM-dd HH:mm"
        // form replaces "HH:mm", so the date stays visible without the league badge.
        time.setText(timeFormatMatchBegin.format(new Date(item.matchTime)));
        if (!Constants.ScoreSetConstant.Companion.isShowLeagueName()) {
            time.setText(anotherDayTimeFormat.format(new Date(item.matchTime)));
        }
        TextView scoreText = findViewById(R.id.leftText);
        TextView scoreNumText = findViewById(R.id.rightText);
        // The "f_score_model" preference defaults to 0, which hides both texts. For a waiting
        // match only the right text is hidden, and both texts are still bound.
        if (SpUtil.getInt("f_score_model", 0) > 0) {
            ViewUtils.INSTANCE.setVisible(scoreText, true);
            if (item.isWaiting()) {  //待定的不显示角球列表
                ViewUtils.INSTANCE.setVisible(scoreNumText, false);
            } else {
                ViewUtils.INSTANCE.setVisible(scoreNumText, true);
            }
            bindScoreTexts(item, scoreText, scoreNumText);
        } else {
            ViewUtils.INSTANCE.setVisible(scoreText, false);
            ViewUtils.INSTANCE.setVisible(scoreNumText, false);
        }

        // The label is stored on the item, so later readers of the same item see the value
        // computed here.
        item.statusLable = ConstantStatusCode.getSCString(item.matchTime, item.status, item.statusCode,
                (int) item.timePlayed, item.getTimeInjuryAdd(), 1);
        TextView state_bt = findViewById(R.id.hisfrLvModeTv);
        state_bt.setText(item.statusLable);
        // Status 2 gets a fixed red colour, and other statuses go back to the skin text style.
        if (item.status == 2) {
            state_bt.setTextColor(AppUtils.getColor(R.color.color_ff4343));
        } else {
            state_bt.setTextAppearance(R.style.skin_text_color_74829B_66FFFFFF);
        }

        // When state is not 1 the clock is left as the previous bind set it. Otherwise it is shown
        // and flickers only while the status label counts as a valid score.
        if (1 == state) {
            FlickerClock clock = findViewById(R.id.tvScoreTag);
            boolean isValidScore = MatchAdapterHelper.isValidScore(item.statusLable);
            ViewUtils.INSTANCE.setVisible(clock, isValidScore);
            clock.setFlicker(isValidScore);
        }
    }
}
