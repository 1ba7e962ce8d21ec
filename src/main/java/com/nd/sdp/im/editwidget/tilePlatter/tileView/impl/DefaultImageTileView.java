/*
 * Image tile view whose layout provides a thumbnail ImageView, found in initView and exposed
 * through getThumbView. Thumbnail-transfer events are ignored through its parent.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.widget.ImageView;

import com.nd.sdp.im.editwidget.R;

public class DefaultImageTileView extends BaseIgnoreThumbProgressView {

    protected ImageView mThumb;

    public DefaultImageTileView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.default_image_tile_view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs during construction; the field has no initializer, so the value found here is kept.
        mThumb = (ImageView) findViewById(R.id.iv_picture);
    }

    public ImageView getThumbView() {
        return mThumb;
    }
}
