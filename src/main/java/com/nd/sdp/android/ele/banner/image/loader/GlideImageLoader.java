/*
 * Loads a banner image from a URL into a view with Glide, center-cropped with a cross-fade;
 * releasing a view does nothing.
 */
package com.nd.sdp.android.ele.banner.image.loader;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader implements ImageLoader{
    @Override
    public void onLoader(View view, String imageUrl) {
        // The view must be an ImageView, or this cast throws ClassCastException.
        ImageView imageView = (ImageView) view;
        Glide.with(view.getContext())
                .load(imageUrl)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    @Override
    public void onRelease(View view) {

    }
}
