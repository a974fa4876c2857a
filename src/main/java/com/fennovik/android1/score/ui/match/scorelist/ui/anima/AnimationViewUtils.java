/*
 * Static helpers for pop-up views in the score list. They place cards by animating translationY up
 * from the bottom of the screen, and run alpha, height and spin animations. They also format a
 * live match minute and pick and play goal sounds with vibration. slideInView,
 * slideInViewWithTopMargin and animateHintIn share animDuration and itemHeightDp, and each
 * reserves the navigation bar height only in full-screen mode when a further check on the activity
 * passes. getVoiceResId maps a setting key to a raw sound resource that playSound can play.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.anima;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.SimpleAnimationListener;

public class AnimationViewUtils {
    /**
     * Duration in milliseconds shared by both slide animations and the hint entry animation.
     */
    private static long animDuration = 400;
    /**
     * Height in dp reserved for the card itself after it lands; each position calculation
     * subtracts it once as h1 or h.
     */
    private static int itemHeightDp = 76;

    /**
     * 让View上移动画
     */
    public static void slideInView(View slideView, int showPosition, Activity activity) {
        int navigationBarHeight = ViewUtils.Companion.getNavigationBarHeight(null);
        //单个视图的高度
        int itemHeight = ViewUtils.dp2px(76);
        // 视图总高度
        int totalH = itemHeight * (showPosition + 1);
        // item之间的间距总高度
        int padding = ViewUtils.dp2px(14) * (showPosition + 1);
        // 这是弹出view动画执行完毕后的高度
        float h1 = ViewUtils.dp2px(itemHeightDp);
        //预留的导航栏高度
        int navHeight = 0;
        // The navigation bar height is reserved only when isNotFullScreen() is false and
        // ImmersionBar.N(activity) returns true; otherwise navHeight stays 0.
        if (!isNotFullScreen() && ImmersionBar.N(activity)) navHeight = navigationBarHeight;
        // Example: showPosition 1 gives 152 dp of items, 28 dp of spacing and 76 dp for h1, so the
        // animation starts at screen height minus navHeight minus 256 dp and ends at screen height
        // minus navHeight minus 336 dp.
        float h = ViewUtils.getScreenHeight() - navHeight - totalH - h1 - padding;
        // Any tag on slideView, whatever its value, raises the lift from 80 dp to 140 dp.
        float h2 = h - ViewUtils.dp2px(slideView.getTag() != null ? 140 : 80);
        ObjectAnimator animator = ObjectAnimator.ofFloat(slideView, "translationY", h, h2);
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(animator);
        set.setDuration(animDuration);
        set.start();
    }

    /**
     * 只给第一个顶部增加margin
     */
    public static void slideInViewWithTopMargin(View slideView, int showPosition, Activity activity) {
        int navigationBarHeight = ViewUtils.Companion.getNavigationBarHeight(null);
        //单个视图的高度
        int itemHeight = ViewUtils.dp2px(76);
        // 视图总高度
        int totalH = itemHeight * (showPosition + 1);
        // item之间的间距总高度
        int jianjuH = ViewUtils.dp2px(14) * (showPosition + 1);
        // 顶部的距离
        int marginTop = 0;
        // Only position 0 gets the extra 20 dp margin, which subtracts from the start so the card
        // ends 20 dp higher than slideInView would place it; other positions match slideInView.
        if (showPosition == 0) marginTop = DisplayUtil.dp2px(20.0F);
        // 这是弹出view动画执行完毕后的高度
        float h1 = ViewUtils.dp2px(itemHeightDp);
        //预留的导航栏高度
        int navHeight = 0;
        if (!isNotFullScreen() && ImmersionBar.N(activity)) navHeight = navigationBarHeight;
        float h = ViewUtils.getScreenHeight() - navHeight - totalH - h1 - jianjuH - marginTop;
        float h2 = h - ViewUtils.dp2px(slideView.getTag() != null ? 140 : 80);
        ObjectAnimator animator = ObjectAnimator.ofFloat(slideView, "translationY", h, h2);
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(animator);
        set.setDuration(animDuration);
        set.start();
    }

    /**
     * voiceKey must not be null, since a switch on a null String throws NullPointerException;
     * "Voice_Silence" yields 0, and "Voice_Default" or any unknown key yields the default score
     * sound.
     */
    public static int getVoiceResId(String voiceKey) {
        int voiceId = R.raw.football_get_score_default;
        switch (voiceKey) {
            case "Voice_Silence":
                voiceId = 0;
                break;
            case "Voice_Win":
                voiceId = R.raw.football_get_score_win;
                break;
            case "Voice_Tum":
                voiceId = R.raw.football_get_score_tum;
                break;
            case "Voice_Horn":
                voiceId = R.raw.football_get_score_horn;
                break;
            case "Voice_Broadcast":
                voiceId = R.raw.football_get_score_broadcast;
                break;
            case "Voice_Whistle":
                voiceId = R.raw.football_get_score_whistle;
                break;
            case "Voice_Default":
                break;
        }
        return voiceId;
    }

    /**
     * 窗口高度是否改变
     */
    public static boolean isWindowHeightMismatched(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        final int statusBarHeight = ViewUtils.Companion.getStatusBarHeight();
        int height;
        // The expected height is the display height plus the status bar height when that is
        // positive; e.g. 2200 px plus an 80 px status bar gives 2280 px.
        if (statusBarHeight > 0) {
            height = screenHeight + statusBarHeight;
        } else {
            height = screenHeight;
        }
        // Returns true whenever the decor view differs from that height, which includes a decor
        // view not yet laid out that still reports 0.
        return decorView.getHeight() != height;
    }

    /**
     * 是否处于非全面屏的模式
     */
    public static boolean isNotFullScreen() {
        return !ViewUtils.Companion.isFullScreen();
    }

    public static void animateAlpha(final View view, float startAlpha, float endAlpha, long time, SimpleAnimationListener listener) {
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha);
        alphaAnimator.setDuration(time);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                view.setAlpha(alpha);
            }
        });
        if (listener != null) alphaAnimator.addListener(listener);
        alphaAnimator.start();
    }

    /**
     * Animates the layout height from fromheight to height on an accelerating curve; the view must
     * already have layout params, since they are read and written back on every frame.
     */
    public static void animateHeight(final View view, int fromheight, int height, long time, SimpleAnimationListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromheight, height);
        animator.setDuration(time);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams vl = view.getLayoutParams();
                float height = (Float) animation.getAnimatedValue();
                // Fractional frame values are truncated toward zero before being applied.
                vl.height = (int) height;
                view.setLayoutParams(vl);
            }
        });
        if (listener != null) animator.addListener(listener);
        animator.start();
    }

    /**
     * When sumMinute is positive it is divided by 60 and rounded up; otherwise the milliseconds
     * elapsed since startTime are rounded up to whole minutes.
     */
    public static void showMatchMinute(long sumMinute, long startTime, TextView matchMinuteTv) {
        long matchMinute = 0L;
        if (sumMinute > 0) {
            // Example: sumMinute 3661 gives ceil(61.02) = 62, shown as 62'; an exact 3600 gives 60
            // with no rounding.
            if (sumMinute % 60L == 0) matchMinute = sumMinute / 60L;
            else matchMinute = (int) Math.ceil(sumMinute * 1.0f / 60L);
        } else {
            // 已经过去的毫秒数换算成分钟
            long sumM = System.currentTimeMillis() - startTime;
            // Example: 125000 ms elapsed gives ceil(2.08) = 3 minutes.
            if (sumM % 60000L == 0L) matchMinute = sumM / 60000L;
            else matchMinute = (int) Math.ceil(sumM * 1.0f / 60000L);
            // A startTime in the future gives a negative count, which is clamped here to 0.
            if (matchMinute < 0L) matchMinute = 0;
        }
        // Anything above 90 is shown as the fixed label " 90+" instead of a number.
        if (matchMinute <= 90L) ViewUtils.Companion.setText(matchMinuteTv, matchMinute + "'");
        else ViewUtils.Companion.setText(matchMinuteTv, " 90+");
    }

    public static void showView(final View loadNextView) {
        loadNextView.setVisibility(View.VISIBLE);
        startSpinAnimation(loadNextView);
    }

    public static void startSpinAnimation(View spinView) {
        // One full turn every 500 ms around the view's centre at constant speed; the INFINITE
        // repeat count keeps it turning until the animation is cleared or replaced.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        spinView.startAnimation(rotateAnimation);
    }


    /**
     * hint消息显示
     */
    public static void animateHintIn(View animView, View loadNextView, boolean hasOtherMessage, Activity activity, int matchId, int sportType) {
        int navigationBarHeight = ViewUtils.Companion.getNavigationBarHeight(null);
        float h = ViewUtils.dp2px(itemHeightDp);
        int navHeight = 0;
        // Unlike the slide methods, the navigation bar is reserved here only when the decor view
        // height differs from the expected window height.
        if (!isNotFullScreen() && AnimationViewUtils.isWindowHeightMismatched(activity))
            navHeight = navigationBarHeight;
        int num = animView.getTag() != null ? 140 : 80;
        float h1 = ViewUtils.dp2px(num);
        // The view enters from translationY equal to the screen height and lands 76 dp plus 80 dp
        // (140 dp with a tag) above the bottom, less navHeight, while fading from alpha 0 to 1 in
        // the same 400 ms.
        float h2 = ViewUtils.getScreenHeight() - navHeight - h1 - h;
        ObjectAnimator a1 = ObjectAnimator.ofFloat(animView, "translationY", ViewUtils.getScreenHeight(), h2);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(animView, "alpha", 0, 1);
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(a1, a2);
        set.setDuration(animDuration);
        set.start();
        // The next-message view is shown spinning only after the entry finishes, and only when
        // hasOtherMessage is true and the listener's targetView is non-null.
        set.addListener(new SimpleAnimationListener(loadNextView) {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                if (hasOtherMessage && targetView != null) {
                    AnimationViewUtils.showView(targetView);
                }
            }
        });
        // Tapping the hint's top layout opens the match page for matchId and sportType; animView
        // must contain that layout, because findViewById returns null otherwise.
        animView.findViewById(R.id.rl_hint_top_layout).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RouterIntent.openMatch(activity, matchId, sportType);
            }
        });
    }

    /**
     * 播放声音
     */
    public static void playSound(int soundId) {
        try {
            // MediaPlayer.create returns null when the resource cannot be prepared, and then
            // nothing plays; any exception is printed and swallowed.
            final MediaPlayer mediaPlayer = MediaPlayer.create(AppContext.getContext(), soundId);
            if (mediaPlayer != null) {
                // Each player releases itself when playback completes, so callers never hold or
                // release it.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备震动
     */
    public static void vibrateDevice() {
        // Vibrates for 300 ms through the system vibrator service.
        Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
    }


}
