package com.fennovik.android1.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.common.widget.DialogInterface;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.personal.bean.community.ReportAuthorReason;

import java.util.List;

/**
 * The report dialog: the reasons to pick from; picking one tells the listener.
 */
public class TipOffDialog extends Dialog {
    private List<ReportAuthorReason> reasons;
    private DialogInterface<ReportAuthorReason> listener;

    public TipOffDialog(Context context) {
        super(context);
    }

    public TipOffDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_dialog_options);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(R.string.info_report_title);
        findViewById(R.id.tv_sure).setVisibility(android.view.View.GONE);
        findViewById(R.id.tv_history).setVisibility(android.view.View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        LinearLayout options = findViewById(R.id.ll_options);
        for (int i = 0; i < reasons.size(); i++) {
            final int pos = i;
            TextView option = CommunityPostDeleteDialog.addOption(options, reasons.get(i).getReason());
            option.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemSelected(reasons.get(pos), pos);
                }
            });
        }
    }

    public List<ReportAuthorReason> getReasons() {
        return reasons;
    }

    public void setReasons(List<ReportAuthorReason> reasons) {
        this.reasons = reasons;
    }

    public void setOnReasonSelectedListener(DialogInterface<ReportAuthorReason> listener) {
        this.listener = listener;
    }
}
