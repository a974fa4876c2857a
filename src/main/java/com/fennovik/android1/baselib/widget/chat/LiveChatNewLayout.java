package com.fennovik.android1.baselib.widget.chat;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The live room's chat input: the text field and the button of the animation preferences. When
 * replying, the field names the user replied to.
 */
public class LiveChatNewLayout extends LinearLayout {

    private final EditText inputEt;
    private final ImageView animationPrefView;
    private String nickName;

    public LiveChatNewLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        inputEt = new EditText(context);
        inputEt.setSingleLine(true);
        animationPrefView = new ImageView(context);
        animationPrefView.setImageResource(android.R.drawable.ic_menu_preferences);
        addView(inputEt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(animationPrefView, new LayoutParams(96, 96));
    }

    public EditText getInputEt() {
        return inputEt;
    }

    /** The nickname of the user replied to; null when not replying. */
    public String getNickName() {
        return nickName;
    }

    public void setReplyNickName(String nickName) {
        this.nickName = nickName;
        inputEt.setHint(nickName == null ? "" : "@" + nickName);
    }

    public void setAnimationPrefSelected(boolean selected) {
        animationPrefView.setSelected(selected);
        animationPrefView.setAlpha(selected ? 1f : 0.5f);
    }

    public void setOnAnimationPrefClickListener(View.OnClickListener listener) {
        animationPrefView.setOnClickListener(listener);
    }
}
