/*
 * FrameLayout that shows a number, its unit and a label with a left icon, all built from
 * BtTypeSelectorBinding. Callers fill the three texts with setTextNumber, setUnit and setText and
 * restyle the view with applyTheme. The number text uses the typeface returned by TextSpanHelper.
 */
package com.fennovik.android1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.helper.span.TextSpanHelper;
import com.fennovik.android1.main.databinding.BtTypeSelectorBinding;

/**
 * @description : 类型选择的View
 */
public class BtTypeSelector extends FrameLayout {
    private BtTypeSelectorBinding binding;

    public BtTypeSelector(@NonNull Context context) {
        this(context, null);
    }

    public BtTypeSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BtTypeSelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding is created with an inflater obtained from the given context.
        binding = BtTypeSelectorBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
        binding.tvNumber.setTypeface(TextSpanHelper.getTypeface());
    }

    /**
     * 应用不同且自适应的主题样式
     * @param iconRes 图标
     * @param unitTextColorRes 单位和数字颜色
     * @param textColorRes 文字颜色
     * @param backRes 背景
     */
    public  void applyTheme(@DrawableRes int iconRes,@ColorRes int unitTextColorRes,@ColorRes int textColorRes,@DrawableRes int backRes){
        // One resolved colour is applied to both the unit and the number. All resources are
        // resolved through SkinCompatResources rather than directly from the context.
        int color = SkinCompatResources.c(getContext(), unitTextColorRes);
        binding.tvUnit.setTextColor(color);
        binding.tvNumber.setTextColor(color);
        binding.tvText.setDrawableLeft(SkinCompatResources.g(getContext(), iconRes));
        binding.tvText.setTextColor(SkinCompatResources.c(getContext(), textColorRes));
        setBackground(SkinCompatResources.g(getContext(), backRes));
    }

    public String getNumber() {
        // Returns the trimmed text, which is an empty string when no number has been set.
        return binding.tvNumber.getText().toString().trim();
    }

    public void setText(CharSequence text){
        binding.tvText.setText(text);
    }

    public void setTextNumber(CharSequence text){
        binding.tvNumber.setText(text);
    }

    public void setUnit(CharSequence text){
        binding.tvUnit.setText(text);
    }
}
