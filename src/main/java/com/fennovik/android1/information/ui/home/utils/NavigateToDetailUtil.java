/*
 * Stateless static helpers that start other screens through ARouter paths, activity start methods
 * or shared managers. Many methods are aliases that forward to a core method, such as toLogin,
 * toUserDetail, navigateToDetail, toImagePreview, toVideoPlay and playLikeAnimation, so changing a
 * core method changes every alias that reaches it. Route strings and extra keys must match the
 * receiving screens. The news and gallery paths here equal the @Route paths and intent keys read
 * by NewsTextDetailActivity, NewsVideoDetailActivity and InformationGalleryActivity.
 */
package com.fennovik.android1.information.ui.home.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.sharesdk.ShareSdkUtils;
import com.fennovik.android1.common.utils.BannerClickManager;
import com.fennovik.android1.information.data.LiveVideoParams;
import com.fennovik.android1.information.data.MaterialDetailParams;
import com.fennovik.android1.information.ui.community.view.CollectionActivity;
import com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew;
import com.fennovik.android1.information.widget.GoodView;
import com.fennovik.android1.material.view.ui.activity.MaterialExpertListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the data tab's rows lead: login, user pages, news / material / match details, the picture
 * gallery, the video player, the collections, sharing and the "+1" of a like.
 */
public class NavigateToDetailUtil {

    public static boolean isLogin() {
        return LoginManager.isLoggedIn();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * Login is reached only by its ARouter path and no result is awaited, so callers such as
     * NewsTextDetailActivity just return and the user taps again after logging in.
     */
    public static void toLogin(Context context) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
    }

    public static void navigateToLogin(Context context) {
        toLogin(context);
    }

    /** Whether userId is the logged-in user. */
    public static boolean isCurrentUser(String userId) {
        // A logged-out user is never the current user. String.valueOf of the uid is compared
        // exactly, so a uid of 42 matches "42" but not "042".
        return isLogin() && String.valueOf(LoginManager.getUid2()).equals(userId);
    }

    public static boolean isSelf(String userId) {
        return isCurrentUser(userId);
    }

    /** The publish button is offered to logged-in users. */
    public static boolean canShowPublish() {
        return isLogin();
    }

    /** A user's personal page; type picks its first tab (0 news, 1 posts, 3 materials, 4 dynamics). */
    public static void toUserDetail(Context context, String userId, int type) {
        InformationPersonalActivityNew.start(context, userId, type);
    }

    public static void toUserDetail(Context context, String userId) {
        toUserDetail(context, userId, 0);
    }

    public static void toUserHomePage(Context context, String userId) {
        toUserDetail(context, userId, 0);
    }

    public static void openUserHome(Context context, String userId) {
        toUserDetail(context, userId, 0);
    }

    public static void navigateToUserPage(Context context, String userId, int type) {
        toUserDetail(context, userId, type);
    }

    public static void navigateToExpertDetail(Context context, String userId, int type) {
        toUserDetail(context, userId, type);
    }

    /** A news detail: the video page for a video, else the text page. */
    public static void navigateToDetail(Context context, String newsId, boolean isVideo) {
        // Passes "2" as the IS_REVIEW extra.
        navigateToDetail(context, newsId, isVideo, "2");
    }

    public static void navigateToDetail(Context context, String newsId, boolean isVideo, String reviewStatus) {
        // The video path is the @Route of NewsVideoDetailActivity and the text path that of
        // NewsTextDetailActivity. NEWS_ID is the key NewsTextDetailActivity reads in
        // getIntentData.
        ARouter.getInstance().build(isVideo ? "/INFORMATION/InformationDetailActivity" : "/INFORMATION/NewsTextDetailActivity")
                .withString("NEWS_ID", newsId)
                .withString("IS_REVIEW", reviewStatus)
                .navigation(context);
    }

    public static void navigateToNewsDetail(Context context, String newsId, boolean isVideo) {
        navigateToDetail(context, newsId, isVideo);
    }

    /** The user's collections, on the news (0) or the posts (1) tab. */
    public static void navigateToCollect(Context context, int index) {
        CollectionActivity.start(context, index);
    }

    /**
     * Despite the shared name, the int overload opens the collections, not a news detail; Java
     * picks it by the type of the second argument.
     */
    public static void navigateToDetail(Context context, int index) {
        navigateToCollect(context, index);
    }

    /** The picture gallery at position; the other arguments are what its share button shares. */
    public static void toImagePreview(Context context, List<String> urls, int position, String title, String shareUrl,
                                      String content, String link, String id, String type) {
        // urls is copied into a new ArrayList. HIDDEN_SHARE is not set, so the gallery shows its
        // share button, and it reads SHARE_URL for both URL slots of its share payload.
        ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity")
                .V("IMG_ARRAY", new ArrayList<>(urls))
                .withInt("IMG_INDEX", position)
                .withString("SHARE_TITLE", title)
                .withString("SHARE_URL", shareUrl)
                .withString("SHARE_CONTENT", content)
                .withString("SHARE_ID", id)
                .navigation(context);
    }

    public static void openImagePreview(Context context, List<String> urls, int position, String title, String shareUrl,
                                        String content, String link, String id, String type) {
        toImagePreview(context, urls, position, title, shareUrl, content, link, id, type);
    }

    public static void openImagePreview(Context context, List<String> urls, int position) {
        // Hides the share button and sends no share extras, so the gallery's title, content and id
        // read back as null.
        ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity")
                .V("IMG_ARRAY", new ArrayList<>(urls))
                .withInt("IMG_INDEX", position)
                .withBoolean("HIDDEN_SHARE", true)
                .navigation(context);
    }

    public static void navigateToImagePreview(Context context, List<String> urls, int position, String title, String shareUrl,
                                              String content, String link, String id, String type) {
        toImagePreview(context, urls, position, title, shareUrl, content, link, id, type);
    }

    public static void toPictureDetail(Context context, List<String> urls, int position, String title, String shareUrl,
                                       String content, String link, String id, String type) {
        toImagePreview(context, urls, position, title, shareUrl, content, link, id, type);
    }

    public static void navigateToImageDetail(Context context, List<String> urls, int position, String title, String shareUrl,
                                             String content, String link, String id, String type) {
        toImagePreview(context, urls, position, title, shareUrl, content, link, id, type);
    }

    /** Plays a video in the replay player. */
    public static void toVideoPlay(Context context, String url, String title) {
        LiveVideoParams params = new LiveVideoParams();
        params.setPlayUrl(url);
        params.setTitle(title);
        // The player receives the whole LiveVideoParams as a serializable extra under "params";
        // only the play URL and the title are set here.
        ARouter.getInstance().build("/LIVE/LiveVideoActivity").withSerializable("params", params).navigation(context);
    }

    public static void navigateToVideo(Context context, String url, String cover) {
        // Plays url with an empty title.
        toVideoPlay(context, url, "");
    }

    public static void navigateToVideoDetail(Context context, List<String> urls, int position, String title, String shareUrl,
                                             String content, String link, String id, String type) {
        // Plays only the URL at position; a position outside urls throws
        // IndexOutOfBoundsException.
        toVideoPlay(context, urls.get(position), title);
    }

    public static void navigateToMatchDetail(Context context, int matchId, int sportId) {
        RouterIntent.startMatchDetail(context, matchId, sportId);
    }

    /** A header block's target, routed as a banner of the same type (5 opens jumpUrl). */
    public static void navigateByJumpType(Context context, int jumpType, String jumpId, String jumpUrl, int jumpDataId, int sportId) {
        // context must be an Activity, or the cast throws ClassCastException. jumpType 5 sends
        // jumpUrl as the target and any other type sends jumpId; for example, type 3 with jumpId
        // "12" targets "12". sportId is sent as a string.
        BannerClickManager.routeBannerClick((Activity) context, String.valueOf(jumpType), "1",
                jumpType == 5 ? jumpUrl : jumpId, String.valueOf(sportId), "0", "");
    }

    public static void openMaterialDetail(Activity activity, String id) {
        // A MaterialDetailParams built from the id travels as a serializable extra under "params".
        ARouter.getInstance().build("/INFORMATION/MaterialDetailActivity")
                .withSerializable("params", new MaterialDetailParams(id))
                .navigation(activity);
    }

    public static void toMaterialDetail(Activity activity, String id) {
        openMaterialDetail(activity, id);
    }

    /** The experts' list, where one picks authors to follow. */
    public static void openRecommendList(Activity activity, int tabIndex) {
        MaterialExpertListActivity.start(activity, tabIndex);
    }

    public static void navigateToForward(Activity activity, int tabIndex) {
        openRecommendList(activity, tabIndex);
    }

    public static void setShareClick(View view, Context context, ShareSdkParamBean param) {
        // The Activity cast runs on each tap, not at binding, so a non-Activity context fails only
        // when the view is clicked. The same param object is used on every tap.
        view.setOnClickListener(v -> ShareSdkUtils.shareInfo((Activity) context, param));
    }

    public static void bindShareClick(View view, Context context, ShareSdkParamBean param) {
        setShareClick(view, context, param);
    }

    /** The "+1" that floats up from a liked button. */
    public static void playLikeAnimation(Context context, View view) {
        // Each call makes its own GoodView, so repeated likes each get their own "+1".
        GoodView goodView = new GoodView(context);
        goodView.setText("+1");
        goodView.show(view);
    }

    public static void startLikeAnimation(Context context, View view) {
        playLikeAnimation(context, view);
    }

    public static void playPraiseAnimation(Context context, ImageView view) {
        playLikeAnimation(context, view);
    }
}
