/*
 * Turns the news part of a live search result into a display list. buildNewsList drops items whose
 * category is switched off in IndexInfoConfig, then gives each remaining item a shadow type from 0
 * to 3 based on how its editor flag compares with the previous item's. Both steps change the
 * search data's list in place and return that same list.
 */
package com.fennovik.android1.common.vm;

import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.fennovik.android1.config.index.IndexInfoConfig;
import com.fennovik.android1.information.data.InfoNews;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveSearchNewsHandler {
    /**
     * 按分类名称过滤资讯，移除所属分类未开启的条目。
     */
    private List<InfoNews> filterByCategory(List<InfoNews> newsList) {
        // Items are removed through the iterator, so the list is not modified behind the loop;
        // null entries are kept. An exception, such as from a list that doesn't support removal,
        // is only printed and the list is returned as filtered so far.
        try {
            Iterator<InfoNews> iterator = newsList.iterator();
            while (iterator.hasNext()) {
                InfoNews item = iterator.next();
                if (item == null) {
                    continue;
                }
                if (!isCategoryVisible(item)) {
                    iterator.remove();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return newsList;
    }

    /**
     * 计算阴影样式。
     */
    private List<InfoNews> applyShadowTypes(List<InfoNews> newsList) {
        InfoNews lastNews = null;
        for (int index = 0; index < newsList.size(); index++) {
            InfoNews current = newsList.get(index);
            if (current == null) {
                continue;
            }
            // With editor flags 0, 0, 0: the first item gets 1, the second matches and gets 2, the
            // third matches and gets 2, then the last-item rule turns it to 3, giving 1, 2, 3.
            if (lastNews == null) {
                current.setShadowType(1);
            } else if (current.getUser().getIsEditor() == lastNews.getUser().getIsEditor()) {
                current.setShadowType(2);
            } else {
                // A change of editor flag starts a new run at 1 and closes the previous item: 2
                // becomes 3 and 1 becomes 0.
                current.setShadowType(1);
                if (lastNews.getShadowType() == 2) {
                    lastNews.setShadowType(3);
                } else if (lastNews.getShadowType() == 1) {
                    lastNews.setShadowType(0);
                }
            }
            // The last index overrides the value chosen above; a one-item list ends at 0 since
            // there is no previous item. A null last entry skips this step.
            if (index == newsList.size() - 1) {
                if (lastNews != null && (lastNews.getShadowType() == 1 || lastNews.getShadowType() == 2)) {
                    current.setShadowType(3);
                } else {
                    current.setShadowType(0);
                }
            }
            // Editor items always end at 0, applied after every other rule.
            if (current.getUser().getIsEditor() == 1) {
                current.setShadowType(0);
            }
            lastNews = current;
        }
        return newsList;
    }

    /**
     * 按分类名称判断该分类是否开启，其它分类默认显示。
     */
    private boolean isCategoryVisible(InfoNews news) {
        String category = news.getCategoryName();
        // Each fixed category name maps to its own IndexInfoConfig switch; any other name,
        // including null, stays visible.
        if ("\u82f1\u8d85".equals(category)) {
            return IndexInfoConfig.isInfoAuthorEnabled();
        }
        if ("\u610f\u7532".equals(category)) {
            return IndexInfoConfig.isInfoRankEnabled();
        }
        if ("\u5fb7\u7532".equals(category)) {
            return IndexInfoConfig.isInfoShareEnabled();
        }
        if ("\u6cd5\u7532".equals(category)) {
            return IndexInfoConfig.isInfoCommentEnabled();
        }
        if ("\u56fd\u5185".equals(category)) {
            return IndexInfoConfig.isInfoPollEnabled();
        }
        if ("\u897f\u7532".equals(category)) {
            return IndexInfoConfig.isInfoTagEnabled();
        }
        if ("\u56fd\u9645".equals(category)) {
            return IndexInfoConfig.isInfoLikeEnabled();
        }
        if ("\u7bee\u7403".equals(category)) {
            return IndexInfoConfig.isInfoImageEnabled();
        }
        if ("\u6709\u6599".equals(category)) {
            return IndexInfoConfig.isInfoNoticeEnabled();
        }
        if ("\u7cbe\u9009".equals(category)) {
            return IndexInfoConfig.isInfoRelatedEnabled();
        }
        return true;
    }

    /**
     * 构建资讯列表，没有可显示的资讯时返回空列表
     */
    public List<InfoNews> buildNewsList(LiveSearch data){
        // Null data, a null or empty list, or a list emptied by filtering all return a new empty
        // ArrayList; otherwise the caller gets the search data's own list.
        if(data != null){
            List<InfoNews> newsList = data.getNewsList();
            if(newsList != null && newsList.size()>0){
                newsList = filterByCategory(newsList);
                if(newsList.size()>0){
                    newsList = applyShadowTypes(newsList);
                    return newsList;
                }
            }
        }
        return new ArrayList<>();
    }
}
