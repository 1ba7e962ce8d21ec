package com.nd.sdp.im.editwidget.tilePlatter.platter;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;

/**
 * 上传封装类
 */
public class TileUploadProgress {
	/**
	 * Pairs an upload progress event with the tile it belongs to.
	 */
	private UploadProgress progress;
	private BaseTransmittableTile tile;

	public UploadProgress getProgress() {
		return progress;
	}

	public void setProgress(UploadProgress progress) {
		this.progress = progress;
	}

	public BaseTransmittableTile getTile() {
		return tile;
	}

	public void setTile(BaseTransmittableTile tile) {
		this.tile = tile;
	}
}
