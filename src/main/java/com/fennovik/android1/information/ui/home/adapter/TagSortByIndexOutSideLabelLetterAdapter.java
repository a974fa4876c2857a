/*
 * Shows one titled group row per OutSideIndexListLableLetterBean and nests a flex-wrapped
 * TagSortByIndexInSideLabelLetterAdapter inside it for the group's tags. Each bind builds a fresh
 * layout manager and inner adapter, then hooks that adapter's child clicks to dispatchChildClick,
 * which forwards chip taps to the single OnClickTagListener. The inSideAdapter field is
 * overwritten on every bind, so getInSideAdapter returns the adapter of whichever row was bound
 * last.
 */
package com.fennovik.android1.information.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.bean.IndexLableLetterBean;
import com.fennovik.android1.information.ui.home.bean.OutSideIndexListLableLetterBean;

import java.util.List;

public class TagSortByIndexOutSideLabelLetterAdapter extends BaseQuickAdapter<OutSideIndexListLableLetterBean, BaseViewHolder> {

    private OnClickTagListener onClickTagListener;
    /**
     * Holds the last inner adapter created in convert; it is shared across rows, not kept one per
     * row.
     */
    private TagSortByIndexInSideLabelLetterAdapter inSideAdapter;

    public TagSortByIndexOutSideLabelLetterAdapter(@Nullable List<OutSideIndexListLableLetterBean> data) {
        super(R.layout.z_hh, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutSideIndexListLableLetterBean item, int position) {
        if(item == null){
            return;
        }
        View viewInfoTagLine = helper.getView(R.id.view_info_tag_line);
        viewInfoTagLine.setVisibility(View.INVISIBLE);
        TextView tvTitleOutSide = helper.getView(R.id.tv_title_out_side);
        tvTitleOutSide.setText(item.getTitle());
        List<IndexLableLetterBean> lableBeanList = item.getList();
        // With no list, the row still gets its title, and its inner list is cleared.
        if(lableBeanList == null){
            ((RecyclerView) helper.getView(R.id.rv_inside)).setAdapter(null);
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_inside);
        // A new manager and adapter on every bind replace whatever a recycled row held, so no
        // inner state carries over between groups.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(mContext));
        inSideAdapter = new TagSortByIndexInSideLabelLetterAdapter(lableBeanList);
        recyclerView.setAdapter(inSideAdapter);
        inSideAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> dispatchChildClick(baseQuickAdapter, view, i));
    }

    /**
     * The position passed on is the chip's index within its own group, not the outer row; for
     * example, the third chip of any group reports 2. The listener field is read at click time, so
     * setting it after binding still works, and a null listener drops the tap.
     */
    private void dispatchChildClick(BaseQuickAdapter adapter, View view, int position){
        int viewId = view.getId();
        if(viewId == R.id.rl_tag_root_view){
            Object object = adapter.getItem(position);
            if(object instanceof IndexLableLetterBean){
                if (onClickTagListener != null){
                    onClickTagListener.onTagClick(view ,  position , (IndexLableLetterBean) object);
                }
            }
        }
    }

    public TagSortByIndexInSideLabelLetterAdapter getInSideAdapter(){
        return inSideAdapter;
    }

    public void setOnClickTagListener(OnClickTagListener clickTagListener){
        this.onClickTagListener = clickTagListener;
    }

    public interface OnClickTagListener{
        void onTagClick(View view,int position , IndexLableLetterBean lableBean);
    }
}
