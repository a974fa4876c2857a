/*
 * Binds video news items to one card layout: comment count, share button, title, like count and a
 * video thumbnail inside a NewsPrepareView. Card taps go to the item click listener, and
 * player-container taps go to the play listener set through setOnPlayItemChildClickListener.
 * Praise taps go through the child-click mechanism, after which updatePraiseState can refresh the
 * like views. The card's margins depend on its position in the list.
 */
package com.fennovik.android1.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MyTempView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.ui.home.listener.OnMultiClickListener;
import com.fennovik.android1.information.ui.home.utils.CommentHotUtil;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;

import java.util.List;

/**
 * 视频列表item
 */
public class InfoVideoListAdapter extends BaseQuickAdapter2<InfoNews, BaseViewHolder> {
    private OnPlayItemChildClickListener playItemClickListener;
    /**
     * Set to the prepare view of the card whose play button was tapped last; each new tap
     * overwrites it.
     */
    private NewsPrepareView prepareView = null;

    public InfoVideoListAdapter(List<InfoNews> newsList) {
        super(R.layout.z_64, newsList);
    }

    /**
     * Refreshes the praise icon and count in the given holder. Unlike convert, it shows the raw
     * count even when it is 0, and it skips views the layout lacks.
     */
    public void updatePraiseState(BaseViewHolder helper, InfoNews item) {
        final ImageView iv_praise_icon = helper.getView(R.id.iv_praise_icon);
        final TextView tv_praise_video = helper.getView(R.id.tv_praise_video);
        if (iv_praise_icon != null) {
            iv_praise_icon.setSelected(item.isIsLike());
        }
        if (tv_praise_video != null) {
            tv_praise_video.setText(String.valueOf(item.getLikeCount()));
            tv_praise_video.setSelected(item.isIsLike());
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, final InfoNews item, final int position) {
        // Placeholder rows of type MyTempView are left unbound.
        if (helper.itemView instanceof MyTempView) {
            return;
        }
        String id = item.getId();

        // Items with no id stop binding here, before any view is touched.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        //获得评论数据
        int commentCount = item.getCommentCount();
        ImageView iv_comment_icon = helper.getView(R.id.iv_comment_icon);
        TextView tv_comment_count_video = helper.getView(R.id.tv_comment_count_video);
        CommentHotUtil.setCommentCount(mContext, iv_comment_icon, tv_comment_count_video, commentCount);

        View rl_share_root_view = helper.getView(R.id.rl_share_root_view);
        // The share parameters use the same field order as the news list adapter: the web share
        // URL twice, then the preview, cover, id and "1".
        NavigateToDetailUtil.setShareClick(rl_share_root_view, mContext, new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1"));

        View view = helper.getView(R.id.ll_root_view_video);
        view.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (getOnItemClickListener() != null) {
                    // Forwards to the item click listener's r method with this adapter, the tapped
                    // view and the bound position.
                    getOnItemClickListener().r(InfoVideoListAdapter.this, view, position);
                }
            }
        });

        TextView title = helper.getView(R.id.tv_title);
        String contentTitle = item.getTitle();
        // An empty title shows the literal text "title".
        if (TextUtils.isEmpty(contentTitle)) {
            contentTitle = "title";
        }
        title.setText(contentTitle);
        // isGray picks between two skin style and color pairs for the title.
        if (item.isGray()) {
            SkinCompatResources.v(title, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
        } else {
            SkinCompatResources.v(title, R.style.skin_text_505B71_ccffffff, R.color.skin_505B71_ccffffff);

        }
        String url = item.getImgUrl();

        //获取点赞数量
        final TextView tv_praise_video = helper.getView(R.id.tv_praise_video);

        int like = item.getLikeCount();
        String s;
        // A positive count is shown as a number. Zero or a negative count shows the string
        // resource u_f instead, so 0 likes never appears as "0" here.
        if (like > 0) {
            s = "" + like;
        } else {
            s = AppUtils.getString(R.string.u_f);
        }
        tv_praise_video.setText(s);
        tv_praise_video.setSelected(item.isIsLike());
        //第一次加载图片
        NewsPrepareView newsPrepareView = helper.getView(R.id.newsPrepareView);
        ImageView imageView = newsPrepareView.findViewById(R.id.thumb);
        // The URL is stored on the prepare view, and the load callback below lets the view reload
        // it through ImgLoadUtil.
        newsPrepareView.setThumbURL(url);
        newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
            @Override
            public void onLoadThumb(ImageView thumb, String imgUrl) {
                ImgLoadUtil.loadImage(mContext, imgUrl, thumb);
            }
        });
        newsPrepareView.setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {
            @Override
            public void onClickPlay(ImageView thumb, String imgUrl) {
                // Records the tapped card's prepare view in the shared field and sets its
                // thumbnail to the URL passed with the tap.
                prepareView = newsPrepareView;
                if (prepareView != null) {
                    prepareView.setThumbURL(imgUrl);
                }
            }
        });
        newsPrepareView.setOnSimpleModeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a simple-mode tap on to the item view's own click handling.
                helper.itemView.performClick();
            }
        });
        // Loads the cover straight into the thumb now, without waiting for the prepare view's
        // callback.
        ImgLoadUtil.loadImage(mContext, url, imageView);
        //点赞

        helper.addOnClickListener(R.id.rl_praise_root);

        View playerContainer = helper.getView(R.id.player_container);
        playerContainer.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (playItemClickListener != null) {
                    // Reports the position captured when this card was bound.
                    playItemClickListener.onPlayItemClick(position);
                }
            }
        });
        // Selected state is set again on the praise icon so a recycled card does not keep the
        // previous item's state.
        final boolean isPraise = item.isIsLike();
        //点赞同步状态
        helper.getView(R.id.iv_praise_icon).setSelected(isPraise);
        // Stores the holder on the item view, so code that has only the view can get the holder
        // back through getTag.
        helper.itemView.setTag(helper);
        View itemView = helper.itemView;
        // The cast requires the item view to be laid out by a RecyclerView.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        //第0位上边距为6
        if (position == 0) {
            // Position 0 gets a 6dp top margin and every other position gets 0. All cards get 7dp
            // on the sides and a bottom margin of 2 raw pixels, not converted from dp.
            layoutParams.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(6), DisplayUtil.dp2px(7), 2);
        }
        //其余位置上边距为0
        else if (position == getItemCount() - 1) {
            layoutParams.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(0), DisplayUtil.dp2px(7), 2);
        } else {
            layoutParams.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(0), DisplayUtil.dp2px(7), 2);
        }

        // Setting the params again applies the changed margins on the next layout pass.
        itemView.setLayoutParams(layoutParams);
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener playItemClickListener) {
        this.playItemClickListener = playItemClickListener;
    }


    public interface OnPlayItemChildClickListener {
        void onPlayItemClick(int position);
    }
}
