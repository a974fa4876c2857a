package com.fennovik.android1.information.widget;

import android.app.Dialog;
import android.content.Context;
import java.util.List;
import com.fennovik.android1.information.data.SelectData;

public class CommunityPostDeleteDialog extends Dialog {
    public CommunityPostDeleteDialog(Context context, List<SelectData> options) {
        super(context);
    }
}
