/*
 * Binds the right-hand part of a team data table, rebuilding each row's cells in code on every
 * bind. Type 1 rows turn item.getList() into TextOrderView header cells wired to funClick. Type 2
 * rows turn item.getTotal() into centred text cells and open the team detail route with sportId 1
 * when tapped. Both kinds share one cell width and pad with empty cells, so headers and values
 * line up column by column.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.MatchLibData;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.widget.TextOrderView;

import java.util.LinkedList;

import kotlin.jvm.functions.Function2;

public class MatchDataRightAdapter extends BaseMultiItemQuickAdapter<MatchLibData, BaseViewHolder> {
    /**
     * Click callback handed to every real header cell; each cell supplies the two Integer
     * arguments itself, and padding cells never receive it.
     */
    Function2<Integer, Integer, Integer> funClick;
    public MatchDataRightAdapter(Function2<Integer, Integer, Integer> funClick) {
        super(new LinkedList<>());
        addItemType(1, R.layout.z_5v);
        addItemType(2, R.layout.z_54);
        this.funClick = funClick;

    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibData item, int pos) {
        if(item == null){
            return;
        }
        LinearLayout layoutContainer = helper.getView(R.id.layout_container);
        // Holders are reused, so old cells are cleared first; without this, a rebound row would
        // append a second set.
        layoutContainer.removeAllViews();

        // Screen width less 100dp, split in five: on a 1080px screen at density 3, (1080 - 300) /
        // 5 gives 156px per cell.
        int w = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dp2px(100)) / 5;
        //标题
        if(item.getItemType() == 1){
            if(item.getList() == null){
                // A header with no list shows no cells at all, not even padding.
                return;
            }

            for(int i = 0; i < item.getList().size(); i++) {
                TextOrderView textOrder = new TextOrderView(mContext);

                textOrder.setItemWidth(w);

                textOrder.setStatue(item.getList().get(i).getState());
                textOrder.setIndex(i);
                textOrder.setText(item.getList().get(i).getStatName());
                textOrder.setOnItemClick(funClick);
                textOrder.refresh();

                layoutContainer.addView(textOrder);
            }

            // Pads up to index 5 inclusive: a list of 4 adds cells 4 and 5 for six in total, while
            // a list of 6 or more adds none.
            for(int i = item.getList().size(); i <= 5; i++){
                TextOrderView textOrder = new TextOrderView(mContext);
                textOrder.setItemWidth(w);

                textOrder.setStatue(0);
                textOrder.setText("");
                textOrder.refresh();

                layoutContainer.addView(textOrder);
            }
        }else {
            //跳转到球队详情
            layoutContainer.setOnClickListener(v ->
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                            .S("sportId", 1)
                            .S("teamId", item.getTeamId())
                            .navigation(mContext)
            );
            for (int i = 0; i < item.getTotal().size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setWidth(w);
                textView.setTextSize(11);
                textView.setTextColor(SkinCompatResources.c(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
                textView.setGravity(Gravity.CENTER);
                textView.setText(item.getTotal().get(i));
                layoutContainer.addView(textView);
            }

            for (int i = item.getTotal().size(); i <= 5; i++) {
                TextView textView = new TextView(mContext);
                textView.setWidth(w);
                textView.setTextSize(11);
                textView.setTextColor(SkinCompatResources.c(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
                textView.setGravity(Gravity.CENTER);
                textView.setText("");
                layoutContainer.addView(textView);
            }
        }
    }

}
