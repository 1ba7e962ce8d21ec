/*
 * Implements the image loader contract with Glide. display normalizes the path, ties the request
 * to the Activity hosting the view when one is found and otherwise to the view's Context, forces
 * bitmap decoding, and shows the loading resource as a placeholder. pause and resume act on that
 * Activity's Glide requests.
 */
package com.nd.micro.blog.pictures.imageLoader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

public class BGPGlideImageLoader extends BGPImageLoader{

    @Override
    public void display(final ImageView imageView, String path, final int loadingResId, int failResId, int width, int height, final DisplayDelegate delegate) {
        path = getPath(path);

        final Activity activity = getActivity(imageView);
        // Tying the request to the Activity lets Glide follow that Activity's lifecycle.
        final DrawableTypeRequest<String> drawableTypeRequest = activity != null ? Glide.with(activity).load(path) : Glide.with(imageView.getContext()).load(path);
        final BitmapTypeRequest<String> bitmapTypeRequest = drawableTypeRequest.asBitmap();
        // A width of 0 means no resize; otherwise width and height are both passed to override.
        if(width != 0) {
            bitmapTypeRequest.override(width, height);
        }

        bitmapTypeRequest.placeholder(loadingResId).into(imageView);
    }

    @Override
    public void download(String path, final DownloadDelegate delegate){
        path = getPath(path);

    }

    @Override
    public void pause(Activity activity) {
        Glide.with(activity).pauseRequests();
    }

    @Override
    public void resume(Activity activity) {
        // This resumes this manager's requests and those of its child request managers.
        Glide.with(activity).resumeRequestsRecursive();
    }
}
