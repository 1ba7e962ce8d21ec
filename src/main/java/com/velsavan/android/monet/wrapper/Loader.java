/*
 * Starts a request chain: each load call creates a new RequestBuilder for the stored load context,
 * seeded with either a url string or a drawable resource id.
 */
package com.velsavan.android.monet.wrapper;

import com.velsavan.android.monet.core.LoadContext;

/**
 * Loader
 */
public class Loader {

    private LoadContext mContext;

    public Loader(LoadContext mContext) {
        this.mContext = mContext;
    }

    /** Load by url */
    public RequestBuilder load(String loadKey) {
        return new RequestBuilder(mContext).url(loadKey);
    }

    /** Load drawable resource */
    public RequestBuilder load(int drawableId) {
        return new RequestBuilder(mContext).drawable(drawableId);
    }
}
