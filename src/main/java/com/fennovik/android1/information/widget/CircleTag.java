/*
 * Compound view that shows a circle's logo and name. It inflates layout s_g into itself, caches
 * the image and text views, and fills them in bind.
 */
package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.utils.ImgLoadUtil;

public class CircleTag extends LinearLayout {
    private ImageView logoView;
    private TextView nameView;

    /**
     * Each constructor chains to the three-argument one, so the layout is inflated once per
     * instance.
     */
    public CircleTag(Context context) {
        this(context, null);
    }

    public CircleTag(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.s_g, this);
        logoView = (ImageView) findViewById(R.id.ivCircleLogo);
        nameView = (TextView) findViewById(R.id.tvCircleName);
    }

    /**
     * The name is set directly, so a null name shows empty text; the logo is loaded through
     * ImgLoadUtil.
     */
    public void bind(String circleName, String logoUrl) {
        nameView.setText(circleName);
        ImgLoadUtil.loadMipmapImage(getContext(), logoUrl, logoView);
    }
}
