package com.fennovik.android1.common.widget.dialog;

import android.app.Dialog;\nimport android.content.Context;\n
public class VideoDialog extends Dialog {
    public VideoDialog(Context context) {\n        super(context);\n    }\n\n    public interface onOnclickListener {\n        void onClick();\n    }\n}
