/*
 * Builds pairs of Glide decoders for a requested pixel format and an optional DecodeSampler. One
 * decoder handles freshly fetched image or video data, and the other handles files read back from
 * the disk cache. Pairs without a sampler are cached per format code in a static SparseArray, so
 * all callers share them. A sampler always gets a new pair. Inside each pair, a bitmap path
 * (stream or file descriptor) and a GIF path are combined under one GifBitmapWrapper decoder. The
 * cache-file decoder reuses that same source decoder, so disk-cached data decodes the same way.
 */
package com.velsavan.android.monet.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.ImageVideoBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;
import com.bumptech.glide.load.resource.gif.GifResourceDecoder;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResourceDecoder;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperStreamResourceDecoder;
import com.velsavan.android.monet.core.MonetLogger;
import com.velsavan.android.monet.core.load.DecodeSampler;
import com.velsavan.android.monet.glide.util.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 此处通过实例化{@link ResourceDecoder}实现自定义解码
 */
final class DecoderProvider {
    private DecoderProvider() {
    }

    /**
     * SparseArray is not thread-safe, so findDecoder only reads and writes it while holding its
     * lock.
     */
    private static final SparseArray<DecoderWrapper> decoders = new SparseArray<>();

    static DecoderWrapper findDecoder(Context context, Glide glide, short decodeFormat,
                                      DecodeSampler sampler) {
        // when define the specific DecodeSampler,don't cache it
        if (sampler != null) {
            return createWrapper(context, glide, decodeFormat, sampler);
        }
        // The lookup and the insert share one lock, so concurrent first requests for a format
        // build only one wrapper. A format code that is not recognised gets its own entry even
        // though it decodes as RGB_565.
        synchronized (decoders) {
            DecoderWrapper wrapper = decoders.get(decodeFormat);
            if (wrapper != null) {
                return wrapper;
            }
            wrapper = createWrapper(context, glide, decodeFormat, null);
            decoders.put(decodeFormat, wrapper);
            return wrapper;
        }
    }

    private static DecoderWrapper createWrapper(Context context, Glide glide, short decodeFormat,
                                                DecodeSampler sampler) {
        ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> sourceDecoder =
                createDecoder(context, glide, getDecodeFormat(decodeFormat), sampler);
        // The cache file is opened as a stream and handed to the stream form of the source
        // decoder, so disk hits use the same format and sampler as network loads.
        ResourceDecoder<File, GifBitmapWrapper> cacheDecoder =
                new FileToStreamDecoder<>(
                        new GifBitmapWrapperStreamResourceDecoder(sourceDecoder));
        return new DecoderWrapper(sourceDecoder, cacheDecoder);
    }

    /**
     * Any code other than the two known ones falls back to PREFER_RGB_565, which matches the core
     * DEFAULT.
     */
    private static DecodeFormat getDecodeFormat(short format) {
        switch (format) {
            case com.velsavan.android.monet.core.load.DecodeFormat.ARGB_8888:
                return DecodeFormat.PREFER_ARGB_8888;
            case com.velsavan.android.monet.core.load.DecodeFormat.RGB_565:
                return DecodeFormat.PREFER_RGB_565;
            default:
                return DecodeFormat.PREFER_RGB_565;
        }
    }

    /**
     * Only the stream decoder honours the sampler. The file-descriptor decoder is built from the
     * pool and format alone.
     */
    private static ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> createDecoder(Context context,
                                                                                      Glide glide,
                                                                                      DecodeFormat decodeFormat,
                                                                                      DecodeSampler sampler) {
        StreamBitmapDecoder streamBitmapDecoder = switchStreamDecoder(glide, decodeFormat, sampler);
        FileDescriptorBitmapDecoder fileDescriptorBitmapDecoder =
                new FileDescriptorBitmapDecoder(glide.getBitmapPool(), decodeFormat);
        ImageVideoBitmapDecoder imageVideoBitmapDecoder =
                new ImageVideoBitmapDecoder(streamBitmapDecoder, fileDescriptorBitmapDecoder
                ) {
                    @Override
                    public Resource<Bitmap> decode(ImageVideoWrapper source, int width, int height)
                            throws IOException {
                        // Logging is gated on MonetLogger.debug(), so the String.format cost is
                        // only paid in debug mode.
                        if (MonetLogger.debug()) {
                            MonetLogger.dd(String.format(Locale.getDefault(), "decode bitmap %s [%dx%d]", source.toString(), width, height));
                        }
                        return super.decode(source, width, height);
                    }
                };
        // The GIF decoder shares Glide's bitmap pool with the bitmap decoders, and its override
        // only adds the debug log before delegating.
        GifResourceDecoder gifResourceDecoder = new GifResourceDecoder(context, glide.getBitmapPool()) {
            @Override
            public GifDrawableResource decode(InputStream source, int width, int height) {
                if (MonetLogger.debug()) {
                    MonetLogger.dd(String.format(Locale.getDefault(), "decode gif %s [%dx%d]", source.toString(), width, height));
                }
                return super.decode(source, width, height);
            }
        };
        return new GifBitmapWrapperResourceDecoder(imageVideoBitmapDecoder, gifResourceDecoder,
                glide.getBitmapPool());
    }

    /**
     * With a sampler, the stream decoder is built on a CustomDownSampler, so the DecodeSampler
     * picks the sample size. Without one, it uses StreamBitmapDecoder's built-in downsampler.
     */
    private static StreamBitmapDecoder switchStreamDecoder(Glide glide, DecodeFormat decodeFormat, DecodeSampler sampler) {
        StreamBitmapDecoder streamBitmapDecoder;
        if (sampler != null) {
            Downsampler src = new CustomDownSampler(sampler);
            streamBitmapDecoder = new StreamBitmapDecoder(src,
                    glide.getBitmapPool(), decodeFormat) {
                @Override
                public Resource<Bitmap> decode(InputStream source, int width, int height) {
                    return super.decode(source, width, height);
                }
            };
        } else {
            streamBitmapDecoder = new StreamBitmapDecoder(glide.getBitmapPool(), decodeFormat) {
                @Override
                public Resource<Bitmap> decode(InputStream source, int width, int height) {
                    return super.decode(source, width, height);

                }
            };
        }
        return streamBitmapDecoder;
    }

    /**
     * Wrappers created without a sampler are cached and handed to many callers, so their fields
     * should not be reassigned.
     */
    static class DecoderWrapper {
        ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> sourceDecoder;
        ResourceDecoder<File, GifBitmapWrapper> cacheDecoder;

        DecoderWrapper(
                ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> sourceDecoder,
                ResourceDecoder<File, GifBitmapWrapper> cacheDecoder) {
            this.sourceDecoder = sourceDecoder;
            this.cacheDecoder = cacheDecoder;
        }

        ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> getSourceDecoder() {
            return sourceDecoder;
        }

        ResourceDecoder<File, GifBitmapWrapper> getCacheDecoder() {
            return cacheDecoder;
        }
    }

    /**
     * Swaps the requested width and height for the Point that ImageUtil.getSafeSize returns, then
     * decodes at that size.
     */
    static class LimitFileDescriptorBitmapDecoder extends FileDescriptorBitmapDecoder {

        public LimitFileDescriptorBitmapDecoder(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
            super(bitmapPool, decodeFormat);
        }

        @Override
        public Resource<Bitmap> decode(ParcelFileDescriptor source, int width, int height) throws IOException {
            Point p = ImageUtil.getSafeSize(width, height);
            return super.decode(source, p.x, p.y);
        }
    }

    /**
     * Stream counterpart of the file-descriptor decoder above; it limits the requested size in the
     * same way.
     */
    static class LimitStreamBitmapDecoder extends StreamBitmapDecoder {

        public LimitStreamBitmapDecoder(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
            super(bitmapPool, decodeFormat);
        }

        @Override
        public Resource<Bitmap> decode(InputStream source, int width, int height) {
            Point p = ImageUtil.getSafeSize(width, height);
            return super.decode(source, p.x, p.y);
        }
    }

    /**
     * Adapts a DecodeSampler to Glide's Downsampler by delegating the sample-size choice to it.
     */
    private static class CustomDownSampler extends Downsampler {
        DecodeSampler src;

        private CustomDownSampler(DecodeSampler src) {
            this.src = src;
        }

        @Override
        protected int getSampleSize(int inputWidth, int inputHeight, int outWidth, int outHeight) {
            return src.getSampleSize(inputWidth, inputHeight, outWidth, outHeight);
        }

        /**
         * The id includes the sampler's hashCode. Unless the sampler class overrides hashCode,
         * each sampler instance therefore gets a distinct id.
         */
        @Override
        public String getId() {
            // 按DecodeSampler区分id，使不同采样方式的缓存互不混用
            return "com.bumptech.glide.load.data.bitmap.sampler_" + src.hashCode();
        }
    }
}
