/*
 * Inflates a generated view binding into this ConstraintLayout and hands it out through
 * getBinding, so callers fill the amount views themselves. The one- and two-argument constructors
 * chain down to the three-argument one, which is the only place the binding is created.
 */
package com.fennovik.android1.user.ui.member.weight.gally;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennovik.android1.user.databinding.EErBinding;

/**
 * @Description: 金额总数
 */
public class MemAmountView extends ConstraintLayout {
    /**
     * Assigned once during construction and never reassigned, so getBinding does not return null
     * once a constructor has finished.
     */
    private EErBinding binding;
    public MemAmountView(@NonNull Context context) {
        this(context,null);
    }

    public EErBinding getBinding() {
        return binding;
    }

    public MemAmountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MemAmountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding is inflated with an inflater from the given context and attached to this
        // layout.
        this.binding=EErBinding.inflate(LayoutInflater.from(context),this,true);
    }

}
