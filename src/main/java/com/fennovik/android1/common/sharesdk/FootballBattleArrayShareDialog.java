package com.fennovik.android1.common.sharesdk;

import android.app.Dialog;\nimport android.content.Context;\n
public class FootballBattleArrayShareDialog extends Dialog {
    public FootballBattleArrayShareDialog(Context context, String path) {\n        super(context);\n    }\n\n    public interface OnItemClickListener {\n    }\n}
