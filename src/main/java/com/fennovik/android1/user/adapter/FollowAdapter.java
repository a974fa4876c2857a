/*
 * Binds Follow rows into a layout chosen by the caller, showing avatar, anchor and author badges,
 * nickname, a fans-and-posts line and a follow button. The button's state comes from the attention
 * and mutual flags. It is hidden on the row of the logged-in user found through LoginManager. The
 * divider under each row is hidden on the last row only.
 */
package com.fennovik.android1.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.FollowLayout;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.Follow;

public class FollowAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {
    /**
     * The caller supplies the layout id, so that layout must contain every view id looked up in
     * convert. Otherwise findViewById returns null and the calls on that view fail.
     */
    public FollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Follow item, int position) {
        ImageView ivHeadImage = helper.itemView.findViewById(R.id.iv_head_image);
        ImageView ivAnchor = helper.itemView.findViewById(R.id.iv_anchor);
        ImageView ivWriter = helper.itemView.findViewById(R.id.iv_writer);
        TextView tvNickName = helper.itemView.findViewById(R.id.tv_nick_name);
        TextView tvOther = helper.itemView.findViewById(R.id.tv_other);
        FollowLayout layoutFollow = helper.itemView.findViewById(R.id.layout_follow);
        layoutFollow.setTextTheme(1);
        View line = helper.itemView.findViewById(R.id.line);

        ImgLoadUtil.loadSizedImage(mContext, item.getHeadImgUrl(), ivHeadImage, (int)AppUtils.getDimension(R.dimen.dp_50), (int)AppUtils.getDimension(R.dimen.dp_50));

        if (item.getIsAnchor()) {
            ivAnchor.setVisibility(View.VISIBLE);
        } else {
            ivAnchor.setVisibility(View.GONE);
        }

        if (item.getIsAuthor()) {
            ivWriter.setVisibility(View.VISIBLE);
        } else {
            ivWriter.setVisibility(View.GONE);
        }
        tvNickName.setText(item.getNickname());
        // State 3 needs both the mutual and the attention flags; otherwise the state is 2 if
        // followed and 1 if not. Mutual without attention therefore gives 1.
        if (item.isMutualConcern()&&item.getIsAttention()) {
            layoutFollow.setFollowState(3);
        } else {
            layoutFollow.setFollowState(item.getIsAttention()?2:1);
        }
        // The fans and post counts are joined into one string, with no separator beyond what the
        // two prefix resources contain.
        String fans = AppUtils.getString(R.string.z_6v) + item.getFansCount();
        String article = AppUtils.getString(R.string.z_60) + item.getPostCount();
        tvOther.setText(fans + article);
        helper.addOnClickListener(R.id.layout_follow);

        // The user id is turned into a string so it can be compared with the logged-in uid.
        layoutFollow.setVisibility(isCurrentUser(item.getUserId()+"")? View.GONE:View.VISIBLE);
        // With 5 rows, position 4 is last and its divider becomes invisible but keeps its space;
        // every other row shows it.
        line.setVisibility((getData().size()-1)==position? View.INVISIBLE:View.VISIBLE);
    }
    /**
     * Returns true only when a nonzero logged-in uid, written in decimal, equals the given id.
     * Empty input or a uid of 0 gives false.
     */
    private boolean isCurrentUser(String addresseeUserId){
        if(TextUtils.isEmpty(addresseeUserId)){
            return false;
        }
        long uid = LoginManager.getUid2();
        if(uid == 0){
            return false;
        }
        if(String.valueOf(uid).equals(addresseeUserId)){
            return  true;
        }else{
            return  false;
        }
    }
}
