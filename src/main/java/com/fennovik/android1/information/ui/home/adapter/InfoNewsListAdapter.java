/*
 * Binds a mixed list of news items to three row layouts, chosen by each item's item type: a view
 * without pictures, a picture list view and a video view. convert switches on the type and calls
 * one of three bind methods. Those methods attach click handlers that open the detail page through
 * the shared fragment, pass likes to the registered child-click listener, start a share, open a
 * user's home page or open an image preview. The fragment and both listeners are set from outside
 * after construction, and until setFragment is called, taps meant to open the detail page do
 * nothing. After each bind the row's divider is hidden.
 */
package com.fennovik.android1.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MyTempView;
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
import com.fennovik.android1.information.ui.home.view.BaseInfoListFragment;
import com.fennovik.android1.information.ui.home.widget.InfoNoSpecialView;
import com.fennovik.android1.information.widget.InfoListItemView;
import com.fennovik.android1.information.widget.InfoVideoListItemView;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

public class InfoNewsListAdapter extends BaseMultiItemQuickAdapter2<InfoNews, BaseViewHolder> {
    /**
     * Receives like taps that pass the login check; while null, those taps are dropped.
     */
    private OnInfoNewsListChildClickListener childClickListener;
    /**
     * Receives taps on a video row's player container, with the row position captured at bind
     * time.
     */
    private OnPlayItemChildClickListener playItemClickListener;
    /**
     * Holds the NewsPrepareView of the video row whose play button was tapped last; each new tap
     * overwrites it.
     */
    private NewsPrepareView prepareView = null;
    /**
     * Target for every open-detail action; stays null until setFragment, and the null checks turn
     * those taps into no-ops.
     */
    private BaseInfoListFragment fragment;
    private int listType;
    private int itemSpacing;

    public InfoNewsListAdapter(List<InfoNews> data, int listType) {
        super(data);
        this.listType = listType;
        itemSpacing = DisplayUtil.dp2px(2.0F);
        // Maps item types to layouts: 1 to z_6z, 2, 3 and 4 to z_6r, and 5 and 6 to z_6v. Each
        // layout must hold the view id its bind method looks up: infoView for types 1 to 4,
        // infoVideoView for 5 and 6.
        addItemType(1, R.layout.z_6z);
        addItemType(3, R.layout.z_6r);
        addItemType(2, R.layout.z_6r);
        addItemType(4, R.layout.z_6r);

        addItemType(6, R.layout.z_6v);
        addItemType(5, R.layout.z_6v);
    }

    //加载图片 并且打开详情
    private void drawDivider(final Context context, final int type, final InfoNews newsData, final int position) {
        // Collects the image URLs on a worker thread through RxAsyncTask, then opens the image
        // preview on the UI thread at the tapped picture's index.
        RxJavaUtils.execute(new RxAsyncTask<InfoNews, ArrayList<String>>(newsData) {


            @Override
            public ArrayList<String> doInThread(InfoNews infoNews) {
                List<InfoNewsImags> imgUrlHds = infoNews.getDetailPictureHds();
                ArrayList<String> mLocalUrls = new ArrayList<>();
                // Without HD detail pictures, only type 0 (item type 2 rows) falls back to the
                // single cover URL. Types 1 and 2 then pass an empty list to the preview.
                if (imgUrlHds == null || imgUrlHds.size() == 0) {
                    if (type == 0) {
                        mLocalUrls.add(infoNews.getImgUrl());
                    }

                } else {
                    // URLs are added in the order of the HD picture list, which is the list the
                    // index passed as position is read against.
                    for (InfoNewsImags imags : imgUrlHds) {
                        mLocalUrls.add(imags.getImgUrl());
                    }
                }


                return mLocalUrls;
            }


            @Override
            public void doInUIThread(ArrayList<String> mLocalUrls) {
                String content = newsData.getTitle();
                String TitleShareUrl = newsData.getPreview();
                String infoId = newsData.getId();
                String shareUrl = newsData.getWebShareUrl();
                // The web share URL fills two argument slots and the preview text goes in as
                // TitleShareUrl, following the same field order the share handlers use for
                // ShareSdkParamBean.
                NavigateToDetailUtil.toImagePreview(context, mLocalUrls, position, content, shareUrl, TitleShareUrl, shareUrl, infoId, "1");
            }
        });
    }

    /**
     * Fills the view with the item and routes its face tap to the detail page through
     * notifyCommentClick, using the row position.
     */
    private void bindNoSpecialView(BaseViewHolder helper, final InfoNews item, final int position) {
        InfoNoSpecialView mInfoNoPhotoView = (InfoNoSpecialView) helper.getView(R.id.infoView);
        mInfoNoPhotoView.setDetailData(item);
        mInfoNoPhotoView.setOnFaceClickListener(()->{
            onNoSpecialFaceClick(item, position);
        });
    }

    private void onNoSpecialFaceClick(InfoNews item, int position) {
        notifyCommentClick(mContext, item, position);
    }

    private void bindInfoListItem(int itemType, BaseViewHolder helper, final InfoNews item, final int position) {
        InfoListItemView userInfoListItemView = (InfoListItemView) helper.getView(R.id.infoView);
        // Converted once per bind. The user-click listener captures this object to read the author
        // id when tapped.
        final InformationItemData itemData = item.toInformationItemData();
        userInfoListItemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                // Only the avatar and the name open the user's home page; other views passed to
                // this listener are ignored.
                if (i == R.id.iv_user_head_info || i == R.id.tv_name_info) {
                    NavigateToDetailUtil.toUserHomePage(mContext, itemData.userInfoData.getId());
                }
            }
        });
        userInfoListItemView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                // No else follows this check, so a comment tap goes on into the chain below, which
                // matches none of its ids.
                if (R.id.rlComment == i) {
                    notifyCommentClick(mContext, item, position);
                }

                if (R.id.rlLike == i) {
                    // With no logged-in user, a like tap opens the login route and returns, so the
                    // child-click listener never sees it.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                        return;
                    }
                    // The listener is read at tap time, so one set after binding still receives
                    // the taps.
                    if (getChildClickListener() != null) {
                        getChildClickListener().onChildClick(InfoNewsListAdapter.this, v, position);
                    }
                } else if (R.id.rlShare == i) {
                    // Sharing needs an Activity context; taps whose view has any other context are
                    // ignored.
                    if (v.getContext() != null && v.getContext() instanceof Activity) {
                        //分享
                        ShareSdkUtils.shareInfo((Activity) v.getContext(), new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1"));
                    }
                }else if ( R.id.baseLayout == i){
                    // A tap on the row body opens the detail page the same way notifyCommentClick
                    // does. Any exception is printed and swallowed, so the tap cannot crash the
                    // list.
                    try {
                        final String id = item.getId();
                        final int mediaType = item.getMediaType();
                        if ( fragment != null){
                            fragment.openNewsDetail(id, mediaType , position );

                        }
                    }catch ( Exception e ){
                        e.printStackTrace();
                    }
                }
            }
        });
        // The face listener supplies the index of the tapped picture, not the row position.
        // itemType goes along so drawDivider can decide on the cover fallback.
        userInfoListItemView.setOnFaceClickListener(facePosition -> onVideoFaceClick(itemType, item, facePosition));
        userInfoListItemView.setData(itemData);
    }

    private void onVideoFaceClick(int itemType, InfoNews item, int position) {
        drawDivider(mContext, itemType, item, position);
    }


    private void bindVideoListItem(int itemType, BaseViewHolder helper, final InfoNews item, final int position) {
        InfoVideoListItemView videoListItemView = (InfoVideoListItemView) helper.getView(R.id.infoVideoView);
        final InformationItemData itemData = item.toInformationItemData();
        // Type 0 (item type 6) shows the author block and type 1 (item type 5) hides it. The flag
        // is set before setData so the view reads it on this bind.
        if (itemType == 0) {
            itemData.showUser = true;
        } else {
            itemData.showUser = false;
        }
        videoListItemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.iv_user_head_info || i == R.id.tv_name_info) {
                    NavigateToDetailUtil.toUserHomePage(mContext, itemData.userInfoData.getId());
                }
            }
        });


            // Same comment, like and share handling as picture rows, but there is no baseLayout
            // branch here.
            videoListItemView.setOnFunctionClickListener(new OnFunctionClickListener() {
                @Override
                public void onClick(View v) {
                    int i = v.getId();
                    if (R.id.rlComment == i) {
                        notifyCommentClick(mContext,item,position);
                    }

                    if (R.id.rlLike == i) {
                        if (LoginManager.getUserInfo() == null) {
                            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                            return;
                        }
                        if (getChildClickListener() != null) {
                            getChildClickListener().onChildClick(InfoNewsListAdapter.this, v, position);
                        }
                    } else if (R.id.rlShare == i) {
                        if (v.getContext() != null && v.getContext() instanceof Activity) {
                            //分享
                            ShareSdkUtils.shareInfo((Activity) v.getContext(), new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1"));
                        }
                    }
                }
            });


        // The play and simple-mode listeners are attached only when the view exposes a prepare
        // view.
        if (videoListItemView.getNewsPrepareView() != null) {
            videoListItemView.getNewsPrepareView().setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {
                @Override
                public void onClickPlay(ImageView thumb, String imgUrl) {
                    // Records the tapped row's prepare view in the shared field and sets its
                    // thumbnail to the URL passed with the tap.
                    prepareView = videoListItemView.getNewsPrepareView();
                    if (prepareView != null) {
                        prepareView.setThumbURL(imgUrl);
                    }
                }
            });
            videoListItemView.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A simple-mode tap opens the detail page, using the tapped view's context.
                    notifyCommentClick(v.getContext(),item,position);
                }
            });
        }
        if (videoListItemView.getPlayerContainer() != null) {
            videoListItemView.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    if (playItemClickListener != null) {
                        playItemClickListener.onPlayItemClick(position);
                    }
                }
            });
        }
        videoListItemView.setData(itemData);
        // Stores the holder on the item view, so code that has only the view can get the holder
        // back through getTag.
        helper.itemView.setTag(helper);
    }

    /**
     * Refreshes the like icon and count inside a given row view from the item's current state.
     * Missing views are skipped, and the count is shown as a plain number, including 0.
     */
    public void updateLikeState(View view, InfoNews item) {
        final ImageView ivLike = view.findViewById(R.id.ivLike);
        final TextView tvLike = view.findViewById(R.id.tvLike);
        if (ivLike != null) {
            ivLike.setSelected(item.isLike());
        }
        if (tvLike != null) {
            tvLike.setText(String.valueOf(item.getLikeCount()));
            tvLike.setSelected(item.isLike());
        }
    }

    public void setOnInfoNewsListItemChildClickListener(OnInfoNewsListChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener playItemClickListener) {
        this.playItemClickListener = playItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoNews item, int positionInHot) {
        // Placeholder rows of type MyTempView are left unbound.
        if (helper.itemView instanceof MyTempView) {
            return;
        }
        // Types 2, 3 and 4 bind picture rows with 0, 1 and 2. Type 5 binds a video row with the
        // author hidden, and type 6 with it shown. Type 1 and any unknown type bind the view
        // without pictures.
        int itemType = item.getItemType();
        Logan.log("===z", "热门列表中的itemType = " + itemType );
        switch (itemType) {
            case 1:
                bindNoSpecialView(helper, item, positionInHot);

                break;
            case 2:
                bindInfoListItem(0, helper, item, positionInHot);
                break;
            case 3:
                bindInfoListItem(1, helper, item, positionInHot);
                break;
            case 4:
                bindInfoListItem(2, helper, item, positionInHot);
                break;
            case 5:
                bindVideoListItem(1, helper, item, positionInHot);
                break;
            case 6:
                bindVideoListItem(0, helper, item, positionInHot);
                break;
            default:
                bindNoSpecialView(helper, item, positionInHot);
                break;
        }


        // Runs after every branch, so the divider is hidden whatever the item type.
        hideDivider(helper, item, positionInHot);
    }

    private void hideDivider(BaseViewHolder helper, InfoNews item, int positionInHot) {
        View rootItemView = helper.itemView;
        // getView returns null when the layout has no line view, and the null check then skips it.
        View view = helper.getView(R.id.line);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by comment taps, face taps on rows without pictures and simple-mode taps; does
     * nothing until setFragment has been called.
     */
    private void notifyCommentClick(Context context, InfoNews item, int position) {
        final String id = item.getId();
        final int mediaType = item.getMediaType();
        if ( fragment != null){
            fragment.openNewsDetail(id, mediaType , position );
        }

    }


    public OnInfoNewsListChildClickListener getChildClickListener() {
        return childClickListener;

    }

    /**
     * Implemented by the host to handle like taps, receiving this adapter, the tapped view and the
     * row position.
     */
    public interface OnInfoNewsListChildClickListener {
        /**
         * @param childView 子View
         * @param position  position
         */
        void onChildClick(BaseQuickAdapter adapter, View childView, int position);
    }

    public interface OnPlayItemChildClickListener {
        void onPlayItemClick(int position);
    }

    /**
     * Must be called before detail taps can work, because every open-detail path checks this field
     * for null.
     */
    public void setFragment(BaseInfoListFragment fragment) {
        this.fragment = fragment;
    }
}
