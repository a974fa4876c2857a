/*
 * Layout that pops a heart image up at a touch point and animates it away. showHeartAt adds a new
 * ImageView centred on the event coordinates, plays a set of scale, alpha and translation
 * animators on it together, and removes the view when the set ends. The three static factories
 * build linear ObjectAnimators with a given duration and start delay. Those delays are what split
 * the set into phases, since every animator in it starts at the same moment.
 */
package com.fennovik.android1.micro_video.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.information.R;

public class LoveAnimationView extends RelativeLayout {

    /**
     * 水平方向的偏移值
     */
    private float[] horizontalOffsets = new float[]{-35, -25, 0, 25, 35};

    /**
     * Stored by every constructor and used to create each heart ImageView.
     */
    private Context context;

    private void initContext(Context context) {
        this.context = context;
    }

    public LoveAnimationView(Context context) {
        super(context);
        initContext(context);
    }

    public LoveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);

    }

    public LoveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);

    }

    // 浮现爱心
    public void showHeartAt(MotionEvent event) {
        // 动态创建ImageView
        final ImageView heartImageView = new ImageView(context);

        // 设置布局参数
        int heartWidth = DisplayUtil.dp2px(100.0F);
        // The height keeps the image's 300:252 width-to-height ratio; if the width converts to
        // 300px, the height is 252px.
        int heartHeight = heartWidth * 252 / 300;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(heartWidth, heartHeight);
        // Subtracting half the size puts the centre of the heart on the touch point; a touch at
        // x=500 with a width of 300 gives a leftMargin of 350.
        params.leftMargin = (int) event.getX() - heartWidth / 2;
        params.topMargin = (int) event.getY() - heartHeight / 2;

        // 爱心图标
        heartImageView.setImageDrawable(getResources().getDrawable(R.drawable.z_2r));
        heartImageView.setLayoutParams(params);

        addView(heartImageView);

        // 四个动画：scaleX\scaleY\translationY\alpha
        AnimatorSet animatorSet = new AnimatorSet();
        // The delays phase the animators: from 0 to 100ms the heart shrinks from 2x to 0.9x while
        // it fades in, from 150 to 200ms it settles to 1x, and from 400ms it rises 600px over
        // 800ms, fades out over 300ms and grows to 3x over 700ms. The set ends with its longest
        // animator, at 1200ms.
        animatorSet.play(createPropertyAnimator(heartImageView, "scaleX", 2, 0.9f, 100, 0)).with(createPropertyAnimator(heartImageView, "scaleY", 2, 0.9f, 100, 0)).with(createAlphaAnimator(heartImageView, 0.f, 1.f, 100, 0)).with(createPropertyAnimator(heartImageView, "scaleX", 0.9f, 1.f, 50, 150)).with(createPropertyAnimator(heartImageView, "scaleY", 0.9f, 1.f, 50, 150)).with(createTranslationYAnimator(heartImageView, 0, -600, 800, 400)).with(createAlphaAnimator(heartImageView, 1.f, 0, 300, 400)).with(createPropertyAnimator(heartImageView, "scaleX", 1.f, 3f, 700, 400)).with(createPropertyAnimator(heartImageView, "scaleY", 1.f, 3f, 700, 400));

        animatorSet.start();
        // When the set ends, the heart is detached with removeViewInLayout, which does not request
        // a new layout pass.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(heartImageView);// remove HeartImageview
            }
        });
    }

    /**
     * TranslationY动画
     */
    public static ObjectAnimator createTranslationYAnimator(View target, float startY, float endY, long duration, long delay) {
        // The property is set through its setter by name, so translationY maps to setTranslationY;
        // the values are pixel offsets from the laid-out position.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", new float[]{startY, endY});
        translationY.setInterpolator(new LinearInterpolator());
        translationY.setStartDelay(delay);
        translationY.setDuration(duration);
        return translationY;
    }

    public static ObjectAnimator createAlphaAnimator(View target, float startAlpha, float endAlpha, long duration, long delay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", new float[]{startAlpha, endAlpha});
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(delay);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * 任意属性
     */
    public static ObjectAnimator createPropertyAnimator(View target, String propertyName, float startValue, float endValue, long duration, long delay) {
        // propertyName must name a float property with a public setter on the target, such as
        // scaleX or scaleY, or the animator cannot apply it.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, propertyName, new float[]{startValue, endValue});
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(delay);
        scaleX.setDuration(duration);
        return scaleX;
    }
}
