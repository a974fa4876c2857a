/*
 * Shows one text-live match event between the host and guest team logos. Each constructor inflates
 * the layout and caches the two logo views and the event view. bindEvent hands the event to
 * ScoreListEventView, then loads the logos. It uses the given URLs directly, or, when both are
 * empty, reads the match's stored static info by match id and loads the logos from that result in
 * a callback.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.github.zalsabex.supportappcompat.widget.SkinCompatLinearLayout;
import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.MatchEventBean;
import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;
import com.fennovik.android1.baselib.repository.StaticInfoRepository;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;

/**
 * 文字直播
 */
public class ScoreListEventLayout extends SkinCompatLinearLayout {
    private ImageView hostLogoView;
    private ImageView awayLogoView;
    private ScoreListEventView eventView;
    /**
     * Holds the last logo URLs, taken from bindEvent's arguments or replaced by the static info
     * lookup.
     */
    private String hostLogoUrl;
    private String guestLogoUrl;

    public ScoreListEventLayout(Context context) {
        super(context);
        initViews();
    }

    public ScoreListEventLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ScoreListEventLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_score_list_event, this);
        hostLogoView = itemView.findViewById(R.id.hostLogo);
        awayLogoView = itemView.findViewById(R.id.awayLogo);
        eventView = itemView.findViewById(R.id.scoreListEventView);

    }

    public void bindEvent(String hostLogo, String guestLogo, long mid, long eventTime, MatchEventBean eventBean) {
        hostLogoUrl = hostLogo;
        guestLogoUrl = guestLogo;
        eventView.setEventData(eventTime, eventBean);
        // The lookup runs only when both logos are empty; if just one is empty, both are loaded
        // directly, including the empty one.
        if (TextUtils.isEmpty(hostLogo) && TextUtils.isEmpty(guestLogo)) {
            // 未传入队徽时从本地赛事静态信息中读取
            StaticInfoRepository.fetchStaticInfo(mid, new DatabaseManager.DatabaseCallback<MatchStaticInfoEntity>() {
                @Override
                public void onSuccess(MatchStaticInfoEntity result) {
                    // A null result, like an error, leaves the logo views showing whatever they
                    // held before.
                    if (result != null) {
                        hostLogoUrl = result.hostTeamLogo;
                        guestLogoUrl = result.guestTeamLogo;
                        ImgLoadUtil.loadMipmapImage(getContext(), hostLogoUrl, hostLogoView);
                        ImgLoadUtil.loadMipmapImage(getContext(), guestLogoUrl, awayLogoView);
                    }
                }

                @Override
                public void onError(Exception e) {
                }
            });
        } else {
            ImgLoadUtil.loadMipmapImage(getContext(), hostLogoUrl, hostLogoView);
            ImgLoadUtil.loadMipmapImage(getContext(), guestLogoUrl, awayLogoView);
        }

    }
}
