package com.nd.sdp.im.editwidget.tilePlatter.tile;

import android.view.View;

/**
 * 可点击的文件块
 */
public interface ITileClickable {

    void onClick(View v);
}
