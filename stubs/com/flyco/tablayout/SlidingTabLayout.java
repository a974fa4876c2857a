// Stand-in for FlycoTabLayout's SlidingTabLayout (fork): a horizontally scrolling strip of text
// tabs with an indicator under the current one, bound to a ViewPager (or driven by titles alone
// through setTitles), with per-tab badges (MsgView). Fork / obfuscated names the app calls:
// t(pager, titleList) and u(pager, titleArray) = setViewPager, k() = notifyDataSetChanged,
// h(i) = getTitleView, r(i, px, px) / setMsgMargin (px) and s(i, dp, dp) badge offsets,
// v(i, show, drawable) image badge, fields H (indicator drawable id) and k (indicator drawable).
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.baselib.R;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** Resource id of the indicator drawable (0 = plain colour bar). */
    protected int H;
    /** The indicator drawable, drawn instead of the colour bar when set. */
    protected Drawable k;

    private final LinearLayout mTabsContainer;
    private final ArrayList<String> mTitles = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private boolean mSnapOnTabClick;
    private boolean mTabSpaceEqual;
    private float mTabWidth;
    private final int mTabPadding;
    private int mIndicatorColor = 0xFF4D8CF4;
    private final int mIndicatorHeight;
    private final int mIndicatorWidth;
    private int mUnderlineColor;
    private final int mUnderlineHeight;
    private int mDividerColor;
    private int mTextSelectColor = 0xFF333333;
    private int mTextUnselectColor = 0xFF999999;
    private int mTextBold;
    private OnTabSelectListener mListener;
    private OnScrollListener mOnScrollListener;

    /** Told where the tab strip's scroll stands: a at its start, c at its end, b when it does not scroll. */
    public interface OnScrollListener {
        void a(View centerView, int alpha);

        void b(View centerView, int alpha);

        void c(View centerView, int alpha);
    }

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabPadding = dp(10);
        mIndicatorHeight = dp(2);
        mIndicatorWidth = dp(16);
        mUnderlineHeight = dp(1) / 2;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the colours and the indicator drawable come from XML here. Tab padding, text size
        // and the indicator and underline sizes stay at the fixed values set above, whereas
        // FlycoTabLayout also reads those from its attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        try {
            mIndicatorColor = a.getColor(R.styleable.SlidingTabLayout_stl_indicator_color, mIndicatorColor);
            mTextSelectColor = a.getColor(R.styleable.SlidingTabLayout_stl_textSelectColor, mTextSelectColor);
            mTextUnselectColor = a.getColor(R.styleable.SlidingTabLayout_stl_textUnselectColor, mTextUnselectColor);
            mUnderlineColor = a.getColor(R.styleable.SlidingTabLayout_stl_underline_color, 0);
            mDividerColor = a.getColor(R.styleable.SlidingTabLayout_stl_divider_color, 0);
            H = a.getResourceId(R.styleable.SlidingTabLayout_stl_indicator_background, 0);
        } finally {
            a.recycle();
        }
        if (H != 0) {
            k = ContextCompat.getDrawable(context, H);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- binding ----

    public void setViewPager(ViewPager viewPager) {
        // A ViewPager with no adapter is accepted here and gives no tabs, whereas FlycoTabLayout
        // throws IllegalStateException when the pager or its adapter is null.
        bind(viewPager, null);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        // A null array falls back to the adapter's page titles, and the title count is never
        // checked. FlycoTabLayout instead throws IllegalStateException for null or empty titles,
        // or for a count that differs from the adapter's page count.
        bind(viewPager, titles == null ? null : Arrays.asList(titles));
    }

    public void t(ViewPager viewPager, List<String> titles) {
        bind(viewPager, titles);
    }

    public void u(ViewPager viewPager, String[] titles) {
        setViewPager(viewPager, titles);
    }

    private void bind(ViewPager viewPager, List<String> titles) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        viewPager.addOnPageChangeListener(this);
        mCurrentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Tabs from titles alone, without a ViewPager. */
    public void setTitles(List<String> titles) {
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        notifyDataSetChanged();
    }

    public void k() {
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        if (mTitles.isEmpty() && mViewPager != null && mViewPager.getAdapter() != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                mTitles.add(title == null ? "" : title.toString());
            }
        }
        for (int i = 0; i < mTitles.size(); i++) {
            addTab(i, mTitles.get(i));
        }
        if (mCurrentTab >= mTitles.size()) {
            mCurrentTab = Math.max(0, mTitles.size() - 1);
        }
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        RelativeLayout tab = new RelativeLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setId(View.generateViewId());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(titleView, titleParams);
        MsgView msgView = new MsgView(getContext());
        msgView.setVisibility(GONE);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        msgParams.addRule(RelativeLayout.ALIGN_TOP, titleView.getId());
        tab.addView(msgView, msgParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        LinearLayout.LayoutParams lp;
        if (mTabSpaceEqual) {
            lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        } else if (mTabWidth > 0) {
            lp = new LinearLayout.LayoutParams((int) mTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        }
        mTabsContainer.addView(tab, lp);
    }

    private void onTabClick(int position) {
        if (position != mCurrentTab) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(position, !mSnapOnTabClick);
            } else {
                setSelected(position);
            }
            if (mListener != null) {
                mListener.b(position);
            }
        } else if (mListener != null) {
            mListener.a(position);
        }
    }

    private void setSelected(int position) {
        mCurrentTab = position;
        mCurrentPositionOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView title = getTitleView(i);
            boolean selected = i == mCurrentTab;
            title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            title.setTypeface(null, mTextBold == 2 || mTextBold == 1 && selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    // ---- ViewPager.OnPageChangeListener ----

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // ---- tabs ----

    public int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int currentTab) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab, !mSnapOnTabClick);
        }
        setSelected(currentTab);
    }

    public TextView getTitleView(int tab) {
        return (TextView) ((ViewGroup) mTabsContainer.getChildAt(tab)).getChildAt(0);
    }

    public TextView h(int tab) {
        return getTitleView(tab);
    }

    public MsgView getMsgView(int position) {
        if (position >= getTabCount()) {
            position = getTabCount() - 1;
        }
        return (MsgView) ((ViewGroup) mTabsContainer.getChildAt(position)).getChildAt(1);
    }

    /**
     * The margins are taken in px and set as given, whereas FlycoTabLayout's setMsgMargin takes dp
     * values.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msgView = getMsgView(position);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        lp.leftMargin = (int) leftPadding;
        lp.topMargin = -(int) bottomPadding;
        msgView.setLayoutParams(lp);
    }

    public void r(int position, int leftPaddingPx, int bottomPaddingPx) {
        setMsgMargin(position, leftPaddingPx, bottomPaddingPx);
    }

    public void s(int position, float leftPaddingDp, float bottomPaddingDp) {
        setMsgMargin(position, dp(leftPaddingDp), dp(bottomPaddingDp));
    }

    /** Shows (or hides) image badge {@code drawableRes} on tab {@code position}. */
    public void v(int position, boolean show, int drawableRes) {
        MsgView msgView = getMsgView(position);
        msgView.setText("");
        msgView.setBackgroundResource(drawableRes);
        msgView.setVisibility(show ? VISIBLE : GONE);
    }

    // ---- looks ----

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        mSnapOnTabClick = snapOnTabClick;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        notifyDataSetChanged();
    }

    /** Width of each tab in px. */
    public void setTabWidth(float tabWidth) {
        // FlycoTabLayout's setTabWidth converts its argument from dp, whereas here the value is
        // used directly as px.
        mTabWidth = tabWidth;
        notifyDataSetChanged();
    }

    public void setTabLayoutGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTabsContainer.getLayoutParams();
        lp.gravity = gravity;
        mTabsContainer.setLayoutParams(lp);
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnSelectColor(int color) {
        mTextUnselectColor = color;
        updateTabStyles();
    }

    /** 0: no bold text, 1: the selected tab bold, 2: all tabs bold. */
    public void setTextBold(int textBold) {
        mTextBold = textBold;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        mUnderlineColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setGradientIndicatorDrawable(int resId) {
        H = resId;
        k = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    // ---- drawing and scrolling ----

    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null || getWidth() == 0) {
            return;
        }
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener == null) {
            return;
        }
        View center = mTabsContainer.getChildAt(mCurrentTab);
        boolean atStart = !canScrollHorizontally(-1);
        boolean atEnd = !canScrollHorizontally(1);
        if (atStart && atEnd) {
            mOnScrollListener.b(center, 255);
        } else if (atStart) {
            mOnScrollListener.a(center, 255);
        } else if (atEnd) {
            mOnScrollListener.c(center, 255);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        int height = getHeight();
        if (count == 0 || isInEditMode()) {
            return;
        }
        if (mDividerColor != 0) {
            mPaint.setColor(mDividerColor);
            for (int i = 0; i < count - 1; i++) {
                View tab = mTabsContainer.getChildAt(i);
                canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + 1, height * 3 / 4f, mPaint);
            }
        }
        if (mUnderlineColor != 0) {
            mPaint.setColor(mUnderlineColor);
            canvas.drawRect(getPaddingLeft(), height - mUnderlineHeight, mTabsContainer.getWidth() + getPaddingLeft(), height, mPaint);
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (mCurrentPositionOffset > 0 && next != null) {
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        int center = (int) ((left + right) / 2);
        int indicatorLeft = getPaddingLeft() + center - mIndicatorWidth / 2;
        int bottom = height - mUnderlineHeight;
        if (k != null) {
            k.setBounds(indicatorLeft, bottom - mIndicatorHeight, indicatorLeft + mIndicatorWidth, bottom);
            k.draw(canvas);
        } else {
            mPaint.setColor(mIndicatorColor);
            canvas.drawRect(indicatorLeft, bottom - mIndicatorHeight, indicatorLeft + mIndicatorWidth, bottom, mPaint);
        }
    }
}
