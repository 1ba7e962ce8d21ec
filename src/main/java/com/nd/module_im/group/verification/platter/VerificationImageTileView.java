/*
 * Builds the view for one image tile on the verification platter. It adds nothing to the base
 * image tile view and only passes the context through.
 */
package com.nd.module_im.group.verification.platter;

import android.content.Context;

import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseIMImageTileView;

/**
 * 图片瓦片View
 */


public class VerificationImageTileView extends BaseIMImageTileView{
    public VerificationImageTileView(Context context) {
        super(context);
    }
}
