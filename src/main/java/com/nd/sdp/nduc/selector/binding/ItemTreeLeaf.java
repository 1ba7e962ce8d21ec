package com.nd.sdp.nduc.selector.binding;

/**
 * 代表一个叶子节点。
 *
 * @param <T> 数据源类型。
 */
public abstract class ItemTreeLeaf<T> extends ItemTree<T> {

}
