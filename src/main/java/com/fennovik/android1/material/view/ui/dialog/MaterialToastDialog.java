/*
 * Extends ComInfoDialog with a flag that shows or hides the inherited divider and cancelButton
 * when the dialog is created. The two-argument constructor leaves the flag false, so both are
 * hidden.
 */
package com.fennovik.android1.material.view.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.fennovik.android1.information.ui.home.widget.ComInfoDialog;

public class MaterialToastDialog extends ComInfoDialog {

    private boolean detailsVisible;

    public MaterialToastDialog(@NonNull Context context, String text) {
        super(context, text);
    }

    public MaterialToastDialog(@NonNull Context context, String text, boolean detailsVisible) {
        this(context, text);
        // Assigned after the chained constructor returns; it is read only in onCreate, which runs
        // later, so the value is in place by then.
        this.detailsVisible = detailsVisible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateVisibility();
    }

    private void updateVisibility() {
        if (detailsVisible) {
            divider.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
    }
}
