/*
 * Holds the data for image preloading: Image entries carry a URL and a target size, and the
 * context plus a URL-keyed cache of weakly held drawables are filled in by ImageLoadTask.
 */
package com.fennovik.android1.match.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fennovik.android1.common.utils.DefaultV;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChatImageLoader {

	public static class Image {
		private String url;
		private int width;
		private int height;
		public int getHeight() {
			return this.height;
		}

		public String getUrl() {
			return DefaultV.string(this.url);
		}

		public int getWidth() {
			return this.width;
		}
	}

	public static class ItemInfo {

	}

	Context context;
	/**
	 * Weak references let the drawables be reclaimed once nothing else holds them.
	 */
	Map<String, WeakReference<Drawable>> imageCache;

}
