/*
 * Shows tasks already done, one row each, in the user_item_member_task layout.
 */
package com.fennovik.android1.user.ui.member.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.member.bean.MemberDoneTaskBean;

import java.util.List;

/**
 * Tasks done: name and the experience they gave.
 */
public class DoneTaskAdapter extends BaseQuickAdapter<MemberDoneTaskBean, BaseViewHolder> {

    public DoneTaskAdapter(List<MemberDoneTaskBean> data, Context context) {
        super(R.layout.user_item_member_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDoneTaskBean item, int position) {
        helper.setText(R.id.tv_task_name, item.getTaskName());
        // The experience gets a plus sign, so 20 shows as "+20".
        helper.setText(R.id.tv_task_reward, "+" + item.getExperience());
        // Every row shows the same done text in the progress cell, whatever the task.
        helper.setText(R.id.tv_task_progress, R.string.user_task_done);
    }
}
