/*
 * Loads an image from a URL into an ImageView through the Monet loader, using the application
 * context; the load listener's callbacks do nothing.
 */
package com.nd.im.friend.ui.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

public class GlideUtils {
    public GlideUtils() {
    }

    public static void loadImage(ImageView view, String url) {
        // A null view or an empty URL is ignored, leaving the view's current image in place.
        if (view != null && !TextUtils.isEmpty(url)) {
            Monet.with(view.getContext().getApplicationContext()).load(url).listener(new LoadListener() {
                @Override
                public void onProgress(long bytesWritten, long totalSize) {

                }

                @Override
                public void onException(LoadException e) {

                }

                @Override
                public void onFinish(LoadResult result) {

                }
            }).into(view);
        }
    }
}
