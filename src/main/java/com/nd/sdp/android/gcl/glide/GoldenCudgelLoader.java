/*
 * Glide URL loader for IResizeModel. Glide passes the target size of each request, getUrl asks the
 * model for a URL sized to it, and BaseGlideUrlLoader fetches the stream from that URL. Factory is
 * what GoldenCudgelModule registers; it creates a fresh loader on each build and has nothing to
 * release in teardown.
 */
package com.nd.sdp.android.gcl.glide;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

public class GoldenCudgelLoader extends BaseGlideUrlLoader<IResizeModel> {

    public GoldenCudgelLoader(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(IResizeModel model, int width, int height) {
        // Width and height are the request's target size; FixedUrl uses only the width.
        return model.buildUrl(width, height);
    }

    /**
     * 默认的Loader加载工厂
     */
    public static class Factory implements ModelLoaderFactory<IResizeModel, InputStream> {
        @Override
        public ModelLoader<IResizeModel, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new GoldenCudgelLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
