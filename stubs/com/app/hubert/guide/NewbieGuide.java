// Stand-in for NewbieGuide: builds and shows a one-time overlay guide over an activity. Shows of a
// guide are counted per label in SharedPreferences; it is shown while the count is below the
// allowed number (1 unless set), or always when asked. Obfuscated names the app calls:
// a(activity) / b(fragment) = with, and on the builder d(label) = setLabel, b(always) =
// alwaysShow, f(n) = setShowCounts, a(page) = addGuidePage, e(listener) =
// setOnGuideChangedListener, g() = show.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    public static Builder a(Activity activity) {
        return with(activity);
    }

    public static Builder b(Fragment fragment) {
        return with(fragment);
    }

    public static class Builder {

        private final Activity mActivity;
        private final List<GuidePage> mPages = new ArrayList<>();
        private String mLabel = "";
        private boolean mAlwaysShow;
        private int mShowCounts = 1;
        private OnGuideChangedListener mListener;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setLabel(String label) {
            mLabel = label;
            return this;
        }

        public Builder d(String label) {
            return setLabel(label);
        }

        public Builder b(boolean alwaysShow) {
            mAlwaysShow = alwaysShow;
            return this;
        }

        public Builder f(int showCounts) {
            mShowCounts = showCounts;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            mPages.add(page);
            return this;
        }

        public Builder a(GuidePage page) {
            return addGuidePage(page);
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder e(OnGuideChangedListener listener) {
            return setOnGuideChangedListener(listener);
        }

        public Controller g() {
            Controller controller = new Controller(mActivity, mPages, mListener);
            SharedPreferences sp = mActivity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            int shown = sp.getInt(mLabel, 0);
            if (mAlwaysShow || shown < mShowCounts) {
                sp.edit().putInt(mLabel, shown + 1).apply();
                controller.show();
            }
            return controller;
        }
    }
}
