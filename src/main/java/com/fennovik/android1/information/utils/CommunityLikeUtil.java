/*
 * Applies an optimistic like to a community post. The post model and its on-screen count change at
 * once and a like animation plays; only when the animation ends is the like request sent, and the
 * change is undone if that request fails. Views are reached through tags: the clicked view's tag
 * holds the like icon, and the icon's tag holds the count TextView. Only the not-yet-liked case is
 * handled, so a call on a post already liked changes nothing.
 */
package com.fennovik.android1.information.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.ui.community.CommunityHttpApi;
import com.player.util.ToastUtils;

public class CommunityLikeUtil {
    /**
     * One shared client for every call; the class keeps no other state.
     */
    private static CommunityHttpApi httpApi = new CommunityHttpApi();

    public static void toggleLike(String postId, View view, CommunityPost communityPost, LifecycleOwner owner) {

        // Any missing argument or an empty postId turns the call into a silent no-op.
        if (view == null || communityPost == null || owner == null || TextUtils.isEmpty(postId)) {
            return;
        }

        Object tag = view.getTag();
        // Without a View in the tag there is no icon to update, so nothing happens.
        if (tag != null && tag instanceof View) {
            View likeView = (View) tag;
            if (!communityPost.isLike()) {
                //检测网络：
                if (!NetWorkUtils.isNetworkAvailable()) {
                    // With no network the like is refused before any state changes, so there is
                    // nothing to undo.
                    ToastUtils.c(R.string.z_f);
                    return;
                }

                // The model changes first, then the count text: a count of 5 becomes 6, and the
                // TextView shows "6" and is marked selected.
                try {
                    communityPost.setLike(true);
                    communityPost.setLikeCount(communityPost.getLikeCount() + 1);
                    Object tag1 = likeView.getTag();
                    if (tag1 != null && tag1 instanceof TextView) {
                        ((TextView) tag1).setText("" + communityPost.getLikeCount());
                        ((TextView) tag1).setSelected(communityPost.isLike());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                likeView.setSelected(true);
                // Loaded on each call, so every like gets its own listener bound to this post and
                // these views.
                Animation animation = AnimationUtils.loadAnimation(AppUtils.getAppContext(), R.anim.anim_dianzan);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (likeView != null && communityPost != null && owner != null) {
                            // The request starts only after the animation finishes, not at the
                            // moment the icon is tapped.
                            httpApi.likePost(postId, new LifecycleCallback<String>(owner) {
                                @Override
                                public void onSuccess(String result) {

                                }

                                @Override
                                public void onFailed(int resultCode, String errMsg) {
                                    // An empty error message falls back to a generic network-error
                                    // toast.
                                    ToastUtils.f(TextUtils.isEmpty(errMsg) ? "网络异常，请稍后再试" : errMsg);
                                    if (likeView != null) {
                                        likeView.setSelected(false);
                                    }
                                    // Reverses the optimistic step: the count of 6 returns to 5,
                                    // and the icon and count text both lose their selected state.
                                    try {
                                        communityPost.setLike(false);
                                        communityPost.setLikeCount(communityPost.getLikeCount() - 1);
                                        Object tag1 = likeView.getTag();
                                        if (tag1 != null && tag1 instanceof TextView) {
                                            ((TextView) tag1).setText("" + communityPost.getLikeCount());
                                            ((TextView) tag1).setSelected(communityPost.isLike());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Starting the animation is what later sends the request, through onAnimationEnd.
                likeView.startAnimation(animation);
            }
        }
    }
}
