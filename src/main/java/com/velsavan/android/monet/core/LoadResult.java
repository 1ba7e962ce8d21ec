/*
 * Outcome of a finished load holding an optional Bitmap; the constructor is private, so only
 * Builder creates it, and build leaves the bitmap null if none was set.
 */
package com.velsavan.android.monet.core;

import android.graphics.Bitmap;

public final class LoadResult {

    private Bitmap mBitmap;

    private LoadResult() {}

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public static class Builder {
        private Bitmap mBitmap;

        public Builder bitmap(Bitmap bitmap) {
            mBitmap = bitmap;
            return this;
        }

        public LoadResult build() {
            LoadResult result = new LoadResult();
            result.mBitmap = mBitmap;
            return result;
        }
    }
}
