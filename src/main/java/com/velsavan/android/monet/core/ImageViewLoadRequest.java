/*
 * LoadRequest bound to an ImageView target, passing context, URL and view unchanged to the base
 * constructor.
 */
package com.velsavan.android.monet.core;

import android.widget.ImageView;

public class ImageViewLoadRequest extends LoadRequest<ImageView> {

    public ImageViewLoadRequest(LoadContext loadContext, String url, ImageView target) {
        super(loadContext, url, target);
    }
}
