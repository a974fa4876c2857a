/*
 * Binds one flat list of CompetetionTeamInfoBean rows into five row kinds, chosen in convert by
 * titleType 0 to 4: info rows, an honours header, honour entries, a transfer header and transfer
 * entries. The constructor maps item types to layouts. Two private helpers trim the date strings
 * shown in the right-hand text. The transfer header writes its direction into the transferType
 * field, and each transfer entry reads that field when bound. So the entries show the direction of
 * whichever type-3 row was bound most recently.
 */
package com.fennovik.android1.match.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.CompetetionTeamInfoBean;
import com.fennovik.android1.skin.SkinUpdateManager;

import org.jetbrains.annotations.NotNull;

public class CompetetionTeamInfoAdapter extends BaseMultiItemQuickAdapter<CompetetionTeamInfoBean, BaseViewHolder> {


    //转会类型 0 转入 1 转出
    private int transferType;

    public CompetetionTeamInfoAdapter() {
        // Passing null starts the adapter without a data list; rows are supplied later through the
        // base adapter's data methods.
        super(null);

        // Taps on these ids go to the adapter's child-click listener instead of the item-click
        // listener, so the owner can react to "more" and to switching transfer direction.
        addChildClickViewIds(R.id.tv_inspect_more,R.id.tv_transfer_in,R.id.tv_transfer_out);


        // Types 0 and 2 share layout n_5, and types 1 and 3 share n_z. That is why convert resets
        // views such as tv_middle, tv_inspect_more and ll_filter that the other kind on the same
        // layout may have changed.
        addItemType(0, R.layout.n_5);  //战队信息

        addItemType(1, R.layout.n_z);   //赛事荣誉
        addItemType(2, R.layout.n_5);   //赛事荣誉条目
        addItemType(3, R.layout.n_z);    //转会记录
        addItemType(4, R.layout.n_p);  //转会人员
    }


    /**
     * 赛事荣誉要处理日期
     * 带有空格的只取日期部分，日期中带有横线的只取第一个横线后面的部分
     * 不带空格的原样返回
     */
    private String formatHonorTime(String originalDate) {
        // The literal text "null", in any letter case, is treated like an empty value, so it is
        // never shown as a date.
        if (TextUtils.isEmpty(originalDate) || originalDate.equalsIgnoreCase("null")) {
            return "";
        }

        //带有空格的，只取日期
        if (originalDate.contains(" ")) {
            // Only timestamps with a space are shortened. "2020-01-02 10:00" becomes "2020-01-02"
            // and then, cut after the first hyphen, "01-02". "2020-01-02" with no space is
            // returned unchanged, hyphens included.
            originalDate = originalDate.split(" ")[0];
            if (originalDate.contains("-")) {
                originalDate = originalDate.substring(originalDate.indexOf("-") + 1);
            }
        }
        return originalDate;
    }

    /**
     * 转会日期提取 2020-1-2 即可  原始的可能带有时分秒
     */
    private String extractDatePart(String oldTime) {
        if (TextUtils.isEmpty(oldTime) || oldTime.equalsIgnoreCase("null")) {
            return "";
        }
        //带有空格的，只取日期
        if (oldTime.contains(" ")) {
            // "2020-1-2 08:30:00" yields "2020-1-2". Input that begins with a space yields an
            // empty string, because the first split piece is empty.
            return oldTime.split(" ")[0];
        }

        return oldTime;
    }

    /**
     * The highlighted row is the total earnings one, whose label CompetetionTeamDataDetailActivity
     * builds as "总" + StringChartEncrypt.jq; the keyword field the call named does not exist.
     */
    private static boolean isEarningsRow(CompetetionTeamInfoBean bean) {
        // A null leftText is never highlighted. Otherwise the label must equal the fixed prefix
        // plus StringChartEncrypt.jq exactly, case included.
        return bean.leftText != null && bean.leftText.equals("\u603b" + StringChartEncrypt.jq);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CompetetionTeamInfoBean competetionTeamInfoBean) {
        if (competetionTeamInfoBean.titleType == 0) {
            holder.setImageResource(R.id.iv_head_pic, competetionTeamInfoBean.leftDrawable);
            holder.setText(R.id.tv_left, competetionTeamInfoBean.leftText);
            // tv_middle is cleared because n_5 is also used by honour entries, which fill it, and
            // a recycled view would otherwise keep their text.
            holder.setText(R.id.tv_middle, "");
            holder.setText(R.id.tv_right_text, competetionTeamInfoBean.rightText);

            // The highlighted row uses the theme colour in both skins; other rows use a light
            // colour at night and a dark one by day.
            if (SkinUpdateManager.getInstance().isNightMode()) {
                holder.setTextColor(R.id.tv_right_text, SkinCompatResources.getColor(getContext(), isEarningsRow(competetionTeamInfoBean) ? R.color.color_theme_color : R.color.transparent90_white));
            } else {
                holder.setTextColor(R.id.tv_right_text, SkinCompatResources.getColor(getContext(), isEarningsRow(competetionTeamInfoBean) ? R.color.color_theme_color : R.color.color_222222));
            }

            // The background is set on every bind so a recycled view never keeps the highlight of
            // an earlier row.
            holder.setBackgroundResource(R.id.view_bg, isEarningsRow(competetionTeamInfoBean) ? R.drawable.w_5 : R.drawable.x_4);
        } else if (competetionTeamInfoBean.titleType == 1) {
            holder.setText(R.id.tv_title, "\u8d5b\u4e8b\u8363\u8a89");
            // The honours header shows the "more" link and hides the filter; the transfer header
            // below does the reverse on the same n_z layout.
            holder.setGone(R.id.tv_inspect_more, false);
            holder.setGone(R.id.ll_filter, true);
        } else if (competetionTeamInfoBean.titleType == 2) {

            // Letters and ASCII or full-width parentheses are stripped before parsing. For example
            // "3-4(x)" becomes "3-4", the part before the hyphen gives 3, and the row gets the
            // third-place style.
            String rankingStr = competetionTeamInfoBean.ranking.replaceAll("[a-zA-Z]*(（|）|\\(|\\))*", "");
            int rankingNumber = -1;
            if (!TextUtils.isEmpty(rankingStr)) {
                if (rankingStr.contains("-")) {
                    rankingNumber = StringParser.parseInt(rankingStr.split("-")[0]);
                } else {
                    rankingNumber = StringParser.parseInt(rankingStr);
                }
                // Ranks 1 to 3 get their own background and icon. -1 is treated as unparsed and
                // falls to the plain style.
                if (rankingNumber < 4 && rankingNumber != -1) {
                    // The original ranking text is shown, not the stripped digits.
                    holder.setText(R.id.tv_left, competetionTeamInfoBean.ranking);
                    switch (rankingNumber) {
                        case 1:
                            holder.setBackgroundResource(R.id.view_bg, R.drawable.w_p);
                            holder.setImageResource(R.id.iv_head_pic, R.drawable.e_65);
                            break;

                        case 2:
                            holder.setBackgroundResource(R.id.view_bg, R.drawable.w_m);
                            holder.setImageResource(R.id.iv_head_pic, R.drawable.e_j0);
                            break;

                        case 3:
                            holder.setBackgroundResource(R.id.view_bg, R.drawable.w_g);
                            holder.setImageResource(R.id.iv_head_pic, R.drawable.e_86);
                            break;

                    }
                } else {
                    holder.setText(R.id.tv_left, competetionTeamInfoBean.ranking);
                    holder.setBackgroundResource(R.id.view_bg, R.drawable.x_4);
                    holder.setImageResource(R.id.iv_head_pic, R.drawable.e_qq);
                }
            } else {
                // Text that strips down to nothing, such as pure letters, gets the plain style.
                holder.setText(R.id.tv_left, competetionTeamInfoBean.ranking);
                holder.setBackgroundResource(R.id.view_bg, R.drawable.x_4);
                holder.setImageResource(R.id.iv_head_pic, R.drawable.e_qq);
            }

            holder.setText(R.id.tv_middle, competetionTeamInfoBean.middleText);
            holder.setText(R.id.tv_right_text, formatHonorTime(competetionTeamInfoBean.honorTime));
            holder.setTextColor(R.id.tv_right_text, Color.parseColor("#999999"));
        } else if (competetionTeamInfoBean.titleType == 3) {
            holder.setText(R.id.tv_title, "\u8f6c\u4f1a\u8bb0\u5f55");
            holder.setGone(R.id.tv_inspect_more, true);
            holder.setGone(R.id.ll_filter, false);
            // Records the direction for the transfer entries bound after this header.
            transferType = competetionTeamInfoBean.transfer;

            // Selection marks which of the two direction tabs is active; this is re-derived on
            // each bind from the bean, not from the field.
            holder.getView(R.id.tv_transfer_in).setSelected(competetionTeamInfoBean.transfer==0);
            holder.getView(R.id.tv_transfer_out).setSelected(competetionTeamInfoBean.transfer==1);

        } else if (competetionTeamInfoBean.titleType == 4) {
            holder.setText(R.id.tv_name, competetionTeamInfoBean.leftText);
            holder.setText(R.id.tv_pos, competetionTeamInfoBean.postion);
            ImgLoadUtil.loadThumbnailImage(getContext(), competetionTeamInfoBean.playerLogo, (ImageView) holder.getView(R.id.iv_head_pic));
            // Incoming transfers show the team the player came from; outgoing ones show the team
            // they went to. The date follows the same choice.
            holder.setText(R.id.tv_right_text, transferType==0?competetionTeamInfoBean.fromTeamName:competetionTeamInfoBean.toTeamName);
            holder.setText(R.id.tv_time, extractDatePart(transferType==0?competetionTeamInfoBean.joinTime:competetionTeamInfoBean.leaveTime));
        }
    }

}
