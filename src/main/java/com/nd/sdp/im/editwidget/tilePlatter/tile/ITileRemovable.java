package com.nd.sdp.im.editwidget.tilePlatter.tile;

import android.view.View;

/**
 * 可删除的文件块
 */
public interface ITileRemovable {

    void onRemoved(View view);
}
