/*
 * Binds collected posts with layout z_8b through the shared PostReleaseAdapter. After the parent
 * binds the content view it calls resetFunctions, and a tap on the collect icon goes to the host's
 * item-child click listener. convert shows a bottom spacer between posts that share a post date
 * and hides it where the next post's date differs. The audit badge is always hidden.
 */
package com.fennovik.android1.information.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.app.android1.information.http.InforMationHttpApi;
import com.fennovik.android1.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.fennovik.android1.information.widget.CommunityContentView;

import java.util.List;

public class PostCollection2Adapter extends PostReleaseAdapter {

    private InforMationHttpApi httpApi = new InforMationHttpApi();

    public PostCollection2Adapter(Context context, @Nullable List<CommunityPost> data) {
        super(context, R.layout.z_8b, data);
    }


    @Override
    protected void bindContent(CommunityContentView contentView, CommunityPost item) {
        // resetFunctions runs after the parent's content binding, so it is the last thing applied
        // to the content view.
        super.bindContent(contentView, item);
        contentView.resetFunctions();
    }

    @Override
    protected void bindPostView(BaseViewHolder holder, CommunityPost item, int pos) {
        super.bindPostView(holder, item, pos);
        ImageView ivCollect = holder.getView(R.id.iv_collect);
        // The lambda keeps the position from bind time. A tap therefore reports the row's position
        // as of its last bind.
        ivCollect.setOnClickListener(v -> onCollectClick(ivCollect, pos, v));
    }

    private void onCollectClick(ImageView ivCollect, int pos, View v) {
        // If no item-child listener is set, a tap on the collect icon does nothing.
        if (getOnItemChildClickListener() != null) {
            getOnItemChildClickListener().onItemChildClick(PostCollection2Adapter.this, ivCollect, pos);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int pos) {
        super.convert(helper, item, pos);

        // Exceptions while comparing dates are printed, and the spacer then keeps the visibility
        // it had before.
        try {
            List<CommunityPost> data = this.getData();
            boolean isShowLine = false;
            if (data != null) {
                int size = getData().size();
                // Only a row with a following row can end a date group. The last row, for example
                // pos 4 when there are 5 items, keeps isShowLine false and shows the spacer.
                if (size > pos + 1) {
                    CommunityPost communityPost = getData().get(pos + 1);
                    if (communityPost != null) {
                        // The spacer is hidden where the date changes. For example, with items
                        // dated A, A, B, row 1 hides it and row 0 shows it.
                        isShowLine = !communityPost.getPostDate().equals(item.getPostDate());
                    }
                }
            }

            helper.getView(R.id.bottom_space).setVisibility(isShowLine ? View.GONE : View.VISIBLE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void bindAuditStatus(BaseViewHolder helper, CommunityPost item, int pos) {
        // 审核状态，页面上不展示
        TextView tv_audit = helper.getView(R.id.tv_audit);
        // The null check lets layouts without the badge bind too.
        if (tv_audit != null) {
            tv_audit.setVisibility(View.GONE);
        }
    }
}
