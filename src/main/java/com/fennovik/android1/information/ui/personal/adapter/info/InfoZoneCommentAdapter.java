/*
 * Binds InfoCommentBean rows to the comment layout, using the name and avatar passed to the
 * constructor for every row, since the whole list belongs to one user. A tap on a comment's
 * picture goes to the OnElementClickListener the host sets. The like area is registered as a child
 * click. refreshPraiseView is public and takes the item and the view, so it can also redraw a like
 * area outside convert after the like state changes.
 */
package com.fennovik.android1.information.ui.personal.adapter.info;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.webview.HtmlParseData;
import com.fennovik.android1.common.webview.OnElementClickListener;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.personal.bean.info.InfoCommentBean;

import java.util.List;

/**
 * The comments a user wrote under news: the user (name and avatar given), the comment, its
 * picture, the news it is under, and its like button.
 */
public class InfoZoneCommentAdapter extends BaseQuickAdapter<InfoCommentBean, BaseViewHolder> {
    /**
     * Set once in the constructor and shown on every row, together with headUrl.
     */
    private final String userName;
    private final String headUrl;
    /**
     * Null until setOnElementClickListener is called; until then a tap on a picture does nothing.
     */
    private OnElementClickListener elementClickListener;

    public InfoZoneCommentAdapter(List<InfoCommentBean> data, Context context, String userName, String headUrl) {
        super(R.layout.info_item_zone_comment, data);
        this.mContext = context;
        this.userName = userName;
        this.headUrl = headUrl;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoCommentBean item, int position) {
        ImgLoadUtil.loadDefaultImage(mContext, headUrl, helper.getView(R.id.iv_user_head_info));
        helper.setText(R.id.tv_name_info, userName)
                .setText(R.id.tv_date_info, item.getCreatedDate())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_title, item.getTitle());
        ImageView image = helper.getView(R.id.iv_comment_img);
        String imgUrl = item.getImgUrl1();
        // The picture is hidden when the URL is null or empty and shown otherwise.
        image.setVisibility(imgUrl == null || imgUrl.isEmpty() ? View.GONE : View.VISIBLE);
        ImgLoadUtil.loadImage(mContext, imgUrl, image);
        // The listener is read when the tap happens, so one set after binding still works; imgUrl
        // is captured on each bind, so a recycled view opens its current picture.
        image.setOnClickListener(v -> {
            if (elementClickListener != null) {
                // Passes the URL both as the tapped element and as the only entry of the list,
                // with index 0 and the image type.
                elementClickListener.onElementClick(imgUrl, HtmlParseData.TYPE_IMAGE, 0, java.util.Collections.singletonList(imgUrl));
            }
        });
        helper.addOnClickListener(R.id.lyPraise);
        // The like state is drawn by the same method the host can call later.
        refreshPraiseView(item, helper.getView(R.id.lyPraise));
    }

    /** Shows item's like count and whether the user liked it on its like button view. */
    public void refreshPraiseView(InfoCommentBean item, View view) {
        // The selected state gives the liked look; the count is shown as a plain number, so 12
        // likes reads "12".
        view.setSelected(item.isIsLike());
        ((TextView) view.findViewById(R.id.tv_praise_count)).setText(String.valueOf(item.getLikeCount()));
    }

    public void setOnElementClickListener(OnElementClickListener elementClickListener) {
        this.elementClickListener = elementClickListener;
    }
}
