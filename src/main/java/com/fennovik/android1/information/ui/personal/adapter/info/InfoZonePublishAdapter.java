/*
 * Binds a list of InfoNews posts to RecyclerView rows, choosing one of three row layouts (image,
 * normal, video) from each item's view type. convert sends each row to the matching binder, then
 * applies the steps shared by all rows: the review-status badge, like-button visibility, top
 * margin and hiding the divider. Whether a post counts as the signed-in user's own comes from
 * isOwnPost, which drives the badge, the hidden like button, the video margin and the blocked
 * share. Taps on like, play and post images go to listeners the host registers after construction,
 * and any of them may be left null.
 */
package com.fennovik.android1.information.ui.personal.adapter.info;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.sharesdk.ShareSdkUtils;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.webview.HtmlParseData;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.data.InfoNewsImags;
import com.fennovik.android1.information.data.InformationItemData;
import com.fennovik.android1.information.listener.OnFaceClickListener;
import com.fennovik.android1.information.listener.OnFunctionClickListener;
import com.fennovik.android1.information.listener.OnUserInfoViewClickListener;
import com.fennovik.android1.information.ui.home.listener.OnMultiClickListener;
import com.fennovik.android1.information.ui.home.utils.CommentHotUtil;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew;
import com.fennovik.android1.information.ui.personal.view.info.InfoAuditActivity;
import com.fennovik.android1.information.widget.InfoListZoneItemView;
import com.fennovik.android1.information.widget.InfoVideoListZoneItemView;
import com.fennovik.android1.information.widget.listener.OnElementClickListener2;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人发布
 *
 */
public class InfoZonePublishAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {

    /**
     * Used only by normal rows; a like tap on a video row goes to the library's item-child
     * listener instead.
     */
    public void setOnElementLikeClickListener(OnElementLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    public interface OnElementLikeClickListener {
        void onLikeClick(BaseQuickAdapter adapter, View view, int position);
    }

    private Context context;

    /**
     * Item types 1 to 6 must match the values the InfoNews items report, or the row falls back to
     * the image layout's binder. Types 2 to 4 share one layout, as do 5 and 6; they differ only in
     * the arguments convert passes.
     */
    public InfoZonePublishAdapter(Context mContext, List<InfoNews> data) {
        super(data);
        context = mContext;
        addItemType(1, R.layout.item_info_zone_img);
        addItemType(2, R.layout.item_info_zone_normal);
        addItemType(3, R.layout.item_info_zone_normal);
        addItemType(4, R.layout.item_info_zone_normal);
        addItemType(5, R.layout.item_info_zone_video);
        addItemType(6, R.layout.item_info_zone_video);
    }

    private OnElementLikeClickListener likeClickListener;
    /**
     * Called with the adapter position when the video player area of a video row is tapped; null
     * means play taps are ignored.
     */
    private OnPlayItemChildClickListener playClickListener;

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    /**
     * 点击视频播放区域回调
     */
    public interface OnPlayItemChildClickListener {
        void onPlayClick(int position);
    }

    public Context getAdapterContext() {
        return context;
    }

    /**
     * Receives taps on a normal row's images, with the tapped URL, its index and the full URL
     * list.
     */
    private OnElementClickListener2<InfoNews> elementClickListener;

    public void setOnElementClickListener(OnElementClickListener2<InfoNews> elementClickListener) {
        this.elementClickListener = elementClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final InfoNews element, final int positionDifferent) {
        if (element == null) return;
        switch (helper.getItemViewType()) {
            case 1:
                convertTopItem(helper, element, positionDifferent);
                break;
            case 2:
                convertNormalItem(0, helper, element, positionDifferent);
                break;
            case 3:
                convertNormalItem(1, helper, element, positionDifferent);
                break;
            case 4:
                convertNormalItem(2, helper, element, positionDifferent);
                break;
            case 5:
                // Type 5 passes 1, so the user header is hidden; type 6 passes 0, so it is shown.
                convertVideoItem(1, helper, element, positionDifferent);
                break;
            case 6:
                convertVideoItem(0, helper, element, positionDifferent);
                break;
            default:
                convertTopItem(helper, element, positionDifferent);
                break;
        }

        bindAuditStatus(helper, element, positionDifferent);
        bindLikeVisibility(helper, element, positionDifferent);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The first row sits flush with the top of the list and every later row gets a 10dp gap;
        // both branches assign the margin so a recycled view never keeps the other value.
        if(positionDifferent == 0){
            layoutParams.topMargin= 0;
        }else{
            layoutParams.topMargin=DisplayUtil.dp2px(10);
        }

        // Not every layout has this divider, hence the null check.
        View line = helper.getView(R.id.line);
        if (line != null)
            line.setVisibility(View.GONE);

    }

    /**
     * The position argument is a display flag, not an adapter index: 0 shows the user header with
     * no top margin, and any other value hides it and adds a dp_20 margin only for the user's own
     * posts. Example: type 5 for one's own post gives showUser false and a dp_20 margin.
     */
    private void convertVideoItem(final int position, final BaseViewHolder helper, final InfoNews element, final int positionDifferent) {
        final InfoVideoListZoneItemView info = helper.getView(R.id.infoVideoView);
        final InformationItemData value = element.toInformationItemData();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) info.getLayoutParams();
        if (position == 0) {
            value.showUser = true;
            layoutParams.topMargin = 0;
        } else {
            value.showUser = false;
            if (isOwnPost(element.getUserId())) {
                layoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.dp_20);
            } else {
                layoutParams.topMargin = 0;
            }
        }
        helper.getView(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(element);
            }
        });
        info.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View view) {
                int i = view.getId();
                if ((i == R.id.iv_user_head_info || i == R.id.tv_name_info)
                        && !TextUtils.equals(userid, element.getUserId())) {
                    InformationPersonalActivityNew.start(mContext, element.getUserId(), 0);
                }
            }
        });
        info.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View view) {
                int i = view.getId();
                if (R.id.rlComment == i) {
                    openDetail(element);
                }

                // Not signed in: the login screen opens and the like is not forwarded.
                if (R.id.rlLike == i) {
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance()
                                .build("/USER/LoginRegisterActivity")
                                .navigation(view.getContext());
                        return;
                    }
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(InfoZonePublishAdapter.this, view, positionDifferent);
                    }
                } else if (R.id.rlShare == i) {
                    // Sharing needs an Activity, so a view hosted in any other context ends the
                    // tap here.
                    if (view.getContext() == null || !(view.getContext() instanceof Activity)) {
                        return;
                    }
                    // An own post whose review status is "0" or "1" is not shared; every other
                    // post builds the share parameters, passing its share URL both as link and web
                    // URL.
                    if(isOwnPost(element.getUserId()) && ("0".equals(element.getReviewStatus()) || "1".equals(element.getReviewStatus()))){ }else{
                        ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean(element.getTitle(),
                                element.getWebShareUrl(), element.getPreview(), element.getImgUrl(),
                                element.getWebShareUrl(), element.getId(),"1");
                        ShareSdkUtils.shareInfo((Activity) view.getContext(), shareSdkParamBean);
                    }
                }
            }
        });
        if (info.getPlayerContainer() != null) {
            // OnMultiClickListener handles the tap through onMultiClick; the adapter position
            // captured at bind time is what the play listener receives.
            info.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    if (playClickListener != null) {
                        playClickListener.onPlayClick(positionDifferent);
                    }
                }
            });
        }
        info.setData(value);
        // The holder is stored on the row view so code holding only the view can get back to its
        // holder.
        helper.itemView.setTag(helper);
    }

    private void convertNormalItem(int showUserInfo, final BaseViewHolder helper, final InfoNews element, final int positionDifferent) {
        // Items without an id hide the row content and return before setData, so a recycled view
        // does not show or act on whatever was bound to it last.
        if (TextUtils.isEmpty(element.getId())) {
            helper.getView(R.id.infoView).setVisibility(View.GONE);
            return;
        }
        helper.getView(R.id.infoView).setVisibility(View.VISIBLE);
        // The post date is formatted from the item's creation date and placed in the user info
        // before setData, so the header shows it.
        InformationItemData value = element.toInformationItemData();
        if (value != null && value.userInfoData != null) {
            value.userInfoData.setPostDate(TimeUtil.formatTime(element.getCreatedDate()));
        }
        final InfoListZoneItemView info = helper.getView(R.id.infoView);
        info.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View view) {
                int i = view.getId();
                if ((i == R.id.iv_user_head_info || i == R.id.tv_name_info)
                        && !TextUtils.equals(userid, element.getUserId())) {
                    InformationPersonalActivityNew.start(mContext, element.getUserId(), 0);
                }
            }
        });
        info.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View view) {
                int i = view.getId();
                if (R.id.rlComment == i) {
                    openDetail(element);
                }

                if (R.id.rlLike == i) {
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance()
                                .build("/USER/LoginRegisterActivity")
                                .navigation(view.getContext());
                        return;
                    }
                    if (likeClickListener != null) {
                        // The like tap is forwarded with the row's adapter position; the host can
                        // then call updateLikeState to refresh just this row.
                        likeClickListener.onLikeClick(InfoZonePublishAdapter.this, view, positionDifferent);
                    }
                } else if (R.id.rlShare == i) {
                    try {
                        if(isOwnPost(element.getUserId()) && ("0".equals(element.getReviewStatus()) || "1".equals(element.getReviewStatus()))){ }else{
                            final ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean(element.getTitle(),
                                    element.getWebShareUrl(), element.getPreview(), element.getImgUrl(),
                                    element.getWebShareUrl(), element.getId(),"1");
                            // mContext is cast to Activity here without a check; the surrounding
                            // catch turns a failed cast or share into a printed stack trace.
                            ShareSdkUtils.shareInfo((Activity) mContext, shareSdkParamBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A tap on the base layout opens the post detail, the same target as the
                    // comment button.
                    if (R.id.baseLayout == i) {
                        try {
                            openDetail(element);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        info.setOnFaceClickListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(final int imgIndex) {
                if (elementClickListener != null) {
                    // The URL list is built off the UI thread from the item's detail pictures, in
                    // their list order, and handed to doInUIThread. Example: three pictures and
                    // imgIndex 1 send the second URL plus all three.
                    RxJavaUtils.execute(new RxAsyncTask<InfoNews, ArrayList<String>>(element) {
                        @Override
                        public ArrayList<String> doInThread(InfoNews s) {
                            List<InfoNewsImags> detailPictureHds = s.getDetailPictureHds();
                            ArrayList<String> imgUrls = new ArrayList<>();
                            for (InfoNewsImags j : detailPictureHds) {
                                imgUrls.add(j.getImgUrl());
                            }
                            return imgUrls;
                        }

                        @Override
                        public void doInUIThread(ArrayList<String> imgUrls) {
                            try {
                                // An imgIndex outside the list throws here and is caught, so that
                                // tap does nothing.
                                elementClickListener.onElementClick(element, imgUrls.get(imgIndex), HtmlParseData.TYPE_IMAGE, imgIndex, imgUrls);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        info.setData(value);
    }

    private void openDetail(final InfoNews element) {
        try {
            // Detail is opened with the post id, whether mediaType is 1 and the review status; any
            // exception from navigation is printed rather than crashing the tap.
            NavigateToDetailUtil.navigateToDetail(mContext, element.getId(), element.getMediaType() == 1, element.getReviewStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the image-style row: title, comment count and cover image. The tag is always hidden
     * and the play icon is shown only for mediaType 1.
     */
    private void convertTopItem(final BaseViewHolder helper, final InfoNews element, final int positionDifferent) {
        TextView tvTitle;
        ImageView ivImg;
        TextView tvCommentCount;
        TextView tvTag;

        int mediaType = element.getMediaType();
        if (mediaType == 1) {
            helper.getView(R.id.iv_info_player_icon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_info_player_icon).setVisibility(View.GONE);
        }
        tvTitle = helper.getView(R.id.tv_title_top);
        tvTag = helper.getView(R.id.tv_top_tag);
        tvCommentCount = helper.getView(R.id.tv_comment_count_top);
        ivImg = helper.getView(R.id.iv_img_top);

        tvTag.setVisibility(View.GONE);

        // For mediaType 1 the cover stays the item's image URL. Otherwise the first thumbnail's
        // URL replaces it when non-empty, so with no thumbnails, or an empty first URL, the image
        // URL is still loaded.
        String imgUrl = element.getImgUrl();
        int commentCount = element.getCommentCount();

        String title = nullToEmpty(element.getTitle());
        tvTitle.setText(title);
        // Concatenating with an empty string turns the int count into text, e.g. 0 becomes "0".
        tvCommentCount.setText(commentCount + "");
        if (mediaType == 1) {
            imgUrl = element.getImgUrl();
        } else {
            List<InfoNewsImags> detailPictureMids = element.getThumbnails();
            if (detailPictureMids != null && detailPictureMids.size() > 0) {
                String url = detailPictureMids.get(0).getImgUrl();
                if (!TextUtils.isEmpty(url))
                    imgUrl = url;
            }
        }
        ImgLoadUtil.loadImage(context, imgUrl, ivImg);

        helper.getView(R.id.rl_root_view_img).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                openDetail(element);
            }
        });

        ImageView tvCommentIcon = helper.getView(R.id.iv_comment_icon);
        // The comment icon and count views are passed on with the raw count, so the comment
        // indicator is set from that number.
        CommentHotUtil.setCommentHot(mContext, tvCommentIcon, tvCommentCount, element.getCommentCount());
    }

    /**
     * Returns an empty string for both null and "", and the input unchanged otherwise.
     */
    private String nullToEmpty(String str) {
        if (TextUtils.isEmpty(str)) str = "";
        return str;
    }

    /**
     * Set only by the four-arg constructor; when true, isOwnPost always returns false, so no badge
     * is shown and like buttons stay visible. Both fields stay false and null with the two-arg
     * constructor.
     */
    private boolean ownerCheckDisabled;
    private String userid;

    /**
     * The two-arg constructor runs first, so the layouts are registered before these fields are
     * set.
     */
    public InfoZonePublishAdapter(Context mContext, List<InfoNews> data, boolean ownerCheckDisabled, String userid) {
        this(mContext, data);
        this.ownerCheckDisabled = ownerCheckDisabled;
        this.userid = userid;
    }

    /**
     * Compares the signed-in uid, as decimal text, with the post's user id. Example: uid 12345
     * matches "12345" but not "012345". An empty id or a uid of 0 counts as not own.
     */
    private boolean isOwnPost(String userId) {
        if (ownerCheckDisabled) {
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        long user = LoginManager.getUid2();
        if (user == 0) return false;
        if (String.valueOf(user).equals(userId)) return true;
        return false;
    }

    /**
     * The badge shows only on own posts: status "0", "1" and "2" each get an icon, and any other
     * value hides it. Only status "0" makes the badge open the audit screen, for the signed-in
     * uid; other statuses clear the listener so a recycled row cannot keep an earlier one.
     */
    private void bindAuditStatus(BaseViewHolder helper, final InfoNews element, int positionDifferent) {
        ImageView ivAudit = helper.getView(R.id.iv_audit);
        if (isOwnPost(element.getUserId())) {
            ivAudit.setVisibility(View.VISIBLE);
            String reviewStatus = element.getReviewStatus();
            if ("0".equals(reviewStatus)) {
                ivAudit.setImageResource(R.drawable.ic_review_status_0);
            } else if ("1".equals(reviewStatus)) {
                ivAudit.setImageResource(R.drawable.ic_review_status_1);
            } else if ("2".equals(reviewStatus)) {
                ivAudit.setImageResource(R.drawable.ic_review_status_2);
            } else {
                ivAudit.setVisibility(View.GONE);
            }
            if ("0".equals(reviewStatus)) {
                ivAudit.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (LoginManager.isLoggedIn()) {
                            InfoAuditActivity.start(context, LoginManager.getUid2() + "");
                        }

                    }
                });
            } else {
                ivAudit.setOnClickListener(null);
            }
        } else {
            ivAudit.setVisibility(View.GONE);
        }
    }

    /**
     * Layouts name the like container rlLike or rl_praise_root; a row with neither is skipped. Own
     * posts make it INVISIBLE rather than GONE, so the row keeps its spacing.
     */
    private void bindLikeVisibility(BaseViewHolder help, InfoNews element, int positionDifferent) {
        View rlLike = help.getView(R.id.rlLike);
        if (rlLike == null) {
            rlLike = help.getView(R.id.rl_praise_root);
        }
        if(rlLike == null){
            return;
        }
        if (isOwnPost(element.getUserId())) {
            rlLike.setVisibility(View.INVISIBLE);
        } else {
            rlLike.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 局部刷新
     */
    public void updateLikeState(View holder, InfoNews item) {
        // Updates only the like icon and count inside the given row view, without rebinding the
        // row. The selected state follows isLike on both views, and each view is skipped if the
        // layout lacks it.
        ImageView ivLike = holder.findViewById(R.id.ivLike);
        TextView tvLike = holder.findViewById(R.id.tvLike);
        if (ivLike != null) {
            ivLike.setSelected(item.isLike());
        }
        if (tvLike != null) {
            tvLike.setText(String.valueOf(item.getLikeCount()));
            tvLike.setSelected(item.isLike());
        }
    }
}
