/*
 * Binds a mixed list of collected news entries into a RecyclerView. Each entry's item type picks a
 * layout: a date header, a single-image row, a nine-grid row or a video row. convert sends each
 * row to a binder for its type. It then applies steps shared by all rows: it dims entries whose
 * isDelete flag is 1 and shows their delete button, hides the divider, and sets the bottom margin
 * from whether the next entry has the same show date. Row taps open news detail, a user home page
 * or an image preview through NavigateToDetailUtil. Praise and collect taps are registered as
 * child clicks for the host to handle, play and delete taps go to listeners the host sets, and
 * updatePraiseState and setCollectSelected let the host refresh a row afterwards.
 */
package com.fennovik.android1.information.ui.personal.adapter.info;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.multiview.NineGridView;
import com.fennovik.android1.common.widget.multiview.NineGridViewClickAdapter;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.data.InfoNewsImags;
import com.fennovik.android1.information.data.InformationItemData;
import com.fennovik.android1.information.listener.OnFaceClickListener;
import com.fennovik.android1.information.ui.home.listener.OnMultiClickListener;
import com.fennovik.android1.information.ui.home.utils.CommentHotUtil;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.utils.ShareTextUitl;
import com.fennovik.android1.information.widget.UserInfoView;
import com.fennovik.android1.information.widget.VerticalCenterSpan;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心收藏信息列表适配器
 */

public class InfoZoneCollectionAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder>  {

    /**
     * Set by setOnPlayItemChildClickListener; while it is null, taps on a video row's player
     * container do nothing.
     */
    private OnPlayItemChildClickListener playItemChildClickListener;
    /**
     * Set by setOnItemDeleteListener; it receives the entry when the delete button on a deleted
     * row is tapped, and a null value means the tap is ignored.
     */
    private OnItemDeleteListener itemDeleteListener;
    /**
     * Context from the constructor, returned by getContext and used for image loading, the grid
     * adapter and image preview, while other calls use the base class mContext.
     */
    private Context context;
    /**
     * Compared with an entry's user id so that tapping one's own avatar or name does not open a
     * user home page.
     */
    private String currentUserId;
    /**
     * 构造器
     *
     * @param data
     */
    public InfoZoneCollectionAdapter(Context context, List<InfoNews> data, String currentUserId) {
        super(data);
        this.context = context;
        this.currentUserId = currentUserId;

        // Types 2, 3 and 4 share the multi layout and types 5 and 6 share the video layout, so
        // their rows differ only through the arguments convert passes to the binders.
        addItemType(0,  R.layout.item_info_zone_collection_date);
        addItemType(1, R.layout.item_info_zone_collection_image);
        addItemType(2,  R.layout.item_info_zone_collection_multi);
        addItemType(3, R.layout.item_info_zone_collection_multi);
        addItemType(4, R.layout.item_info_zone_collection_multi);
        addItemType(6 , R.layout.item_info_zone_collection_video);
        addItemType(5 , R.layout.item_info_zone_collection_video);
    }

    /**
     * Runs the binder for the row's type first, then the shared steps; those steps null-check each
     * getView result because not every layout holds the delete, divider or content-root views.
     */
    @Override
    protected void convert(BaseViewHolder holder, InfoNews item,final int position) {
        //根据数据类型分类处理
        switch (holder.getItemViewType()) {
            case 0:
                // Header rows show the show date with every dash replaced by a dot, so a value
                // such as 01-02 is shown as 01.02.
                holder.setText(R.id.tvTitle, item.getShowDate().replace("-","."));
                break;

            case 1:
                convertImageItem(holder, item,position);
                break;

            case 2:
                convertNineGridItem(0,holder, item,position);
                break;

            // Type 5 passes index 1, which hides the user info bar in convertVideoItem; type 6
            // passes 0, which shows it.
            case 5:
                convertVideoItem(1,holder, item,position);
                break;

            case 6:
                convertVideoItem(0,holder, item,position);
                break;

            case 3:
                convertNineGridItem(1,holder, item,position);
                break;

            case 4:
                convertNineGridItem(2,holder, item,position);
                break;

            // Any type without its own case is bound as a single-image row.
            default:
                convertImageItem(holder, item,position);
                break;
        }

        //已删除的item透明度
        View contentRootView = holder.getView(R.id.llContentRoot);
        // Alpha is set back to 1 in the other branch because views are recycled; without this, a
        // row reused from a deleted entry would stay dimmed.
        if (item.getIsDelete()==1 && contentRootView != null){
            contentRootView.setAlpha(0.2f);
        }else if (contentRootView != null) {
            contentRootView.setAlpha(1);
        }
        //已删除的item删除按钮
        View deleteLayout = holder.getView(R.id.rlDeleteLayout);
        // The delete button is wired only when rlDeleteLayout is a RelativeLayout; its handler
        // reports this row's entry through itemDeleteListener.
        if (item.getIsDelete()==1 && deleteLayout != null && deleteLayout instanceof RelativeLayout ){
            deleteLayout.setVisibility(View.VISIBLE);
            ((RelativeLayout) holder.getView(R.id.rlDelete)).setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    if (itemDeleteListener != null){
                        itemDeleteListener.onItemDelete(item);
                    }
                }
            });
        }else if (deleteLayout != null ){

            // Hidden again for entries that are not deleted, since a recycled view may still show
            // it from a deleted entry.
            deleteLayout.setVisibility(View.GONE);
        }

        View lineView = holder.getView(R.id.line);
        if (lineView!=null){
            // The divider is hidden in every row whose layout has one.
            lineView.setVisibility(View.GONE);
        }
        //同一日期下 的样式，是否需要加边距
        try {
            // Only the next entry is compared. The last row keeps isDiffDate false and gets the
            // dp_5 margin. Example: positions 2 and 3 share date A and position 4 has date B;
            // position 2 gets dp_5, and position 3 gets 0 as the last row of its date group.
            boolean isDiffDate = false;
            if (getData()!=null && getData().size()>position+1
                    && getData().get(position+1)!=null){ //非最后一条
                isDiffDate = !getData().get(position+1).getShowDate().equals(item.getShowDate());
            }
            //处理边距 ，不是不同日期就增加，是不同日期的最后一个 所以bottomMargin为0
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (isDiffDate){
                layoutParams.bottomMargin=0;
            }else {//不是不同日期最后一个  所以设置bottomMargin大于0
                layoutParams.bottomMargin = (int) holder.itemView.getResources().getDimension(R.dimen.dp_5);
            }
            // The params are set again so the changed margin takes effect on the next layout pass.
            holder.itemView.setLayoutParams(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 处理1张图类型数据
     *
     * @param holder
     * @param item
     * @param position
     */
    protected void convertImageItem(BaseViewHolder holder, final InfoNews item,int position) {
        // A mediaType of 1 shows the play icon here and makes a tap open the detail page in video
        // mode.
        int type = item.getMediaType();

        //是否显示播放图标
        if (type == 1 ){
            holder.getView(R.id.iv_info_player_icon).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_info_player_icon).setVisibility(View.GONE);
        }
        String imageUrl = ""; //要显示的图片
        TextView tvTitle = holder.getView(R.id.tv_title_top);
        TextView topTagView = holder.getView(R.id.tv_top_tag);
        ImageView ivImage1 = holder.getView(R.id.iv_img_top);
        topTagView.setVisibility(View.GONE);
        // imgUrl is the default. For non-video entries, the first thumbnail's URL replaces it when
        // that URL is non-empty: thumbnails [a, b] load a, while an empty URL for a keeps imgUrl.
        imageUrl = item.getImgUrl();
        tvTitle.setText(nullToEmpty(item.getTitle()));
        if (type == 1 ){
            imageUrl = item.getImgUrl();
        }else {
            if (item.getThumbnails() !=null  && item.getThumbnails().size()>0) {
                List<InfoNewsImags> byUrlPictureHds = item.getThumbnails();
                String tempUrl = byUrlPictureHds.get(0).getImgUrl();
                if (!TextUtils.isEmpty(tempUrl)) {
                    imageUrl = tempUrl;
                }
            }
        }

        ImgLoadUtil.loadInfoBallImage(context, imageUrl, ivImage1);

        // Taps on deleted entries return early, so removed content is not opened.
        holder.getView(R.id.rl_root_view_img).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (item.getIsDelete()==1){
                    return;
                }
                //打开详情页
                String newsId = item.getId();
                boolean isVideo = item.getMediaType()==1;

                openNewsDetail(item, isVideo);
            }
        });

        //收藏
        ImageView collectView = holder.getView(R.id.iv_collect_icon);
        collectView.setVisibility(View.VISIBLE);
        // The collect icon shows the entry's favorite state; its click is only registered as a
        // child click, so the host handles toggling and can call setCollectSelected.
        collectView.setSelected(item.isFavorite());
        ViewUtils.INSTANCE.setupClickTarget(holder.getView(R.id.iv_collect_icon));
        holder.addOnClickListener( R.id.iv_collect_icon);

        //点击评论
        CommentHotUtil.bindCommentView(mContext,(ImageView) holder.getView(R.id.iv_comment_icon),
                (TextView) holder.getView(R.id.tv_comment_count_top),item.getCommentCount());
    }

    /**
     * Returns "" for both null and empty input, so setText never receives null.
     */
    private String nullToEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 处理多张图类型数据
     *
     * @param holder
     * @param item
     */
    protected void convertNineGridItem(final int index, BaseViewHolder holder, final InfoNews item,int position) {
        final UserInfoView userInfoView = (UserInfoView) holder.getView(R.id.userInfoView);
        TextView tvTitle = holder.getView(R.id.tvTitle);
                NineGridView nineGridView = holder.getView(R.id.nineGridView);

        //数据转换
        InformationItemData itemData = item.toInformationItemData();

        userInfoView.setData(itemData.userInfoData);
        //是否显示用户信息
        if (itemData.showUser){
            userInfoView.setVisibility(View.VISIBLE);
        }else {
            userInfoView.setVisibility(View.GONE);
        }

        //文字标题处理
        if (itemData.isTop){//需要顶置
            // Pinned entries get the prefixed title built by setTitleWithPrefix.
            setTitleWithPrefix(tvTitle,itemData.title);
        }else{
            tvTitle.setText(nullToEmpty(itemData.title));
        }
        // The gray flag selects the muted skin text style and color; otherwise the regular pair is
        // applied, so a recycled view never keeps the wrong one.
        if (itemData.gray){
            SkinCompatResources.v(tvTitle, com.fennovik.android1.baselib.R.style.skin_text_9BA7BD_66ffffff,
                    com.fennovik.android1.baselib.R.color.skin_959db0_66ffffff);
        }else {
            SkinCompatResources.v(tvTitle, com.fennovik.android1.baselib.R.style.skin_text_505B71_ccffffff,
                    com.fennovik.android1.baselib.R.color.skin_505B71_ccffffff);
        }
        //图片九宫格
        NineGridViewClickAdapter nineGridViewAdapter = new NineGridViewClickAdapter(getContext(), itemData.newsImgs);
        nineGridViewAdapter.setListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int position) {
                openDetailWithImages(item,position);
            }
        });
        nineGridView.setAdapter(nineGridViewAdapter);

        // Only avatar or name taps navigate, and only when the entry has a user whose id is
        // non-empty and differs from currentUserId.
        userInfoView.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                //用户头像或用户名
                if ((viewId == R.id.iv_user_head_info || viewId == R.id.tv_name_info) && item.getUser()!=null){
                    String userId = item.getUser().getId();
                    if (!TextUtils.isEmpty(userId) && !userId.equals(currentUserId)){ //不是自己
                        NavigateToDetailUtil.openUserHome(mContext,item.getUser().getId());
                    }
                }
            }
        });



        //点击进详情
        View rootView = holder.getView(R.id.ll_root_view_multi);
        rootView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (item.getIsDelete()==1){
                    return;
                }
                //打开详情页
                boolean isVideo = item.getMediaType()==1;
                openNewsDetail(item, isVideo);
            }
        });

        //点击评论
        CommentHotUtil.bindCommentView(mContext,(ImageView) holder.getView(R.id.iv_comment_icon),
                (TextView) holder.getView(R.id.tv_comment_count),item.getCommentCount());

        //点赞
        TextView tvLike = holder.getView(R.id.tv_praise_info);
        boolean isLike = item.isIsLike();
        int likeCount = item.getLikeCount();

        // A positive count is shown as a number and zero or less shows the default praise string,
        // so 12 shows "12" and 0 shows the default text.
        tvLike.setText(likeCount > 0 ? likeCount + "" : AppUtils.getString(R.string.info_praise_default));
        tvLike.setSelected(isLike);
        holder.getView(R.id.iv_praise_icon).setSelected(isLike);
        // Praise taps are reported as a child click on the praise root, and the host later calls
        // updatePraiseState.
        holder.addOnClickListener(R.id.rl_praise_root);

        //分享
        holder.getView(R.id.rl_share_root_view).setVisibility(View.GONE);

        //收藏
        ImageView collectView = holder.getView(R.id.iv_collect_icon);
        collectView.setVisibility(View.VISIBLE);
        collectView.setSelected(item.isFavorite());
        ViewUtils.INSTANCE.setupClickTarget(holder.getView(R.id.iv_collect_icon));
        holder.addOnClickListener( R.id.iv_collect_icon);
    }

    /**
     * 打开图片
     * @param item
     * @param position
     */
    private void openDetailWithImages(InfoNews item, int position) {
        // Builds the preview URL list in doInThread, then opens the image preview in doInUIThread
        // at the tapped position; an exception while opening is caught and printed.
        RxJavaUtils.execute(new RxAsyncTask<InfoNews,ArrayList<String>>(item) {
            @Override
            public ArrayList<String> doInThread(InfoNews infoNews) {
                List<InfoNewsImags> list = infoNews.getDetailPictureHds();
                ArrayList<String> urlList = new ArrayList<>();
                // URL order follows getDetailPictureHds, and the tapped position is used as an
                // index into this list.
                for (InfoNewsImags imags : list){
                    urlList.add(imags.getImgUrl());
                }
                return urlList;
            }

            @Override
            public void doInUIThread(ArrayList<String> strings) {
                try {
                    // The title is passed both truncated by ShareTextUitl and in full, and the web
                    // share URL is passed twice, along with the entry id.
                    NavigateToDetailUtil.openImagePreview(getContext(),strings,position,ShareTextUitl.truncateTitle(item.getTitle()),item.getWebShareUrl(),item.getTitle(),
                            item.getWebShareUrl(), item.getId(), "1");
                }catch (Exception e){
                    e.printStackTrace();

                }
            }
        });

    }

    /**
     * 处理视频类型数据
     *
     * @param holder
     * @param item
     * @param
     */
    protected void convertVideoItem(int index, BaseViewHolder holder, final InfoNews item,int position) {
        UserInfoView userInfoView = (UserInfoView) holder.getView(R.id.userInfoView);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        FrameLayout playerContainer = (FrameLayout) holder.getView(R.id.player_container);
        NewsPrepareView newsPrepareView = (NewsPrepareView) holder.getView(R.id.newsPrepareView);

        //数据转换
        InformationItemData itemData = item.toInformationItemData();

        //是否显示用户信息
        if (index==0){
            userInfoView.setData(itemData.userInfoData);
            userInfoView.setVisibility(View.VISIBLE);
        }else {
            userInfoView.setVisibility(View.GONE);
        }

        //文字标题处理
        if (itemData.isTop){//需要顶置
            setTitleWithPrefix(tvTitle,itemData.title);
        }else{
            tvTitle.setText(itemData.title);
        }
        if (itemData.gray){
            SkinCompatResources.v(tvTitle, com.fennovik.android1.baselib.R.style.skin_text_9BA7BD_66ffffff,
                    com.fennovik.android1.baselib.R.color.skin_959db0_66ffffff );
        }else {
            SkinCompatResources.v(tvTitle, com.fennovik.android1.baselib.R.style.skin_text_505B71_ccffffff,
                    com.fennovik.android1.baselib.R.color.skin_505B71_ccffffff);
        }

        userInfoView.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                //用户头像或用户名
                if ((viewId == R.id.iv_user_head_info || viewId == R.id.tv_name_info) && item.getUser()!=null){
                    String userId = item.getUser().getId();
                    if (!TextUtils.isEmpty(userId) && !userId.equals(currentUserId)){ //不是自己
                        NavigateToDetailUtil.openUserHome(mContext,item.getUser().getId());
                    }
                }
            }
        });

        //播放
        playerContainer.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (playItemChildClickListener!=null){
                    playItemChildClickListener.onPlayItemChildClick(position);
                }
            }
        });
        // Stores the holder as the item view's tag so that code holding only the view can reach
        // its holder.
        holder.itemView.setTag(holder);


        String imgUrl = null;
        ImageView thumb = newsPrepareView.findViewById(com.fennovik.android1.baselib.R.id.thumb);
        imgUrl = itemData.imgUrl;
        // The prepare view gets the thumbnail URL and a loader callback for later loads, and the
        // thumb image is also loaded directly now.
        newsPrepareView.setThumbURL(imgUrl);
        newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
            @Override
            public void onLoadThumb(ImageView imageView, String imgUrl) {
                ImgLoadUtil.loadHorizontalPlaceholderImage(getContext(), imgUrl, imageView);
            }
        });
        ImgLoadUtil.loadHorizontalPlaceholderImage(getContext(), imgUrl, thumb);

        //点击进详情
        View rootView = holder.getView(R.id.ll_root_view_video);
        // Video rows always open the detail page in video mode, whatever the entry's mediaType.
        rootView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (item.getIsDelete()==1){
                    return;
                }
                //打开详情页
                openNewsDetail(item, true);
            }
        });

        //评论
        CommentHotUtil.bindCommentView(mContext,(ImageView) holder.getView(R.id.iv_comment_icon),
                (TextView) holder.getView(R.id.tv_comment_count),item.getCommentCount());

        //点赞
        TextView tvLike = holder.getView(R.id.tv_praise_info);
        int likeCount = item.getLikeCount();
        boolean isLike = item.isIsLike();
        tvLike.setText(likeCount > 0 ? likeCount + "" : AppUtils.getString(R.string.info_praise_default));
        tvLike.setSelected(isLike);
        holder.getView(R.id.iv_praise_icon).setSelected(isLike);
        holder.addOnClickListener(R.id.rl_praise_root);

        // The share handler is bound with the entry's title, URLs, preview and id, but the share
        // area is then hidden in this list.
        NavigateToDetailUtil.bindShareClick(holder.getView(R.id.rl_share_root_view), mContext,
                new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(),
                        item.getPreview(), item.getImgUrl(),
                        item.getWebShareUrl(), item.getId(), "1"));
        holder.getView(R.id.rl_share_root_view).setVisibility(View.GONE);

        //收藏
        ImageView collectView = holder.getView(R.id.iv_collect_icon);
        collectView.setVisibility(View.VISIBLE);
        collectView.setSelected(item.isFavorite());
        ViewUtils.INSTANCE.setupClickTarget(holder.getView(R.id.iv_collect_icon));
        holder.addOnClickListener( R.id.iv_collect_icon);
    }

    /**
     * 跳转到详情
     * @param item
     * @param isViedo
     */
    protected void openNewsDetail(InfoNews item, boolean isViedo){
        // Only the entry id and the video flag are passed on to the detail navigation.
        NavigateToDetailUtil.navigateToNewsDetail(mContext,item.getId(),isViedo);
    }

    /**
     * 收藏点击选中
     */
    public void setCollectSelected(View itemView, boolean collect){
        // itemView must be a row containing iv_collect_icon; the icon's selected state drives its
        // collected look.
        ImageView collectIcon = itemView.findViewById(R.id.iv_collect_icon);
        collectIcon.setSelected(collect);
    }

    /**
     * 处理点赞状态
     * @param view 整个holder view
     * @param data
     */
    public void updatePraiseState(View view, InfoNews data) {
        final ImageView ivFocus = view.findViewById(R.id.iv_praise_icon);
        final TextView tvFocus = view.findViewById(R.id.tv_praise_info);


        // Each view is null-checked, so rows without praise views are skipped; the animation plays
        // on every call, whether the entry is liked or not.
        if (ivFocus !=null){
            ivFocus.setSelected(data.isIsLike());
            NavigateToDetailUtil.playPraiseAnimation(ivFocus.getContext(),ivFocus);
        }
        if (tvFocus !=null){
            // The raw count is shown here, so zero shows "0" rather than the default string used
            // during binding.
            tvFocus.setText(data.getLikeCount()+"");
            tvFocus.setSelected(data.isIsLike());
        }
    }

    /**
     * 播放区域点击事件监听
     */
    public interface OnPlayItemChildClickListener {
        /**
         * position is the adapter position captured when the video row was bound.
         */
        void onPlayItemChildClick(int position);
    }

    /**
     * 设置视频点击事件
     * @param listener
     */
    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener){
        // Only one listener is held; setting another replaces it.
        this.playItemChildClickListener = listener;
    }


    /**
     * Returns the constructor context, which can differ from the base class mContext.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Only one listener is held; a null value turns delete taps off.
     */
    public void setOnItemDeleteListener(OnItemDeleteListener listener){
        this.itemDeleteListener = listener;
    }

    /**
     * 点击删除事件回掉
     */
    public interface OnItemDeleteListener{
        /**
         * item is the deleted entry whose delete button was tapped.
         */
        void onItemDelete(InfoNews item);
    }

    /**
     * 设置文字标题前缀
     * @param tv
     * @param value
     */
    private void setTitleWithPrefix(TextView tv, String value) {
        //顶置需要设置span
        if (tv == null) {
            return;
        }
        if (value == null) {
            // A null title becomes "", so only the prefix is shown.
            value = "";
        }

        //前缀图标大小根据字体大小
        int textHeight = (int) tv.getTextSize();

        // The prefix resource is followed by a full-width space that separates it from the title.
        String prefix =  AppUtils.getString(R.string.info_top_prefix) + "\u3000";
        SpannableString spannableString = new SpannableString(prefix + value);
        // The icon height is the text size minus 8 pixels, so 42px text gives a 34px icon.
        VerticalCenterSpan verticalCenterSpan = new VerticalCenterSpan(textHeight - 8);
        // The span covers characters 0 to 2 of the combined text, which is the start of the
        // prefix.
        spannableString.setSpan(verticalCenterSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

}
