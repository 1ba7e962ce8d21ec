/*
 * Node contract for cascading picker trees: a children list, a parent link, and methods that
 * change both.
 */
package com.nd.sdp.android.common.ui.picker.common.tree;

import com.nd.sdp.android.common.ui.picker.common.IModel;

import java.util.List;

/**
 * 级联选择器节点模型接口
 */
public interface ITreeModel extends IModel{

    List getChildren();

    ITreeModel getParent();

    void setParent(ITreeModel parent);

    void addChild(ITreeModel child);
}
