/*
 * Loads an image path into an ImageView through Monet, using the view's application context. The
 * call returns at once if the view is null or the path is null or empty, so no request is started.
 */
package com.nd.module_im.common.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

public class GlideUtils {

    public static void loadImage(ImageView v, String path) {
        if (v == null || TextUtils.isEmpty(path)) {
            return;
        }

        Monet.with(v.getContext().getApplicationContext())
                .load(path)
                .listener(new LoadListener() {
                    @Override
                    public void onFinish(LoadResult result) {

                    }

                    @Override
                    public void onException(LoadException e) {

                    }

                    @Override
                    public void onProgress(long progress, long total) {

                    }
                })
                .into(v);
    }


}
