package com.nd.sdp.nduc.selector.binding.interfaces;

/**
 * 选择树的根节点
 */
public interface IRoot {
    String getPath();

    void setPath(String path);

    void setIdPath(String idPath);

    /**
     * 刷新根节点下的列表
     */
    void refreshList();
}
