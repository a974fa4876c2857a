/*
 * Centred, full-width dialog that lists LiveActivitiesInvite items, with detail, share and cancel
 * controls. onCreate inflates v_f and initViews builds the adapter over inviteList, forwarding
 * child clicks, detail taps and share taps to listeners set by the caller. Each tap is ignored
 * while its listener is unset, and the cancel icon dismisses the dialog. setInvites refills
 * inviteList in place so the adapter sees the new items.
 */
package com.fennovik.android1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.ui.adapter.LiveActivitiesInviteAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播活动邀请弹窗
 *
 */

public class LiveActivitiesInviteDialog extends Dialog {

    /**
     * The adapter holds this same instance, so setInvites clears and refills it rather than
     * replacing it.
     */
    private List<LiveActivitiesInvite> inviteList = new ArrayList<>();
    private LiveActivitiesInviteAdapter adapter;
    private OnItemChildClickListener itemChildClickListener;
    private OnDetailClickListener detailClickListener;
    private OnShareClickListener shareClickListener;

    public LiveActivitiesInviteDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    private void initViews() {
        TextView tvDetail = findViewById(R.id.tvDetail);
        // Bold is faked through the paint, not through a typeface.
        tvDetail.getPaint().setFakeBoldText(true);
        TextView tvShare = findViewById(R.id.tvShare);
        tvShare.getPaint().setFakeBoldText(true);
        adapter = new LiveActivitiesInviteAdapter(inviteList);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        // Forwards the adapter, the clicked child view and its position unchanged.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(adapter, view, position);
                }
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailClickListener != null) {
                    detailClickListener.onDetail();
                }
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null) {
                    shareClickListener.onShare();
                }
            }
        });

        // The cancel icon only dismisses the dialog.
        findViewById(R.id.ivCancel).setOnClickListener(v -> onCancelClicked(v));
    }

    private void onCancelClicked(View v) {
        this.dismiss();
    }

    public void setInvites(List<LiveActivitiesInvite> invites) {
        try {
            // A null or empty argument keeps the current items and only triggers a refresh.
            if (invites != null && !invites.isEmpty()) {
                if (inviteList == null) {
                    inviteList = new ArrayList<>();
                } else {
                    inviteList.clear();
                }
                // Before onCreate the adapter is null, so only the list is filled, and initViews
                // later builds the adapter over it, so invites set before show() still appear.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                inviteList.addAll(invites);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_f);
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Centred and full width, with the height left at the window's default.
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of the three listeners is optional and can be replaced at any time, because clicks read
     * the field when they happen.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public void setOnDetailClickListener(OnDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public interface OnItemChildClickListener {
        /**
         * Receives the adapter, clicked child view and position exactly as the list reported them.
         */
        void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position);
    }

    public interface OnDetailClickListener {
        void onDetail();
    }

    public interface OnShareClickListener {
        void onShare();
    }
}
