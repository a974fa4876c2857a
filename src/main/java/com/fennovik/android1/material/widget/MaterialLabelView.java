/*
 * Shows one label as an icon plus a coloured name inside a skin-aware frame layout. The child
 * views are found once at construction, and setLabel copies an entity's background resource,
 * colour and name onto them.
 */
package com.fennovik.android1.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.material.entity.MaterialLabel;

public class MaterialLabelView extends SkinCompatFrameLayout {
    private ImageView iconView;
    private TextView nameView;


    public MaterialLabelView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MaterialLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's children become children of this view and
        // findViewById can locate them on the next lines.
        LayoutInflater.from(context).inflate(R.layout.view_material_label, this, true);
        nameView = (TextView) findViewById(R.id.tv_id);
        iconView = (ImageView) findViewById(R.id.iv_id);
    }

    public void setLabel(MaterialLabel label) {
        // A null label leaves the previous icon and text in place.
        if (label == null) {
            return;
        }
        // Exceptions are printed and swallowed; the steps run in order, so a failure after the
        // icon is set leaves the old colour or text.
        try {
            iconView.setImageDrawable(
                    SkinCompatResources.g(iconView.getContext(),
                            label.getBgResId()));
            nameView.setTextColor(label.getColor());
            nameView.setText(label.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
