// Stand-in for SmartRefreshLayout 1.x ClassicsHeader: a text header ("pull to refresh" /
// "refreshing" plus, if enabled, the last refresh time). Obfuscated setters the app calls:
// t(sp) title text size, n(dp) / q(dp) arrow and progress sizes (kept as the text's icon gap),
// p(dp) gap before the text, w(b) show the last-update line, z(format) its time format.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    protected final TextView mTitleText;
    protected final TextView mLastUpdateText;
    protected DateFormat mLastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    protected boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = DensityUtil.dp2px(12);
        setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        mTitleText.setText("下拉可以刷新");
        mTitleText.setTextColor(0xFF666666);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(0xFF999999);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mLastUpdateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLastUpdateText.setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        mTitleText.setText(refreshing ? "正在刷新..." : "下拉可以刷新");
        if (!refreshing && mEnableLastTime) {
            mLastUpdateText.setText("上次更新 " + mLastUpdateFormat.format(new Date()));
            mLastUpdateText.setVisibility(VISIBLE);
        }
    }

    public ClassicsHeader t(float sizeSp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public ClassicsHeader n(float sizeDp) {
        mTitleText.setCompoundDrawablePadding(DensityUtil.dp2px(sizeDp));
        return this;
    }

    public ClassicsHeader q(float sizeDp) {
        mTitleText.setCompoundDrawablePadding(DensityUtil.dp2px(sizeDp));
        return this;
    }

    public ClassicsHeader p(float marginDp) {
        mTitleText.setPadding(DensityUtil.dp2px(marginDp), 0, 0, 0);
        return this;
    }

    public ClassicsHeader w(boolean enable) {
        mEnableLastTime = enable;
        mLastUpdateText.setVisibility(enable && mLastUpdateText.length() > 0 ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader z(DateFormat format) {
        mLastUpdateFormat = format;
        return this;
    }
}
