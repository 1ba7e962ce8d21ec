/*
 * Pairs a user id with the chain of department nodes leading to that user, both read from JSON.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.NodePath;

import java.util.ArrayList;
import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodePathInternal implements NodePath {

    @JsonProperty("user_id")
    private long mUserId;
    @JsonProperty("node_path")
    private List<NodeInternal> mNodePath;

    /**
     * 用户ID
     */
    @Override
    public long getUserId() {
        return mUserId;
    }

    /**
     * 部门节点路径
     */
    @Override
    public List<Node> getNodePath() {
        // Copies into a new list typed as Node, so caller changes do not reach this entity. If
        // node_path was absent, the field is null and the copy throws NullPointerException.
        return new ArrayList<Node>(mNodePath);
    }
}
