package com.nd.sdp.im.editwidget.tilePlatter.tile;

import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;

/**
 * 面板中的一个文件块
 */
public interface ITile {

    void setEditable(boolean isEditable);

    boolean isEditable();

    ITileView getView();

    void initData();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestory();
}
