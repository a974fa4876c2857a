/*
 * Binds a multi-type favourites list that mixes date headers, news items, community posts and
 * micro-video tiles. The constructor maps each item type to a layout and fixes the tile width.
 * convert picks a binding path by the item's runtime class and its type. Type 0 gets a header
 * showing the date and weekday. Other news and post types get a title, counters, media and a star
 * button. Star taps go to starClickListener, and taps on titles or thumbnails open detail screens
 * through the router. pageNum and pageSize are set from outside and forwarded to the video detail
 * screen.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.widget.multiview.ImageInfo;
import com.fennovik.android1.common.widget.multiview.NineGridView;
import com.fennovik.android1.common.widget.multiview.NineGridViewClickAdapter;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.entity.CollectionNewsList;
import com.fennovik.android1.user.entity.CommunityPostList;
import com.fennovik.android1.user.entity.MicroVideoList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kotlin.jvm.functions.Function2;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Receives the item id and the item type when a star button is tapped. When it is null, the
     * tap does nothing.
     */
    public Function2<String, Integer, Integer> starClickListener;

    /**
     * Read only by openVideoDetail, which sends both values as strings so the detail screen can
     * continue paging from the same point.
     */
    public int pageNum = 1;//瀑布流页码
    public int pageSize = 10;

    /**
     * The placeholder pool that randomPlaceholderId picks from for micro-video tiles.
     */
    private final int[] placeholderIds = {
            R.drawable.h_k,
            R.drawable.h_x,
            R.drawable.h_j,
            R.drawable.h_u,
            R.drawable.h_y
    };

    /**
     * Thumbnail width in pixels for a two-column layout: half the screen width minus dp_17. For
     * example, on a 1080 px screen with dp_17 at 51 px, the width is 540 − 51 = 489.
     */
    private int imageWidth;

    public CollectionAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);
        // Types 1 and 4 share a layout, and so do types 2 and 5. Types 4 and 5 differ from 1 and 2
        // only because convert hides their star button.
        addItemType(0, R.layout.z_bb);
        addItemType(1, R.layout.z_b0);
        addItemType(2, R.layout.z_08);

        addItemType(3, R.layout.z_06);
        addItemType(4, R.layout.z_b0);
        addItemType(5, R.layout.z_08);
        addItemType(11, R.layout.z_0e);
        addItemType(12, R.layout.z_07);

        imageWidth = (int) (ScreenUtils.getScreenWidth(activity) * 1.0f / 2 - activity.getResources().getDimension(R.dimen.dp_17));
    }

    /**
     * Produces "date / weekday", or "date / 今天" when the string matches today's yyyy-MM-dd. A null
     * date is treated as "".
     */
    private String formatDateWithWeekday(String dateStr) {
        if (dateStr == null) {
            dateStr = "";
        }
        if (isToday(dateStr)) {
            return dateStr + " / " + "今天";
        } else {
            String result = "";
            try {
                int weekday = getWeekday(dateStr);
                switch (weekday) {
                    case 1:
                        result = "星期一";
                        break;
                    case 2:
                        result = "星期二";
                        break;
                    case 3:
                        result = "星期三";
                        break;
                    case 4:
                        result = "星期四";
                        break;
                    case 5:
                        result = "星期五";
                        break;
                    case 6:
                        result = "星期六";
                        break;
                    case 7:
                        result = "星期日";
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dateStr + " / " + result; // 输出星期信息
        }
    }

    /**
     * 返回星期几，1 为星期一，7 为星期日
     */
    public int getWeekday(String dateStr) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = sdf.parse(dateStr);
        calendar.setTime(date);
        // Calendar counts Sunday as 1 and Saturday as 7. Sunday is remapped to 7 and every other
        // day is shifted down by one. For example, Wednesday is 4 in Calendar and becomes 3.
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            return 7;
        } else {
            return calendar.get(Calendar.DAY_OF_WEEK) - 1;
        }
    }

    /**
     * Picks one of the five placeholder drawables at random, so tiles that are still loading look
     * different. If the pick throws, the base library's h_j is used.
     */
    private int randomPlaceholderId() {
        try {
            Random random = new Random();
            int index = random.nextInt(placeholderIds.length);
            return placeholderIds[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return com.fennovik.android1.baselib.R.drawable.h_j;
    }

    // 判断是否为今天
    private boolean isToday(String dateStr) {
        if (dateStr == null) {
            dateStr = "";
        }
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Compares strings only, so today's date in any other format counts as not today.
        return dateStr.equals(sdf.format(today));
    }

    private void openNewsDetail(CollectionNewsList item, View v) {
        ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                .withString("NEWS_ID", item.getId())
                .withBoolean("NEWS_TYPE", true)
                .withString("IS_REVIEW", "2")
                .navigation(mContext);
    }

    private void openTopicDetail(CommunityPostList item, View v) {
        ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                .withString("topicId", item.getId())
                .navigation(mContext);
    }

    /**
     * The parameter map is passed as one Serializable extra. Every value, including pageNum,
     * pageSize and the adapter position, is sent as a string.
     */
    private void openVideoDetail(MicroVideoList item, int position, View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("frome", "2");
        params.put("authorId", item.getUserId());
        params.put("type", "3");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("isEnableLoadMore", "true");
        params.put("isReset", "false");
        params.put("position", position + "");
        ARouter.getInstance().build("/INFORMATION/UserVedioDetail")
                .withSerializable("params", params)
                .navigation(mContext);
    }

    /**
     * Visibility is applied even if the margin step fails.
     */
    private void setVisibilityAndTopMargin(View view, int visibility, int topMargin) {
        view.setVisibility(visibility);
        try {
            // The cast works only when the parent is a LinearLayout. If it throws, the exception
            // is caught and the top margin stays unchanged.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = topMargin;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Types 11 and 12 are static layouts with no data to bind.
        if (item.getItemType() == 11 || item.getItemType() == 12) {
            return;
        }

        if (item instanceof CollectionNewsList) {
            CollectionNewsList entity = (CollectionNewsList) item;
            // The header prefers the footprint date and falls back to the created date when the
            // footprint date is empty.
            if (item.getItemType() == 0) {
                if (!TextUtils.isEmpty(entity.getFootprintDate())) {
                    String dateStr = entity.getFootprintDate();
                    ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(formatDateWithWeekday(dateStr));
                } else {
                    String dateStr = entity.getCreatedDate();
                    ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(formatDateWithWeekday(dateStr));
                }
            } else {
                ((TextView) helper.getView(R.id.tv_colloction_title)).setText(entity.getTitle());

                // A new listener is set on every bind, so a recycled view always reports the id of
                // the item it currently shows.
                helper.getView(R.id.sb_hisfrStarIv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (starClickListener != null) {
                            starClickListener.invoke(entity.getId(), item.getItemType());
                        }
                    }
                });

                // Types 4 and 5 hide the star button. No branch here shows it again, so visibility
                // depends on the layout's default.
                if (item.getItemType() == 4 || item.getItemType() == 5) {
                    helper.getView(R.id.sb_hisfrStarIv).setVisibility(View.GONE);
                }

                ((TextView) helper.getView(R.id.tv_colloction_num)).setText(entity.getCommentCount() + "");
                // Uses the cover picture when present, otherwise imgUrl.
                ImgLoadUtil.loadImageWithoutFade(mContext,
                        TextUtils.isEmpty(entity.getCoverPicture()) ? entity.getImgUrl() : entity.getCoverPicture(),
                        helper.getView(R.id.iv_colloction_img));

                helper.getView(R.id.tv_colloction_title).setOnClickListener(v -> openNewsDetail(entity, v));
            }
        }
        if (item instanceof CommunityPostList) {
            CommunityPostList entity = (CommunityPostList) item;
            if (item.getItemType() == 0) {
                String dateStr = entity.getCreatedDate();
                ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(formatDateWithWeekday(dateStr));
            } else {

                ImgLoadUtil.loadImageWithoutFade(mContext,
                        entity.getHeadImgUrl(),
                        helper.getView(R.id.iv_colloction_img));
                ((TextView) helper.getView(R.id.tv_colloction_title)).setText(entity.getContent());

                helper.getView(R.id.sb_hisfrStarIv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (starClickListener != null) {
                            starClickListener.invoke(entity.getId(), item.getItemType());
                        }
                    }
                });
                if (item.getItemType() == 4 || item.getItemType() == 5) {
                    helper.getView(R.id.sb_hisfrStarIv).setVisibility(View.GONE);
                }

                ((TextView) helper.getView(R.id.name)).setText(entity.getNickname() + "");
                ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtil.formatPostTime(entity.getCreatedDate()));
                ((TextView) helper.getView(R.id.tv_colloction_num)).setText(entity.getSonNum() + "");
                ((TextView) helper.getView(R.id.tv_dianzhan_num)).setText(entity.getLikeCount() + "");

                CardView cardVideo = helper.getView(R.id.cardVideo);
                NewsPrepareView newsPrepareView = helper.getView(R.id.newsPrepareView);
                NineGridView nineGridView = helper.getView(R.id.nineGridView);
                // A video URL takes priority over post images. The video card and the nine-grid
                // are never both shown, and both are hidden when the post has neither.
                if (!TextUtils.isEmpty(entity.videoUrl)) {//视频
                    ImageView ivVideo = newsPrepareView.findViewById(com.fennovik.android1.baselib.R.id.thumb);
                    newsPrepareView.setThumbURL(entity.getImgUrl());
                    newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                        @Override
                        public void onLoadThumb(ImageView imageView, String url) {
                            ImgLoadUtil.loadHorizontalPlaceholderImage(mContext, url, imageView);
                        }
                    });
                    ImgLoadUtil.loadHorizontalPlaceholderImage(mContext, entity.getImgUrl(), ivVideo);
                    setVisibilityAndTopMargin(cardVideo, View.VISIBLE, (int) mContext.getResources().getDimension(R.dimen.dp_5));
                    setVisibilityAndTopMargin(nineGridView, View.GONE, 0);

                } else if ((null != entity.getPostImgLists()) && !entity.getPostImgLists().isEmpty()) {//图片
                    // Each post image URL is used only as a thumbnail URL in its ImageInfo.
                    List<ImageInfo> imageList = new ArrayList<>();
                    for (int i = 0; i < entity.getPostImgLists().size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.thumbnailUrl = entity.getPostImgLists().get(i);
                        imageList.add(info);
                    }
                    NineGridViewClickAdapter mAdapter = new NineGridViewClickAdapter(mContext, imageList);
                    nineGridView.setAdapter(mAdapter);
                    setVisibilityAndTopMargin(cardVideo, View.GONE, 0);
                    setVisibilityAndTopMargin(nineGridView, View.VISIBLE, (int) mContext.getResources().getDimension(R.dimen.dp_5));

                } else {
                    setVisibilityAndTopMargin(nineGridView, View.GONE, 0);
                    setVisibilityAndTopMargin(cardVideo, View.GONE, 0);
                }

                helper.getView(R.id.tv_colloction_title).setOnClickListener(v -> openTopicDetail(entity, v));
            }
        }

        if (item instanceof MicroVideoList) {
            MicroVideoList entity = (MicroVideoList) item;
            ImageView iv_thumb = helper.getView(R.id.iv_thumb);
            ViewGroup.LayoutParams layoutParams = iv_thumb.getLayoutParams();
            int entityWidth = entity.getWidth();
            int entityHigh = entity.getHigh();

            // The tile keeps the video's aspect ratio at imageWidth. For example, 720×1280 with
            // imageWidth 489 gives 1280/720 × 489 ≈ 869 px. If either size is zero or negative,
            // dp_217 is used instead.
            if (entityWidth > 0 && entityHigh > 0) {
                layoutParams.height = (int) (entityHigh * 1.0f / entityWidth * imageWidth);
            } else {
                layoutParams.height = (int) helper.itemView.getResources().getDimension(R.dimen.dp_217);
            }
            iv_thumb.setLayoutParams(layoutParams);

            helper.setText(R.id.tv_title, entity.getTitle());
            helper.setText(R.id.tv_dianzan_num, NumberFormat.formatWan(StringParser.parseInt(entity.getLikeCount())));
            helper.setText(R.id.tv_browse_num, NumberFormat.formatWan(StringParser.parseInt(entity.getPageViews())));
            // Loads the image at the computed width and height, so the request matches the tile's
            // layout size.
            ImgLoadUtil.loadSizedImageWithPlaceholder(mContext, entity.getCoverPicture(), iv_thumb, randomPlaceholderId(), imageWidth, layoutParams.height);
            // The position is captured at bind time and sent as the detail screen's start
            // position.
            iv_thumb.setOnClickListener(v -> openVideoDetail(entity, position, v));
        }
    }
}
