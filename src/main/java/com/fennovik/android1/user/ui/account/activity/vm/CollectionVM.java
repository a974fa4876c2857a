/*
 * Loads paged lists for a user's personal space (favourite news, browsing footprints, own videos,
 * own posts and favourite posts) and removes favourites. Each loader builds a parameter map with
 * pageNum and the shared pageSize, then passes getEntity the map, a URL made from
 * StringChartEncrypt.url_qiu plus a path, the LiveDataWrap to fill and the class to parse into.
 * The five LiveDataWrap fields are separate, so one screen can observe several lists at once
 * without their results mixing.
 */
package com.fennovik.android1.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.entity.CollectionNews;
import com.fennovik.android1.user.entity.CommunityPost;
import com.fennovik.android1.user.entity.MicroVideo;

import java.util.HashMap;
import java.util.Map;

public class CollectionVM extends BaseViewModel {
    UserHttpApi httpApi = new UserHttpApi();

    public LiveDataWrap<CollectionNews> favoriteNews = new LiveDataWrap<>();
    public LiveDataWrap<CommunityPost> favoritePosts = new LiveDataWrap<>();
    public LiveDataWrap<MicroVideo> videos = new LiveDataWrap<>();

    public LiveDataWrap<CollectionNews> footprintNews = new LiveDataWrap<>();
    public LiveDataWrap<CommunityPost> postRecords = new LiveDataWrap<>();

    /**
     * Shared by every loader, so changing it changes the page size of all five lists.
     */
    public int pageSize = 10;

    public CollectionVM(@NonNull Application application, LifecycleOwner lifecycleOwner, FragmentManager fragmentManager) {
        super(application);
    }

    /**
     * 获取个人视频列表
     *
     * @param pageNum
     */
    public void loadVideos(int pageNum, Long authorId) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        // authorId is put even when null, which HashMap accepts as a value.
        param.put("authorId", authorId);
        // type is fixed at 3 for the video request.
        param.put("type", 3);
        getEntity(param, StringChartEncrypt.url_qiu + "-news/app/query/video/personal", videos, MicroVideo.class);
    }

    /**
     * 获取收藏的新闻列表
     *
     * @param pageNum
     */
    public void loadFavoriteNews(int pageNum, Long userId) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        // Asks for descending order on createdDate; loadFootprints sends the same ordering.
        param.put("order", "desc");
        param.put("orderField", "createdDate");

        // userId is left out of the map when null, unlike authorId in loadVideos, which is always
        // put.
        if (userId != null) param.put("userId", userId);

        getEntity(param, StringChartEncrypt.url_qiu + "-news/app/personal/favorites", favoriteNews, CollectionNews.class);
    }

    /**
     * 获取浏览记录
     *
     * @param pageNum
     * @param userId
     */
    public void loadFootprints(int pageNum, Long userId) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        param.put("order", "desc");
        param.put("orderField", "createdDate");

        if (userId != null) param.put("userId", userId);

        getEntity(param, StringChartEncrypt.url_qiu + "-news/app/personal/footprint", footprintNews, CollectionNews.class);
    }

    /**
     * 获取个人发布记录
     *
     * @param pageNum
     * @param authorId
     */
    public void loadPostRecords(int pageNum, Long authorId) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        param.put("authorId", authorId);

        getEntity(param, StringChartEncrypt.url_qiu + "-news/app/post/space/record", postRecords, CommunityPost.class);
    }

    /**
     * 获取收藏的帖子列表
     *
     * @param pageNum
     * @param authorId
     */
    public void loadFavoritePosts(int pageNum, Long authorId) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        param.put("authorId", authorId);

        getEntity(param, StringChartEncrypt.url_qiu + "-news/app/post/space/favorites", favoritePosts, CommunityPost.class);
    }

    /**
     * 取消收藏或关注
     *
     * @param id
     * @param videoType 为2或4时取消帖子收藏，否则取消新闻收藏
     */
    public void removeConcern(String id, int videoType) {
        // The map stays empty because the id travels in the URL path.
        HashMap<String, Object> param = new HashMap<>();
        String url = StringChartEncrypt.url_qiu + "-news/app/news/favorites/removeConcerns/";
        // videoType 2 or 4 selects the post path. For example, id 88 with type 4 ends in
        // post/favorites/removeConcerns/88, while type 1 ends in news/favorites/removeConcerns/88.
        if (videoType == 2 || videoType == 4) {
            url = StringChartEncrypt.url_qiu + "-news/app/post/favorites/removeConcerns/";
        }
        // The outcome of post is not published to any of this class's LiveData fields.
        post(param, url + id);
    }
}
