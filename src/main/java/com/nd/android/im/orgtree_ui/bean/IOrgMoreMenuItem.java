package com.nd.android.im.orgtree_ui.bean;

import android.content.Context;

/**
 * 组织树页面“更多”菜单的一项
 */
public interface IOrgMoreMenuItem {

    String getLabel();

    int getICon();

    int getId();

    void onClick(Context context);
}
