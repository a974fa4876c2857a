/*
 * Renders one news row without the special-topic layout: a title, a thumbnail with an optional
 * play icon, a pinned tag and a comment label. Every constructor chains to the three-argument one,
 * which inflates the row and caches its child views. setDetailData then fills those views from an
 * InfoNews and wires the image container to open the detail screen. A click on the thumbnail
 * itself goes to the OnFaceClickListener set through setOnFaceClickListener, if one is set. Media
 * type 1 is treated as video throughout: it shows the play icon, picks the image source and sets
 * the navigation flag.
 */
package com.fennovik.android1.information.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.data.InfoNewsImags;
import com.fennovik.android1.information.ui.home.listener.OnMultiClickListener;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

/**
 * 无专题模式的ItemView
 */
public class InfoNoSpecialView extends RelativeLayout implements SkinCompatSupportable {
    private View playerIconView;
    private TextView titleView;
    private TextView tagView;
    private ImageView topImageView;
    private View imageRootView;
    private ImageView commentIconView;
    private TextView commentCountView;
    private OnFaceClickListener faceClickListener;
    private InfoNews news;
    private Context context;

    public InfoNoSpecialView(Context context) {
        this(context, null);
    }

    public InfoNoSpecialView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoNoSpecialView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Clears any existing children so that the inflated root is the only child of this layout.
        removeAllViews();
        // Inflates without attaching so that the parent is used only to build the layout params,
        // then adds the root explicitly on the next line.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.z_65, this, false);
        addView(rootView);
        playerIconView = rootView.findViewById(R.id.iv_info_player_icon);
        titleView = rootView.findViewById(R.id.tv_title_top);
        tagView = rootView.findViewById(R.id.tv_top_tag);
        topImageView = rootView.findViewById(R.id.iv_img_top);
        imageRootView = rootView.findViewById(R.id.rl_root_view_img);
        commentIconView = rootView.findViewById(R.id.iv_comment_icon);
        commentCountView = rootView.findViewById(R.id.tv_comment_count_top);
        topImageView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The listener field is read at click time, so a listener set after construction
                // still receives the click.
                if (faceClickListener != null) {
                    faceClickListener.onFaceClick();
                }
            }
        });
    }

    /**
     * 获取字符串，当字符串为null或空时，返回空串
     */
    private String emptyIfNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * A null info returns at once and leaves the previous contents on screen, which matters when
     * this row is reused for another item.
     */
    public void setDetailData(final InfoNews info) {
        if(info == null){
            return;
        }
        news = info;
        int mediaType = info.getMediaType();
        if(mediaType == 1) {
            playerIconView.setVisibility(View.VISIBLE);
        }else{
            playerIconView.setVisibility(View.GONE);
        }
        tagView.setVisibility(info.isTop()?View.VISIBLE:View.GONE);
        // For video the item's own image URL is used. Otherwise the first thumbnail's URL wins
        // when it is non-empty; a null list, an empty list or an empty first URL all fall back to
        // getImgUrl().
        String imgUrl = info.getImgUrl();
        if(mediaType == 1){
            imgUrl = info.getImgUrl();
        }else {
            List<InfoNewsImags> thumbnails = info.getThumbnails();
            if (thumbnails != null) {
                if (thumbnails.size() > 0) {
                    String imgUrl1 = thumbnails.get(0).getImgUrl();
                    if (!TextUtils.isEmpty(imgUrl1)) {
                        imgUrl = imgUrl1;
                    }
                }
            }
        }
        String title = info.getTitle();
        titleView.setText(emptyIfNull(title));
        // Gray items get a muted style and colour pair, and all others get the regular pair; the
        // branch runs on every bind, so a reused row never keeps the previous item's colour.
        if(info.isGray()) {
            SkinCompatResources.v(titleView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
        }else {
            SkinCompatResources.v(titleView, R.style.skin_20242D_ccFFFFFF, R.color.skin_20242D_ccFFFFFF);
        }
        // Resource dimensions are truncated to whole pixels and passed as the target load size;
        // the placeholder drawable follows the dark-mode flag read at bind time.
        int imgWarp = (int) AppUtils.getDimension(R.dimen.dp_116);
        int imgHeight = (int) AppUtils.getDimension(R.dimen.dp_65);
        if(SkinUpdateManager.getInstance().isDarkMode()){
            ImgLoadUtil.loadSizedImageWithPlaceholder(context, imgUrl, topImageView,
                    R.drawable.icon_default_placeholder_dark ,imgWarp,imgHeight);
        }else {
            ImgLoadUtil.loadSizedImageWithPlaceholder(context, imgUrl, topImageView,
                   R.drawable.icon_default_placeholder ,imgWarp,imgHeight);
        }
        // The listener captures this call's info and is replaced on every bind, so a reused row
        // navigates to the item it currently shows.
        imageRootView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String newsId = info.getId();
                int mediaType = info.getMediaType();
                boolean isVideo = (mediaType == 1);
                NavigateToDetailUtil.navigateToDetail(context, newsId, isVideo);
            }
        });
        int commentCount = info.getCommentCount();
        // The threshold is inclusive: 999 switches to the highlight icon and a fixed colour
        // resource, while 998 keeps the normal icon and the skin-aware text style.
        if(commentCount>=999) {
            commentIconView.setImageResource(R.drawable.e_q8);
            commentCountView.setTextColor(context.getResources().getColor(R.color.color_ef4d4d));
        }else {
            commentIconView.setImageResource(R.drawable.z_26);
            SkinCompatResources.v(commentCountView, R.style.skin_text_color_74829B_66FFFFFF, R.color.skin_74829B_66FFFFFF);
        }
        // The count is appended only when it is positive, so 0 gives "评论" and 12 gives "评论12".
        String comment = "评论";
        if(commentCount > 0) {
            comment +=commentCount;
        }
        commentCountView.setText(comment);
    }

    @Override
    public void applySkin() {
    }

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        faceClickListener = listener;
    }

    public interface OnFaceClickListener {
        void onFaceClick();
    }
}
