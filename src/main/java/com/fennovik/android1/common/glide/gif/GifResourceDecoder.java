/*
 * Works as a Glide decoder for GIF input. handles accepts only streams whose header parsers report
 * a GIF. decode reads the whole stream into memory and parses the GIF header. It then steps the
 * Glide GIF decoder through each frame and adds a copy of every frame, with that frame's delay, to
 * a looping GifDrawable2. A header with no frames or a bad status gives null, meaning the input
 * could not be decoded.
 */
package com.fennovik.android1.common.glide.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** Decodes a GIF stream into a GifDrawable2 holding every frame with its delay. */
public class GifResourceDecoder implements ResourceDecoder<InputStream, GifDrawable2> {
    private final List<ImageHeaderParser> parsers;
    private final ArrayPool arrayPool;

    public GifResourceDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // Only the header type is checked here. A stream marked as GIF can still fail later in
        // decode.
        return ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable2> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        // The whole stream is buffered, 16 KiB at a time, because the GIF header parser and
        // decoder work on one ByteBuffer.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = source.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        ByteBuffer data = ByteBuffer.wrap(out.toByteArray());
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        // No frames, or any status other than STATUS_OK, ends decoding with null instead of an
        // empty animation.
        if (header.getNumFrames() <= 0 || header.getStatus() != GifDecoder.STATUS_OK) {
            return null;
        }
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter(), arrayPool), header, data);
        GifDrawable2 drawable = new GifDrawable2();
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // advance is called before getNextFrame, so the first pass of the loop reads frame 0.
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame != null) {
                // Each frame is copied into its own immutable ARGB_8888 bitmap, so the drawable
                // keeps its frames after decoder.clear(). A null frame is skipped, which leaves
                // the animation one frame shorter.
                drawable.addFrame(new BitmapDrawable(Resources.getSystem(), frame.copy(Bitmap.Config.ARGB_8888, false)), decoder.getDelay(i));
            }
        }
        decoder.clear();
        return new SimpleResource<>(drawable);
    }
}
