/*
 * Toggles a text view between its first four lines and its whole text on each click, and tells a
 * listener which state the click leads to. Binding a post resets it to the contracted state.
 */
package com.fennovik.android1.common.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fennovik.android1.information.data.CommunityPost;

/**
 * A text shown in its first lines until clicked. A click reports the state it leads to; with
 * needRealExpandOrContract false the text stays as it is and only the listener acts.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int CONTRACT_LINES = 4;

    public interface OnExpandOrContractClickListener {
        /**
         * Forwards to onClick by default, so an implementer may override either one.
         */
        default void onExpandOrContractClick(StatusType type) {
            onClick(type);
        }

        default void onClick(StatusType type) {
        }
    }

    private StatusType status = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener listener;
    private boolean needRealExpandOrContract = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Starts contracted, matching the initial status.
        setMaxLines(CONTRACT_LINES);
        setOnClickListener(v -> {
            // With needRealExpandOrContract false the status never changes, so every click reports
            // STATUS_EXPAND.
            StatusType next = status == StatusType.STATUS_EXPAND ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND;
            if (needRealExpandOrContract) {
                setStatus(next);
            }
            if (listener != null) {
                // Runs after the status is updated, so the listener sees the state already
                // applied.
                listener.onExpandOrContractClick(next);
            }
        });
    }

    public void setOnExpandOrContractClickListener(OnExpandOrContractClickListener listener, boolean needRealExpandOrContract) {
        this.listener = listener;
        this.needRealExpandOrContract = needRealExpandOrContract;
    }

    /** A newly bound post starts contracted. */
    public void bindPost(CommunityPost post) {
        setStatus(StatusType.STATUS_CONTRACT);
    }

    public void setContent(String content) {
        // Replacing the text keeps the current expanded or contracted state.
        setText(content);
    }

    private void setStatus(StatusType status) {
        this.status = status;
        // Integer.MAX_VALUE lifts the line limit.
        setMaxLines(status == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : CONTRACT_LINES);
    }
}
