/*
 * Binds half-time/full-time rows for football in the same way as the basketball table, and each
 * row is one seventh of the screen wide. It adds three columns, tv_8 to tv_10, for outcomes ending
 * in a draw (win/draw, draw/draw, lose/draw). These are shown or removed on every row, header
 * included, according to showDrawStats, which is fixed when the adapter is built.
 */
package com.fennovik.android1.score.ui.detail.adapter.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.MatchHalfFullInfoBean;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.score.R;

import java.util.List;

public class AnaFBHalfFullAdapter extends BaseMultiItemQuickAdapter<MatchHalfFullInfoBean, BaseViewHolder> {


    /**
     * Read on every bind, because recycled holders keep the visibility they last had.
     */
    private boolean showDrawStats;

    public AnaFBHalfFullAdapter(List<MatchHalfFullInfoBean> list, boolean showDrawStats) {
        super(list);
        this.showDrawStats = showDrawStats;
        // Only item type 0 is registered, so layout z_n2 is tied to items that report type 0.
        addItemType(0, R.layout.z_n2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchHalfFullInfoBean item, int position) {
        LinearLayout root = helper.getView(R.id.root);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Example: a 1080px screen gives 154px per row, as the integer division truncates.
        layoutParams.width = ScreenUtils.getScreenWidth(root.getContext()) / 7;
        root.setLayoutParams(layoutParams);

        // Type "3" is the header. Each child shows its own tag as text, so every child of root
        // must be a TextView. The visibility of tv_8 to tv_10 is set for header and data rows alike.
        if (TextUtils.equals(item.getHostGuestType(), "3")) {
            // GONE, unlike INVISIBLE, frees the space of the three draw columns in root.
            int drawVisibility = showDrawStats ? View.VISIBLE : View.GONE;
            helper.getView(R.id.tv_8).setVisibility(drawVisibility);
            helper.getView(R.id.tv_9).setVisibility(drawVisibility);
            helper.getView(R.id.tv_10).setVisibility(drawVisibility);
            // Hidden draw columns still get their tag text here; only their visibility differs.
            for (int i = 0; i < root.getChildCount(); i++) {
                TextView childAt = (TextView) root.getChildAt(i);
                childAt.setText((CharSequence) childAt.getTag());
            }
        } else {
            // 类型 0-总，1-主场，2-客场
            String typeStr = "全场";
            // Type "3" never reaches this branch, so only unknown types fall through to "全场".
            if (TextUtils.equals(item.getHostGuestType(), "0"))
                typeStr = "总";
            else if (TextUtils.equals(item.getHostGuestType(), "1"))
                typeStr = "主";
            else if (TextUtils.equals(item.getHostGuestType(), "2"))
                typeStr = "客";
            else
                typeStr = "全场";

            // Prefixing "" turns each count into a String, so the CharSequence overload of setText
            // is used.
            helper.setText(R.id.tv_2, "" + item.getWinAndWin());
            helper.setText(R.id.tv_3, "" + item.getWinAndLose());

            helper.setText(R.id.tv_4, "" + item.getDrawAndWin());
            helper.setText(R.id.tv_5, "" + item.getDrawAndLose());

            helper.setText(R.id.tv_6, "" + item.getLoseAndWin());
            helper.setText(R.id.tv_7, "" + item.getLoseAndLose());

            // The draw counts are filled even when showDrawStats is false; they are then only
            // hidden.
            helper.setText(R.id.tv_8, "" + item.getWinAndDraw());
            helper.setText(R.id.tv_9, "" + item.getDrawAndDraw());
            helper.setText(R.id.tv_10, "" + item.getLoseAndDraw());

            // Both branches write the same tv_1 text, for example type "0" with matchSize 20 gives
            // "总(20)"; they differ only in draw-column visibility.
            if (showDrawStats) {
                helper.setText(R.id.tv_1, typeStr + "(" + item.getMatchSize() + ")");
                helper.getView(R.id.tv_8).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_9).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_10).setVisibility(View.VISIBLE);
            }else {
                helper.setText(R.id.tv_1, typeStr + "(" + item.getMatchSize() + ")");
                helper.getView(R.id.tv_8).setVisibility(View.GONE);
                helper.getView(R.id.tv_9).setVisibility(View.GONE);
                helper.getView(R.id.tv_10).setVisibility(View.GONE);
            }
        }
    }
}
