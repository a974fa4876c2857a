/*
 * Converts between dp, sp and pixels using the density from the application context's resources.
 * It reads screen size from the default display and can force an Activity's font scale back to 1.
 * The class cannot be instantiated. The three nested listeners each detach themselves on the first
 * global layout pass and need their view field set beforehand.
 */
package com.fennovik.android1.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.fennovik.android1.common.baseapp.AppContext;

/**
 * <p>屏幕信息工具类</p>
 */
public class DisplayUtil {
	private DisplayUtil() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * dp转pix
	 * 
	 * @param dpValue dp值
	 * @return 像素
	 */
	public static int dp2px(float dpValue) {
		float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, giving 28.
		return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * dp转pix
	 * 
	 * @param dpValue dp值
	 * @return 像素
	 */
	public static int dip2px(float dpValue) {
		return dp2px(dpValue);
	}
	/**
	 * 获取屏幕的高度
	 * 
	 * @param context 上下文
	 * @return 获取屏幕的高度
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	/**
	 * 获取屏幕的宽度
	 * 
	 * @param context 上下文
	 * @return 获取屏幕的宽度
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	/**
	 * 像素转dp
	 * 
	 * @param pxValue 像素值
	 * @return dp像素
	 */
	public static int px2dp(float pxValue) {
		float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
		// Rounds the same way: 28 px at density 2.75 is about 10.18 + 0.5, giving 10.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 重置字体的大小
	 * 
	 * @param activity 当前Activity
	 */
	public static void resetFontScale(Activity activity) {
		final Configuration configuration = activity.getResources().getConfiguration();
		// fontScale is set to 1 and scaledDensity to density, so after updateConfiguration, sp
		// sizes on this Activity's resources equal dp sizes.
		configuration.fontScale = (float) 1;
		final DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		metrics.scaledDensity = configuration.fontScale * metrics.density;
		activity.getResources().updateConfiguration(configuration, metrics);
	}

	/**
	 * sp转pix
	 * 
	 * @param spValue sp值
	 * @return 像素
	 */
	public static int sp2px(float spValue) {
		float fontScale = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
		// Uses scaledDensity, so the result follows the font size setting on the application
		// context's resources.
		return (int) (spValue * fontScale + 0.5f);
	}

	static class ViewLayoutRemover implements ViewTreeObserver.OnGlobalLayoutListener {
		View view;

		@Override
		public void onGlobalLayout() {
			// The listener removes itself on its first callback, so it runs once. view must be set
			// before the listener is registered, or this line throws.
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}

	static class ViewLayoutRemover2 implements ViewTreeObserver.OnGlobalLayoutListener {
		View view;

		@Override
		public void onGlobalLayout() {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}

	static class ViewLayoutRemover3 implements ViewTreeObserver.OnGlobalLayoutListener {
		View view;

		@Override
		public void onGlobalLayout() {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
