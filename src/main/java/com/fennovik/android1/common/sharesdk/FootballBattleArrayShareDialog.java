package com.fennovik.android1.common.sharesdk;

import android.app.Dialog;
import android.content.Context;

public class FootballBattleArrayShareDialog extends Dialog {
    public FootballBattleArrayShareDialog(Context context, String path) {
        super(context);
    }

    public interface OnItemClickListener {
    }
}
