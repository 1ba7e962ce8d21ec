package com.nd.sdp.im.editwidget.tilePlatter.tile;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

/**
 * 面板中文件块增删的监听
 */
public interface IPlatterEventListener extends ITileAddListener, ITileRemovedListener {
}
