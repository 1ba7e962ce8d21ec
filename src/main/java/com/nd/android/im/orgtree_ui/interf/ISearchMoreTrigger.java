package com.nd.android.im.orgtree_ui.interf;

/**
 * 搜索结果滑到底时加载下一页
 */
public interface ISearchMoreTrigger {

    void trigger();
}
