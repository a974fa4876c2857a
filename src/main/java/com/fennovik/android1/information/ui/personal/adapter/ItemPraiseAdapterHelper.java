/*
 * Static helpers attach item-child click listeners to the personal-zone list adapters and send
 * like, collect and uncollect requests through ItemPraisePresenter. Likes are optimistic: the
 * item's count and flag change and its view refreshes before the request is sent, and the failure
 * callback puts back the values read at click time. Collecting and uncollecting change the
 * favorite flag only in the success callback, then post the article id on a LiveEventBus key.
 * bindCollectionClicks checks the clicked view id and sends the click to praiseNews, to
 * collectInfo or removeCollect, or to sharing.
 */
package com.fennovik.android1.information.ui.personal.adapter;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.sharesdk.ShareSdkUtils;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.fennovik.android1.information.ui.personal.adapter.info.InfoZoneCommentAdapter;
import com.fennovik.android1.information.ui.personal.adapter.info.InfoZonePublishAdapter;
import com.fennovik.android1.information.ui.personal.bean.info.InfoCommentBean;
import com.fennovik.android1.information.ui.personal.constant.CollectInfoCallbackListener;
import com.fennovik.android1.information.ui.personal.constant.PraiseCallbackListener;
import com.fennovik.android1.information.ui.personal.constant.RemoveCollectInfoCallBackListener;
import com.fennovik.android1.information.ui.personal.vm.ItemPraisePresenter;
import com.fennovik.android1.information.widget.GoodView;
import com.player.util.ToastUtils;

import rxhttp.wrapper.entity.Response;

/*
 * 我的足迹页面：文章点赞，收藏，取消收藏
 * */
public class ItemPraiseAdapterHelper {

    // 我的足迹收藏资讯
    public static void collectInfo(InfoNews data, InfoZoneCollectionAdapter adapter,
                                   ItemPraisePresenter itemPraisePresenter, View ivCollect) {
        // Nothing changes before the request, so on failure the favorite flag and icon stay as
        // they were and the server's errorMsg is shown unchanged.
        itemPraisePresenter.collectInfo(data.getId(), new CollectInfoCallbackListener() {
            @Override
            public void onCollectSuccess(Response response) {
                data.setFavorite(true);
                adapter.setCollectSelected(ivCollect, true);
                ToastUtils.showText(AppUtils.getString(R.string.s_m));
                // The id is posted only after the flag and icon are set, so anything reading the
                // item when the event arrives sees it as collected.
                LiveEventBus.get("KEY_INFO_COLLECT").post(data.getId());
            }

            @Override
            public void onCollectFailure(String errorMsg) {
                ToastUtils.showText(errorMsg);
            }
        });
    }

    // 区域圈 评论点赞
    public static void bindCommentPraise(InfoZoneCommentAdapter adapter, ItemPraisePresenter itemPraisePresenter, GoodView mGoodView) {
        // This try only guards registering the listener; an exception thrown later inside the
        // click handler runs outside this block.
        try {
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The instanceof test also skips a null item, so the click is ignored.
                    Object item = baseQuickAdapter.getItem(position);
                    if (item instanceof InfoCommentBean) {
                        // The network check runs before the view id is tested, so any child click
                        // on a comment row shows the offline toast when there is no connection.
                        if (!NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                            ToastUtils.showTextRes(R.string.z_f);
                            return;
                        }
                        InfoCommentBean bean = (InfoCommentBean) item;
                        String comId = bean.getCommenId();
                        // These locals hold the state before the click, and the failure callback
                        // puts them back rather than reading the bean again.
                        boolean isLike = bean.isIsLike();
                        int likeCount = bean.getLikeCount();
                        if (view.getId() == R.id.lyPraise) {
                            // When the comment is already liked the click does nothing, because
                            // there is no unlike request here.
                            if (!isLike) {
                                mGoodView.show(view);
                                // Optimistic update: count and flag change before the request and
                                // a failure restores them. For example, 5 likes shows 6 at once.
                                bean.setLikeCount(likeCount + 1);
                                bean.setIsLike(true);
                                adapter.refreshPraiseView(bean, view);
                                // A comment like sends an empty news id and the comment id as an
                                // int; Integer.valueOf throws NumberFormatException for a null or
                                // non-numeric id.
                                itemPraisePresenter.praise("", Integer.valueOf(comId), new PraiseCallbackListener() {
                                    @Override
                                    public void onPraiseSuccess(Response response) {
                                    }

                                    @Override
                                    public void onPraiseFailure(String errorMsg) {
                                        bean.setLikeCount(likeCount);
                                        bean.setIsLike(false);
                                        adapter.refreshPraiseView(bean, view);
                                    }
                                });
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 区域圈 发布点赞
    public static void bindPublishPraise(InfoZonePublishAdapter adapter, ItemPraisePresenter itemPraisePresenter, GoodView mGoodView) {
        try {
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The login check comes before the network check, so a signed-out user is
                    // routed to the login screen even when offline.
                    if (view.getId() == R.id.rlLike) {
                        if (LoginManager.getUserInfo() == null) {
                            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(adapter.getAdapterContext());
                            return;
                        }
                        if (!NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                            ToastUtils.showTextRes(R.string.z_f);
                            return;
                        }
                        // The adapter's typed getItem is used here, and a null result leaves the
                        // click unhandled.
                        InfoNews bean = adapter.getItem(position);
                        if (bean != null) {
                            String newsId = bean.getId();
                            boolean isLike = bean.isLike();
                            int likeCount = bean.getLikeCount();
                            if (!isLike) {
                                bean.setLikeCount(likeCount + 1);
                                bean.setLike(true);
                                adapter.updateLikeState(view, bean);
                                mGoodView.show(view);
                                // The animation runs on the ivLike child inside the clicked
                                // layout, not on the layout itself.
                                NavigateToDetailUtil.startLikeAnimation(AppContext.getContext(), view.findViewById(R.id.ivLike));
                                // An article like sends the news id with comment id 0, the reverse
                                // of the comment-like call above.
                                itemPraisePresenter.praise(newsId, 0, new PraiseCallbackListener() {
                                    @Override
                                    public void onPraiseSuccess(Response response) {
                                    }

                                    @Override
                                    public void onPraiseFailure(String errorMsg) {
                                        bean.setLikeCount(likeCount);
                                        bean.setLike(false);
                                        adapter.updateLikeState(view, bean);
                                    }
                                });
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 绑定足迹中的点击事件【分享，收藏，点赞】
    public static void bindCollectionClicks(InfoZoneCollectionAdapter adapter, ItemPraisePresenter itemPraisePresenter,GoodView mGoodView) {
        // Each view id is tested in its own if, so one click runs at most one branch because a
        // view has one id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Object item = baseQuickAdapter.getItem(position);
                if (item instanceof InfoNews) {
                    InfoNews bean = (InfoNews) item;
                    //点赞
                    if (view.getId() == R.id.rl_praise_root) {
                        // Only liking needs a signed-in user; collect and share in this listener
                        // have no login check.
                        if (LoginManager.getUserInfo() == null) {
                            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(adapter.getContext());
                            return;
                        }
                        praiseNews(bean, adapter, itemPraisePresenter, position, mGoodView,view);
                    }

                    //收藏/取消收藏
                    if (view.getId() == R.id.iv_collect_icon) {
                        // Fast repeat taps on the collect icon are dropped, so one tap is not sent
                        // as two toggle requests.
                        if (ViewUtils.INSTANCE.isFastClick()) {
                            return;
                        }
                        // The branch follows the favorite flag as it is now, and that flag changes
                        // only when the server reports success.
                        if (bean.isFavorite()) {
                            removeCollect(bean,adapter, itemPraisePresenter,view);
                        } else {
                            collectInfo(bean,adapter, itemPraisePresenter,view);
                        }
                    }

                    // 分享
                    if (view.getId() == R.id.rl_share_root_view) {
                        try {
                            // Sharing needs an Activity context; with any other context the tap
                            // does nothing.
                            if (view.getContext() instanceof Activity) {
                                ShareSdkParamBean paramBean = new ShareSdkParamBean(bean.getTitle(), bean.getWebShareUrl(), bean.getPreview(), bean.getImgUrl(), bean.getWebShareUrl(), bean.getId(), "1");
                                ShareSdkUtils.shareInfo((Activity) view.getContext(), paramBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /*
     * 点赞文章
     * */
    public static void praiseNews(InfoNews bean, InfoZoneCollectionAdapter adapter, ItemPraisePresenter itemPraisePresenter, int position, GoodView mGoodView,View view) {
        // The count and flag are read before the network check, so the failure callback gets the
        // values from before the click.
        String newsId = bean.getId();
        boolean isLike = bean.isIsLike();
        int likeCount = bean.getLikeCount();
        if (!NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
            ToastUtils.showTextRes(R.string.z_f);
            return;
        }
        // An already-liked article is left as is, and there is no unlike path. A failed request
        // restores the count and flag.
        if (!isLike) {
            bean.setLikeCount(likeCount + 1);
            bean.setIsLike(true);
            adapter.updatePraiseState(view, bean);
            itemPraisePresenter.praise(newsId, 0, new PraiseCallbackListener() {
                @Override
                public void onPraiseSuccess(Response response) {
                }

                @Override
                public void onPraiseFailure(String errorMsg) {
                    bean.setLikeCount(likeCount);
                    bean.setIsLike(false);
                    adapter.updatePraiseState(view, bean);
                }
            });
        }

    }
    // 取消收藏
    public static void removeCollect(InfoNews bean,  InfoZoneCollectionAdapter adapter,  ItemPraisePresenter itemPraisePresenter,View ivCollect) {
        // The flag and icon change only on success, so a failed request leaves the item shown as
        // collected.
        itemPraisePresenter.removeCollectInfo(bean.getId(), new RemoveCollectInfoCallBackListener() {
            @Override
            public void onRemoveFailure(String errorMsg) {
                // A fixed resource message is shown here, and the server's errorMsg is not used.
                ToastUtils.showText(AppUtils.getString(R.string.s_5));
            }

            @Override
            public void onRemoveSuccess(Response mData) {
                // Only a value of 200 from a() is handled as removed; any other value shows the
                // same message as a failure.
                if (mData.a() == 200) {
                    bean.setFavorite(false);
                    adapter.setCollectSelected(ivCollect, false);
                    LiveEventBus.get("KEY_INFO_REMOVE_COLLECT").post(bean.getId());
                } else {
                    ToastUtils.showText(AppUtils.getString(R.string.s_5));
                }
            }
        });
    }
}
