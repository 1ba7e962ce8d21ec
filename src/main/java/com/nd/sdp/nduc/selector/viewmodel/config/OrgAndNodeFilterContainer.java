/*
 * Keeps orgs and nodes grouped by path in two separate containers, passing orgs to
 * OrgFilterContainer and nodes to a FilterContainer keyed by each node's parent id.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.List;
import java.util.Map;

/**
 * Org和Node的过滤器容器.
 *
 */
public class OrgAndNodeFilterContainer {
    /**
     * 单位和节点.
     */
    private OrgFilterContainer orgFilterContainer;
    private FilterContainer<Node> nodeFilterContainer;

    /**
     * 添加.
     *
     * @param org 待添加
     * @return 是否添加成功
     */
    public boolean add(Org org) {
        return orgFilterContainer.add(org);
    }
    /**
     * 添加.
     *
     * @param node 待添加
     * @return 是否添加成功
     */
    public boolean add(Node node) {
        // Fails unless a node with the same positive parent id was added earlier with a path; a
        // parent id of 0 or less is never registered, so such nodes always fail here.
        return nodeFilterContainer.add(node.getParentId(), node);
    }

    public OrgAndNodeFilterContainer() {
        orgFilterContainer = new OrgFilterContainer();
        nodeFilterContainer = new FilterContainer<>();
    }

    public void add(String path, Org org) {
        orgFilterContainer.add(path, org);
    }

    public void add(String path, Node node) {
        nodeFilterContainer.add(node.getParentId(), path, node) ;
    }

    public Map<String, List<Org>> getOrgListMap() {

        return orgFilterContainer.getOrgListMap();
    }

    public Map<String, List<Node>> getNodeListMap() {
        return nodeFilterContainer.getListMap();
    }


}
