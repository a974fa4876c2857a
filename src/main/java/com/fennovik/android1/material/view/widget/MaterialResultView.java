package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.information.R;

/**
 * Shows a short result string as coloured badges. A one-character result, or the exact text of
 * resource k_z, uses one tinted icon; any other text uses a left icon and a right icon tinted by
 * its first and second characters. colorForText maps three resource strings to red, blue and green
 * and gives gray for anything else. An empty or null result hides the whole view.
 */
public class MaterialResultView extends FrameLayout {

    private ImageView ivLeft;
    private ImageView ivRight;
    private TextView tvSingle, tvMulti;
    private ImageView ivSingle;

    private int colorRed = Color.parseColor("#ff5d5d"),
            colorBlue = Color.parseColor("#3ca5ff"),
            colorGreen = Color.parseColor("#559b05"),
            colorGray = Color.parseColor("#bbbbbb");

    /**
     * Matches the whole string, so a longer input gets a colour only if it equals one of the three
     * resources exactly.
     */
    private int colorForText(String result) {
        if (result.equals(AppUtils.getString(R.string.j_k))) {
            return colorRed;
        } else if (result.equals(AppUtils.getString(R.string.j_j))) {
            return colorBlue;
        } else if (result.equals(AppUtils.getString(R.string.j_r))) {
            return colorGreen;
        }
        return colorGray;
    }

    public MaterialResultView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.z_q8, this, true);
        ivLeft = findViewById(R.id.iv_01);
        ivRight = findViewById(R.id.iv_02);
        ivSingle = findViewById(R.id.iv_03);

        tvSingle = findViewById(R.id.tv_01);
        tvMulti = findViewById(R.id.tv_02);

        // Posted so that it runs after layout, when getWidth is known. ivLeft gets a right padding
        // and ivRight a left padding of minus half the width, for example -100 for a
        // 200-pixel-wide view. The padding is set once and is not recomputed if the size changes.
        post(new Runnable() {
            @Override
            public void run() {
                ivLeft.setPadding(0, 0, (int)-(getWidth() / 2.0f), 0);
                ivRight.setPadding((int)-(getWidth() / 2.0f), 0, 0, 0);
            }
        });
    }

    private void setMultiTextSize(float size) {
        tvMulti.setTextSize(size);
    }

    private void setSingleTextSize(float size) {
        tvSingle.setTextSize(size);
    }

    /**
     * Null and empty are both caught by TextUtils.isEmpty and hide the view.
     */
    public void setText(String result) {
        if (TextUtils.isEmpty(result)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A single character uses the single text and the single icon, tinted by that character.
        if (result.length() == 1) {
            tvMulti.setVisibility(GONE);
            tvSingle.setVisibility(VISIBLE);
            ivSingle.setVisibility(VISIBLE);

            ivLeft.setVisibility(GONE);
            ivRight.setVisibility(GONE);

            tvSingle.setText(result);
            ivSingle.setColorFilter(colorForText(result));
        } else if ((AppUtils.getString(R.string.k_z)).equals(result)) {
            tvMulti.setVisibility(VISIBLE);
            tvSingle.setVisibility(GONE);
            ivSingle.setVisibility(VISIBLE);

            ivLeft.setVisibility(GONE);
            ivRight.setVisibility(GONE);

            tvMulti.setText(result);
            ivSingle.setColorFilter(colorForText(result));
        } else {
            tvMulti.setVisibility(VISIBLE);
            tvSingle.setVisibility(GONE);
            ivSingle.setVisibility(GONE);
            ivLeft.setVisibility(VISIBLE);
            ivRight.setVisibility(VISIBLE);

            tvMulti.setText(result);
            // Reaching this branch means the length is at least 2, so chars[1] exists. For
            // example, "AB" tints the left icon by 'A' and the right by 'B'; characters after the
            // second do not affect the colours.
            char[] chars = result.toCharArray();
            ivLeft.setColorFilter(colorForText(String.valueOf(chars[0])));
            ivRight.setColorFilter(colorForText(String.valueOf(chars[1])));
        }
    }

    public MaterialResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MaterialResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
