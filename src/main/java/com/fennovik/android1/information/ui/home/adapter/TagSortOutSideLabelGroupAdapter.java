/*
 * Shows one titled section per OutSideIndexListLableLetterBean, with a flex-wrapped
 * TagSortInSideGroupAdapter of its tags inside. convert copies the group's list, builds a fresh
 * inner adapter per bind and routes its chip child clicks through dispatchChildClick to the one
 * OnClickTagListener. The inSideAdapter field holds only the adapter from the latest bind.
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

import java.util.ArrayList;
import java.util.List;

public class TagSortOutSideLabelGroupAdapter extends BaseQuickAdapter<OutSideIndexListLableLetterBean, BaseViewHolder> {

    private OnClickTagListener onClickTagListener;
    private TagSortInSideGroupAdapter inSideAdapter;
    public TagSortOutSideLabelGroupAdapter(@Nullable List<OutSideIndexListLableLetterBean> data) {
        super(R.layout.z_hh, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OutSideIndexListLableLetterBean item, int position) {
        if(item == null){
            return;
        }
        TextView tvTitleOutSide = helper.getView(R.id.tv_title_out_side);
        View tvToTagMore = helper.getView(R.id.tv_to_tag_more);
        // INVISIBLE keeps the view's space in the row. The click registration on the next lines
        // goes to this outer adapter's own child-click listener, not to dispatchChildClick.
        tvToTagMore.setVisibility(View.INVISIBLE);
        //点击更多
        helper.addOnClickListener(R.id.tv_to_tag_more);
        //设置title
        tvTitleOutSide.setText(item.getTitle());
        // Copying gives the inner adapter its own list, so adding or removing chips there leaves
        // the bean's list unchanged, while the chip beans themselves stay shared. getList() must
        // be non-null, because addAll throws NullPointerException on null.
        List<IndexLableLetterBean> lableBeanList = new ArrayList<>();
        lableBeanList.addAll(item.getList());
        RecyclerView recyclerView = helper.getView(R.id.rv_inside);
        recyclerView.setLayoutManager(new FlexboxLayoutManager(mContext));
        inSideAdapter = new TagSortInSideGroupAdapter(lableBeanList);
        recyclerView.setAdapter(inSideAdapter);
        inSideAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> dispatchChildClick(baseQuickAdapter, view, i));
    }

    /**
     * Forwards only chip-root taps. The position is the index inside the group; for example, the
     * first chip of any section reports 0.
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

    public TagSortInSideGroupAdapter getInSideAdapter(){
        return inSideAdapter;
    }

    public void setOnClickTagListener(OnClickTagListener clickTagListener){
        this.onClickTagListener = clickTagListener;
    }

    public interface OnClickTagListener{
        void onTagClick(View view,int position , IndexLableLetterBean lableBean);
    }
}
