/*
 * Binds the message list. Each row shows my reply, the original content (as plain text when the
 * media type is 1, otherwise as HTML in a web view), a formatted time, and a title line. The title
 * line is plain when the sender is the current user and a colour-spanned "liked" or "replied" line
 * otherwise. The constructor fixes replyType and the current user id for the whole list. Taps on
 * the middle area and the row root go to the host's item-child click listener.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.common.webview.HtmlWebView;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.MessageInfo;
import com.fennovik.android1.utils.WebViewUtils;

import java.util.List;

/**
 * 我的消息
 */
public class MyMessageAdapter extends BaseQuickAdapter<MessageInfo.MessageBean, BaseViewHolder> {

    /**
     * 0 means the list holds likes: the title reads "赞了我" with no message. Any other value reads
     * "回复我:" followed by the reply text.
     */
    private int replyType;
    private String currentUserId;

    public MyMessageAdapter(@Nullable List<MessageInfo.MessageBean> data, int replyType, String currentUserId) {
        super(R.layout.z_wj, data);
        this.replyType = replyType;
        this.currentUserId = currentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo.MessageBean item, int position) {

        helper.setText(R.id.tv_msg_reply, item.getMeReply());
        // The reply view is hidden when the reply is empty.
        helper.setGone(R.id.tv_msg_reply, TextUtils.isEmpty(item.getMeReply()));
        HtmlWebView htmlWebView = helper.getView(R.id.htmlWebView);

        TextView tvOrigionMsg = helper.getView(R.id.tv_origion_msg);
        int mediaType = item.getMediaType();
        // Both views have their visibility set in each branch, so a recycled row never shows both.
        if (1 == mediaType) {
            tvOrigionMsg.setVisibility(View.VISIBLE);
            htmlWebView.setVisibility(View.GONE);
            tvOrigionMsg.setText(item.getTitle());
        } else {
            tvOrigionMsg.setVisibility(View.GONE);
            htmlWebView.setVisibility(View.VISIBLE);
            // The text zoom is pinned to 100 so system font scaling does not resize the HTML
            // content.
            htmlWebView.setDocHtml(WebViewUtils.buildHtmlDocument("", "", "", item.getTitle()));
            htmlWebView.getSettings().setTextZoom(100);
        }

        // The create time is first converted to a timestamp, then formatted for display.
        helper.setText(R.id.tv_msg_time1, com.fennovik.android1.base.utils.TimeUtils.formatTimestamp(TimeUtils.Companion.toTimestamp(item.getCreateTime())));

        // Equality is checked on the item's user id, so that value must be non-null.
        if (item.getUserId().equals(currentUserId)) {
            helper.setText(R.id.tv_msg_title, item.getNickName() + " " + item.getReplyMe());
        } else {
            // For likes, replyType 0 also blanks the message text.
            helper.setText(R.id.tv_msg_title, buildMessageSpan(item.getNickName(), replyType == 0, replyType == 0 ? "" : item.getReplyMe()));
        }

        helper.getView(R.id.clt_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both areas pass the bind-time position with the tapped view, and the host tells
                // them apart by view id.
                getOnItemChildClickListener().onItemChildClick(MyMessageAdapter.this, v, position);
            }
        });
        helper.getView(R.id.view_item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(MyMessageAdapter.this, v, position);
            }
        });

    }

    /**
     * The span starts one character after the name, skipping the space, and covers four
     * characters. For example, with the name "Ann" it spans indices 4 to 8, which is "赞了我 " or
     * "回复我:". The message after these words is not coloured.
     */
    public SpannableString buildMessageSpan(String userName, boolean isGood, String msg) {
        String message = userName + (isGood ? " 赞了我  " : " 回复我: ") + msg;
        SpannableString spannableString = new SpannableString(message);
        // The colour depends on whether the dark skin is active when the row is bound.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(SkinUpdateManager.getInstance().isDarkSkin() ? "#66ffffff" : "#74829B")), userName.length() + 1, userName.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
