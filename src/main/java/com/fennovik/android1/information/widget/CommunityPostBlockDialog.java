/*
 * Reuses the delete dialog's option list and selection, with its own title and a ClickListener in
 * place of the parent's listener. It shows the history button that the parent hides, and the
 * listener also receives the history tap. Confirm does nothing until an option is picked or
 * preselected. Cancel without a listener just closes the dialog.
 */
package com.fennovik.android1.information.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.SelectData;

import java.util.List;

/**
 * Asks for how long a post's author is blocked: one of the options, then confirm, cancel, or see
 * the author's block history.
 */
public class CommunityPostBlockDialog extends CommunityPostDeleteDialog {
    private final String nickName;
    private ClickListener clickListener;

    public CommunityPostBlockDialog(Context context, List<SelectData> options, String nickName) {
        super(context, options);
        this.nickName = nickName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout and hides tv_history, so it must run first; making the
        // button visible after it undoes that.
        super.onCreate(savedInstanceState);
        View history = findViewById(R.id.tv_history);
        history.setVisibility(View.VISIBLE);
        history.setOnClickListener(v -> {
            if (clickListener != null) {
                // selected can still be -1 here, because history does not require a pick.
                clickListener.onHistory(selected);
            }
        });
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.info_block_title, nickName);
    }

    @Override
    protected void onSure() {
        // Mirrors the parent's guard with ClickListener: there is no call without a listener or
        // while selected is -1, and nothing here dismisses the dialog.
        if (clickListener != null && selected >= 0) {
            clickListener.onSure(selected);
        }
    }

    @Override
    protected void onCancel() {
        if (clickListener != null) {
            // Passes selected, which may be -1; closing the dialog is then left to the listener.
            clickListener.onCancel(selected);
        } else {
            dismiss();
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onSure(int index);

        void onCancel(int index);

        void onHistory(int index);
    }
}
