/*
 * Teaches Glide to fetch LoaderUrl models over HTTP with an OkHttp call factory.
 * OkHttpAppGlideModule registers the factory. Glide calls build to get a loader, then calls
 * buildLoadData for each request, which pairs the model as cache key with a stream fetcher that
 * runs the call.
 */
package com.fennovik.android1.common.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.InputStream;

import okhttp3.Call;

/**
 *  用于根据图片model  生成对应的图片请求
 *
 *  用于生成对应的图片加载请求
 */
public class MyOkHttpUrlLoader implements ModelLoader<LoaderUrl, InputStream> {

    private final Call.Factory callFactory;

    public MyOkHttpUrlLoader(@NonNull Call.Factory client) {
        this.callFactory = client;
        Logan.log("Glide","MyOkHttpUrlLoader");
    }

    // 构造加载数据
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull LoaderUrl model, int width, int height, @NonNull Options options) {
        Logan.log("Glide","buildLoadData");
        // The model is the source key, so LoaderUrl.getCacheKey decides the cache entry; width,
        // height and options are not used for fetching.
        return new LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(@NonNull LoaderUrl model) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<LoaderUrl, InputStream> {
        private final Call.Factory callFactory;

        public Factory(@NonNull Call.Factory client) {
            callFactory = client;
        }

        @NonNull
        @Override
        public ModelLoader<LoaderUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            Logan.log("Glide","build");
            // Every loader built here shares the one call factory given to the Factory.
            return new MyOkHttpUrlLoader(callFactory);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
