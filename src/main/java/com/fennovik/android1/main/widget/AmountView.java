package com.fennovik.android1.main.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennovik.android1.main.databinding.LMBinding;

public class AmountView extends ConstraintLayout {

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
        // The binding is inflated and attached to this layout only for an Activity context. With
        // any other context, getBinding() returns null.
        if (context instanceof Activity){
            binding = LMBinding.inflate(((Activity) context).getLayoutInflater(),this,true);
        }
    }

}
