/*
 * Loads an image URL into an ImageView through a Monet request with a loading placeholder and a
 * failure drawable. If the caller passes a LoadImageListener, it gets onStart first, and the
 * request's finish, exception and progress events are then passed through to it.
 */
package com.nd.richeditor.utils.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.richeditor.R;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;
import com.velsavan.android.monet.wrapper.RequestBuilder;

public class ImageUtils {

    private ImageUtils(){}

    public static void showImage(final ImageView imageView, final String url, final LoadImageListener listener){
        // Nothing is requested and no listener method runs, not even onStart, when the view or its
        // context is null or the URL is null or empty.
        if(imageView == null||imageView.getContext() == null||TextUtils.isEmpty(url)){
            return;
        }
        final RequestBuilder builder = Monet.with(imageView.getContext()).load(url).cacheSource().placeHolder(R.drawable.richeditor_image_loading).error(R.drawable.richeditor_image_failed);
        if(listener != null){
            builder.listener(new LoadListener() {
                @Override
                public void onFinish(LoadResult loadResult) {
                    if (listener != null) {
                        listener.onFinish(loadResult);
                    }
                }

                @Override
                public void onException(LoadException e) {
                    if (listener != null) {
                        listener.onException(e);
                    }
                }

                @Override
                public void onProgress(long current, long total) {
                    if (listener != null) {
                        listener.onProgress(current, total);
                    }
                }
            });
        }
        // onStart runs before into() submits the request.
        if(listener != null) {
            listener.onStart();
        }
        builder.into(imageView);
    }
    /**
     * Implementations get onStart directly from showImage and the other three events from the
     * request's listener.
     */
    public interface LoadImageListener{
        void onStart();
        void onFinish(LoadResult result);
        void onException(LoadException e);
        void onProgress(long total, long process);
    }
}
