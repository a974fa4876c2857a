/*
 * Drives a multi-type match-detail list: type 0 rows are play-by-play entries, type 1 is a row of
 * period tabs, type 2 rows hold statistics comparisons, and type 4 shows both teams' logos and
 * names. getPeriodText turns a period code into a label, used both for the entry time and for the
 * tab text. Tapping a tab passes that tab's period code to clickHandler. By default clickHandler
 * returns 0 and has no other effect until setClickHandler replaces it. Item type 3 has no layout
 * registered here.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.BasketballMatchStatistics;
import com.fennovik.android1.baselib.api.data.MatchPhraseBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.MatchCompareView;
import com.fennovik.android1.common.im.entity.EventPhraseBean;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class BasketballMatchPhraseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Starts at defaultClick, so a tab tapped before setClickHandler still has a handler to call.
     */
    Function1<Integer, Integer> clickHandler = BasketballMatchPhraseAdapter::defaultClick;

    public BasketballMatchPhraseAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.z_x8);
        addItemType(1, R.layout.z_x6);
        addItemType(2, R.layout.z_rb);
        addItemType(4, R.layout.z_yh);
    }

    /**
     * Codes 1 to 4 build three-part labels that share the R.string.f_c prefix and the R.string.f_u
     * suffix, with a different middle string. Codes 5 to 10 and 101 map to one string each. For
     * example, 3 gives f_c + f_x + f_u, and any unlisted code such as 0 or 11 gets f_m, the same
     * as 10.
     */
    private String getPeriodText(int period) {
        StringBuilder stringBuilder = new StringBuilder();
        switch (period) {
            case 1:
                stringBuilder.append(AppUtils.getString(R.string.f_c)).append(AppUtils.getString(R.string.f_f)).append(AppUtils.getString(R.string.f_u));
                break;
            case 2:
                stringBuilder.append(AppUtils.getString(R.string.f_c)).append(AppUtils.getString(R.string.f_n)).append(AppUtils.getString(R.string.f_u));
                break;
            case 3:
                stringBuilder.append(AppUtils.getString(R.string.f_c)).append(AppUtils.getString(R.string.f_x)).append(AppUtils.getString(R.string.f_u));
                break;
            case 4:
                stringBuilder.append(AppUtils.getString(R.string.f_c)).append(AppUtils.getString(R.string.f_y)).append(AppUtils.getString(R.string.f_u));
                break;
            case 5:
                stringBuilder.append(AppUtils.getString(R.string.f_g));
                break;
            case 6:
                stringBuilder.append(AppUtils.getString(R.string.f_5));
                break;
            case 7:
                stringBuilder.append(AppUtils.getString(R.string.f_k));
                break;
            case 8:
                stringBuilder.append(AppUtils.getString(R.string.f_j));
                break;
            case 9:
                stringBuilder.append(AppUtils.getString(R.string.f_r));
                break;
            case 10:
                stringBuilder.append(AppUtils.getString(R.string.f_m));
                break;
            case 101:
                stringBuilder.append(AppUtils.getString(R.string.f_p));
                break;
            default:
                stringBuilder.append(AppUtils.getString(R.string.f_m));

        }
        return stringBuilder.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        switch (helper.getItemViewType()) {
            case 0:
                MatchPhraseBean bean = ((MatchPhraseBean) item);
                TextView textView = helper.getView(R.id.tv_time);
                // Only the part of the time before its first dot is kept, so "10:25.3" shows as
                // "10:25". A null time leaves just the period label and a trailing space.
                textView.setText(getPeriodText(bean.getPeriod()) + " " + (bean.getTime() == null ? "" : bean.getTime().split("\\.")[0]));
                TextView scoreTextView = helper.getView(R.id.tv_score);
                scoreTextView.setText(bean.getHostScore() + "-" + bean.getGuestScore());
                helper.setText(R.id.tv_content, bean.getCnText());
                // Team 1 gets the blue bar; every other value, including 0, gets the red one.
                if (bean.getTeam() == 1) {
                    helper.getView(R.id.view_color).setBackgroundColor(Color.parseColor("#647aef"));
                } else {
                    helper.getView(R.id.view_color).setBackgroundColor(Color.parseColor("#ff4343"));
                }

                // Only the row at adapter position 1 shows iv_bg. INVISIBLE keeps its space on
                // every other row.
                if (position == 1) {
                    helper.getView(R.id.iv_bg).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_bg).setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                MatchPhraseBean maxBean = ((MatchPhraseBean) item);
                ViewGroup menuContainer = helper.getView(R.id.menu_container);
                // Every child is hidden first, so a recycled tab row shows no tabs left over from
                // an earlier binding. The loop below then shows one tab per selectable period, so
                // the container must hold at least that many TextView children.
                for (int index = 0; index < menuContainer.getChildCount(); index++) {
                    menuContainer.getChildAt(index).setVisibility(View.GONE);
                }
                for (int index = 0; index < maxBean.getSelectItems().size(); index++) {
                    TextView childAt = (TextView) menuContainer.getChildAt(index);
                    childAt.setVisibility(View.VISIBLE);
                    childAt.setText(getPeriodText(maxBean.getSelectItems().get(index)));

                    // Tabs are matched by period code, not list position. The tab equal to
                    // getSelectIndex gets the e_3 drawable and white text; the rest get a
                    // transparent background and grey text.
                    if (maxBean.getSelectItems().get(index) == maxBean.getSelectIndex()) {
                        childAt.setBackgroundResource(R.drawable.e_3);
                        childAt.setTextColor(Color.WHITE);
                    } else {

                        childAt.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        childAt.setTextColor(Color.parseColor("#959db0"));
                    }
                    // The listener captures the period code, not the loop index. With select items
                    // 1, 2 and 5, tapping the third tab passes 5.
                    final int position2 = maxBean.getSelectItems().get(index);
                    childAt.setOnClickListener((View v) -> dispatchItemClick(position2, v));
                }
                break;
            case 2:
                View rootView = helper.getView(R.id.rl_Root);
                BasketballMatchStatistics statistics = (BasketballMatchStatistics) item;
                ((MatchCompareView) helper.getView(R.id.compared_view)).setData(statistics.getData());
                // the third item from the end is the last statistics row
                helper.getView(R.id.v_space).setVisibility(position != getItemCount() - 3 ? View.GONE : View.VISIBLE);
                // With 10 items, only position 7 gets the t_x8 background and the visible spacer;
                // the other statistics rows get t_x7.
                if (position == getItemCount() - 3) {
                    rootView.setBackground(SkinCompatResources.g(mContext, R.drawable.t_x8));
                } else {
                    rootView.setBackground(SkinCompatResources.g(mContext, R.drawable.t_x7));
                }
                break;
            case 4:
                // The team header reads only the names and logo paths from the event.
                EventPhraseBean event = (EventPhraseBean) item;
                ImageView ivHostTeamLogo = helper.getView(R.id.ivHostTeamLogo);
                TextView tvHostTeamName = helper.getView(R.id.tvHostTeamName);
                ImageView ivGuestTeamLogo = helper.getView(R.id.ivGuestTeamLogo);
                TextView tvGuestTeamName = helper.getView(R.id.tvGuestTeamName);
                String hostTeamName = event.getHostTeamName();
                String hostTeamLogo = event.getHostTeamLogo();
                String guestTeamName = event.getGuestTeamName();
                String guestTeamLogo = event.getGuestTeamLogo();
                ImgLoadUtil.loadMipmapImage(mContext, hostTeamLogo, ivHostTeamLogo);
                ImgLoadUtil.loadMipmapImage(mContext, guestTeamLogo, ivGuestTeamLogo);
                tvHostTeamName.setText(hostTeamName);
                tvGuestTeamName.setText(guestTeamName);

                break;
        }
    }

    /**
     * The clicked view is not used, and the handler's return value is discarded.
     */
    private void dispatchItemClick(int position2, View v) {
        clickHandler.invoke(position2);
    }


    /**
     * Default click handler that ignores the selected period.
     */
    private static Integer defaultClick(Integer p) {
        return 0;
    }

    /**
     * The field is read at tap time, so a new handler also applies to tabs bound earlier. Passing
     * null would make the next tap throw in dispatchItemClick.
     */
    public void setClickHandler(Function1<Integer, Integer> clickHandler) {
        this.clickHandler = clickHandler;
    }
}
