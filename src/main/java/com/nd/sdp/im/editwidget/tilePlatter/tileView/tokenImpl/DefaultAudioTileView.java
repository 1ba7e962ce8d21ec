/*
 * Audio tile built on BaseTransmittableTile. Its four constructors pass a resource string or a
 * File, with or without a removal listener, straight to the base class. The tile answers false to
 * isNeedUpload, returns null as its upload session observable and reports scope 0.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tileView.tokenImpl;

import android.content.Context;

import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;

import java.io.File;

import rx.Observable;

public class DefaultAudioTileView extends BaseTransmittableTile{

	public DefaultAudioTileView(Context context, IPlatter platter, String resource) {
		super(context, platter, resource);
	}

	public DefaultAudioTileView(Context context, IPlatter platter, String resource, ITileRemovedListener listener) {
		super(context, platter, resource, listener);
	}

	public DefaultAudioTileView(Context context, IPlatter platter, File file) {
		super(context, platter, file);
	}

	public DefaultAudioTileView(Context context, IPlatter platter, File file, ITileRemovedListener listener) {
		super(context, platter, file, listener);
	}

	@Override
	public Observable<CSSession> getUploadSessionObservable() {
		return null;
	}


	@Override
	public boolean isNeedUpload() {
		return false;
	}

	@Override
	public int getScope() {
		return 0;
	}
}
