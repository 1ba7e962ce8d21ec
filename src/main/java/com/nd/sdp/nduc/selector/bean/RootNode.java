/*
 * Describes the select-all root entry with a visibility flag, a path, an id path and the ItemTree
 * class used to show it. The name falls back to a string resource, and the id is the same fixed
 * constant for every instance.
 */
package com.nd.sdp.nduc.selector.bean;

import android.text.TextUtils;

import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

public class RootNode {
    private boolean mCanShow;
    private String mName;
    private String mPath;
    private String mIdPath;

    private Class<? extends ItemTreeNode<RootNode>> mItemTreeClass;

    public void setCanShow(boolean canShow) {
        mCanShow = canShow;
    }

    public boolean isCanShow() {
        return mCanShow;
    }

    public String getName() {
        // With no name setter in this class, mName is filled from the resource on the first call
        // and cached, so later calls return the same string.
        if (TextUtils.isEmpty(mName)) {
            mName = ResourceUtil.getString(R.string.nduc_selector_select_all);
        }
        return mName;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getIdPath() {
        return mIdPath;
    }

    public void setIdPath(String idPath) {
        mIdPath = idPath;
    }

    /**
     * The same constant for every instance; it is not derived from mPath or mIdPath.
     */
    public long getId() {
        return -99;
    }

    public Class<? extends ItemTreeNode<RootNode>> getItemTreeClass() {
        return mItemTreeClass;
    }

    public void setItemTreeClass(Class<? extends ItemTreeNode<RootNode>> itemTreeClass) {
        mItemTreeClass = itemTreeClass;
    }
}
