package com.fennovik.android1.material.entity;

import android.text.TextUtils;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.ExpertLabel;
import com.fennovik.android1.material.model.entity.PlatformLabel;

/**
 * Makes the expert labels from the codes the server sends: a platform label for codes above 0, a
 * level label (ExpertLabel) for any code given. null where there is none.
 */
public class MaterialLabelCreator {

    public static MaterialLabel platform(String code) {
        int type = StringParser.parseInt(code);
        if (type <= 0) {
            return null;
        }
        PlatformLabel label = PlatformLabel.getPlatform(type);
        return new MaterialLabel(label.getIcon(), label.getName(), AppUtils.getColor(R.color.color_ff6b00));
    }

    public static MaterialLabel level(String code) {
        if (TextUtils.isEmpty(code) || "null".equals(code)) {
            return null;
        }
        ExpertLabel label = ExpertLabel.getLevel(StringParser.parseInt(code));
        return new MaterialLabel(label.getIcon(), label.getName(), AppUtils.getColor(label.getTextColor()));
    }
}
