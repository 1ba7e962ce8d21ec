package com.nd.sdp.nduc.selector.bean;

/**
 * 按路径分组时，作为分组标题的节点
 */
public class PathNode {
    private String mPath;
    private long mId;

    public PathNode(String path, long id) {
        mPath = path;
        mId = id;
    }

    public String getPath() {
        return mPath;
    }

    public long getId() {
        return mId;
    }
}
