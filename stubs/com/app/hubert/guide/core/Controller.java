// Stand-in for NewbieGuide's Controller: shows the pages of one guide in turn as an overlay on
// the activity (a dimmed layer with the highlighted areas left clear); a tap goes to the next
// page, and after the last the guide is removed.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.List;

public class Controller {

    private final Activity mActivity;
    private final List<GuidePage> mPages;
    private final OnGuideChangedListener mListener;
    private GuideLayout mLayout;
    private int mIndex;

    public Controller(Activity activity, List<GuidePage> pages, OnGuideChangedListener listener) {
        mActivity = activity;
        mPages = pages;
        mListener = listener;
    }

    /**
     * Shows the guide on every call once pages exist. In this stub the per-label show count is
     * checked by the builder before it calls here, whereas the library checks it inside show.
     */
    public void show() {
        if (mPages.isEmpty()) {
            return;
        }
        mLayout = new GuideLayout(mActivity);
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIndex < mPages.size() - 1) {
                    showPage(mIndex + 1);
                } else {
                    remove();
                }
            }
        });
        // The overlay goes into the activity's content view and its first page is set at once. The
        // library adds it to the window's decor view and posts that work to run after layout.
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        content.addView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.a(this);
        }
        showPage(0);
    }

    public void showPage(int index) {
        mIndex = index;
        mLayout.setPage(mPages.get(index), this);
    }

    public void remove() {
        if (mLayout == null) {
            return;
        }
        if (mLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLayout.getParent()).removeView(mLayout);
        }
        mLayout = null;
        if (mListener != null) {
            mListener.b(this);
        }
    }

    private static final class GuideLayout extends FrameLayout {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private GuidePage mPage;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            // A fixed dim colour, whereas the library takes each page's own background colour.
            mPaint.setColor(0xB3000000);
        }

        void setPage(GuidePage page, Controller controller) {
            mPage = page;
            removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (page.layoutRes != 0) {
                View view = inflater.inflate(page.layoutRes, this, false);
                addView(view);
                if (page.onLayoutInflatedListener != null) {
                    page.onLayoutInflatedListener.onLayoutInflated(view, controller);
                }
            }
            for (GuidePage.Area area : page.areas) {
                if (area.relativeGuide == null) {
                    continue;
                }
                View guide = inflater.inflate(area.relativeGuide.layout, this, false);
                RectF rect = rectOf(area);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int padding = area.relativeGuide.padding;
                switch (area.relativeGuide.gravity) {
                    case Gravity.TOP:
                        lp.gravity = Gravity.BOTTOM;
                        lp.leftMargin = (int) rect.left;
                        lp.bottomMargin = getResources().getDisplayMetrics().heightPixels - (int) rect.top + padding;
                        break;
                    case Gravity.LEFT:
                        lp.gravity = Gravity.END;
                        lp.topMargin = (int) rect.top;
                        lp.rightMargin = getResources().getDisplayMetrics().widthPixels - (int) rect.left + padding;
                        break;
                    case Gravity.RIGHT:
                        lp.leftMargin = (int) rect.right + padding;
                        lp.topMargin = (int) rect.top;
                        break;
                    default:
                        lp.leftMargin = (int) rect.left;
                        lp.topMargin = (int) rect.bottom + padding;
                        break;
                }
                addView(guide, lp);
            }
            invalidate();
        }

        private RectF rectOf(GuidePage.Area area) {
            if (area.rect != null) {
                return area.rect;
            }
            int[] location = new int[2];
            int[] mine = new int[2];
            area.view.getLocationInWindow(location);
            getLocationInWindow(mine);
            float left = location[0] - mine[0];
            float top = location[1] - mine[1];
            return new RectF(left, top, left + area.view.getWidth(), top + area.view.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (mPage != null) {
                for (GuidePage.Area area : mPage.areas) {
                    RectF rect = rectOf(area);
                    if (area.shape == HighLight.Shape.CIRCLE || area.shape == HighLight.Shape.OVAL) {
                        path.addOval(rect, Path.Direction.CW);
                    } else {
                        path.addRoundRect(rect, area.round, area.round, Path.Direction.CW);
                    }
                }
            }
            canvas.drawPath(path, mPaint);
        }
    }
}
