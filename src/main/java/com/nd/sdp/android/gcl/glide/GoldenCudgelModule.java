/*
 * Glide module that keeps the default options and registers GoldenCudgelLoader.Factory, so Glide
 * loads any IResizeModel as an InputStream through it.
 */
package com.nd.sdp.android.gcl.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class GoldenCudgelModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        // Do nothing.
    }

    @Override
    public void registerComponents(Context mContext, Glide glide) {
        glide.register(IResizeModel.class, InputStream.class, new GoldenCudgelLoader.Factory());
    }
}
