/*
 * A relative layout that inflates four result cells, open and not yet open, each in a three-option
 * form for play type 2 and a form shared by types 1 and 3. It hides all four and wraps each in an
 * MtlViewHolder. setDetailData picks one cell from the bean's state and play type, makes it
 * visible, and writes odds text into its win, draw and lose slots through bindOdds. A cell that is
 * not yet open highlights only the picked option. An open cell adds a tick on the actual result, a
 * hit or miss mark on the pick, and a right-side badge for the state code. Apart from initView,
 * nothing in this view hides a cell or clears a mark, so marks from an earlier setDetailData call
 * stay in place.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MultStateTabBean;
import com.fennovik.android1.material.model.entity.ProphecyOdsVOBean;
import com.fennovik.android1.material.util.NullJudgeUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 方案胜平负状态view
 */
public class MultStateTabView extends RelativeLayout {
    /**
     * 已开奖的方案状态view
     */
    private View cellOpenOp;

    /**
     * 已开奖的方案状态view
     */
    private View cellOpenYp;

    /**
     * 未开奖的方案状态view
     */
    private View cellOpenNoYp;

    /**
     * 未开奖的方案状态view
     */
    private View cellOpenNoOp;


    /**
     * Used only to read colour resources while styling the slots.
     */
    private Context context;


    /**
     * 竞彩新状态
     */
    private MtlViewHolder opHolder, ypHolder, noYpHolder, noOpHolder;

    /**
     * Groups one cell's views: for each of win, draw and lose there is a root, a text, a hit icon,
     * a miss icon and a tick, plus the right-side badge with its text.
     */
    public static class MtlViewHolder {
        View rootView;

        RelativeLayout winRoot;
        /**
         * 胜布局
         */
        TextView winText;
        // 命中胜标记
        ImageView winIcon, winIcon2;
        ImageView winChoice;


        /**
         * 平布局
         */
        RelativeLayout drawRoot;
        TextView drawText;
        ImageView drawIcon, drawIcon2;
        ImageView drawChoice;

        /**
         * 负布局
         */
        RelativeLayout loseRoot;
        TextView loseText;
        ImageView loseIcon, loseIcon2;
        ImageView loseChoice;

        View rightCircle;
        TextView stateText;


        public MtlViewHolder(View rootView) {
            this.rootView = rootView;
            /**
             * root
             */
            winRoot = rootView.findViewById(R.id.rl_win_root_view);
            drawRoot = rootView.findViewById(R.id.rl_draw_root_view);
            loseRoot = rootView.findViewById(R.id.rl_lose_root_view);

            /**
             * 胜部分
             */
            winText = rootView.findViewById(R.id.tv_win);
            winIcon = rootView.findViewById(R.id.iv_win);
            winIcon2 = rootView.findViewById(R.id.iv_win2);
            winChoice = rootView.findViewById(R.id.iv_win_choice);

            // Marks start INVISIBLE rather than GONE, so each slot keeps its size when a mark is
            // later shown.
            winIcon.setVisibility(View.INVISIBLE);
            winIcon2.setVisibility(View.INVISIBLE);
            winChoice.setVisibility(View.INVISIBLE);

            /**
             * 平部分
             */
            drawIcon = rootView.findViewById(R.id.iv_draw);
            drawIcon2 = rootView.findViewById(R.id.iv_draw2);

            drawText = rootView.findViewById(R.id.tv_draw);
            drawChoice = rootView.findViewById(R.id.iv_draw_choice);

            drawChoice.setVisibility(View.INVISIBLE);
            drawIcon.setVisibility(View.INVISIBLE);
            drawIcon2.setVisibility(View.INVISIBLE);

            /**
             * 负部分
             */
            loseText = rootView.findViewById(R.id.tv_lose);
            loseIcon = rootView.findViewById(R.id.iv_lose);
            loseIcon2 = rootView.findViewById(R.id.iv_lose2);
            loseChoice = rootView.findViewById(R.id.iv_lose_choice);

            loseIcon.setVisibility(View.INVISIBLE);
            loseIcon2.setVisibility(View.INVISIBLE);
            loseChoice.setVisibility(View.INVISIBLE);


            //非胜平负状态的右侧状态显示
            rightCircle = rootView.findViewById(R.id.rl_right_cir_state);
            stateText = rootView.findViewById(R.id.tv_state);

        }
    }


    /**
     * Passes a null attribute set to the two-argument constructor, which does the inflation.
     */
    public MultStateTabView(Context context) {
        this(context, null);
    }

    public MultStateTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    //初始化
    private void initView() {
        // Clears any existing children so the view holds exactly one inflated layout.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.x_b, this, false);
        addView(view);
        cellOpenOp = view.findViewById(R.id.view_cell_open_op);
        cellOpenYp = view.findViewById(R.id.view_cell_open_yp);
        cellOpenNoYp = view.findViewById(R.id.view_cell_open_no_yp);
        cellOpenNoOp = view.findViewById(R.id.view_cell_open_no_op);

        // All four cells start hidden; each setDetailData call reveals at most one of them.
        this.cellOpenOp.setVisibility(View.GONE);
        this.cellOpenYp.setVisibility(View.GONE);
        this.cellOpenNoYp.setVisibility(View.GONE);
        this.cellOpenNoOp.setVisibility(View.GONE);

        // Each holder searches only within its own cell, so the same view ids in four cells
        // resolve to four separate sets of views.
        opHolder = new MtlViewHolder(this.cellOpenOp);
        ypHolder = new MtlViewHolder(this.cellOpenYp);
        noYpHolder = new MtlViewHolder(this.cellOpenNoYp);
        noOpHolder = new MtlViewHolder(this.cellOpenNoOp);
    }


    /**
     * 判断选择（赛果和发单是否对应）
     */
    private boolean isSameResult(String result, String playType) {
        // result must be non-null, and applyResultChoice checks this before calling; a null
        // playType gives false.
        if (result.equals(playType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 命中标识
     *
     * @param result：投注标识
     * @param isOpen:是否显示平的命中标识
     * @param holder
     */
    private void showResultIcon(String result, boolean isOpen, MtlViewHolder holder) {
        // Only the strings 胜, 平 and 负 place a tick; anything else, including an empty result,
        // changes nothing.
        if (!TextUtils.isEmpty(result)) {
            //显示命中对勾
            if ("胜".equals(result)) {
                holder.winChoice.setVisibility(View.VISIBLE);
            } else if ("平".equals(result)) {
                // In the type 1/3 cell the middle slot holds a plain value rather than an option,
                // so its tick is kept hidden.
                if (isOpen) {
                    holder.drawChoice.setVisibility(View.VISIBLE);
                } else {
                    holder.drawChoice.setVisibility(View.INVISIBLE);
                }
            } else if ("负".equals(result)) {
                holder.loseChoice.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 设置中奖状态文字，颜色，背景
     *
     * @param backgroundView:背景
     * @param textView:文字区域
     * @param text:文字内容
     * @param bacImg：背景
     * @param textColor：文字颜色
     */
    private void setResultStyle(View backgroundView, TextView textView, String text, int bacImg, int textColor, MtlViewHolder holder) {
        // Writes the badge text and colour, sets its background and makes the badge visible.
        textView.setText(text);
        textView.setTextColor(textColor);
        backgroundView.setBackgroundResource(bacImg);
        backgroundView.setVisibility(View.VISIBLE);
    }


    /**
     * 背景状态：win胜中/错/未开奖，
     * draw平，lost负
     *
     * @param result  投注结果
     * @param playTpe 发单选项
     * @param holder
     */
    private void applyResultChoice(String result, String playTpe, MtlViewHolder holder, boolean isOpen) {
        // An empty result leaves the slots exactly as bindOdds and the layout left them.
        if (TextUtils.isEmpty(result)) return;
        // A result of 走 is styled like a cell that is not yet open, with only the pick highlighted
        // and no hit or miss mark.
        if (result.equals("走")) {
            resetResultStyles(playTpe, holder, isOpen);
        } else {
            // Hit means the result string equals the pick. For example, result 胜 with pick 负 is a
            // miss, so the lose slot gets its miss icon, background z_83 and colour 1e1e1e.
            boolean isHit = isSameResult(result, playTpe);
            if ("胜".equals(playTpe)) {
                if (isHit) {
                    //猜中胜
                    holder.winIcon.setVisibility(View.VISIBLE);
                    holder.winRoot.setBackgroundResource(R.drawable.z_82);
                    holder.winText.setTextColor(context.getResources().getColor(R.color.color_ffa4a4));
                } else {
                    //错误预测
                    holder.winIcon2.setVisibility(View.VISIBLE);
                    holder.winRoot.setBackgroundResource(R.drawable.z_83);
                    holder.winText.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
                }

            } else if ("平".equals(playTpe)) {
                // The draw slot is styled only in the type 2 cell.
                if (isOpen) {
                    if (isHit) {
                        //猜中平
                        holder.drawIcon.setVisibility(View.VISIBLE);
                        holder.drawRoot.setBackgroundResource(R.drawable.z_82);
                        holder.drawText.setTextColor(context.getResources().getColor(R.color.color_ffa4a4));
                    } else {
                        //错误预测
                        holder.drawIcon2.setVisibility(View.VISIBLE);
                        holder.drawRoot.setBackgroundResource(R.drawable.z_83);
                        holder.drawText.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
                    }
                }

            } else if ("负".equals(playTpe)) {
                if (isHit) {
                    //猜中负
                    holder.loseIcon.setVisibility(View.VISIBLE);
                    holder.loseRoot.setBackgroundResource(R.drawable.z_82);
                    holder.loseText.setTextColor(context.getResources().getColor(R.color.color_ffa4a4));
                } else {
                    //错误预测
                    holder.loseIcon2.setVisibility(View.VISIBLE);
                    holder.loseRoot.setBackgroundResource(R.drawable.z_83);
                    holder.loseText.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
                }

            }
        }

    }

    /**
     * 更新UI
     *
     * @param result  发单选项
     * @param holder
     * @param isOpen  是否更新平的样式
     */
    private void resetResultStyles(String result, MtlViewHolder holder, boolean isOpen) {
        // An empty pick leaves the cell unstyled. Otherwise every slot is first greyed with z_8w
        // and 999999 (the draw slot only when isOpen), and then the picked slot is overwritten
        // with z_8z and ff6b00.
        if (TextUtils.isEmpty(result)) return;

        holder.winRoot.setBackgroundResource(R.drawable.z_8w);
        if (isOpen) {
            holder.drawRoot.setBackgroundResource(R.drawable.z_8w);
            holder.drawText.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        holder.loseRoot.setBackgroundResource(R.drawable.z_8w);

        holder.winText.setTextColor(context.getResources().getColor(R.color.color_999999));
        holder.loseText.setTextColor(context.getResources().getColor(R.color.color_999999));

        if ("胜".equals(result)) {
            holder.winRoot.setBackgroundResource(R.drawable.z_8z);
            holder.winText.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
        } else if ("平".equals(result)) {
            holder.drawRoot.setBackgroundResource(R.drawable.z_8z);
            holder.drawText.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
        } else if ("负".equals(result)) {
            holder.loseRoot.setBackgroundResource(R.drawable.z_8z);
            holder.loseText.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
        }
    }


    /**
     * 根据状态值显示对应的文字
     *
     * @param state
     */
    private void setResultText(String state, MtlViewHolder holder) {
        // The badge is hidden first, and only codes 1 to 5 show it again. For example, code 2
        // shows 赢/半 on z_eg in fa4e4e, and any other code leaves it hidden.
        holder.rightCircle.setVisibility(View.GONE);
        if ("1".equals(state)) {
            setResultStyle(holder.rightCircle, holder.stateText, "赢", R.drawable.z_eg, context.getResources().getColor(R.color.color_fa4e4e), holder);
        } else if ("2".equals(state)) {
            setResultStyle(holder.rightCircle, holder.stateText, "赢/半", R.drawable.z_eg, context.getResources().getColor(R.color.color_fa4e4e), holder);
        } else if ("3".equals(state)) {
            setResultStyle(holder.rightCircle, holder.stateText, "输", R.drawable.z_ep, context.getResources().getColor(R.color.color_1e1e1e), holder);
        } else if ("4".equals(state)) {
            setResultStyle(holder.rightCircle, holder.stateText, "输/半", R.drawable.z_ep, context.getResources().getColor(R.color.color_1e1e1e), holder);
        } else if ("5".equals(state)) {
            setResultStyle(holder.rightCircle, holder.stateText,
                    "走", R.drawable.z_e5, context.getResources().getColor(R.color.color_559b05), holder);
        }

    }


    /**
     * 依据玩法绑定赔率
     *
     * @param bean
     * @param holder
     */
    private void bindOdds(@NotNull MultStateTabBean bean, MtlViewHolder holder) {
        // With no odds bean or an empty play type, the slot texts keep whatever the layout set.
        ProphecyOdsVOBean vo = bean.getProphecyOdsVOBean();
        if (vo != null) {
            String playType = vo.getPlayType();
            if (!TextUtils.isEmpty(playType)) {
                // Type 2 writes 胜, 平 and 负 before each odds value, for example 胜 2.10.
                if ("2".equals(playType)) {//胜平负
                    ProphecyOdsVOBean data = bean.getProphecyOdsVOBean();
                    if (data != null) {
                        String win = data.getWin();
                        String draw = data.getDraw();
                        String lose = data.getLose();
                        holder.winText.setText("胜 " + NullJudgeUtil.emptyIfNull(win));

                        holder.drawText.setText("平 " + NullJudgeUtil.emptyIfNull(draw));

                        holder.loseText.setText("负 " + NullJudgeUtil.emptyIfNull(lose));
                    }

                } else if ("1".equals(playType)) {// 主客
                    // Type 1 writes 主 before the win odds and 客 before the lose odds; the middle
                    // slot gets the draw value alone.
                    ProphecyOdsVOBean data = bean.getProphecyOdsVOBean();
                    if (data != null) {
                        String win = data.getWin();
                        String draw = data.getDraw();
                        String lose = data.getLose();

                        holder.winText.setText("主 " + NullJudgeUtil.emptyIfNull(win));

                        holder.drawText.setText(NullJudgeUtil.emptyIfNull(draw));

                        holder.loseText.setText("客 " + NullJudgeUtil.emptyIfNull(lose));
                    }


                } else if ("3".equals(playType)) {// 大小球
                    // Type 3 uses 大 and 小 labels; the middle slot shows the hp value instead of
                    // the draw value.
                    ProphecyOdsVOBean data = bean.getProphecyOdsVOBean();
                    if (data != null) {
                        String win = data.getWin();
                        String draw = data.getHp();
                        String lose = data.getLose();

                        holder.winText.setText("大 " + NullJudgeUtil.emptyIfNull(win));

                        holder.drawText.setText(NullJudgeUtil.emptyIfNull(draw));

                        holder.loseText.setText("小 " + NullJudgeUtil.emptyIfNull(lose));
                    }

                }
            }
        }

    }


    /**
     * Worked case: state 3, play type 2, result 负, pick 胜. The op cell is shown with a tick on the
     * lose slot, the odds texts, a 输 badge, and the win slot marked as a miss.
     */
    public void setDetailData(@NotNull MultStateTabBean bean) {
        String state = bean.getProphecyResult();//tt_state 的状态
        String result = bean.getResult();//投注的选项 ： 胜平负
        String ptResult = bean.getPtResult();//玩法选项
        ProphecyOdsVOBean vo = bean.getProphecyOdsVOBean();
        // Defaults to an empty string, so a missing play type, like any type other than 1, 2 or 3,
        // shows no cell.
        String playType = "";
        if (vo != null && vo.getPlayType() != null) {
            playType = vo.getPlayType();
        }

        // Only 6 and 0 count as not yet open; every other state, null included, takes the open
        // branch.
        if ("6".equals(state) || "0".equals(state)) {//暂未开奖
            if (playType.equals("2")) {
                cellOpenNoOp.setVisibility(VISIBLE);
                bindOdds(bean, noOpHolder);
                resetResultStyles(ptResult, noOpHolder, true);
            } else if (playType.equals("1") || playType.equals("3")) {
                cellOpenNoYp.setVisibility(VISIBLE);
                bindOdds(bean, noYpHolder);
                resetResultStyles(ptResult, noYpHolder, false);
            }
        } else {//正常开奖
            if (playType.equals("2")) {
                cellOpenOp.setVisibility(VISIBLE);
                // The draw tick is allowed only in the type 2 cell, matching the isOpen flag
                // passed to applyResultChoice.
                showResultIcon(result, true, opHolder);
                bindOdds(bean, opHolder);
                setResultText(state, opHolder);
                applyResultChoice(result, ptResult, opHolder, true);
            } else if (playType.equals("1") || playType.equals("3")) {
                cellOpenYp.setVisibility(VISIBLE);
                showResultIcon(result, false, ypHolder);
                bindOdds(bean, ypHolder);
                setResultText(state, ypHolder);
                applyResultChoice(result, ptResult, ypHolder, false);
            }

        }
    }

}
