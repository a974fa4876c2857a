/*
 * Binds each tennis match event to a row that shows the current home and away score, a serve
 * marker for the serving side, and up to 11 home/away point pairs. For each point slot it fills
 * the text, decides which side won that point, and uses SkinCompatResources to give the winner's
 * text the dark style and the other side the muted style. Slots with no point are hidden.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.TennisMatchEventBean;
import com.fennovik.android1.score.R;

import java.util.ArrayList;

public class TennisMatchOutsAdapter extends BaseQuickAdapter<TennisMatchEventBean, BaseViewHolder> {

    public TennisMatchOutsAdapter() {
        // Starts with an empty list, and every row uses layout z_37.
        super(R.layout.z_37, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TennisMatchEventBean o, int i) {
        ((TextView) baseViewHolder.getView(R.id.tv_hostScore)).setText(o.getScore().getHomeScore() + "");
        ((TextView) baseViewHolder.getView(R.id.tv_awayScore)).setText(o.getScore().getAwayScore() + "");
        // Both serve markers are reset before the check because rows are recycled; without this, a
        // marker from an earlier event would stay visible when serving is neither 1 nor 2.
        baseViewHolder.getView(R.id.im_hostside).setVisibility(View.INVISIBLE);
        baseViewHolder.getView(R.id.iv_awayside).setVisibility(View.INVISIBLE);

        if (o.getScore().getServing() == 1) {     //主队发球
            baseViewHolder.getView(R.id.im_hostside).setVisibility(View.VISIBLE);
        } else if (o.getScore().getServing() == 2) {  //客队发球
            baseViewHolder.getView(R.id.iv_awayside).setVisibility(View.VISIBLE);
        }

        LinearLayout host = baseViewHolder.getView(R.id.ll_host);
        LinearLayout away = baseViewHolder.getView(R.id.ll_away);
        // Point slot j maps to child j+2 of each LinearLayout, so each layout needs TextViews at
        // indexes 2 through 12; any point past the eleventh is not shown.
        for (int j = 0; j < 11; j++) {
            if (o.getPoints().size() > j) {
                String hostP = o.getPoints().get(j).getHomePoint();
                String awayP = o.getPoints().get(j).getAwayPoint();
                ((TextView) host.getChildAt(j + 2)).setText(hostP);
                ((TextView) away.getChildAt(j + 2)).setText(awayP);

                int wintype = 3;  //3-没有获胜  1-左边获胜  2-右边获胜
                // "A" beats any other value, and if both sides are "A", wintype stays 3.
                if (hostP.equals("A") || awayP.equals("A")) {
                    if (hostP.equals("A") && !awayP.equals("A"))  //主队获胜
                        wintype = 1;
                    else if (!hostP.equals("A") && awayP.equals("A")) //客队获胜
                        wintype = 2;
                } else {
                    // Numeric case: "40" vs "30" gives 1, "30" vs "30" stays 3, "15" vs "40" gives
                    // 2; any other non-numeric string makes parseInt throw NumberFormatException.
                    if (Integer.parseInt(hostP) >= Integer.parseInt(awayP))
                    {
                        if (Integer.parseInt(hostP) > Integer.parseInt(awayP)) //主队获胜
                        {
                            wintype = 1;
                        }
                    } else   //客队获胜
                    {
                        wintype = 2;
                    }
                }

                // 设置样式
                if (wintype == 1) {
                    // The winner gets the dark text style and the loser the muted style; the
                    // wintype 2 branch swaps these roles.
                    TextView hostView = ((TextView) host.getChildAt(j + 2));
                    TextView awayView = ((TextView) away.getChildAt(j + 2));
                    SkinCompatResources.v(hostView, R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
                    SkinCompatResources.v(awayView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                } else if (wintype == 2) {
                    TextView hostView = ((TextView) host.getChildAt(j + 2));
                    TextView awayView = ((TextView) away.getChildAt(j + 2));
                    SkinCompatResources.v(awayView, R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
                    SkinCompatResources.v(hostView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                } else {
                    // No winner (tie or both "A"): both sides get the muted style.
                    TextView hostView = ((TextView) host.getChildAt(j + 2));
                    TextView awayView = ((TextView) away.getChildAt(j + 2));
                    SkinCompatResources.v(awayView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                    SkinCompatResources.v(hostView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                }

                // The slot is made visible again because a recycled row may have hidden it for an
                // event with fewer points.
                away.getChildAt(j + 2).setVisibility(View.VISIBLE);
                host.getChildAt(j + 2).setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE rather than GONE, so the empty slot still takes its space in the
                // layout.
                away.getChildAt(j + 2).setVisibility(View.INVISIBLE);
                host.getChildAt(j + 2).setVisibility(View.INVISIBLE);
            }
        }
    }
}
