/*
 * Binds each MissionAuthorBean to a row holding a TableList. Every bind builds a new
 * MissionAuthorAdapter for that row and gives it the creator flag, a header title and the bean's
 * data. The header reads the item's name followed by its progress, with the completed count
 * tinted.
 */
package com.fennovik.android1.mission;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.data.bean.MissionAuthorBean;
import com.fennovik.android1.common.widget.TableList;

import java.util.List;

public class MissionAuthorRecyclerAdapter extends BaseQuickAdapter<MissionAuthorBean,BaseViewHolder> {

    /**
     * convert hands this to every nested adapter, so setActivity must be called before rows are
     * bound. The header button's screen launch needs it.
     */
    private Activity activity;

    public MissionAuthorRecyclerAdapter(@Nullable List<MissionAuthorBean> data) {
        super(R.layout.q_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MissionAuthorBean item, int position) {
        TableList tableList = helper.itemView.findViewById(R.id.table_author);
        // A new nested adapter is created on every bind, so a recycled row never keeps state from
        // a previous item.
        MissionAuthorAdapter authorAdapter = new MissionAuthorAdapter(activity);
        authorAdapter.setAuthor(item.getAuthor());
        tableList.setAdapter(authorAdapter);

        // header
        int completeNum = item.getValue();
        int totalNum = item.getTotalNumberOfGoals();
        // 标题内容
        SpannableStringBuilder headerSpan = new SpannableStringBuilder();
        headerSpan.append(item.getName());
        headerSpan.append(" (");
        headerSpan.append(TextTinter.tint(String.valueOf(completeNum), -7088));
        // The total is shown only when progress does not exceed it. Value 3 with total 5 gives
        // "Name (3/5)", while value 6 with total 5 gives "Name (6)".
        if (completeNum <= totalNum) {
            headerSpan.append("/");
            headerSpan.append(String.valueOf(totalNum));
        }
        headerSpan.append(")");
        authorAdapter.setHeaderTitle(headerSpan);
        // The title must be set before setData, because setData triggers notifyDataSetChanged and
        // the header reads the title when it redraws.
        authorAdapter.setData(item);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The count is 0 when the backing list is null, which avoids a NullPointerException.
        return mData!=null?mData.size():0;
    }
}
