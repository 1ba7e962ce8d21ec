package com.nd.hy.android.e.train.certification.library.view.adapter;

/**
 * The same as {@link com.nd.micro.blog.pictures.widget.GridSpacingItemDecoration}, under the name this package's callers use.
 */
public class GridSpacingItemDecoration extends com.nd.micro.blog.pictures.widget.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
