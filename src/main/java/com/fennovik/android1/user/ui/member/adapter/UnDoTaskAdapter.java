/*
 * Binds each open task to one row of the shared task layout: its name, the experience it gives and
 * its progress as a count.
 */
package com.fennovik.android1.user.ui.member.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.member.bean.MemberUnDoneTaskBean;

import java.util.List;

/**
 * Tasks still open: name, experience they give and how far along they are.
 */
public class UnDoTaskAdapter extends BaseQuickAdapter<MemberUnDoneTaskBean.DailyTaskDetailListBean, BaseViewHolder> {

    public UnDoTaskAdapter(List<MemberUnDoneTaskBean.DailyTaskDetailListBean> data, Context context) {
        super(R.layout.user_item_member_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberUnDoneTaskBean.DailyTaskDetailListBean item, int position) {
        helper.setText(R.id.tv_task_name, item.getTaskName());
        // The reward is shown with a plus sign, so an experience of 15 reads "+15".
        helper.setText(R.id.tv_task_reward, "+" + item.getExperience());
        // The progress reads done over total; a finish count of 1 out of 3 shows "1/3".
        helper.setText(R.id.tv_task_progress, item.getFinishCount() + "/" + item.getTotalCount());
    }
}
