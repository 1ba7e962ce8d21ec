package com.nd.sdp.im.editwidget.tilePlatter.tileView;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

/**
 * 文件块的视图
 */
public interface ITileView {

    void setData(BaseTile data);

    /**
     * 用setData给的文件块填充视图
     */
    void initData();

    void destory();

    void setEditable(boolean editable);
}
