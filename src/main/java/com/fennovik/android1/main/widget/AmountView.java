/*
 * A ConstraintLayout that inflates the LMBinding layout into itself when constructed and exposes
 * that binding so callers can reach its child views.
 */
package com.fennovik.android1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennovik.android1.main.databinding.LMBinding;

public class AmountView extends ConstraintLayout {

    /**
     * Assigned only in the three-argument constructor, which both shorter constructors delegate
     * to, so it is non-null once any constructor returns.
     */
    private LMBinding binding;

    public LMBinding getBinding() {
        return binding;
    }

    public AmountView(@NonNull Context context) {
        this(context, null);
    }

    public AmountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding is inflated with an inflater from the given context and attached to this
        // layout.
        binding = LMBinding.inflate(LayoutInflater.from(context),this,true);
    }

}
