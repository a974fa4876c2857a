/*
 * Shows a list of choices on the options layout, tracks the single picked one in selected, and
 * reports it on confirm or cancel. The pick is kept both in the SelectData list, which the dialog
 * writes back, and in the views, so passing the same list again preselects the last pick.
 * Subclasses change the title and both button actions through getTitle, onSure and onCancel, and
 * can read options and selected.
 */
package com.fennovik.android1.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.SelectData;

import java.util.List;

/**
 * Asks why a post is deleted: one of the options, then confirm or cancel with its index.
 */
public class CommunityPostDeleteDialog extends Dialog {
    protected final List<SelectData> options;
    /**
     * -1 means nothing is picked; it stays -1 when no option starts selected and none is tapped.
     */
    protected int selected = -1;
    private SureOrCancelListener listener;

    public CommunityPostDeleteDialog(Context context, List<SelectData> options) {
        super(context);
        this.options = options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_dialog_options);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(getTitle());
        // History is hidden here; CommunityPostBlockDialog shows it again after this runs.
        findViewById(R.id.tv_history).setVisibility(View.GONE);
        bindOptions();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancel());
        findViewById(R.id.tv_sure).setOnClickListener(v -> onSure());
    }

    protected String getTitle() {
        return getContext().getString(R.string.info_delete_reason);
    }

    /** Lists the options; tapping one selects it alone. */
    protected void bindOptions() {
        LinearLayout container = findViewById(R.id.ll_options);
        // Cleared first so a second bind does not duplicate rows, which keeps row j at child index
        // j, as the click handler expects.
        container.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            TextView option = addOption(container, options.get(i).text);
            option.setSelected(options.get(i).select);
            // If several options arrive flagged, all of them show as selected but selected keeps
            // the last one: flags true, false, true give 2.
            if (options.get(i).select) selected = i;
            option.setOnClickListener(v -> {
                // A tap clears every other option in both the data and the views, so exactly one
                // stays picked from then on.
                selected = index;
                for (int j = 0; j < options.size(); j++) {
                    options.get(j).select = j == index;
                    container.getChildAt(j).setSelected(j == index);
                }
            });
        }
    }

    protected void onSure() {
        // Nothing happens without a listener or a pick, and the dialog does not close itself; the
        // listener decides.
        if (listener != null && selected >= 0) {
            listener.onSure(selected);
        }
    }

    protected void onCancel() {
        if (listener != null) {
            // selected is passed as is, possibly -1. With a listener set, closing is left to it;
            // without one, the dialog dismisses itself.
            listener.onCancel(selected);
        } else {
            dismiss();
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    /** Adds one option row with text to container. */
    static TextView addOption(LinearLayout container, String text) {
        // Inflated with attachToRoot false and then added by hand, so the row gets layout params
        // from the container and the returned view is the row itself, not the container.
        TextView option = (TextView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.info_item_dialog_option, container, false);
        option.setText(text);
        container.addView(option);
        return option;
    }

    public interface SureOrCancelListener {
        void onSure(int index);

        void onCancel(int index);
    }
}
