/*
 * Configures Glide when applied: it sets a dedicated view tag id for request tracking and installs
 * a bitmap pool. The pool is sized by MemorySizeCalculator and stamps every bitmap put into it
 * with the screen's density.
 */
package com.nd.sdp.star.starmodule.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.nd.sdp.star.starmodule.R;

public class MyGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // A failure to set the tag id is swallowed, leaving Glide's default tagging in place.
        try{
            ViewTarget.setTagId(R.id.starapp_common_glide_request_id);
        }catch (Exception e){

        }

        int maxSize = new MemorySizeCalculator(context).getBitmapPoolSize();
        builder.setBitmapPool(new DensityLruBitmapPool(maxSize, context.getResources().getDisplayMetrics().densityDpi));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    public static class DensityLruBitmapPool extends LruBitmapPool{

        private final int densityDpi;
        public DensityLruBitmapPool(int maxSize, int densityDpi) {
            super(maxSize);

            this.densityDpi=densityDpi;
        }

        /**
         * Bitmaps handed back for reuse carry the display densityDpi, whatever density they were
         * decoded with.
         */
        @Override
        public synchronized boolean put(Bitmap bitmap) {
            bitmap.setDensity(densityDpi);
            return super.put(bitmap);
        }
    }
}
