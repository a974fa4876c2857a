/*
 * Builds a white ListView in code, backed by a string ArrayAdapter, and shows it as a full-width
 * dialog docked to the bottom. showList fills it, a tap reports the bank and closes the dialog,
 * and backing out reports onCancel.
 */
package com.fennovik.android1.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom list of banks to bind a card of; the bank tapped is handed to the listener.
 */
public class WdBindBankCardDialog extends Dialog {
    private final ArrayAdapter<String> adapter;
    private onSelectListener listener;

    public interface onSelectListener {
        void onSelect(String bankName);

        void onCancel();
    }

    public WdBindBankCardDialog(Context context) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // The listener is told before dismiss, and dismissing does not fire the cancel listener,
        // so a tap never reports both.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onSelect(adapter.getItem(position));
            }
            dismiss();
        });
        setContentView(listView);
        // Fires only when the dialog is cancelled (back key or a touch outside), not on the
        // dismiss after a tap.
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void showList(List<String> bankNames) {
        // Replaces the items shown rather than adding to them.
        adapter.clear();
        adapter.addAll(bankNames);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }
}
