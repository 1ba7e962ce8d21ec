/*
 * A tree node that holds an id, a parent id, a name, an org flag, and lists of descendant users
 * and nodes. Both lists are created empty in the only constructor, so they are never null. Child
 * nodes are appended in call order with no duplicate check. createRootNode gives an org node with
 * id 0, parent 0 and an empty name.
 */
package com.nd.android.im.orgtree_ui.tree;

import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class TagTreeNode {

    private long mId;
    private long mParentId;
    private String mName;
    private boolean mIsOrg;
    private List<UserInfo> mDescendantUsers;
    private List<TagTreeNode> mDescendantNodes;

    public TagTreeNode(long id, long parentId, String name, boolean isOrg) {
        mId = id;
        mParentId = parentId;
        mName = name;
        mIsOrg = isOrg;
        mDescendantUsers = new ArrayList<>();
        mDescendantNodes = new ArrayList<>();
    }

    public long getId() {
        return mId;
    }

    public long getParentId() {
        return mParentId;
    }

    public void addDescenDantNode(TagTreeNode node){
        mDescendantNodes.add(node);
    }

    public List<TagTreeNode> getDescendantNodes(){
        return mDescendantNodes;
    }

    public static TagTreeNode createRootNode(){
        return new TagTreeNode(0, 0, "", true);
    }
}
