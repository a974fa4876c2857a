/*
 * Builds a bottom-anchored, full-width dialog whose only content is a RecyclerView created in
 * code. There is no layout file. Each string becomes a centred, padded TextView row. A tap reports
 * the row's text and its current adapter position to the DialogInterface set by
 * setDialogInterface. The dialog does not close on a tap.
 */
package com.fennovik.android1.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.common.widget.DialogInterface;

import java.util.List;

/**
 * A bottom dialog listing choices; a tap hands the choice and its position to the
 * DialogInterface.
 */
public class RecyclerViewDialog extends Dialog {
    private DialogInterface<String> dialogInterface;

    /**
     * The adapter reads this list directly each time. A later change to the list is only seen
     * after the adapter redraws, because nothing here notifies it.
     */
    public RecyclerViewDialog(Context context, List<String> items) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Converts 16 dp to pixels. For example, at a density of 2.0 the padding is 32 px on each
        // side.
        int pad = (int) (context.getResources().getDisplayMetrics().density * 16);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                view.setPadding(pad, pad, pad, pad);
                // MATCH_PARENT width makes the whole row tappable and lets the text centre across
                // the full dialog width.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The empty anonymous body is needed because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
                // The listener is set again on every bind. A recycled row therefore always reports
                // the item it currently shows.
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at tap time instead of using the bound position, which
                    // may be out of date. NO_POSITION means the holder is no longer bound, so the
                    // tap is ignored.
                    int at = holder.getAdapterPosition();
                    if (dialogInterface != null && at != RecyclerView.NO_POSITION) {
                        // Reports the tap only; the dialog stays open until the listener or other
                        // code closes it.
                        dialogInterface.onItemClick(items.get(at), at);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        setContentView(list);
        Window window = getWindow();
        // getWindow() may be null, so the window is only placed at the bottom and stretched to
        // full width when one exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setDialogInterface(DialogInterface<String> dialogInterface) {
        this.dialogInterface = dialogInterface;
    }
}
