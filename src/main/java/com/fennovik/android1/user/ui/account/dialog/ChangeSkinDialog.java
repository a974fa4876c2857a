/*
 * Full-screen dialog for picking the night, day or system skin. onCreateView inflates the layout,
 * wires the three mode rows to onClick and highlights the current mode. onClick stores the chosen
 * mode in the SkinUpdateManager singleton, applies it, then calls updateModeSelection. That method
 * reads the mode back, clears every text and icon, and selects the pair for that mode.
 */
package com.fennovik.android1.user.ui.account.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fennovik.android1.skin.SkinModeType;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.R;

/**
 * 切换皮肤对话框
 */
public class ChangeSkinDialog extends DialogFragment implements View.OnClickListener {

    //夜间模式
    private TextView nightModeText;
    private ImageView nightModeIcon;
    //日间模式
    private TextView dayModeText;
    private ImageView dayModeIcon;
    //系统模式
    private TextView sysModeText;
    private ImageView sysModeIcon;

    private LinearLayout rootLayout;

    /**
     * Clearing all six views first means only the pair matching the stored mode stays selected; a
     * mode outside the three cases leaves none selected.
     */
    private void updateModeSelection() {
        SkinModeType mode = SkinUpdateManager.getInstance().getSkinMode();
        nightModeText.setSelected(false);
        dayModeText.setSelected(false);
        sysModeText.setSelected(false);
        nightModeIcon.setSelected(false);
        dayModeIcon.setSelected(false);
        sysModeIcon.setSelected(false);
        switch (mode) {
            case DAY:
                dayModeText.setSelected(true);
                dayModeIcon.setSelected(true);
                break;
            case NIGHT:
                nightModeText.setSelected(true);
                nightModeIcon.setSelected(true);
                break;
            case SYSTEM:
                sysModeText.setSelected(true);
                sysModeIcon.setSelected(true);
                break;
        }
    }

    /**
     * Time in milliseconds of the last click that was acted on, used for a 500 ms debounce.
     */
    long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // A click within 500 ms of the last accepted one changes no mode, but the highlight is
        // still refreshed below.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            // DAY is the starting value, which the day row keeps; the night and system rows
            // overwrite it before it is stored and applied.
            SkinModeType currentSkinModeType = SkinModeType.DAY;
            if (v.getId() == R.id.llNightMode) {
                currentSkinModeType = SkinModeType.NIGHT;
                SkinUpdateManager.getInstance().setSkinMode(currentSkinModeType);
            } else if (v.getId() == R.id.llDayMode) {
                SkinUpdateManager.getInstance().setSkinMode(currentSkinModeType);
            } else if (v.getId() == R.id.llSysMode) {
                currentSkinModeType = SkinModeType.SYSTEM;
                SkinUpdateManager.getInstance().setSkinMode(currentSkinModeType);
            }
            // Applies the same value that was just stored, so applySkin and getSkinMode agree when
            // updateModeSelection reads the mode back.
            SkinUpdateManager.getInstance().applySkin(getContext(), currentSkinModeType, true);
        }
        updateModeSelection();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-title full-screen theme; together with the MATCH_PARENT window size set in onStart,
        // this makes the dialog cover the screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z_v0, container, false);

        rootLayout = view.findViewById(R.id.root);

        // Back closes the dialog with dismissAllowingStateLoss, which also works after the host
        // has saved its state.
        view.findViewById(R.id.back).setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        LinearLayout llNightMode, llDayMode, llSysMode;
        llNightMode = (LinearLayout) view.findViewById(R.id.llNightMode);
        llDayMode = (LinearLayout) view.findViewById(R.id.llDayMode);
        llSysMode = (LinearLayout) view.findViewById(R.id.llSysMode);

        nightModeText = (TextView) view.findViewById(R.id.tvNight);
        dayModeText = (TextView) view.findViewById(R.id.tvDay);
        sysModeText = (TextView) view.findViewById(R.id.tvSys);
        nightModeIcon = (ImageView) view.findViewById(R.id.iVNight);
        dayModeIcon = (ImageView) view.findViewById(R.id.imDay);
        sysModeIcon = (ImageView) view.findViewById(R.id.ivSys);
        llNightMode.setOnClickListener(this::onClick);
        llDayMode.setOnClickListener(this::onClick);
        llSysMode.setOnClickListener(this::onClick);
        updateModeSelection();
        // A ColorDrawable of 0 is fully transparent, so the window shows only the inflated
        // layout's own background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done in onStart, once the dialog exists; the null check covers a fragment that
        // is used without a dialog.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


}
