/*
 * Bottom popup offering an "all" option, five positions and a cancel button, and reporting the
 * choice as an index. With numbered true, the positions are labelled by number; otherwise they get
 * role names. onClick maps the tapped view to 0 for all and 1 to 5 for the positions, passes that
 * index to the IndexSelectListener, and dismisses. Cancel dismisses without a callback.
 */
package com.fennovik.android1.match.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennovik.android1.common.widget.xpopup.BottomPopupView;
import com.fennovik.android1.match.R;

/**
 *
 * <pre>
 *     desc   : 选择位置的底部弹窗
 * </pre>
 */
public class PlayerPostionSelectBottomDialog extends BottomPopupView implements View.OnClickListener {

    private IndexSelectListener selectListener;
    private View contentView;
    /**
     * Picks the label set in initViews: numbered labels when true, role names when false.
     */
    private boolean numbered;

    /**
     * contentView is only assigned in onContentCreated(), and initViews reads views from it.
     */
    public PlayerPostionSelectBottomDialog(@NonNull Context context, boolean numbered) {
        super(context);
        this.numbered = numbered;
        initViews(contentView);
    }

    /**
     * Sets each position label from numbered and routes every option and the cancel view to
     * onClick.
     */
    private void initViews(@NonNull View view) {
        //全选
        view.findViewById(R.id.tv_all).setOnClickListener(this);
        //一号位
        TextView textView = view.findViewById(R.id.tv_one);
        textView.setText(numbered ? "一号位" : "上单");
        textView.setOnClickListener(this);
        //二号位
        textView = view.findViewById(R.id.tv_two);
        textView.setText(numbered ? "二号位" : "打野");
        textView.setOnClickListener(this);
        //三号位
        textView = view.findViewById(R.id.tv_three);
        textView.setText(numbered ? "三号位" : "中单");
        textView.setOnClickListener(this);
        //四号位
        textView = view.findViewById(R.id.tv_four);
        textView.setText(numbered ? "四号位" : "ADC");
        textView.setOnClickListener(this);
        //五号位
        textView = view.findViewById(R.id.tv_five);
        textView.setText(numbered ? "五号位" : "辅助");
        textView.setOnClickListener(this);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel){
            dismiss();
            return;
        }
        // The value -1 remains only for a view id outside the six options, and is then passed on
        // unchanged.
        int index = -1;
        if (v.getId() == R.id.tv_all) {
            index = 0;
        } else if (v.getId() == R.id.tv_one) {
            index = 1;
        } else if (v.getId() == R.id.tv_two) {
            index = 2;
        } else if (v.getId() == R.id.tv_three) {
            index = 3;
        } else if (v.getId() == R.id.tv_four) {
            index = 4;
        } else if (v.getId() == R.id.tv_five) {
            index = 5;
        }
        // Requires a listener set through setListener before any option is tapped.
        selectListener.onIndexSelected(index);
        dismiss();

    }

    public void setListener(IndexSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup group) {
        return inflater.inflate(R.layout.o_u, group, false);
    }

    @Override
    protected void onContentCreated(@NonNull View view) {
        super.onContentCreated(view);
        // Keeps the inflated layout so the option views can be found from it.
        this.contentView = view;
    }

    public interface IndexSelectListener {
        void onIndexSelected(int index);
    }
}
