/*
 * Shows a filter-name hint in a list's header and hides it again after three seconds, using a
 * main-looper Handler as the timer. The fragment, header view and filter config come in through
 * the setters. updateFilterHeader drives the whole header and updateFilterHintView drives only its
 * hint view; each posts its own delayed hide message.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.widget.FilterHeaderView;
import com.fennovik.android1.score.R;

public class FilterHandlerHelper {

    private BaseScoreListFragment scoreListFragment;
    private FilterHeaderView filterHeaderView;
    private MatchFilterConfig filterConfig;

    /**
     * Message 1 hides the header, 41 hides the hint view and 2 shows the header. Nothing runs once
     * the activity is gone or finishing, and scoreListFragment must be set before any message
     * arrives.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (scoreListFragment.getActivity() == null || scoreListFragment.getActivity().isFinishing()) {
                return;

            }
            if (1 == msg.what) {
                updateFilterHeader(false);
            } else if (41 == msg.what) {
                updateFilterHintView(false);
            } else if (2 == msg.what) {
                updateFilterHeader(true);
            }
            super.handleMessage(msg);
        }
    };

    public void setScoreListFragment(BaseScoreListFragment scoreListFragment) {
        this.scoreListFragment = scoreListFragment;
    }

    public void setFilterHeaderView(FilterHeaderView filterHeaderView) {
        this.filterHeaderView = filterHeaderView;
    }

    public void setFilterConfig(MatchFilterConfig filterConfig) {
        this.filterConfig = filterConfig;
    }

    public void updateFilterHeader(boolean show) {
        // Without a view, a config or a filter name there is nothing to show, so the header is
        // hidden if it exists.
        if (null == filterHeaderView || null == filterConfig || TextUtils.isEmpty(filterConfig.getName())) {
            if (null != filterHeaderView && filterHeaderView.getVisibility() != View.GONE) {
                filterHeaderView.setVisibility(View.GONE);
            }
            return;
        }
        if (show) {
            // Dropping the pending hide first restarts the three-second timer. A header shown at 0
            // s and again at 2 s hides at 5 s.
            handler.removeMessages(1);
            filterHeaderView.setHintText(AppUtils.getString(R.string
                            .r_k,
                    filterConfig.getName()));
            if (filterHeaderView.getVisibility() != View.VISIBLE) {
                filterHeaderView.setVisibility(View.VISIBLE);
            }
            handler.sendEmptyMessageDelayed(1,
                    3000L);
        } else {
            handler.removeMessages(2);
            if (filterHeaderView.getVisibility() != View.GONE) {
                filterHeaderView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works like updateFilterHeader, but on the header's hint view, with message 41 as its timer.
     */
    public void updateFilterHintView(boolean show) {
        if (null == filterHeaderView || null == filterConfig ||
                TextUtils.isEmpty(filterConfig.getName())) {
            if (null != filterHeaderView && filterHeaderView.getFilterHintView().getVisibility() != View.GONE) {
                filterHeaderView.getFilterHintView().setVisibility(View.GONE);
            }
        } else if (show) {
            handler.removeMessages(41);
            filterHeaderView.setHintText(AppUtils.getString(R.string.r_k,
                    filterConfig.getName()));
            if (filterHeaderView.getFilterHintView().getVisibility() != View.VISIBLE) {
                filterHeaderView.getFilterHintView().setVisibility(View.VISIBLE);
            }
            handler.sendEmptyMessageDelayed(41,
                    3000L);
        } else {
            handler.removeMessages(2);
            if (filterHeaderView.getFilterHintView().getVisibility() != View.GONE) {
                filterHeaderView.getFilterHintView().setVisibility(View.GONE);
            }
        }
        if (filterHeaderView != null && filterHeaderView.getVisibility() == View.GONE) {
            filterHeaderView.getFilterHintView().setVisibility(View.VISIBLE);
        }
    }
}
