/*
 * Reuses the release list's full post binding but overrides the audit hook. As a result, no row in
 * this list shows a review-status badge, even for the viewer's own posts.
 */
package com.fennovik.android1.information.ui.personal.adapter.community;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;

import java.util.List;

public class PostHistoryAdapter extends PostReleaseAdapter {

    public PostHistoryAdapter(Context context, List<CommunityPost> list) {
        super(context, list);
    }

    @Override
    protected void bindAuditStatus(BaseViewHolder holder, CommunityPost item, int position) {
        TextView tvAudit = holder.getView(R.id.tv_audit);
        // The view is checked for null before it is hidden, unlike in the parent's version of this
        // hook.
        if (tvAudit != null) {
            tvAudit.setVisibility(View.GONE);
        }
    }
}
