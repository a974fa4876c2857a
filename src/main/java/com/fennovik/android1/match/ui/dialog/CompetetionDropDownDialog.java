/*
 * Shows a popup that lists strings and highlights one chosen index. onContentCreated builds the
 * RecyclerView adapter, and that must happen before setItemsAndSelect loads data and scrolls to
 * the chosen row. A tap stores the new index and reports it, with its string, to the
 * OnSelectListener. It may then dismiss the popup, and it redraws the list so the bind code
 * recolours the rows. onShow paints the content background unless the popup supplies its own.
 */
package com.fennovik.android1.match.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.common.widget.xpopup.impl.PartShadowPopupView;
import com.fennovik.android1.common.widget.xpopup.interfaces.OnSelectListener;
import com.fennovik.android1.match.R;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <pre>
 *     desc   : 赛事选框的列表的弹窗
 * </pre>
 */
public class CompetetionDropDownDialog extends PartShadowPopupView {

    private EasyAdapter<String> adapter;
    private RecyclerView recyclerView;
    /**
     * Index of the highlighted row. The bind code compares every position with it on each redraw.
     * It starts at 0, so the first row is highlighted until setItemsAndSelect or a tap changes it.
     */
    private int selectedIndex = 0;
    private OnSelectListener selectListener;

    public CompetetionDropDownDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup group) {
        return inflater.inflate(R.layout.o_c, group, false);
    }

    /**
     * 设置列表数据和选中的下标
     */
    public CompetetionDropDownDialog setItemsAndSelect(List items, int selectedIndex) {
        // adapter and recyclerView are created only in onContentCreated, so this must be called
        // after the content view exists. The index is stored first so that rows bound for the new
        // data already read it. The items are shown through the String bind code, so they should
        // be strings.
        this.selectedIndex = selectedIndex;
        adapter.setData(items);
        recyclerView.scrollToPosition(selectedIndex);
        return this;
    }

    public CompetetionDropDownDialog setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onContentCreated(@NonNull View view) {
        super.onContentCreated(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_item_contents);
        // Each row shows its string. The row whose position equals selectedIndex takes the
        // highlight colour, and the others take the skin text colour. The divider is hidden only
        // on the last row; for example, with 4 items, position 3 has no line.
        adapter = new EasyAdapter<String>(new ArrayList<>(), R.layout.n_b) {
            @Override
            protected void v(@NonNull ViewHolder viewHolder, @NonNull String item, int position) {

                TextView mTextView = (TextView) viewHolder.getView(R.id.tv_content);
                mTextView.setText(item);
                mTextView.setTextColor(SkinCompatResources.c(
                        selectedIndex == position ? mTextView.getContext() : mTextView.getContext()
                        , selectedIndex == position ? R.color.color_67B6FF : R.color.skin_505B71_CCFFFFFF));

                viewHolder.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean a(@NonNull View view, @NonNull RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }

            @Override
            public void b(@NonNull View view, @NonNull RecyclerView.ViewHolder viewHolder, int position) {
                // 记录此次选择的下标
                CompetetionDropDownDialog.this.selectedIndex = position;
                // 回调选择监听
                if (selectListener != null) selectListener.onSelect(position, adapter.getData().get(position));
                // The index is recorded and the listener is called before this check. The list is
                // redrawn whatever popupInfo.dismissOnChoice holds, so the new highlight shows.
                if (popupInfo.dismissOnChoice)
                    dismiss();

                // 刷新列表
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The background is set only when popupInfo.ownBackground is false. A popup background, when set, wins over
        // the white default.
        if (!popupInfo.ownBackground) {
            if (getPopupBackground() == null) {
                popupContentView.setBackgroundColor(Color.WHITE);//默认是白色
            } else {
                popupContentView.setBackgroundDrawable(getPopupBackground());
            }
            // Elevation is cleared only in this branch, so a popup with its own background keeps
            // its elevation.
            popupContentView.setElevation(0);
        }
    }
}
