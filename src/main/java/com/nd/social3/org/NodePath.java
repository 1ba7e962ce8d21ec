package com.nd.social3.org;

import java.util.List;

/**
 * 用户所在节点的路径
 */
public interface NodePath {
    long getInstId();

    long getUid();

    List<? extends NodeInfo> getPath();
}

