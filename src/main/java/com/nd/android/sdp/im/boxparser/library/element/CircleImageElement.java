/*
 * A SquareImageElement variant that loads its image through Universal Image Loader using the
 * library's CircleBitmapDisplayer.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;

import com.nd.android.sdp.im.boxparser.library.utils.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.jsoup.nodes.Element;

public class CircleImageElement extends SquareImageElement {

    public CircleImageElement(Context context, Element imageElement, int size) {
        super(context, imageElement, size);

    }

    @Override
    protected void displayImg(int placeHolderRes) {
        // Images are cached in memory and on disk. The same placeholder resource is shown while
        // loading, after a failure and when the source URI is empty.
        ImageLoader.getInstance().displayImage(mSrc, this, new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer())
                .showImageOnLoading(placeHolderRes)
                .showImageOnFail(placeHolderRes)
                .showImageForEmptyUri(placeHolderRes)
                .build());
    }

}
