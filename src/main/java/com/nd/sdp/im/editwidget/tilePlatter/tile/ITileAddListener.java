package com.nd.sdp.im.editwidget.tilePlatter.tile;

import android.view.View;

/**
 * 点击“添加”块的监听
 */
public interface ITileAddListener {

    void onAddNewTile(View addTile);
}
