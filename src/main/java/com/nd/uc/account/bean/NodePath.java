package com.nd.uc.account.bean;

import java.util.List;

/**
 * 用户所在节点的路径<br>
 */
public interface NodePath {
    long getUserId();

    List<Node> getNodePath();
}

