package com.nd.sdp.im.editwidget.tilePlatter.platter.horzScroll;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

/**
 * 为横向滚动面板中的文件块生成视图
 */
public interface IRecyclerViewFactory {

    int getViewType(BaseTile tile);

    View getViewByType(int viewType, Context context);
}
