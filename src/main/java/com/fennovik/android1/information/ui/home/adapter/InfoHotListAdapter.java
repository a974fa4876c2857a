/*
 * Binds each news item in a hot-news list to one of three custom item views, picked by the item
 * view type. It then sets margins, background and padding from the item's shadow type. convert
 * chooses a binder and always calls applyItemStyle afterwards. The binders attach click handlers
 * that route taps to other places: comment, body and simple-mode taps go to the
 * InfoHotListFragment set by setInfoHotListFragment, like taps go to the
 * OnInfoHotItemChildClickListener after a login check, share taps go to ShareSdkUtils, image taps
 * open the picture viewer, and player-container taps go to the OnPlayItemChildClickListener. Every
 * handler captures the adapter position from bind time.
 */
package com.fennovik.android1.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.sharesdk.ShareSdkUtils;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.data.InfoNewsImags;
import com.fennovik.android1.information.data.InformationItemData;
import com.fennovik.android1.information.listener.OnFunctionClickListener;
import com.fennovik.android1.information.listener.OnUserInfoViewClickListener;
import com.fennovik.android1.information.ui.home.listener.OnMultiClickListener;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.ui.home.view.InfoHotListFragment;
import com.fennovik.android1.information.ui.home.widget.InfoNoSpecialView;
import com.fennovik.android1.information.widget.InfoListItemView;
import com.fennovik.android1.information.widget.InfoVideoListItemView;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

public class InfoHotListAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {
    /**
     * Holds the prepare view of the video item whose play button was tapped most recently; the
     * field is shared across all rows and each play tap overwrites it.
     */
    private NewsPrepareView newsPrepareView;
    private OnInfoHotItemChildClickListener infoHotItemClickListener;
    /**
     * Target for the news-detail navigation; while it is null, comment, body and simple-mode taps
     * do nothing.
     */
    private InfoHotListFragment infoHotListFragment;
    private OnPlayItemChildClickListener playItemClickListener;
    /**
     * Only the value 2 is checked: it moves the first item's top margin from 4dp to -4dp for the
     * default and shadow-type-1 styles.
     */
    private int listStyle;

    /**
     * Receives like taps, and only after LoginManager reports a logged-in user.
     */
    public interface OnInfoHotItemChildClickListener {
        void onInfoHotItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnInfoHotItemChildClickListener(OnInfoHotItemChildClickListener infoHotItemClickListener) {
        this.infoHotItemClickListener = infoHotItemClickListener;
    }

    //点击视频播放区域的回调
    public static interface OnPlayItemChildClickListener {
        /**
         * The position passed here is the adapter position captured when the row was bound.
         */
        public void onPlayItemClick(int position);
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener playItemClickListener) {
        this.playItemClickListener = playItemClickListener;
    }

    /**
     * The click handlers call this getter when the click happens, so a listener set after binding
     * is still reached.
     */
    public OnInfoHotItemChildClickListener getInfoHotItemClickListener() {
        return infoHotItemClickListener;
    }

    public void setInfoHotListFragment(InfoHotListFragment infoHotListFragment) {
        this.infoHotListFragment = infoHotListFragment;
    }


    /**
     * Passes null as the initial data list to the base adapter; being protected, it can only be
     * called from a subclass or from the same package.
     */
    protected InfoHotListAdapter() {
        super(null);
    }

    //交给列表页面跳转到新闻详情
    private void showComments(Context context, InfoNews infoNews, int position) {
        // Forwards the item's id and media type together with the bound position; if no fragment
        // is set, the call is dropped.
        String newsId = infoNews.getId();
        int mediaType = infoNews.getMediaType();
        if (infoHotListFragment != null) {
            infoHotListFragment.openNewsDetail(newsId, mediaType, position);
        }
    }

    private void showCommentsFromFace(InfoNews infoNews, int position) {
        // A face tap on the special view takes the same detail route as a comment tap.
        showComments(mContext, infoNews, position);
    }

    //点击图片查看图片详情
    private void openFaceDetail(int isMultiNews, InfoNews infoNews, int index) {
        // index is the position of the tapped image inside the item, and it is passed on as the
        // viewer's starting image.
        openNewsDetail(mContext, isMultiNews, infoNews, index);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        // Type mapping: 1 is the special view, 2 to 4 are image-text views with isMultiNews 0, 1
        // or 2, 5 is a video without user info, and 6 is a video with user info. For example, type
        // 6 calls bindInfoVideoView(0, …), which sets showUser to true. Any other type falls back
        // to the special view.
        int itemViewType = helper.getItemViewType();
        Logan.log("===z", "热门列表中的itemType = " + itemViewType);

        switch (itemViewType) {
            case 1:
                bindSpecialView(helper, item, position);
                break;
            case 2:
                bindInfoView(0, helper, item, position);
                break;
            case 3:
                bindInfoView(1, helper, item, position);
                break;
            case 4:
                bindInfoView(2, helper, item, position);
                break;
            case 5:
                bindInfoVideoView(1, helper, item, position);
                break;
            case 6:
                bindInfoVideoView(0, helper, item, position);
                break;
            default:
                bindSpecialView(helper, item, position);
                break;
        }
        // Runs for every type after binding, so the margins and background reflect the current
        // shadow type even when a recycled row held different values.
        applyItemStyle(helper, item, position);
    }

    //绑定撕页的view即将谈的View
    private void bindSpecialView(BaseViewHolder helper, InfoNews infoNews, int position) {
        // The layout for this type must hold an InfoNoSpecialView with this id, or the typed
        // lookup fails with a cast error.
        InfoNoSpecialView infoView = helper.getView(R.id.infoView);
        infoView.setOnFaceClickListener(() -> showCommentsFromFace(infoNews, position));

    }

    //绑定图文混排的ViewItem
    private void bindInfoView(int isMultiNews, BaseViewHolder helper, InfoNews infoNews, int position) {
        InfoListItemView infoView = helper.getView(R.id.infoView);
        // The data is converted once per bind, and the user-click handler later reads userInfoData
        // from this same converted object.
        InformationItemData informationItemData = infoNews.toInformationItemData();

        infoView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                // Only the avatar and the name open the user detail; other ids reaching this
                // listener are ignored.
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    NavigateToDetailUtil.toUserDetail(mContext, informationItemData.userInfoData.getId());
                }
            }
        });

        infoView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                // This check is a separate if, so after a comment tap the chain below still runs,
                // but none of its ids can match.
                if (R.id.rlComment == id) {
                    showComments(mContext, infoNews, position);
                }
                if (R.id.rlLike == id) {
                    // With no logged-in user, the tap goes to the login screen and returns before
                    // the like listener is reached.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                        return;
                    }
                    if (getInfoHotItemClickListener() != null) {
                        getInfoHotItemClickListener().onInfoHotItemChildClick(InfoHotListAdapter.this, view, position);
                    }
                } else if (R.id.rlShare == id) {
                    // Sharing needs an Activity context, so a view attached to any other context
                    // leaves the tap without effect; the instanceof test already excludes null.
                    if (view.getContext() != null && view.getContext() instanceof Activity) {
                        // The web share URL fills both the second and the fifth argument slot.
                        ShareSdkUtils.shareInfo(
                                (Activity) view.getContext(),
                                new ShareSdkParamBean(
                                        infoNews.getTitle(),
                                        infoNews.getWebShareUrl(),
                                        infoNews.getPreview(),
                                        infoNews.getImgUrl(),
                                        infoNews.getWebShareUrl(),
                                        infoNews.getId(),
                                        "1"
                                )
                        );
                    }
                } else if (R.id.baseLayout == id) {
                    // Same route as showComments, but any exception thrown here is printed and
                    // swallowed so the tap cannot crash the list.
                    try {
                        String newsId = infoNews.getId();
                        int mediaType = infoNews.getMediaType();
                        if (infoHotListFragment != null) {
                            infoHotListFragment.openNewsDetail(newsId, mediaType, position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // isMultiNews is passed along so openNewsDetail can decide whether the cover image may
        // stand in when the item has no HD pictures.
        infoView.setOnFaceClickListener(index -> openFaceDetail(isMultiNews, infoNews, index));
        // Data is set after all listeners are attached.
        infoView.setData(informationItemData);
    }

    /**
     * 绑定视频的样式
     *
     * @param isLeftAndVideo 为 0 时显示用户信息
     */
    private void bindInfoVideoView(int isLeftAndVideo, BaseViewHolder helper, InfoNews infoNews, int position) {
        InfoVideoListItemView infoVideoView = helper.getView(R.id.infoVideoView);
        final InformationItemData informationItemData = infoNews.toInformationItemData();
        // Type 6 passes 0 and shows the user block, while type 5 passes 1 and hides it.
        if (isLeftAndVideo == 0) {
            informationItemData.showUser = true;
        } else {
            informationItemData.showUser = false;
        }
        infoVideoView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    NavigateToDetailUtil.toUserDetail(mContext, informationItemData.userInfoData.getId());
                }
            }
        });

        // Unlike the image-text binder, this listener has no baseLayout branch, so a body tap on a
        // video row is not routed to the detail screen here.
        infoVideoView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View view) {

                int id = view.getId();
                if (R.id.rlComment == id) {
                    showComments(mContext, infoNews, position);
                }
                if (R.id.rlLike == id) {
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                        return;
                    }
                    if (getInfoHotItemClickListener() != null) {
                        getInfoHotItemClickListener().onInfoHotItemChildClick(InfoHotListAdapter.this, view, position);
                    }
                } else if (R.id.rlShare == id) {
                    if (view.getContext() != null && view.getContext() instanceof Activity) {
                        ShareSdkUtils.shareInfo(
                                (Activity) view.getContext(),
                                new ShareSdkParamBean(
                                        infoNews.getTitle(),
                                        infoNews.getWebShareUrl(),
                                        infoNews.getPreview(),
                                        infoNews.getImgUrl(),
                                        infoNews.getWebShareUrl(),
                                        infoNews.getId(),
                                        "1"
                                )
                        );
                    }
                }
            }
        });

        // The prepare view can be absent, and both of its listeners are attached only when it
        // exists.
        if (infoVideoView.getNewsPrepareView() != null) {
            infoVideoView.getNewsPrepareView().setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {

                @Override
                public void onClickPlay(ImageView thumb, String thumbURL) {
                    // The view is fetched again at tap time and stored in the shared field, and
                    // the tapped thumbnail URL is then handed to it.
                    newsPrepareView = infoVideoView.getNewsPrepareView();
                    if (newsPrepareView != null) {
                        newsPrepareView.setThumbURL(thumbURL);
                    }
                }
            });
            infoVideoView.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap in simple mode opens the news detail in the same way as a comment tap.
                    showComments(v.getContext(), infoNews, position);
                }
            });
        }
        if (infoVideoView.getPlayerContainer() != null) {
            infoVideoView.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The play listener receives the bound position; if no listener is set, the
                    // tap is ignored.
                    if (playItemClickListener != null) {
                        playItemClickListener.onPlayItemClick(position);
                    }
                }
            });
        }
        infoVideoView.setData(informationItemData);
        // The holder is stored as the row view's tag, so code that has only the view can get the
        // holder back.
        helper.itemView.setTag(helper);

    }

    /**
     * 设置item 各种背景图片
     */
    private void applyItemStyle(BaseViewHolder helper, InfoNews item, int position) {

        View itemView = helper.itemView;

        // The cast requires the row to be laid out by a RecyclerView; the margins are changed in
        // place and applied again further down.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The last row gets a 1dp side margin, a 6dp top margin and a 2dp bottom margin; shadow
        // type 3 drops the top margin to 0.
        if (position == getItemCount() - 1) {
            layoutParams.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(6), DisplayUtil.dp2px(1), DisplayUtil.dip2px(2));
            if (item.getShadowType() == 3) {
                layoutParams.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(0), DisplayUtil.dp2px(1), DisplayUtil.dip2px(2));
            }
        } else {
            // Shadow type 1: the first row uses a 4dp top margin (-4dp when listStyle is 2), and
            // every other row uses -10dp, which pulls it up over the row above.
            if (item.getShadowType() == 1) {
                if (position == 0) {
                    layoutParams.setMargins(DisplayUtil.dp2px(1), listStyle == 2 ? DisplayUtil.dp2px(-4) : DisplayUtil.dip2px(4), DisplayUtil.dp2px(1), 0);
                } else {
                    layoutParams.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(-10), DisplayUtil.dp2px(1), 0);
                }
            } else if (item.getShadowType() == 2) {
                // Shadow type 2: a 3dp top margin on the first row and 0 on the others, with no
                // bottom margin.
                if (position == 0) {
                    layoutParams.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(3), DisplayUtil.dp2px(1), 0);
                } else {
                    layoutParams.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(0), DisplayUtil.dp2px(1), 0);
                }
            } else if (item.getShadowType() == 3) {
                // Shadow type 3 uses the same margins as type 2.
                if (position == 0) {
                    layoutParams.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(3), DisplayUtil.dp2px(1), DisplayUtil.dip2px(0));
                } else {
                    layoutParams.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(0), DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                }
            } else {
                // Any other shadow type gets the same margins as type 1.
                if (position == 0) {
                    layoutParams.setMargins(DisplayUtil.dp2px(1), listStyle == 2 ? DisplayUtil.dp2px(-4) : DisplayUtil.dip2px(4), DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                } else {
                    layoutParams.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(-10), DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                }
            }
        }

        //设置背景样式
        View infoView = helper.getView(R.id.infoView);
        // Image-text and special layouts use infoView, and video layouts use infoVideoView, so the
        // second lookup covers video rows.
        if (infoView == null) {
            infoView = helper.getView(R.id.infoVideoView);
        }
        int shadowType = item.getShadowType();
        if (infoView != null) {
            // Each shadow type pairs a background drawable with its own padding; types 3 and the
            // default add 16dp at the bottom.
            if (shadowType == 1) {
                infoView.setBackgroundResource(R.drawable.z_yq);
                infoView.setPadding(DisplayUtil.dp2px(10), DisplayUtil.dp2px(8), DisplayUtil.dp2px(10), 0);
            } else if (shadowType == 2) {
                infoView.setBackgroundResource(R.drawable.z_fz);
                infoView.setPadding(DisplayUtil.dp2px(10), 0, DisplayUtil.dp2px(10), 0);
            } else if (shadowType == 3) {
                infoView.setBackgroundResource(R.drawable.z_fg);
                infoView.setPadding(DisplayUtil.dp2px(10), 0, DisplayUtil.dp2px(10), DisplayUtil.dp2px(16));
            } else { // 默认
                infoView.setBackgroundResource(R.drawable.z_fj);
                infoView.setPadding(DisplayUtil.dp2px(10), DisplayUtil.dp2px(5), DisplayUtil.dp2px(10), DisplayUtil.dp2px(16));
                // This default branch sets the margins again and overrides the last-row case
                // above. For example, a default-style last row at position 5 ends with a -10dp top
                // margin and a 0 bottom margin, not 6dp and 2dp.
                if (position == 0) {
                    layoutParams.setMargins(DisplayUtil.dp2px(1), listStyle == 2 ? DisplayUtil.dp2px(-4) : DisplayUtil.dip2px(4), DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                } else {
                    layoutParams.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(-10), DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                }
            }
        }

        // Setting the params again pushes the changed margins into the layout.
        itemView.setLayoutParams(layoutParams);

        //设置线
        View viewLine = helper.getView(R.id.line);
        if (viewLine != null) {
            // The divider is shown only for shadow types 1 and 2.
            viewLine.setVisibility(shadowType == 1 || shadowType == 2 ? View.VISIBLE : View.GONE);
        }

    }

    private void openNewsDetail(Context context, int isMultiNews, InfoNews infoNews, int index) {
        // Builds the image list from the HD pictures when there are any. Without them, only
        // isMultiNews 0 falls back to the single cover image; with isMultiNews 1 or 2 and no HD
        // pictures, nothing opens.
        List<InfoNewsImags> detailPictureHds = infoNews.getDetailPictureHds();
        ArrayList<String> imageUrls = new ArrayList<>();
        if (detailPictureHds == null || detailPictureHds.size() == 0) {
            if (isMultiNews == 0) {
                imageUrls.add(infoNews.getImgUrl());
                NavigateToDetailUtil.toPictureDetail(
                        context, imageUrls, index,
                        infoNews.getTitle(), infoNews.getWebShareUrl(), infoNews.getPreview(), infoNews.getWebShareUrl(), infoNews.getId(), "1");
            }

        } else {
            // The list keeps the HD picture order, so the tapped index points at the same image in
            // the viewer.
            for (InfoNewsImags imags : detailPictureHds) {
                imageUrls.add(imags.getImgUrl());
            }
            NavigateToDetailUtil.toPictureDetail(
                    context, imageUrls, index,
                    infoNews.getTitle(), infoNews.getWebShareUrl(), infoNews.getPreview(), infoNews.getWebShareUrl(), infoNews.getId(), "1");
        }
    }
}
