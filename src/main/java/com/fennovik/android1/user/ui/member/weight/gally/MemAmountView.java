package com.fennovik.android1.user.ui.member.weight.gally;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennovik.android1.user.databinding.EErBinding;

/**
 * @Description: 金额总数
 */
public class MemAmountView extends ConstraintLayout {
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
        // The binding is only inflated when the context is an Activity; for any other context
        // getBinding() returns null, so callers must check it before use.
        if(context instanceof Activity){
            this.binding=EErBinding.inflate(((Activity) context).getLayoutInflater(),this,true);
        }
    }

}
