/*
 * Binds collected posts with the parent adapter's default layout. The only override,
 * bindAuditStatus, hides the audit badge. It also sets the row's bottom margin: 0 where the next
 * post has a different display date, and dp_5 where it has the same date or there is no next post.
 * Display dates are worked out lazily and stored on each post as tempDate.
 */
package com.fennovik.android1.information.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.fennovik.android1.information.ui.personal.vm.community.PostPersonalCollectionPresenter;

import java.util.List;

public class PostCollectionAdapter extends PostReleaseAdapter {


    public PostCollectionAdapter(Context context, List<CommunityPost> mData) {
        super(context, mData);
    }


    @Override
    protected void bindAuditStatus(BaseViewHolder helper, CommunityPost item, int pos) {
        // 审核状态，页面上不展示
        TextView tv_audit = helper.getView(R.id.tv_audit);
        if (tv_audit != null) {
            tv_audit.setVisibility(View.GONE);
        }

        // 下一条数据的日期与当前不同时，去掉底部间距
        try {
            // The formatted date is stored on the item, so each post is formatted once and later
            // binds reuse it. This writes to the shared data list.
            if (TextUtils.isEmpty(item.getTempDate())) {
                item.setTempDate(PostPersonalCollectionPresenter.formatShowDate(item.getCreatedDate()));
            }
            boolean isShowLine = false;
            if (getData() != null) {
                int size = getData().size();
                // Only a row with a following row can end a group. For the last row isShowLine
                // stays false and the row gets the dp_5 margin.
                if (size > pos + 1) {
                    CommunityPost communityPost = getData().get(pos + 1);
                    if (communityPost != null) {
                        if (TextUtils.isEmpty(communityPost.getTempDate())) {
                            // The next post is also formatted here if needed, so that the
                            // comparison below never compares an empty tempDate.
                            communityPost.setTempDate(PostPersonalCollectionPresenter.formatShowDate(communityPost.getCreatedDate()));
                        }
                        isShowLine = !communityPost.getTempDate().equals(item.getTempDate());
                    }
                }
            }

            // The cast needs the row to carry RecyclerView.LayoutParams. A failure here is caught
            // below and leaves the margin unchanged.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // For example, with display dates X, X, Y, row 0 keeps dp_5 and row 1 gets 0, which
            // closes the X group.
            if (isShowLine) {
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.bottomMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_5);
            }

            helper.itemView.setLayoutParams(layoutParams);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
