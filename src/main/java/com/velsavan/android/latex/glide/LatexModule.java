/*
 * Glide module that registers a loader turning a LatexModel into a Bitmap. Each request gets a new
 * LatexBitmapFetcher, built from the model's string and paint.
 */
package com.velsavan.android.latex.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide Loader
 */
public class LatexModule implements GlideModule {


    /**
     * Leaves every GlideBuilder setting at its default.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(LatexModel.class, Bitmap.class, new ModelLoaderFactory<LatexModel, Bitmap>() {
            @Override
            public ModelLoader<LatexModel, Bitmap> build(Context context, GenericLoaderFactory factories) {
                // The loader holds no state, so a fresh instance per build is enough and teardown
                // has nothing to release.
                return new LatexModelLoader();
            }

            @Override
            public void teardown() {
                // Do nothing.
            }
        });
    }

    public static class LatexModelLoader implements ModelLoader<LatexModel, Bitmap> {

        @Override
        public DataFetcher<Bitmap> getResourceFetcher(LatexModel model, int width, int height) {
            // Passes Glide's width and height through unchanged.
            return new LatexBitmapFetcher(model.getLatexContent(), model.getViewPaint(), width, height);
        }
    }


}
