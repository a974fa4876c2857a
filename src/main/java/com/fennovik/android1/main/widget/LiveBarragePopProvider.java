/*
 * Keeps its own copy of the user's barrage items and rebuilds the popup's rows after every change.
 * setData replaces the list and consume lowers one item's count or drops it; both then rebuild the
 * rows. select and getNextArticleId look items up by article id without changing anything. Tapping
 * an item row reports the item and closes the popup, while the colour row only reports the tapped
 * view.
 */
package com.fennovik.android1.main.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.match.LivePackData;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The barrage picker over the chat input: the user's barrage items with what is left of each, and
 * the colour button. Picking an item (or select) tells the listener; a sent barrage is consumed.
 */
public class LiveBarragePopProvider {

    public interface OnItemSelectListener {
        void onColorClick(View clickView);

        void onBarrageSelect(LivePackData item);
    }

    private final Activity activity;
    private final OnItemSelectListener listener;
    /**
     * The provider's own list; consume updates the counts on these objects in place.
     */
    private final List<LivePackData> items = new ArrayList<>();
    private final LinearLayout contentView;
    private final PopupWindow popupWindow;

    public LiveBarragePopProvider(Activity activity, OnItemSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        // The popup is focusable and sized to its rows; with a background drawable set and outside
        // touches enabled, a tap outside closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void setData(List<LivePackData> data) {
        items.clear();
        // The caller's list is copied, so later changes to it do not reach the popup until setData
        // is called again; data must not be null.
        items.addAll(data);
        bindItems();
    }

    private void bindItems() {
        // Rows are rebuilt from scratch: the colour row comes first, then one row per item in list
        // order.
        contentView.removeAllViews();
        TextView colorView = newLine(activity.getString(R.string.live_barrage_color));
        colorView.setOnClickListener(v -> listener.onColorClick(v));
        for (LivePackData item : items) {
            TextView line = newLine(activity.getString(R.string.live_barrage_item, item.getName(), item.getCount()));
            line.setOnClickListener(v -> {
                listener.onBarrageSelect(item);
                hide();
            });
        }
    }

    /**
     * Creates a row and also appends it to the popup content, so rows appear in the order of the
     * calls.
     */
    private TextView newLine(String text) {
        TextView line = new TextView(activity);
        line.setText(text);
        line.setTextColor(0xFF333333);
        line.setPadding(24, 16, 24, 16);
        contentView.addView(line);
        return line;
    }

    /**
     * Returns the first item whose article id matches, or null when none does; TextUtils.equals
     * also treats two nulls as a match.
     */
    private LivePackData find(String articleId) {
        for (LivePackData item : items) {
            if (TextUtils.equals(item.getArticleId(), articleId)) {
                return item;
            }
        }
        return null;
    }

    public void select(String articleId) {
        LivePackData item = find(articleId);
        if (item != null) {
            listener.onBarrageSelect(item);
        }
    }

    /** One of the item is used up; an item with none left goes. */
    public void consume(String articleId) {
        LivePackData item = find(articleId);
        if (item == null) {
            return;
        }
        // For example, a count of "3" becomes "2" and the item stays, while a count of "1" gives 0
        // and the item is removed.
        int left = StringParser.parseInt(item.getCount()) - 1;
        if (left <= 0) {
            items.remove(item);
        } else {
            item.setCount(String.valueOf(left));
        }
        bindItems();
    }

    /** The item to use next: the same one while some is left, else the first other; "" when none. */
    public String getNextArticleId(String articleId) {
        LivePackData item = find(articleId);
        // For example, with items a (count 0) and b (count 2), asking for a returns b, and asking
        // for b returns b again.
        if (item != null && StringParser.parseInt(item.getCount()) > 0) {
            return item.getArticleId();
        }
        for (LivePackData other : items) {
            if (!TextUtils.equals(other.getArticleId(), articleId) && StringParser.parseInt(other.getCount()) > 0) {
                return other.getArticleId();
            }
        }
        return "";
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void hide() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void dismiss() {
        hide();
    }
}
