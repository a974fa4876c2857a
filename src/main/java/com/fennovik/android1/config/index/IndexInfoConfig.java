/*
 * Static switch checks for news content features such as the feed, detail page, sharing, comments,
 * ranking and polls. Each method maps to exactly one ConfigId key and returns the inherited
 * isEnabled result for it, with no arguments, caching or fallback of its own. The class holds no
 * state, so the checks can be called in any order and as often as needed. A new switch follows the
 * same pattern: a ConfigId accessor plus a one-line method here.
 */
package com.fennovik.android1.config.index;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

/**
 * 资讯配置
 */
public class IndexInfoConfig extends BaseConfig {

    public static boolean isInfoFeedEnabled() {
        return isEnabled(ConfigId.infoFeed());
    }

    public static boolean isInfoDetailEnabled() {
        return isEnabled(ConfigId.infoDetail());
    }

    public static boolean isInfoShareEnabled() {
        return isEnabled(ConfigId.infoShare());
    }

    public static boolean isInfoCommentEnabled() {
        return isEnabled(ConfigId.infoComment());
    }

    public static boolean isInfoLikeEnabled() {
        return isEnabled(ConfigId.infoLike());
    }

    public static boolean isInfoFavoriteEnabled() {
        return isEnabled(ConfigId.infoFavorite());
    }

    public static boolean isInfoRelatedEnabled() {
        return isEnabled(ConfigId.infoRelated());
    }

    public static boolean isInfoImageEnabled() {
        return isEnabled(ConfigId.infoImage());
    }

    public static boolean isInfoVideoEnabled() {
        return isEnabled(ConfigId.infoVideo());
    }

    public static boolean isInfoTagEnabled() {
        return isEnabled(ConfigId.infoTag());
    }

    public static boolean isInfoAuthorEnabled() {
        return isEnabled(ConfigId.infoAuthor());
    }

    public static boolean isInfoRankEnabled() {
        return isEnabled(ConfigId.infoRank());
    }

    public static boolean isInfoNoticeEnabled() {
        return isEnabled(ConfigId.infoNotice());
    }

    public static boolean isInfoPollEnabled() {
        return isEnabled(ConfigId.infoPoll());
    }
}
