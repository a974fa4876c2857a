/*
 * Binds half-time/full-time rows for basketball, and every row's root is set to one seventh of the
 * screen width. A row of type "3" is the header, and each child TextView shows its own tag. Any
 * other row shows a label picked from its type, with the match count, in tv_1, plus six counts in
 * tv_2 to tv_7: win/win, win/lose, draw/win, draw/lose, lose/win and lose/lose.
 */
package com.fennovik.android1.score.ui.detail.adapter.chat;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.MatchHalfFullInfoBean;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.score.R;

import java.util.List;

public class AnaBBHalfFullAdapter extends BaseMultiItemQuickAdapter<MatchHalfFullInfoBean, BaseViewHolder> {


    /**
     * Fixed at construction; it chooses between the two tv_1 branches in convert.
     */
    private boolean isExpanded;

    public AnaBBHalfFullAdapter(List<MatchHalfFullInfoBean> list, boolean isExpanded) {
        super(list);
        this.isExpanded = isExpanded;
        // Only item type 0 is registered, so layout z_nz is tied to items that report type 0.
        addItemType(0, R.layout.z_nz);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchHalfFullInfoBean item, int position) {
        LinearLayout root = helper.getView(R.id.root);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Example: a 1080px screen gives 1080 / 7 = 154px, truncated, for every row.
        layoutParams.width = ScreenUtils.getScreenWidth(root.getContext()) / 7;
        root.setLayoutParams(layoutParams);

        // The cast assumes every child of root is a TextView whose tag is a CharSequence; a null
        // tag clears that child's text.
        if (TextUtils.equals(item.getHostGuestType(), "3")) {
            for (int i = 0; i < root.getChildCount(); i++) {
                TextView childAt = (TextView) root.getChildAt(i);
                childAt.setText((CharSequence) childAt.getTag());
            }
        } else {
            // 类型 0-总，1-主场，2-客场
            String typeStr = "全场";
            // Type "3" is handled above, so the final else here only catches unknown types, which
            // get "全场".
            if (TextUtils.equals(item.getHostGuestType(), "0"))
                typeStr = "总";
            else if (TextUtils.equals(item.getHostGuestType(), "1"))
                typeStr = "主";
            else if (TextUtils.equals(item.getHostGuestType(), "2"))
                typeStr = "客";
            else
                typeStr = "全场";

            // Prefixing "" turns each count into a String, so the CharSequence overload of setText
            // is used and not one taking a resource id.
            helper.setText(R.id.tv_2, "" + item.getWinAndWin());
            helper.setText(R.id.tv_3, "" + item.getWinAndLose());

            helper.setText(R.id.tv_4, "" + item.getDrawAndWin());
            helper.setText(R.id.tv_5, "" + item.getDrawAndLose());

            helper.setText(R.id.tv_6, "" + item.getLoseAndWin());
            helper.setText(R.id.tv_7, "" + item.getLoseAndLose());
            if (isExpanded) {
                // Example: type "1" with matchSize 12 shows "主(12)".
                helper.setText(R.id.tv_1, typeStr + "(" + item.getMatchSize() + ")");
            }else {
                helper.setText(R.id.tv_1, typeStr + "(" + item.getMatchSize() + ")");
            }
        }
    }
}
