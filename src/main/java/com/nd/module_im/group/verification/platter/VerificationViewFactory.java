/*
 * Maps platter tiles to their views and view type numbers. Image tiles get
 * VerificationImageTileView and add tiles get DefaultAddTileView, while any other tile gets null.
 */
package com.nd.module_im.group.verification.platter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.DefaultAddTileView;

/**
 * 工厂方法
 */

public class VerificationViewFactory implements IViewFactory<BaseTile> {

	@Override
	public int getViewTypeCount() {
		return VerificationViewType.values().length;
	}

	@Override
	public View getViewByType(BaseTile tile, Context context) {
		if (tile instanceof VerificationImageTile) {
			return new VerificationImageTileView(context);
		}
		if(tile instanceof BaseAddTile){
			return new DefaultAddTileView(context);
		}
		return null;
	}

	@Override
	public int getViewType(BaseTile tile) {
		// A tile whose class matches no entry falls back to Image, so its type number is 0.
		return VerificationViewType.getType(tile).getValue();
	}
}
