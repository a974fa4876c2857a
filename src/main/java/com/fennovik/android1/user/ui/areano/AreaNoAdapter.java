/*
 * Renders area rows with two layouts chosen by item type: type 0 shows a letter header and type 1
 * shows an area name.
 */
package com.fennovik.android1.user.ui.areano;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.areacode.UserAreaCode;

import java.util.List;

public class AreaNoAdapter extends
        BaseMultiItemQuickAdapter<UserAreaCode, BaseViewHolder> {

    public AreaNoAdapter(@Nullable List<UserAreaCode> data) {
        super(data);
        addItemType(0, R.layout.z_wn);
        addItemType(1, R.layout.z_wf);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserAreaCode item,  int position) {
         // Each kind writes the name into its own text view, and any other kind binds no text.
         if(item.getKind()==0){
            holder.setText(R.id.tv_letter,item.getName());
        }else if(item.getKind()==1){
            holder.setText(R.id.tv_name,item.getName());
        }
    }
}
