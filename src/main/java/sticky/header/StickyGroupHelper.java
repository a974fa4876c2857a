/*
 * Static helpers for the sticky group headers of a PowerGroupListener.
 */
package sticky.header;

import android.view.View;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.widget.sticky.listener.PowerGroupListener;

/**
 * 粘性标题帮助类
 */
public final class StickyGroupHelper {

    /**
     * Always returns null, whatever listener or position is given.
     */
    public static View getHeaderView(PowerGroupListener listener, int position) {
        return null;
    }

    /**
     * The body is empty, so both the view and the header view are left unchanged.
     */
    public static void bindHeaderView(PowerGroupListener listener, @NonNull View view, int position, View headerView) {
    }
}
