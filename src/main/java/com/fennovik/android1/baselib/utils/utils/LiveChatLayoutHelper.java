package com.fennovik.android1.baselib.utils.utils;

import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.data.live.HornBean;
import com.fennovik.android1.baselib.data.match.ChatTxtColor;
import com.fennovik.android1.baselib.data.match.LivePackData;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.chat.LiveChatNewLayout;

import java.util.List;

/**
 * State of the live chat's input: what is typed, the input type (0/1 text, 2 horn, 3 colour
 * barrage), the chosen barrage or pack, the text colour and the horns the user holds. attach adds
 * the send button to the input layout; clicks go to the click listener.
 */
public class LiveChatLayoutHelper {

    public interface OnClickListener {
        void onClick(View v);
    }

    /** The default text colour; sent as no colour. */
    private static final String DEFAULT_COLOR = "#505B71";

    private LiveChatNewLayout layout;
    private OnClickListener clickListener;
    private List<ChatTxtColor.ColorList> textColors;
    private List<HornBean> hornList;
    private int inputType = 1;
    private String selectedColor = DEFAULT_COLOR;
    private LivePackData selectedBarrage;
    private LivePackData selectedPack;

    public void attach(LiveChatNewLayout layout) {
        this.layout = layout;
        TextView sendView = new TextView(layout.getContext());
        sendView.setId(R.id.tv_chat_send);
        sendView.setText(R.string.live_chat_send);
        sendView.setPadding(24, 12, 24, 12);
        sendView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        layout.addView(sendView);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTextColors(List<ChatTxtColor.ColorList> textColors) {
        this.textColors = textColors;
    }

    public void setHornList(List<HornBean> hornList) {
        this.hornList = hornList;
    }

    /** Horns the user holds, over all horn kinds. */
    public long getHornCount() {
        long count = 0;
        if (hornList != null) {
            for (HornBean horn : hornList) {
                count += StringParser.parseLong(horn.getCount());
            }
        }
        return count;
    }

    public int getInputType() {
        return inputType;
    }

    /** Picks the input for a pack's article type: a horn pack (5) is written as a horn. */
    public void selectByType(int type) {
        inputType = type == 5 ? 2 : type;
    }

    public void showColorPanel() {
        inputType = 3;
    }

    public void selectBarrage(LivePackData item) {
        selectedBarrage = item;
        inputType = 3;
    }

    /** The barrage chosen for this message; none unless the input is a colour barrage. */
    public LivePackData getSelectedBarrage() {
        return inputType == 3 ? selectedBarrage : null;
    }

    public void setSelectedPack(LivePackData pack) {
        selectedPack = pack;
    }

    /** The article (horn or pack) the message uses; "" when none is chosen. */
    public String getArticleId() {
        return selectedPack == null ? "" : selectedPack.getArticleId();
    }

    public String getInputContent() {
        return layout == null ? "" : layout.getInputEt().getText().toString();
    }

    public String getSelectedChatColor() {
        return selectedColor;
    }

    public void clearInput() {
        if (layout != null) {
            layout.getInputEt().setText("");
        }
    }

    /** Back to plain text with nothing chosen. */
    public void resetPanels() {
        inputType = 1;
        selectedBarrage = null;
        selectedPack = null;
        selectedColor = DEFAULT_COLOR;
    }
}
