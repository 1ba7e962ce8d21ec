/*
 * Loads an image into a LargeImageView through Glide. with creates a Builder bound to a Glide
 * RequestManager for the context, load stores the Uri, and into downloads the original file and
 * hands its local Uri to the view. load must be called before into, since into uses whatever Uri
 * is stored at that moment.
 */
package com.nd.sdp.android.glide.large.image;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.sdp.android.ele.large.image.view.ImageSource;
import com.nd.sdp.android.ele.large.image.view.LargeImageView;

import java.io.File;

/**
 * 通过此类加载LargeImage
 *
 */
public class GildeLargeImage {

    public static class Builder {
        private RequestManager mRequestManager;
        private Uri mUri;

        public Builder(Context context) {
            mRequestManager = Glide.with(context);
        }

        public Builder load(Uri uri) {
            mUri = uri;
            return this;
        }

        public void into(final LargeImageView largeImageView) {
            // downloadOnly fetches the full source file rather than a decoded bitmap, so
            // LargeImageView reads the file itself; only success is handled, so on failure the
            // view is left unchanged.
            mRequestManager.load(mUri).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    largeImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                }
            });
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

}
