/*
 * Node of the address tree: it holds an id, display text and a tel code, links to one parent, and
 * keeps an ordered list of AddressModel children. getChildren hands out the live list, so code
 * that adds to it directly skips addChild's checks.
 */
package com.nd.sdp.android.common.ui.picker.addr;

import com.nd.sdp.android.common.ui.picker.common.tree.ITreeModel;

import java.util.ArrayList;
import java.util.List;

public class AddressModel implements ITreeModel {
    private String mId;
    private String mTelCode;

    private ITreeModel mParent;
    private final List<AddressModel> mList = new ArrayList<>();
    private String mText;

    @Override
    public void setText(String txt) {
        this.mText = txt;
    }

    @Override
    public String getText() {
        return mText;
    }

    public final void setId(String id) {
        this.mId = id;
    }

    public final String getId() {
        return mId == null ? "" : mId;
    }

    @Override
    public ITreeModel getParent() {
        return mParent;
    }

    @Override
    public void setParent(ITreeModel parent) {
        this.mParent = parent;
    }

    @Override
    public List<AddressModel> getChildren() {
        return mList;
    }

    /**
     * Ignores null, itself, non-AddressModel nodes, a child already in the list (by equals, which
     * is identity here) and a child whose getId equals this node's; two nodes with null ids both
     * read as empty, so the second is refused.
     */
    public void addChild(ITreeModel child) {
        if (child == this || child == null || !(child instanceof AddressModel)) {
            return;
        }
        if (mList.contains(child)) {
            return;
        }
        //防止错误导致的自嵌套
        if (getId().equals(((AddressModel) child).getId())) {
            return;
        }
        mList.add((AddressModel) child);
    }

    /**
     * Returns the raw id, so unlike getId it can be null.
     */
    public String getPostCode() {
        return mId;
    }

    public String getTelCode() {
        return mTelCode;
    }

    public void setTelCode(String telCode) {
        this.mTelCode = telCode;
    }
}
