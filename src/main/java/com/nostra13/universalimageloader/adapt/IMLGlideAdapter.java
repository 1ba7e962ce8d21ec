/*
 * Converts a universal-image-loader ImageAware into a Glide Target so that Glide can load images
 * into views handled by that loader. A wrapped ImageView gets Glide's own drawable view target.
 * Any other view, or no view, gets ImageLoaderTarget, which pushes placeholder, error and loaded
 * drawables into the ImageAware and stores the active Request on the view's tag. getSourceClass
 * and getResultClass report the two types this conversion links.
 */
package com.nostra13.universalimageloader.adapt;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.nd.smartcan.selfimageloader.R;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.velsavan.android.monet.core.target.TargetAdapter;

public class IMLGlideAdapter implements TargetAdapter<ImageAware, Target> {

    @Override
    public Target adapt(ImageAware imageAware) {
        View view = imageAware.getWrappedView();
        if (view != null && view instanceof ImageView) {
            return new GlideDrawableImageViewTarget((ImageView) view);
        }

        // Views that are not ImageViews, and an ImageAware with no view, fall back to the custom
        // target, which always loads at original size.
        return new ImageLoaderTarget(imageAware);
    }

    @Override
    public Class<ImageAware> getSourceClass() {
        return ImageAware.class;
    }

    @Override
    public Class<Target> getResultClass() {
        return Target.class;
    }

    private static class ImageLoaderTarget implements Target<Drawable> {

        private final ImageAware mImageAware;
        /**
         * The request held by this target. It can be null on a fresh target even while the view's
         * tag still holds a request stored by an earlier target.
         */
        private Request request;

        ImageLoaderTarget(ImageAware imageAware) {
            mImageAware = imageAware;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            mImageAware.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            mImageAware.setImageDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
            mImageAware.setImageDrawable(resource);
            // Glide's animated drawables do not play until started, so start is called after the
            // drawable is set.
            if (resource instanceof GlideDrawable) {
                ((GlideDrawable) resource).start();
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            mImageAware.setImageDrawable(placeholder);
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            // No view is measured here. Reporting SIZE_ORIGINAL for both sides makes Glide load
            // the image at its full size.
            cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
        }

        @Override
        public void setRequest(Request request) {
            this.request = request;
            View v = mImageAware.getWrappedView();
            if (v != null) {
                // Storing the request under a dedicated id keeps it reachable by a new target
                // built for the same view. It also leaves the view's plain setTag slot untouched.
                v.setTag(R.id.sdp_imageloader_tag_request, request);
            }
        }

        @Override
        public Request getRequest() {
            // Falls back to the view tag only when this target has no request of its own. Without
            // a view, null is returned.
            if (request == null) {
                View v = mImageAware.getWrappedView();
                if (v != null) {
                    return (Request) v.getTag(R.id.sdp_imageloader_tag_request);
                }
            }
            return request;
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    }
}
