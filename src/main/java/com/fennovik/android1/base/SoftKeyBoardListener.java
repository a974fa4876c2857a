/*
 * Detects the soft keyboard appearing or disappearing during global layout passes of one weakly
 * held view. Each pass measures the gap between the root view height and the view height and
 * compares it with the previous pass. A change larger than the threshold flips the shown state and
 * notifies each registered listener, and ON_DESTROY of the given lifecycle detaches everything.
 */
package com.fennovik.android1.base;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.fennovik.android1.common.utils.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private WeakReference<View> viewRef;

    private List<OnKeyBoardChangeListener> listeners = new ArrayList<>();
    private int threshold;   //预估键盘占屏幕高度的比例    超过这阈值线认为键盘弹起
    private boolean keyBoardShown = false;
    private int lastHeightDiff = 0;

    private SoftKeyBoardListener(Lifecycle lifecycle, View view) {
        viewRef = new WeakReference<>(view);
        // One fifth of the screen height, for example 480 px on a 2400 px screen.
        threshold = DisplayUtil.getScreenHeight(view.getContext()) / 5;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The observer captures view directly, so removal still works after viewRef is set to
        // null.
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listeners.clear();
                viewRef = null;
            }
        });
    }

    public static SoftKeyBoardListener create(Lifecycle lifecycle, View view) {
        return new SoftKeyBoardListener(lifecycle, view);
    }

    public interface OnKeyBoardChangeListener {
        void onKeyBoardChange(boolean isShow, int keyboardHeight);
    }

    public void addKeyBoardChangeListener(OnKeyBoardChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        try {
            if (viewRef == null || viewRef.get() == null) {
                listeners.clear();
                return;
            }
            //获取当前视图最外层的容器
            int rootViewBottom = viewRef.get().getRootView().getHeight();
            int rootViewRight = viewRef.get().getRootView().getWidth();
            // Passes where the root is wider than tall are skipped, and the previous baseline is
            // kept.
            if (rootViewBottom - rootViewRight < 0) {
                return;
            }
            //获取当前视图显示高度
            int currentViewBottom = viewRef.get().getHeight();
            int heightDiff = rootViewBottom - currentViewBottom;
            // Nothing is reported while lastHeightDiff is 0, so a zero gap only sets a baseline.
            // With threshold 480, a gap going from 100 to 1000 reports shown with height 900, and
            // going back to 100 reports hidden.
            if (heightDiff != lastHeightDiff && lastHeightDiff != 0) {
                if (heightDiff - lastHeightDiff > threshold && !keyBoardShown) {
                    keyBoardShown = true;
                    notifyListeners(true, heightDiff - lastHeightDiff);
                } else if (heightDiff - lastHeightDiff < -threshold && keyBoardShown) {
                    keyBoardShown = false;
                    notifyListeners(false, 0);
                }
            }
            lastHeightDiff = heightDiff;
        } catch (Exception e) {
            Log.e("KeyBoard", "onGlobalLayout: ", e);
        }
    }

    private void notifyListeners(boolean keyBoardShown, int keyBoardHeight) {
        for (OnKeyBoardChangeListener listener : listeners) {
            listener.onKeyBoardChange(keyBoardShown, keyBoardHeight);
        }
    }


}
