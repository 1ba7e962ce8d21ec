package com.nd.android.im.filecollection.ui.base.menu;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * 文件/文件夹长按菜单项
 */
public interface IMenuItem {

    /**
     * 菜单项显示的文字
     */
    String getLabel(Context context);

    /**
     * 点击菜单项，对entity执行操作
     */
    void onClick(Context context, ICSEntity entity);
}
