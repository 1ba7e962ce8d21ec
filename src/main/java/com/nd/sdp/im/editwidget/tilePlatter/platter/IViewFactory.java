package com.nd.sdp.im.editwidget.tilePlatter.platter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

/**
 * 为网格面板中的文件块生成视图
 */
public interface IViewFactory<T extends BaseTile> {

    int getViewTypeCount();

    int getViewType(T tile);

    View getViewByType(T tile, Context context);
}
