/*
 * A frame layout that shows a three-column grid of filter chips built by
 * CommonFilterView.buildPlayFilters and keeps one chip marked as selected. A tap on a chip other
 * than the current one clears the old chip's flag, flips the tapped chip's flag, stores its
 * position and league id, and calls the listener with true. getCurrentSelect turns the stored
 * league id into an int. Each constructor runs initViews before setupItemClick, because the click
 * listener is attached to the adapter that initViews creates.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialFilter;
import com.fennovik.android1.material.view.ui.adapter.MaterialFilterAdapter;
import com.fennovik.android1.material.widget.GridSpaceItemDecoration;

import java.util.List;

/**
 * @desc : 赛选view
 */
public class MaterialZoneFilterView extends FrameLayout {

    public interface OnDismissListener{
        /**
         * 点击事件
         * @param isCommit true 确认响应 false 重置归零响应
         */
        void onDismiss(boolean isCommit);
    }

    /**
     * Receives onDismiss(true) after each accepted chip change; with no listener set, the
     * selection still changes.
     */
    protected OnDismissListener listener;



    protected ViewGroup zoneView;
    /**
     * Starts at 0, so a tap on the first chip counts as a repeat of the current selection and does
     * nothing until another chip has been chosen.
     */
    protected int  selectedPosition=0;
    protected MaterialFilterAdapter filterAdapter;
    protected RecyclerView subTabRecyclerView;

    protected int screenWidth;
    protected float dpUnitPx;


    /**
     * Stays null until the first accepted tap; after that it holds the tapped chip's league id.
     */
    protected String selectedLeagueId;

    public MaterialZoneFilterView(@NonNull Context context) {
        super(context);
        initViews(context);
        setupItemClick();
    }

    public MaterialZoneFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        setupItemClick();
    }

    public MaterialZoneFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        setupItemClick();
    }

    protected void setupItemClick(){
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception inside the handler is printed and swallowed, so a failing tap
                // leaves whatever steps already ran in place and does not reach the listener.
                try{
                    List<MaterialFilter> filters = filterAdapter.getData();
                    MaterialFilter filter=filters.get(position);
                    // A repeat tap on the chip already stored as selected does nothing and does
                    // not notify the listener.
                    if (position!=selectedPosition){
                        // Bounds check on the old index so a list that has shrunk since the last
                        // tap does not throw here.
                        if (selectedPosition>=0 && selectedPosition < filters.size()){
                            MaterialFilter filter1 = filters.get(selectedPosition);
                            if (filter1 != null) {
                                filter1.setSelected(false);
                            }
                        }
                        // Flips the flag instead of setting it to true; notifyDataSetChanged then
                        // redraws every chip so the cleared and the new flag both show.
                        filter.setSelected(!filter.isSelected());
                        filterAdapter.notifyDataSetChanged();
                        // Stored on the outer view so the next tap is compared against this
                        // position.
                        MaterialZoneFilterView.this.selectedPosition=position;
                        selectedLeagueId=filter.getLeagueId();
                        if (listener!=null){
                            listener.onDismiss(true);
                        }
                    }

                }catch (Exception e){e.printStackTrace();}
            }
        });
    }

    protected void initViews(Context context) {
        screenWidth = ScreenUtils.getScreenWidth(context);
        dpUnitPx = getResources().getDimension(R.dimen.dp_1);
        // Inflated without attaching and then added by hand, so the layout's root keeps its own
        // layout params under this frame.
        zoneView =(ViewGroup) LayoutInflater.from(context).inflate(R.layout.z_cb,this,false);
        addView(zoneView);
        // Looked up on this view, which works only because zoneView was added on the line before.
        subTabRecyclerView = findViewById(R.id.rv_sub_tab);
        subTabRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        filterAdapter = new MaterialFilterAdapter(R.layout.z_qk);
        subTabRecyclerView.setAdapter(filterAdapter);
        // Gap of 20dp between neighbouring columns.
        int intervalHorizontal = (int) (20 * dpUnitPx);
        // Side padding centres a 336dp + 24dp wide block. For example, with 1dp = 2.75px on a
        // 1080px screen: (1080 - (924 + 66)) / 2 = 45px; the int cast drops any fraction.
        int padding = (int) ((screenWidth - (336 * dpUnitPx + 24 * dpUnitPx)) / 2);
        subTabRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, intervalHorizontal, padding));
        List<MaterialFilter> items = CommonFilterView.buildPlayFilters(true, false);
        filterAdapter.setNewData(items);

    }



    /**
     * 显示
     */
    public void show() {
        // Only makes the view visible.
        setVisibility(VISIBLE);
    }


    public int getCurrentSelect(){
        // Parsed from the league id of the last accepted tap.
        return  StringParser.toInt(selectedLeagueId);
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }
}
