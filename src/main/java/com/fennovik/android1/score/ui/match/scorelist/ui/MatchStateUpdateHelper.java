/*
 * Keeps a list adapter's header rows and match rows in step when one match changes status.
 * updateMatchStatus accepts a new status only if it differs from the current one, and for 2 or 3
 * only as the next step after 1 or 2; it then removes the row. For status 2 it refreshes the
 * upcoming header and re-inserts the match at the top as a new MatchScheduleScoreBean built from
 * the same match. Rows of item type 0 are headers; MatchScheduleScoreBean rows are counted by data
 * type.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.data.MatchScoreRootBean;

import org.jetbrains.annotations.Nullable;

public class MatchStateUpdateHelper {

    private BaseQuickAdapter adapter;

    public MatchStateUpdateHelper(@Nullable BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns 0 without an adapter or for any status other than 1 or 2; otherwise counts the
     * MatchScheduleScoreBean rows whose data type equals the status, skipping null rows and type-0
     * headers.
     */
    private final int countMatchesByType(int status) {
        if (adapter == null) {
            return 0;
        }
        int count = 0;
        int size = adapter.getItemCount();
        for (int i = 0; i < size; i++) {
            MultiItemEntity itemEntity = (MultiItemEntity) adapter.getItem(i);
            if (itemEntity == null || itemEntity.getItemType() == 0) {
                continue;
            }
            if (!(itemEntity instanceof MatchScheduleScoreBean)) {
                continue;
            }
            int dataType = ((MatchScheduleScoreBean) itemEntity).getDataType();
            if (status == 1) {
                if (dataType == 1) {
                    count++;
                }
            } else if (status == 2) {
                if (dataType == 2) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Only status 2 has any effect. With no data-type-1 rows it inserts a new header at the top,
     * filled with the count, e.g. 4 matching rows gives c_4 formatted with 4. Otherwise it
     * rewrites the first header containing "即将".
     */
    private final void updateUpcomingHeader(int status) {
        int count = countMatchesByType(status);
        if (status == 2) {
            int live = countMatchesByType(1);
            if (live == 0) {
                String h = AppUtils.getString(R.string.c_4);
                if (!TextUtils.isEmpty(h)) {
                    String value = String.format(h, count);
                    MatchScoreRootBean bean = new MatchScoreRootBean(value);
                    adapter.addData(0, bean);
                }
                return;
            }
        }
        int size = adapter.getItemCount();
        for (int i = 0; i < size; i++) {
            MultiItemEntity itemEntity = (MultiItemEntity) adapter.getItem(i);
            if (itemEntity == null) {
                continue;
            }
            if (itemEntity.getItemType() != 0) {
                continue;
            }
            if (!(itemEntity instanceof MatchScoreRootBean)) {
                continue;
            }
            MatchScoreRootBean rootBean = (MatchScoreRootBean) itemEntity;
            if (status == 2 && rootBean.value.contains("即将")) {
                rootBean.value = String.format(AppUtils.getString(R.string.c_4), count);
                adapter.notifyItemChanged(i);
                // The header is refreshed first and then removed once no data-type-2 rows are
                // left.
                if (count == 0) {
                    adapter.remove(i);
                }
                return;
            }
        }
    }

    public final void updateMatchStatus(int position, int status) {
        MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (!(item instanceof MatchScheduleScoreBean)) {
            return;
        }
        MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
        // Example: current 1 and new 2 passes; current 1 and new 3 is rejected; a value such as 4
        // passes whenever it differs from the current status.
        if (status == bean.getMatch().getStatus()) {
            return;
        }
        if (status == 2) {
            if (bean.getMatch().getStatus() != 1) {
                return;
            }
        } else if (status == 3) {
            if (bean.getMatch().getStatus() != 2) {
                return;
            }
        }
        bean.getMatch().setStatus(status);
        // Removing the row before updateUpcomingHeader keeps the old row out of the counts and the
        // header search.
        adapter.remove(position);
        if (status == 2) {
            updateUpcomingHeader(status);
            MatchScheduleScoreBean data =
                    new MatchScheduleScoreBean(bean.getMatch(), 1, 2);
            adapter.addData(0, data);
        }
    }

}
