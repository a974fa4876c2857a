package com.fennovik.android1.common.sharesdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Where to send the line-up picture (saved at imagePath): one entry per channel; entry 6 saves it to the
 * gallery. A tap tells the listener the entry's position and closes the dialog.
 */
public class FootballBattleArrayShareDialog extends Dialog {

    private static final String[] CHANNELS = {"微信", "朋友圈", "QQ", "QQ空间", "微博", "复制链接", "保存图片"};

    private OnItemClickListener listener;

    public FootballBattleArrayShareDialog(Context context, String imagePath) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < CHANNELS.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(CHANNELS[i]);
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
