/*
 * Shows a member header: a PlayerExtHeaderLayout filled by setData, and a row of tappable player
 * cards added by showPlayers. showPlayers defers the card building through playerExt.post.
 * addPlayerViews then inflates up to six cards into container, spacing them from the screen width.
 * Tapping a card opens PlayerDetailActivity with the match type and the player's ids as strings.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.data.CompetetionDataBean;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.ui.activity.PlayerDetailActivity;
import com.fennovik.android1.utils.DpUtil;

import java.util.List;

/**
 * 成员数据
 */
public class CompetetionTeamDataMemberHeadLayout extends LinearLayout {

    private PlayerExtHeaderLayout playerExt;
    private LinearLayout container;
    private int matchType;

    public CompetetionTeamDataMemberHeadLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.j_r, this, true);
        playerExt = findViewById(R.id.player_ext);
        container = findViewById(R.id.clayout);
    }

    private void onPlayerClick(int matchType, CompetetionDataBean.TeamPlayer player, View view) {
        PlayerDetailActivity.start(getContext(), matchType, String.valueOf(player.id), String.valueOf(player.teamId));
    }

    /**
     * Gap between cards: screen width minus 16dp and five 64dp cards (six when six are shown), split
     * across one gap fewer than that. With five, on a 1080px screen at density 3 that is
     * 1080 - 48 - 960 = 72, so each gap is 18px. Each inflated
     * card must hold an ImageView, then two TextViews, at children 0 to 2. Every list element must
     * be a TeamPlayer.
     */
    private void addPlayerViews(List playerList, int matchType) {
        int playerCount = playerList.size();
        int num = Math.min(playerCount, 6);
        // Fewer than five players still reserve five slots, so three cards keep the five-card gap
        // and the leftover width stays empty.
        int slots = Math.max(num, 5);
        int screenW = ScreenUtils.getScreenWidth(getContext()) - DpUtil.dp2px(16) - DpUtil.dp2px(64) * slots;
        // slots is at least 5, so the divisor is at least 4 and never zero.
        int marginW = screenW / (slots - 1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtil.dp2px(64)
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = marginW;
        for (int i = 0; i < num; i++) {
            // Each card is inflated without a parent. Cards after the first get the shared params
            // with the 64dp width and left margin; the first keeps the default params the
            // container assigns in addView.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.c_q, null);
            CompetetionDataBean.TeamPlayer player = (CompetetionDataBean.TeamPlayer) playerList.get(i);
            ImageView icon = (ImageView) layout.getChildAt(0);
            ImgLoadUtil.loadImage(getContext(), player.picUrl, icon);
            TextView playerName = (TextView) layout.getChildAt(1);
            playerName.setText(player.getPlayerName());
            TextView position = (TextView) layout.getChildAt(2);
            // The position text is hidden for CS matches. getPostionDes is told whether the match
            // is LOL.
            position.setVisibility(matchType == MatchEnum.CS.code ? GONE : VISIBLE);
            position.setText(player.getPostionDes(matchType == MatchEnum.LOL.code));
            if (i != 0) {
                layout.setLayoutParams(params);
            }
            // The lambda captures this iteration's player, so each card opens its own player.
            layout.setOnClickListener(v -> onPlayerClick(matchType, player, v));
            // Cards are appended without clearing container, so a second showPlayers adds a second
            // set after the first.
            container.addView(layout);
        }
    }

    /**
     * Stores matchType and forwards dataList unchanged to playerExt.
     */
    public void setData(List<String> dataList, int matchType) {
        this.matchType = matchType;
        playerExt.setDataList(dataList);
    }

    public void showPlayers(int matchType, List<CompetetionDataBean.TeamPlayer> playerList) {
        // A null or empty list returns before anything is posted, leaving any cards already shown.
        if (null == playerList || playerList.size() <= 0) {
            return;
        }
        // The cards are built later, when the posted runnable runs on the UI thread, not during
        // this call. The screen width and playerList are read at that point.
        playerExt.post(() -> {
            addPlayerViews(playerList, matchType);
        });
    }

    /**
     * Exposes the inner header so callers can work with it directly.
     */
    public PlayerExtHeaderLayout getPlayerExt(){
        return playerExt;
    }

    public CompetetionTeamDataMemberHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompetetionTeamDataMemberHeadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
