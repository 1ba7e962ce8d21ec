package com.nd.sdp.im.editwidget.tilePlatter.tile;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

/**
 * 文件块被删除的监听
 */
public interface ITileRemovedListener {

    void onTileRemoved(BaseTile tile);
}
