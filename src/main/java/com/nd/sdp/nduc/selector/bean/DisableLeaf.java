/*
 * Holds a single long id that is fixed in the constructor and cannot change afterwards.
 */
package com.nd.sdp.nduc.selector.bean;

/**
 * 虚拟的禁用叶子节点。
 */
public class DisableLeaf {
    private long mId;

    public DisableLeaf(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }
}
