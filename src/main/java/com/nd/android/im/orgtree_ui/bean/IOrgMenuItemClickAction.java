package com.nd.android.im.orgtree_ui.bean;

import android.content.Context;

/**
 * 组织树“更多”菜单自定义项的点击
 */
public interface IOrgMenuItemClickAction {

    void onClick(Context context);
}
