/*
 * Records which ids fall inside the displayed data range by keeping two duplicate-free id lists,
 * parent ids and root ids, plus the id paths already seen. addIdPath splits a comma-separated path
 * and sorts each id into the parent or root list. containId is true when either list holds the id.
 */
package com.nd.sdp.nduc.selector.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供用于控制数据展示范围的实体类。
 */
public class DataRanger {
    private List<Long> mParentIdList = new ArrayList<Long>();

    private List<Long> mRootIdList = new ArrayList<Long>();

    private List<String> mIdPathList = new ArrayList<String>();

    public DataRanger() {
    }

    public void addParentId(long parentId) {
        addIfNotExist(mParentIdList, parentId);
    }

    public void addRootId(long rootId) {
        addIfNotExist(mRootIdList, rootId);
    }

    /**
     * The contains check keeps each list free of repeats; it is a linear scan of the list.
     */
    private void addIfNotExist(List<Long> list, long rootId) {
        if (list.contains(rootId)) {
            return;
        }
        list.add(rootId);
    }

    public void addIdPath(String idPath) {
        // Empty or already-recorded paths are ignored, so each path is processed only once.
        if (TextUtils.isEmpty(idPath)) {
            return;
        }

        if (mIdPathList.contains(idPath)) {
            return;
        }

        mIdPathList.add(idPath);

        //根据IdPath添加上级ID，遇到已有的根ID后，把紧随其后的ID作为根ID添加。
        String[] parentIds = idPath.split(",");
        boolean isAddRoot = false;
        // Example with root ids {1} and path "5,1,7,9": 5 becomes a parent id, 1 is a root and
        // sets the flag, 7 is added as a root and the loop stops, and 9 is ignored. If no known
        // root appears, every id becomes a parent id. A non-numeric segment makes parseLong throw
        // after the path and the earlier ids were already recorded.
        for (String pidStr : parentIds) {
            long pid = Long.parseLong(pidStr);
            if (isAddRoot) {
                addRootId(pid);
                break;
            }

            if (containRootId(pid)) {
                isAddRoot = true;
                continue;
            }

            addParentId(pid);
        }

    }

    /**
     * 集合中是否包含该id
     */
    public boolean containId(long id) {
        return mParentIdList.contains(id) || mRootIdList.contains(id);
    }

    /**
     * 是否包含上层节点的Id。
     */
    public boolean containParentId(long id) {
        return mParentIdList.contains(id);
    }

    /**
     * 是否包含根节点的Id。
     */
    public boolean containRootId(long id) {
        return mRootIdList.contains(id);
    }

    /**
     * Returns the internal list itself, so changes made by callers affect this object.
     */
    public List<String> getIdPathList() {
        return mIdPathList;
    }
}
