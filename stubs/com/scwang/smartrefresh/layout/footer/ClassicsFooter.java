// Stand-in for SmartRefreshLayout 1.x ClassicsFooter: a text footer ("pull up to load more" /
// "loading" / "no more data"). Obfuscated setters the app calls: t(sp) text size, n(dp) / q(dp)
// arrow and progress sizes (kept as the text's icon gap), p(dp) gap before the text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    protected final TextView mTitleText;
    protected boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = DensityUtil.dp2px(12);
        setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        mTitleText.setText("上拉加载更多");
        mTitleText.setTextColor(0xFF666666);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoading(boolean loading) {
        if (!mNoMoreData) {
            mTitleText.setText(loading ? "正在加载..." : "上拉加载更多");
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mTitleText.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return true;
    }

    public ClassicsFooter t(float sizeSp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public ClassicsFooter n(float sizeDp) {
        mTitleText.setCompoundDrawablePadding(DensityUtil.dp2px(sizeDp));
        return this;
    }

    public ClassicsFooter q(float sizeDp) {
        mTitleText.setCompoundDrawablePadding(DensityUtil.dp2px(sizeDp));
        return this;
    }

    public ClassicsFooter p(float marginDp) {
        mTitleText.setPadding(DensityUtil.dp2px(marginDp), 0, 0, 0);
        return this;
    }
}
