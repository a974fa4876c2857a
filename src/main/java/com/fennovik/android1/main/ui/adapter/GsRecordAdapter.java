/*
 * Binds one order record per list row: order number and time, league, teams and score, a play-type
 * label chosen by the record's type id, the picked side with its '@' value and amount, and a
 * result block driven by the record's status. The adapter starts with no rows and keeps one shared
 * click listener, set through setOnCanOrderListener. convert hands that listener to the cancel
 * button through enableOrderButton only for status "1" rows whose match status is also "1". Every
 * other row goes through disableOrderButton or has the button hidden, and each status branch sets
 * the button's visibility and listener state itself because rows are recycled.
 */
package com.fennovik.android1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.data.live.data.entity.BtingInfo;
import com.fennovik.android1.baselib.data.live.data.entity.Match;
import com.fennovik.android1.baselib.helper.span.TextSpanHelper;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.manager.GsBtManager;
import com.fennovik.android1.widget.PowerTextView;
import com.fennovik.android1.widget.TwoTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;

/*
 * 记录列表适配器
 * */
public class GsRecordAdapter extends BaseQuickAdapter<BtingInfo, BaseViewHolder> {
    /**
     * Shared by every row; enableOrderButton attaches this same instance to each enabled cancel
     * button and stores that row's record under tag_first, so the listener reads the view's tag to
     * learn which record was clicked.
     */
    private View.OnClickListener orderClickListener;
    /**
     * Drops trailing zeros and keeps at most two decimals, e.g. 85.00 prints "85" and 12.345
     * prints "12.34" under DecimalFormat's default half-even rounding.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public GsRecordAdapter() {
        // Starts with an empty list; rows arrive later through the base adapter's data methods.
        super(R.layout.u_h, Collections.emptyList());
    }

    /**
     * The listener is only read while a row binds, so rows already on screen keep their old click
     * state until they are bound again.
     */
    public void setOnCanOrderListener(View.OnClickListener listener) {
        this.orderClickListener = listener;
    }

    /*
     * 禁用 | 启用
     * 取消订单按钮
     * */
    private void disableOrderButton(TextView button) {
        // Clearing the listener first means a recycled button that was enabled for another record
        // can no longer fire with that record's tag.
        button.setOnClickListener(null);
        button.setTextColor(SkinCompatResources.c(button.getContext(), R.color.skin_9BA7BD_66ffffff));
        button.setEnabled(false);

    }

    /**
     * With no listener set, the button still looks enabled but does nothing on click, and no
     * record is written to its tag.
     */
    private void enableOrderButton(TextView button, BtingInfo btingInfo) {
        button.setEnabled(true);
        if (orderClickListener != null) {
            button.setTag(R.id.tag_first, btingInfo);
            button.setOnClickListener(orderClickListener);
        }
        button.setTextColor(SkinCompatResources.c(button.getContext(), R.color.colo_67B6FF));
    }

    /*
     * 模板 数据
     * */
    @Override
    protected void convert(BaseViewHolder helper, BtingInfo item, int position) {
        /*
         * 1、订单信息
         * */
        helper.setText(R.id.tvNumber, "订单号：" + item.getBttingNo());
        helper.setText(R.id.tvOrderCreatedTime, item.getBttingTime());
        /*
         * 2、比赛组、队信息等
         * */
        PowerTextView tvLeagueName = helper.getView(R.id.tvLeagueName);
        TextView tvScore = helper.getView(R.id.tvScore);
        PowerTextView tvHomeTeam = helper.getView(R.id.tvHomeTeam);
        PowerTextView tvAwayTeam = helper.getView(R.id.tvAwayTeam);
        /*
         * 3、玩法信息
         * */
        TwoTextView tvPlayType = helper.getView(R.id.tvPlayType);
        TwoTextView tvPlayOds = helper.getView(R.id.tvPlayOds);
        TwoTextView tvBtAmount = helper.getView(R.id.tvBtAmount);
        tvBtAmount.setText1(StringChartEncrypt.jc + "额度");
        /*
         * 4、结果信息
         * */
        TwoTextView tvPlayResult = helper.getView(R.id.tvPlayResult);
        ImageView ivResult = helper.getView(R.id.ivResult);
        /*
         * 5、取消订单
         * */
        TextView tvCancelOrder = helper.getView(R.id.tvCancelOrder);

        /*
         *  数据业务
         * */
        tvScore.setTypeface(TextSpanHelper.getScoreTypeface());
        ViewGroup.LayoutParams pLayout = tvScore.getLayoutParams();
        // Sport id is compared as text, so the check works whatever type getSportId returns; "1"
        // gets one league icon and a 44dp score column, "2" another icon and 56dp, and any other
        // id leaves icon and width as they were.
        if (String.valueOf(item.getSportId()).equals("1")) {
            tvLeagueName.setDrawableLeft(SkinCompatResources.g(tvLeagueName.getContext(), R.drawable.z_yu));
            pLayout.width = tvScore.getResources().getDimensionPixelSize(R.dimen.dp_44);
            tvScore.setLayoutParams(pLayout);
        } else if (String.valueOf(item.getSportId()).equals("2")) {
            tvLeagueName.setDrawableLeft(SkinCompatResources.g(tvLeagueName.getContext(), R.drawable.z_yy));
            pLayout.width = tvScore.getResources().getDimensionPixelSize(R.dimen.dp_56);
            tvScore.setLayoutParams(pLayout);
        }
        // Without a match object, the score, team names, logos and league name are not touched in
        // this bind.
        if (item.getMatch() != null) {
            Match match = item.getMatch();
            tvScore.setText(match.getHomeTeamScore() + "-" + match.getAwayTeamScore());
            tvHomeTeam.setDrawableRight(match.getHomeTeamLogo());
            tvHomeTeam.setText(match.getHomeTeamName());
            tvAwayTeam.setDrawableLeft(match.getAwayTeamLogo());
            tvAwayTeam.setText(match.getAwayTeamName());
            if (match.getTournament() != null) {
                tvLeagueName.setText(match.getTournament().getCnName());
            }
        }
        /*
         * 初头玩法
         * */
        boolean firstPlay = TextUtils.equals(item.getTypeId(), "2") || TextUtils.equals(item.getTypeId(), "3") || TextUtils.equals(item.getTypeId(), "1");
        // Type ids "1", "2" and "3" are marked 【初】 and get no score suffix; any other id, such as
        // "121", is marked 【即】 and its play label gets the record's score in full-width brackets,
        // e.g. a score of 1-0 gives "（1-0）".
        helper.setText(R.id.tvType, firstPlay ? "【初】" : "【即】");
        // Ids are paired onto one label each: 1/121, 2/128 and 3/122; any unmatched id clears both
        // texts so a recycled row shows nothing old.
        switch (item.getTypeId()) {
            case "1":
            case "121":
                tvPlayType.setText1((GsBtManager.fullCourtRangeLabel) + (firstPlay ? "" : String.format("（%s）", item.getBttingScore())));
                String score = item.getOdsIndex();
                // For the 客队 pick, the index string is passed through StringParser.invertSign
                // before display.
                if ("客队".equals(item.getBttingItem())) {
                    score = StringParser.invertSign(score);
                }

                // Values that contain '-' or equal "0" are shown as they are and every other value
                // gets a leading '+', e.g. "0.5" shows "+0.5" while "-0.5" and "0" stay unchanged.
                if (score.contains("-") || score.equals("0")) {
                    tvPlayType.setText2(score);
                } else {
                    tvPlayType.setText2("+" + score);
                }
                break;
            case "2":
            case "128":
                tvPlayType.setText1((GsBtManager.fullCourtLabel) + (firstPlay ? "" : String.format("（%s）", item.getBttingScore())));
                tvPlayType.setText2(null);
                break;
            case "3":
            case "122":
                tvPlayType.setText1("全场大/小" + (firstPlay ? "" : String.format("（%s）", item.getBttingScore())));
                tvPlayType.setText2(item.getOdsIndex());
                break;
            default:
                tvPlayType.setText1(null);
                tvPlayType.setText2(null);
        }

        // Team picks and win/lose picks collapse to the same two labels: 客队 or 负 become 客胜, 主队 or
        // 胜 become 主胜; any other pick is shown as given.
        switch (item.getBttingItem()) {
            case "客队":
            case "负":
                tvPlayOds.setText1("客胜");
                break;
            case "主队":
            case "胜":
                tvPlayOds.setText1("主胜");
                break;
            default:
                tvPlayOds.setText1(item.getBttingItem());
        }
        // BigDecimal.toString keeps the scale the value holds, so 1.850 prints as "@ 1.850".
        tvPlayOds.setText2("@ " + item.getOd().toString());
        tvBtAmount.setText2(item.getBttingAmountString());

        /*
         * 判断结果
         * */
        if (TextUtils.equals(item.getSt(), "2")) { //结算
            ivResult.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            tvCancelOrder.setOnClickListener(null);
            if (item.getStAmount() > 0) {
                tvPlayResult.setText2Color(R.color.ods_up, false);
                ivResult.setImageResource(R.drawable.z_gc);
            } else if (item.getStAmount() < 0) {
                tvPlayResult.setText2Color(R.color.ods_down, false);
                ivResult.setImageResource(R.drawable.z_gh);
            } else {
                tvPlayResult.setText2Color(R.color.skin_505B71_ccffffff, false);
                ivResult.setImageResource(R.drawable.z_gq);
            }
            tvPlayResult.setText1("输赢");
            tvPlayResult.setText2(StringParser.formatAmount(item.getStAmount()));
        } else if (TextUtils.equals(item.getSt(), "1")) {
            ivResult.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.VISIBLE);
            if (TextUtils.equals(item.getMatchStatus(), "1")) {
                enableOrderButton(tvCancelOrder, item);
            } else {
                disableOrderButton(tvCancelOrder);
            }
            tvPlayResult.setText2Color(R.color.ods_up, false);
            tvPlayResult.setText1("可赢");

            // Possible win is amount × (value − 1): an amount of 100 at 1.85 gives 100 × 0.85 =
            // 85.00, shown as "+85".
            BigDecimal possResult = item
                    .getBttingAmount()
                    .multiply((item.getOd().subtract(BigDecimal.ONE)));
            tvPlayResult.setText2("+" + decimalFormat.format(possResult));
        } else {
            ivResult.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            disableOrderButton(tvCancelOrder);
            tvPlayResult.setText2Color(R.color.ods_up, false);
            tvPlayResult.setText1("可赢");

            BigDecimal possResult = item
                    .getBttingAmount()
                    .multiply((item.getOd().subtract(BigDecimal.ONE)));
            tvPlayResult.setText2("+" + decimalFormat.format(possResult));
        }
        // Type 1 and every other type get different left icons on the result line; getBttingType
        // is unboxed through intValue, so it must not be null.
        if (item.getBttingType().intValue() == 1) {
            tvPlayResult.setLeftDrawable(R.drawable.t_74);
        } else {
            tvPlayResult.setLeftDrawable(R.drawable.t_7v);
        }
    }
}
