/*
 * Draws a circular progress ring: a full circle in one colour, then an arc in a second colour that
 * sweeps clockwise from the top in proportion to currentProgress/maxProgress, with the
 * whole-number percentage centred inside. Colours, ring width, text size and progress start from
 * fixed defaults, and XML attributes override them in the constructor. onMeasure caches the
 * measured width, and onDraw uses it as both width and height, so the drawing assumes a square
 * area. The setters store a value and call invalidate so that onDraw runs again.
 */
package com.fennovik.android1.micro_video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennovik.android1.information.R;

public class CircleProgressBar extends View {
    //属性

    //进度条颜色属性
    private int ringColor;

    //进度条进度颜色属性
    private int ringProgressColor;

    //进度条宽度属性
    private int ringWidth;

    //文字大小属性
    private int textSize;

    //文字颜色属性
    private int textColor;

    //当前进度属性
    private int currentProgress;
    //最大进度属性
    private int maxProgress;

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    //画笔
    private Paint paint;

    //上下文
    private Context context;
    //矩形
    private RectF ringRect;

    private int measuredWidth;

    private Rect textBounds;

    public CircleProgressBar(Context context) {
        this(context,null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化属性
        ringColor=0xff00ff00;
        ringProgressColor=0xffff0000;
        ringWidth=10;
        textSize=20;
        textColor=0xff0000ff;
        currentProgress=0;
        maxProgress=100;
        this.context=context;
        //得到控件上的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        // Each getter returns the default set above when the attribute is absent or attrs is null.
        ringColor=typedArray.getColor(R.styleable.CircleProgressBar_ringColor,ringColor);
        ringProgressColor = typedArray.getColor(R.styleable.CircleProgressBar_ringProgressColor, ringProgressColor);
        // The dp-to-px conversion applies only to the fallback, because getDimension already
        // returns pixels for XML values; for example, 10dp at density 2.0 gives 20px.
        ringWidth = (int) typedArray.getDimension(R.styleable.CircleProgressBar_ringWidth,dpToPx(ringWidth));
        textSize=(int) typedArray.getDimension(R.styleable.CircleProgressBar_textSize,dpToPx(textSize));
        textColor=typedArray.getColor(R.styleable.CircleProgressBar_textColor,textColor);
        currentProgress=typedArray.getInt(R.styleable.CircleProgressBar_currentProgress,currentProgress);
        maxProgress=typedArray.getColor(R.styleable.CircleProgressBar_maxProgress,maxProgress);
        // recycle hands the TypedArray back for reuse, so it must not be read after this call.
        typedArray.recycle();
        //初始化画笔
        paint=new Paint();
        paint.setAntiAlias(true);

        //初始化文字的边界
        textBounds=new Rect();
    }

    //dp转化为px
    private int dpToPx(int dp){
        // Multiplying by density and adding 0.5 before truncating rounds to the nearest pixel for
        // positive values: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * 绘制方法
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制进度条
        float circleX=measuredWidth/2;
        float circleY=measuredWidth/2;
        // The radius is cut by half the stroke width because a stroke is centred on its path; with
        // width 200 and ring 20 the radius is 90, so the outer edge of the ring meets the view
        // edge.
        float circleRadius=measuredWidth/2-ringWidth/2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawCircle(circleX,circleY,circleRadius,paint);

        //绘制圆弧
        ringRect=new RectF(ringWidth/2,ringWidth/2,measuredWidth-ringWidth/2,measuredWidth-ringWidth/2);
        // ringRect is inset by half the stroke on every side for the same reason, so the arc lies
        // exactly on the circle drawn above.
        paint.setColor(ringProgressColor);
        // A start angle of 270 is the top of the circle and a positive sweep runs clockwise;
        // integer math gives 360*25/100 = 90 degrees, and the percentage below truncates, so 1 of
        // 3 shows 33%. A maxProgress of 0 makes these divisions throw ArithmeticException.
        canvas.drawArc(ringRect,270,360*currentProgress/maxProgress,false,paint);
        //绘制文字
        String text = (currentProgress * 100 / maxProgress) + "%";
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // Resetting the stroke width and switching to FILL draws the text solid instead of
        // outlined at the ring's width; getTextBounds measures with the text size set just above.
        paint.setStrokeWidth(0);
        paint.getTextBounds(text,0,text.length(),textBounds);
        paint.setStyle(Paint.Style.FILL);
        //x,y坐标为文字最左下角的坐标  得到的是文字长宽的一半  这样才是正中间
        canvas.drawText(text,measuredWidth/2-textBounds.width()/2,measuredWidth/2+textBounds.height()/2,paint);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 测量规则
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width is cached for onDraw, and the measured height is ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获得控件的宽度
        measuredWidth = getMeasuredWidth();
    }
    //设置方法

    /**
     * 当前进度
     * @param currentProgress
     */
    public void setCurrentProgress(int currentProgress) {
        // The value is not clamped, so a value above maxProgress sweeps past a full circle and
        // shows more than 100%.
        this.currentProgress = currentProgress;
        invalidate();//重新调用onDraw方法
    }

    /**
     * 最大进度
     * @param maxProgress
     */
    public void setMaxProgress(int maxProgress) {
        // This must be nonzero, because onDraw divides by it.
        this.maxProgress = maxProgress;
        invalidate();
    }
}
