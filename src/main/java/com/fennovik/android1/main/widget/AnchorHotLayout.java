/*
 * A FrameLayout with a horizontal list of hot anchors and, depending on the type string, a
 * two-column grid of rookie anchors under its own title with a "more" link. The type must be known
 * before initViews runs. Only the constructor that takes a type sets it. The XML constructors
 * leave it null, so those layouts always hide the rookie section. bindHotGroup fills the hot list
 * and its title. The three listener setters pass click handlers through to the adapters or the
 * "more" text.
 */
package com.fennovik.android1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotGroup;
import com.fennovik.android1.baselib.data.live.data.entity.TitleInfo;
import com.fennovik.android1.baselib.utils.utils.AnchorTitleBuilder;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.anchor.adapter.AnchorsAdapter;
import com.fennovik.android1.main.ui.adapter.AnchorHotAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播热门的layout 、 新秀主播、 热门主播
 */
public class AnchorHotLayout extends FrameLayout {

    private AnchorHotAdapter hotAdapter;
    private RecyclerView hotRecycler;
    private ImageView rookieTitleIcon;
    private TextView rookieTitleName;
    private TextView moreText;
    private RecyclerView rookieRecycler;
    private View contentLayout;
    private View titleIcon;
    private TextView titleName;
    private View titleLayout;
    private View rookieTitleLayout;

    /**
     * Created only for types "1", "2" and "7". For every other type it stays null.
     */
    private AnchorsAdapter rookieAdapter;
    private String type;


    /**
     * The type is assigned between super and initViews because initViews reads it to decide
     * whether to build the rookie grid.
     */
    public AnchorHotLayout(@NonNull Context context, String type) {
        super(context);
        this.type = type;
        initViews();
    }

    public AnchorHotLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AnchorHotLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Safe to call at any time after construction, because titleLayout is found in initViews.
     */
    public void setTitleLayoutVisible(boolean vis){
        titleLayout.setVisibility(vis ? VISIBLE : GONE);
    }

    private TextView hotNameText;

    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.m_k, this, true);

        contentLayout = findViewById(R.id.layout_content);
        //初始化申明
        hotRecycler = findViewById(R.id.recyclerView);
        titleLayout = findViewById(R.id.layout_title);
        hotNameText = findViewById(R.id.tv_hot_name);
        ImageView useIcon=findViewById(R.id.iv_icon2);
        // The hot title and the rookie title reuse the same child ids, so each lookup is scoped to
        // its own title layout to pick the right copy.
        titleName = titleLayout.findViewById(R.id.tv_name);
        titleIcon = titleLayout.findViewById(R.id.iv_icon);
        rookieTitleLayout = findViewById(R.id.layout_title_rookie);
        rookieRecycler = findViewById(R.id.recyclerView_rookie);
        rookieTitleIcon = rookieTitleLayout.findViewById(R.id.iv_icon);
        rookieTitleName = rookieTitleLayout.findViewById(R.id.tv_name);
        moreText = rookieTitleLayout.findViewById(R.id.tv_more);
        // Visible by default. hideRookieSection hides it again for types without rookies.
        moreText.setVisibility(VISIBLE);
        rookieTitleName.setText("新秀主播");
        // The rookie title uses the icon for key "14" and has its background cleared, unlike the
        // hot title, whose icon comes from TitleInfo as a background.
        rookieTitleIcon.setImageResource(AnchorTitleBuilder.getTitleIconRes("14"));
        rookieTitleIcon.setBackgroundResource(0);

        //设置热门主播adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotRecycler.setLayoutManager(layoutManager);
        hotAdapter = new AnchorHotAdapter(getContext());
        hotRecycler.setAdapter(hotAdapter);

        //初始化新秀主播
        if ("1".equals(type) || "2".equals(type) || "7".equals(type)) {
            rookieRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rookieAdapter = new AnchorsAdapter(new ArrayList<>());
            rookieRecycler.setAdapter(rookieAdapter);
        } else {
            hideRookieSection();
        }
    }

    //其余类型不显示新秀主播
    private void hideRookieSection() {
        rookieTitleLayout.setVisibility(GONE);
        rookieRecycler.setVisibility(GONE);
        moreText.setVisibility(GONE);
        if ("14".equals(type)) {
            hotNameText.setText("新秀主播");
        }
    }


    /**
     * A null group, or a group whose hot list is null or empty, hides the whole content area. A
     * later non-empty group shows it again.
     */
    public void bindHotGroup(AnchorHotGroup group) {
        if (null == group || null == group.getHots() || group.getHots().isEmpty()) {
            contentLayout.setVisibility(GONE);
            return;
        } else {
            contentLayout.setVisibility(VISIBLE);
        }

        TitleInfo titleInfo = group.getTitleInfo();
        // If the group has no TitleInfo, the previous icon and name stay unchanged.
        if (titleInfo != null) {
            titleIcon.setBackgroundResource(titleInfo.getResId());
            titleName.setText(titleInfo.getName());
        }
        // Replaces the hot adapter's whole list with this group's anchors.
        hotAdapter.setNewData(group.getHots());
    }

    public void bindRookies(List<AnchorInfo> rookies) {
        rookieTitleLayout.setVisibility(GONE);
    }


    public void setMoreOnClickListener(OnClickListener listener) {
        if (moreText != null) {
            moreText.setOnClickListener(listener);
        }
    }

    /**
     * A null listener is ignored, so this cannot clear a listener that was set earlier.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        if (listener != null && hotAdapter != null) {
            hotAdapter.setOnItemClickListener(listener);
        }
    }

    /**
     * For types without a rookie grid, rookieAdapter is null and the listener is dropped.
     */
    public void setRookieOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        if (listener != null && rookieAdapter != null) {
            rookieAdapter.setOnItemClickListener(listener);
        }
    }
}
