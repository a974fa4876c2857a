/*
 * Placeholder view for the information list. After the base constructor runs, it drops whatever
 * that constructor added and shows layout x_r over a grey_f8 background. All three constructors
 * repeat the same three steps, so a change to one should be mirrored in the others.
 */
package com.fennovik.android1.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.information.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlaceholderViewInfo extends PlaceholderView {
    public PlaceholderViewInfo(@NotNull Context context) {
        super(context);
        setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.grey_f8));
        // Removing the children first means the inflated x_r content is the only thing shown;
        // inflate with this as root attaches it directly.
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.x_r, this);
    }

    public PlaceholderViewInfo(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.grey_f8));
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.x_r, this);
    }

    public PlaceholderViewInfo(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.grey_f8));
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.x_r, this);
    }
}
