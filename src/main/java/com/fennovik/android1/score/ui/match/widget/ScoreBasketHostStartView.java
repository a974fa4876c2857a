/*
 * Abstract base for basketball list rows: each constructor inflates the subclass's layout into
 * this frame, and bind fills the parts every row shares before handing the rest to the subclass.
 * bind runs the jc label, the favourite star, team names and ranks, and the live and anchor icons,
 * then calls bindContent with the same bean, holder, type, position and odds manager. Views are
 * looked up by id on each bind and no row state is kept here, so every bind must set or clear each
 * shared view again. Of these helpers only setJcView and the margin step in bindTeamInfo check for
 * a missing view.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.ScoreAnchorView;
import com.fennovik.android1.common.widget.shinebutton.ShineButton;
import com.fennovik.android1.config.match.MatchBasketballConfig;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.match.util.TeamNameUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.DpUtil;

/**
 * @描述 篮球赛事item
 */

public abstract class ScoreBasketHostStartView extends SkinCompatFrameLayout {

    public ScoreBasketHostStartView(Context context) {
        super(context);
        // getLayoutId is a virtual call made from the constructor, before the subclass's own
        // fields are initialized, so implementations must not depend on them.
        inflateLayout();
    }

    public ScoreBasketHostStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ScoreBasketHostStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    abstract int getLayoutId();

    private void inflateLayout() {
        // Inflating with this view as root attaches the layout's views as children, which is what
        // lets the findViewById calls below reach them.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
    }

    /**
     * 具体内容由子类实现
     */
    public abstract void bindContent(MatchScheduleListItemBean bean,
                                 BaseViewHolder holder,
                                 int type,
                                 int pos,
                                 BasketBallOdsManager mBasketBallOdsManager);


    /**
     * 直播item
     */
    private void bindLiveIcon(MatchScheduleListItemBean bean, BaseViewHolder holder) {
        ImageView imgLiveVideo = (ImageView) findViewById(R.id.hisfrLvModeIv);
        // The video icon is shown only for statuses below 3. Otherwise the animation icon is used
        // when the bean has one, and its image depends on MatchBasketballConfig.isBasketballLiveEnabled().
        if (bean.isHasVideoLive() && bean.getStatus() < 3) {
            imgLiveVideo.setImageResource(R.mipmap.s_6);
        } else if (bean.isHasAnimLive()) {
            if (MatchBasketballConfig.isBasketballLiveEnabled()) {
                imgLiveVideo.setImageResource(R.mipmap.s_8);
            } else {
                imgLiveVideo.setImageResource(R.drawable.e_3b);
            }
        } else {
            imgLiveVideo.setImageResource(R.drawable.e_3b);
        }

        // The anchor block is gated by the football live flag; when it is off, the anchor view and
        // the live icon's visibility keep whatever earlier binds set.
        if (MatchFootballConfig.isFootballLiveEnabled() ) {
            ScoreAnchorView livePlay = (ScoreAnchorView) findViewById(R.id.anchor_view);
            String imgAnchor = bean.getAnchorImg();
            // An anchor counts only with a positive count and a non-empty image; it is then shown
            // and the live icon hidden, otherwise the reverse, with INVISIBLE keeping the layout
            // space in both cases.
            boolean hasAnchor = bean.getHasAnchor() > 0 && !TextUtils.isEmpty(imgAnchor);
            livePlay.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
            if (hasAnchor) {
                livePlay.setAnchor(imgAnchor);
            }
            // For live matches (status 2) the anchor animation is stopped with true; other
            // statuses leave it as it is.
            if (2 == bean.getStatus()) {
                livePlay.stopAnimation(true);
            }
            if (hasAnchor) {
                holder.getView(R.id.hisfrLvModeIv).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.hisfrLvModeIv).setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind so a click opens tab 2, labelled 直播, for the
            // match bound now rather than a recycled row's earlier match.
            livePlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterIntent.openMatchWithTab(getContext(), bean.matchId, 2, "直播");
                }
            });
        }

    }


    /**
     * 最爱选中处理
     */
    private void bindFocusStar(MatchScheduleListItemBean bean, BaseViewHolder holder, int type) {
        ShineButton isFoucus = (ShineButton) findViewById(R.id.hisfrStarIv);
        // The checked state is reset from focus on every bind, with only 1 counting as checked.
        isFoucus.setChecked(bean.focus == 1);
        // Outside type 3 the star is shown and registered as an item child click with the holder;
        // type 3 hides it and clears its click listener.
        if (type != 3) {
            holder.setVisible(R.id.hisfrStarIv, true);
            holder.addOnClickListener(R.id.hisfrStarIv);
        } else {   //滚球视图
            holder.setGone(R.id.hisfrStarIv, false);
            holder.setOnClickListener(R.id.hisfrStarIv, null);
        }
    }

    /**
     * 滚球 球队名 状态展示
     */
    private void bindTeamInfo(MatchScheduleListItemBean bean, BaseViewHolder holder, int type) {
        // Type 3 sets a 12dp left margin on the team-name block's existing layout params, only
        // when they are RelativeLayout params; other types leave the margin as it is.
        if (type ==  3) {//滚球
            LinearLayout mLlTeamNameLayout = findViewById(R.id.llTeamNameLayout);
            if (mLlTeamNameLayout != null && mLlTeamNameLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params_team_info = (RelativeLayout.LayoutParams) mLlTeamNameLayout.getLayoutParams();
                params_team_info.leftMargin = DpUtil.dp2px(12);
            }
        }
        //排名显示
        TextView awayRank = findViewById(R.id.tvAwayRank);
        TextView homeRank = findViewById(R.id.tvHomeRank);
        // Ranks depend on a stored preference, false by default; when on, a rank is wrapped in
        // brackets, e.g. "5" becomes "[5]", and an empty rank clears the text. tvHomeRank receives
        // the guest rank and tvAwayRank the host rank.
        if (SpUtil.getBoolean("b_matchRankShow_basket", false)) {
            ViewUtils.INSTANCE.setVisible(homeRank, true);
            ViewUtils.INSTANCE.setVisible(awayRank, true);
            if (!TextUtils.isEmpty(bean.guestTeamRank)) {
                homeRank.setText("[" + bean.guestTeamRank + "]");
            } else {
                homeRank.setText("");
            }
            if (!TextUtils.isEmpty(bean.hostTeamRank)) {
                awayRank.setText("[" + bean.hostTeamRank + "]");
            } else {
                awayRank.setText("");
            }
        } else {
            ViewUtils.INSTANCE.setVisible(homeRank, false);
            ViewUtils.INSTANCE.setVisible(awayRank, false);
        }
        //设置球队名称，全称为空时使用简称
        TextView tvMatchTeamLeft = findViewById(R.id.hisfrMatchTeamLeftTv);
        String hostTeamFullName = bean.hostTeamFullName;
        // An empty full name falls back to the short name before language selection in Utils.getLocalizedName.
        if(TextUtils.isEmpty(hostTeamFullName)) {
            hostTeamFullName = bean.hostTeamName;
        }

        // The host name goes to the left team view and the guest name to the right one, each
        // chosen by Utils.getLocalizedName from the configured basketball language.
        setTeamName(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(), hostTeamFullName, bean.tcHostTeamName,
                bean.enHostTeamName, 1, type), tvMatchTeamLeft, holder.getView(R.id.ivBtbAwayGradient));
        String guestTeamFullName = bean.guestTeamFullName;
        if(TextUtils.isEmpty(guestTeamFullName)) {
            guestTeamFullName = bean.guestTeamName;
        }
        setTeamName(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getLanguage(), guestTeamFullName, bean.tcGuestTeamName,
                bean.enGuestTeamName, 1, type), holder.getView(R.id.hisfrMatchTeamRightTv), holder.getView(R.id.ivBtbHomeGradient));
    }

    private void setTeamName(String teamName, TextView view, ImageView ivLeftBg) {
        // On an exception the same call is made once more; an exception from that second call
        // propagates out of bind.
        try {
            TeamNameUtils.setTeamNameText(teamName, view, 2, -1);
        } catch (Exception e) {
            TeamNameUtils.setTeamNameText(teamName, view, 2, -1);
        }
    }

    /**
     * 足彩信息
     */
    private void setJcView(MatchScheduleListItemBean bean) {
        String jc14Round = bean.getJcRound();
        TextView tvJc = (TextView) findViewById(R.id.tv_jc);
        // A layout without tv_jc skips this step.
        if (tvJc == null) {
            return;
        }
        // An empty or null round clears the text and sets GONE, so the label takes no space and a
        // reused row shows nothing stale.
        if (!TextUtils.isEmpty(jc14Round)) {
            tvJc.setText(jc14Round);
            tvJc.setVisibility(View.VISIBLE);
        } else {
            tvJc.setText("");
            tvJc.setVisibility(View.GONE);
        }
    }


    /**
     * @param bean
     * @param holder
     * @param type   页面类型
     * @param pos
     * @param mBasketBallOdsManager
     */

    public void bind(MatchScheduleListItemBean bean,
                   BaseViewHolder holder,
                   int type,
                   int pos,
                   BasketBallOdsManager mBasketBallOdsManager) {
        // bindContent runs after the shared parts, so anything a subclass sets on the shared views
        // overrides what these steps set.
        setJcView(bean);
        bindFocusStar(bean, holder, type);
        bindTeamInfo(bean, holder, type);
        bindLiveIcon(bean, holder);
        bindContent(bean, holder, type, pos, mBasketBallOdsManager);
    }
}
