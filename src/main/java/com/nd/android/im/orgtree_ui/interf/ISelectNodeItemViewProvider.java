package com.nd.android.im.orgtree_ui.interf;

import java.io.Serializable;

/**
 * 选择节点页面的条目布局（随 Intent 传给页面）
 */
public interface ISelectNodeItemViewProvider extends Serializable {

    int getNodeTreeItemViewLayoutId();

    int getSearchNodeItemViewLayoutId();
}
