/*
 * Shows a bottom sheet with a five-column grid of share targets for a video, and routes taps to
 * the caller, the clipboard or the system share sheet. The constructor stores the share parameters
 * and three display flags. It also prepares a ShareProvider whose success callback reports the
 * share to StatisticShareNumManager. onCreate sets the layout, pins the window to the bottom at
 * full width and calls initViews, which builds the items and binds the listeners. The click
 * handler and the asynchronous short-link request share shortUrlReady: while it is false, taps on
 * types 1 to 5 start a new request instead of sharing.
 */
package com.fennovik.android1.common.sharesdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.sharesdk.system.SystemShareManager;
import com.fennovik.android1.information.data.ShareUrlData;
import com.fennovik.android1.information.provider.ShareUrlProvider;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*** 底部弹出的分享框 */

public class MicroVideoShareDialog extends Dialog {

    private Context context;
    private View lineView;
    private TextView cancelView;
    private TopicDetialShareAdapter shareAdapter;
    private OnOtherItemClickLister itemClickListener;
    private ShareSdkParamBean shareParam;
    private ShareProvider shareListener;
    /**
     * Starts true, so taps are not held back before any request. requestShortUrl sets it false
     * while a request is pending and back to true only once a non-empty short URL arrives.
     */
    private boolean shortUrlReady = true;
    private boolean showExtraChannel;
    private boolean showQuickLink;
    private boolean preferAltChannel;

    public void setOtherItemClickListener(OnOtherItemClickLister clickListener) {
        this.itemClickListener = clickListener;
    }

    public MicroVideoShareDialog(@NonNull Activity context,
                                 ShareSdkParamBean param,
                                 boolean preferAltChannel,
                                 boolean showExtraChannel,
                                 boolean isShowLinkShare) {
        this(context, param, preferAltChannel, showExtraChannel, isShowLinkShare, R.style.common_dialog);
    }

    /** theme: the dialog's style. */
    public MicroVideoShareDialog(@NonNull Activity context,
                                 ShareSdkParamBean param,
                                 boolean preferAltChannel,
                                 boolean showExtraChannel,
                                 boolean isShowLinkShare,
                                 int theme) {
        super(context, theme);
        this.context = context;
        this.shareParam = param;
        this.preferAltChannel = preferAltChannel;
        this.showExtraChannel = showExtraChannel;
        this.showQuickLink = isShowLinkShare;
        // The success override runs the base toast first, then reports the video URL and summary.
        // If reporting throws, the exception is printed and swallowed, so it cannot escape the
        // callback.
        this.shareListener = new ShareProvider(context) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                try {
                    if (param != null) {
                        StatisticShareNumManager.getInstance().reportShare(param.getVideoUrl(), param.getSummary());
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        };
    }


    /**
     * Builds two or three items in a fixed order: type 6 always first, type 10 only when
     * showExtraChannel is set, then type 9 if preferAltChannel is set or type 8 otherwise. For
     * example, showExtraChannel true and preferAltChannel false gives types 6, 10, 8.
     */
    private List<InfoShareBean> buildShareItems() {

        List<InfoShareBean> items = new ArrayList<>();

        // initViews assigns lineView before calling this method, so on that path the divider is
        // hidden.
        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }

        InfoShareBean bean = new InfoShareBean();
        bean.setType(6);
        bean.setName(BaseCommonConstant.P2);
        // The tag on the first item shows only when the constructor's isShowLinkShare was true.
        bean.setShowTag(showQuickLink);
        bean.setTag(BaseCommonConstant.T2);
        bean.setIconRes(R.drawable.h_n);
        items.add(bean);

        if (showExtraChannel) {
            InfoShareBean sina = new InfoShareBean();
            sina.setType(10);
            sina.setName(BaseCommonConstant.M2);
            sina.setIconRes(R.drawable.e_xq);
            items.add(sina);
        }

        if (preferAltChannel) {
            InfoShareBean qq = new InfoShareBean();
            qq.setType(9);
            qq.setName(BaseCommonConstant.N2);
            qq.setIconRes(R.drawable.z_zy);
            items.add(qq);
        } else {
            InfoShareBean qq = new InfoShareBean();
            qq.setType(8);
            qq.setName(BaseCommonConstant.O2);
            qq.setIconRes(R.drawable.z_00);
            items.add(qq);

        }
        return items;
    }

    private void requestShortUrl() {
        if (shareParam != null) {
            String url = shareParam.getVideoUrl();
            String summary = shareParam.getSummary();
            // A short link needs both the video URL and the summary. If either is empty, nothing
            // is requested and shortUrlReady keeps its current value.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(summary)) {
                shortUrlReady = false;
                //生成短地址
                new ShareUrlProvider().requestShortUrl(url, summary, new OnUICallback<ShareUrlData>() {
                    @Override
                    public void onUISuccess(ShareUrlData data) {
                        shortUrlReady = false;
                        // A null response or an empty short URL leaves shortUrlReady false, so the
                        // next tap on types 1 to 5 retries the request.
                        if (data != null) {
                            String shortUrl = data.getShortUrl();
                            if (!TextUtils.isEmpty(shortUrl)) {
                                shareParam.setShortUrl(shortUrl);
                                shortUrlReady = true;
                            }
                        }
                    }

                    @Override
                    public void onUIFailed(int code, String error) {
                        shortUrlReady = false;
                    }
                });
            }
        }
    }

    private void initViews() {
        RecyclerView shareItemRv = findViewById(R.id.rv_share_item_info);
        lineView = findViewById(R.id.line);
        cancelView = findViewById(R.id.tv_cancel_info_share);
        shareItemRv.setLayoutManager(new GridLayoutManager(context, 5));
        List<InfoShareBean> shareItems = buildShareItems();
        shareAdapter = new TopicDetialShareAdapter(shareItems);
        shareItemRv.setAdapter(shareAdapter);
        bindListeners();
    }

    private void bindListeners() {
        shareAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        cancelView.setOnClickListener(view -> onCancelClick(view));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the item's root view are dispatched; taps on any other child view go
        // straight to dismiss.
        if (view.getId() == R.id.ll_share_root_view) {
            Object item = adapter.getItem(position);
            if (item != null) {
                if (item instanceof InfoShareBean) {
                    int type = ((InfoShareBean) item).getType();
                    // While no short link is ready, types 1 to 5 show a toast, start a new request
                    // and return before dismiss, so the dialog stays open for another tap.
                    if (!shortUrlReady) {
                        if (type == 1 ||
                                type == 2 ||
                                type == 3 ||
                                type == 4 ||
                                type == 5) {
                            ToastUtils.showToast(BaseCommonConstant.B2);
                            requestShortUrl();
                            return;
                        }
                    }
                    switch (type) {
                        case 10:
                            // Type 10 copies shareParam's current short URL, possibly replaced by
                            // requestShortUrl, to the clipboard as plain text, then confirms with
                            // a toast.
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Label", shareParam.getShortUrl());
                            cmb.setPrimaryClip(clipData);
                            ToastUtils.showToast(BaseCommonConstant.Y2);
                            break;
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            // Types 6 to 9 are left to the caller, who receives the type and the
                            // tapped view; with no listener set, the tap only closes the dialog.
                            if (this.itemClickListener != null) {
                                itemClickListener.onShareItemClick(type, view);
                            }
                            break;
                        case 11:
                            SystemShareManager.getInstance().share(context, shareParam);
                            break;
                        default:
                            break;
                    }

                }
            }
        }
        // Every path except the early return above reaches this line, so any other tap closes the
        // dialog after its action.
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initViews because its findViewById calls only find views in
        // this content.
        setContentView(R.layout.t_f);
        try {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            //显示在底部
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
            // 初始化View
            initViews();

        } catch (Exception e) {
            // Any exception from window setup or initViews is printed and swallowed, so the dialog
            // can still show without its grid or listeners.
            e.printStackTrace();
        }
    }

    /**
     * Receives the types 6 to 9, which the dialog does not handle itself.
     */
    public interface OnOtherItemClickLister {

        void onShareItemClick(int type, View view);

    }
}
