package com.fennovik.android1.information.ui.detail;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.ArticleDetailBean;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;

/**
 * A news video: as the article screen, with the video's cover in place of the page; a tap on it
 * plays the video.
 */
@Route(path = "/INFORMATION/InformationDetailActivity")
public class NewsVideoDetailActivity extends NewsTextDetailActivity {

    @Override
    protected void bindArticle(ArticleDetailBean detail) {
        super.bindArticle(detail);
        header.findViewById(R.id.webView).setVisibility(View.GONE);
        View video = header.findViewById(R.id.fl_video);
        video.setVisibility(View.VISIBLE);
        ImgLoadUtil.loadCoverImage(this, news.getImgUrl(), (ImageView) header.findViewById(R.id.iv_video_cover));
        video.setOnClickListener(v -> NavigateToDetailUtil.toVideoPlay(this, news.playUrl, news.getTitle()));
    }
}
