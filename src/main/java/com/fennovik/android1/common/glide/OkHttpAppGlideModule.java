/*
 * Configures the app-wide Glide instance, setting cache sizes first and then decoders and loaders.
 * applyOptions sizes the memory cache and bitmap pool at 1.2 times a calculator's defaults and
 * puts a disk cache in the app's internal cache directory. registerComponents adds a GIF decoder
 * and routes LoaderUrl models through MyOkHttpUrlLoader. The annotation lets Glide's generated
 * code find this module.
 */
package com.fennovik.android1.common.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.fennovik.android1.common.glide.gif.GifDrawable2;
import com.fennovik.android1.common.glide.gif.GifResourceDecoder;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

/**
 *   用来修改Glide配置，给Glide打标记，之后Glide才会调用这个类来配置Glide。
 */
@GlideModule
public class OkHttpAppGlideModule extends AppGlideModule {

    /**
     * 使用内置缓存目录作为磁盘缓存，并将内存缓存和 BitmapPool 在默认大小基础上放大 1.2 倍
     */
    @Override
    public void applyOptions(@NotNull Context ctx, @NotNull GlideBuilder builder) {
        // Two screens means the default memory cache is sized to hold about two full-screen
        // bitmaps for this device.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(ctx).setMemoryCacheScreens(2).build();
        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
        // 500*1024*1024 is 524,288,000 bytes, which fits in an int.
        builder.setDiskCache( new InternalCacheDiskCacheFactory(ctx, 500*1024*1024));


        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // The int cast truncates, so a default of 10,000,001 bytes becomes 12,000,001 bytes.
        int customMemoryCacheSize = (int) (1.2 * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (1.2 * defaultBitmapPoolSize);

        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
    }

    /**
     * 注册 GIF 解码器，并用 OkHttp 加载 LoaderUrl
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        Logan.log("Glide","registerComponents --start");
        // Appended to the Animation bucket, so this decoder is tried after the decoders already
        // registered there for InputStream sources.
        registry.append("Animation",InputStream.class, GifDrawable2.class,new GifResourceDecoder(registry.getImageHeaderParsers(),glide.getArrayPool()));

        try {
            Logan.log("Glide","client get");
            OkHttpClient client = UnsafeOkHttpClient.getClient();
            Logan.log("Glide","client = "+client);
            MyOkHttpUrlLoader.Factory loaderFactory = new MyOkHttpUrlLoader.Factory(client);
            Logan.log("Glide","loaderFactory = "+loaderFactory);
         // 给LoadUrl 制定一个加载的Factory
            glide.getRegistry().replace(LoaderUrl.class, InputStream.class, loaderFactory);

        } catch (Exception e) {
            // A failure while building the client or the factory is only logged, so Glide still
            // starts, but without the LoaderUrl loader from this module.
            Logan.log("Glide",e.toString());
        }
        Logan.log("Glide","registerComponents --end");

    }

    /**
     *   返回false，不解析清单元数据中的GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false means only annotated modules configure Glide; modules declared in
        // manifest metadata are not read.
        return false;
    }
}
