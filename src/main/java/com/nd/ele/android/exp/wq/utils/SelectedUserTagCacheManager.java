/*
 * Process-wide singleton that holds the wrong-reason tags and custom tags the user has selected,
 * so that screens share one selection. Callers set or read either list, and deleteUserTag drops a
 * deleted tag from the list its type selects. clear() drops both lists and the instance, so the
 * next getInstance() starts over with two empty lists. The getters return the stored list itself,
 * so a change made through one caller is visible to every other.
 */
package com.nd.ele.android.exp.wq.utils;

import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;

import java.util.ArrayList;

/**
 * 已选用户标签缓存管理器
 */
public class SelectedUserTagCacheManager {
    private static SelectedUserTagCacheManager sInstance;

    private ArrayList<TagStat> mSelectedWrongReasonTags;
    private ArrayList<TagStat> mSelectedCustomTags;

    private SelectedUserTagCacheManager() {
        mSelectedWrongReasonTags = new ArrayList<>();
        mSelectedCustomTags = new ArrayList<>();
    }

    /**
     * Creates the instance lazily and checks again inside the class lock, so that two threads
     * arriving together do not build two managers.
     */
    public static final SelectedUserTagCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (SelectedUserTagCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new SelectedUserTagCacheManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * 删除一个用户标签
     *
     * @param tagType 标签类型
     * @param userTag 已删除的用户标签
     */
    public void deleteUserTag(TagType tagType, UserTag userTag) {
        if (tagType == TagType.CUSTOM) {
            if (mSelectedCustomTags != null && !mSelectedCustomTags.isEmpty()) {
                for (TagStat statTag : mSelectedCustomTags) {
                    if (statTag.getTagId().equals(userTag.getUserTagId())) {
                        // The break right after remove ends the for-each at once, since going on
                        // after a structural change would throw ConcurrentModificationException;
                        // only the first tag with a matching id is removed.
                        mSelectedCustomTags.remove(statTag);
                        break;
                    }
                }
            }

        } else if (tagType == TagType.WRONG_REASON) {
            // An empty or missing list returns early, because there is nothing to remove.
            if (mSelectedWrongReasonTags == null || mSelectedWrongReasonTags.isEmpty()) {
                return;
            }

            for (TagStat statTag : mSelectedWrongReasonTags) {
                if (statTag.getTagId().equals(userTag.getUserTagId())) {
                    mSelectedWrongReasonTags.remove(statTag);
                    break;
                }
            }

        }
    }

    public ArrayList<TagStat> getSelectedWrongReasonTags() {
        // Returns the live list while one is set. When the field is null, after clear() or after a
        // null setter argument, a new list that is not stored is returned, so additions to it are
        // lost.
        return mSelectedWrongReasonTags == null ? new ArrayList<TagStat>() : mSelectedWrongReasonTags;
    }

    public SelectedUserTagCacheManager setSelectedWrongReasonTags(ArrayList<TagStat> selectedWrongReasonTags) {
        // The caller's list is kept by reference, so later changes to it by the caller change the
        // cache too.
        mSelectedWrongReasonTags = selectedWrongReasonTags;
        return this;
    }

    public ArrayList<TagStat> getSelectedCustomTags() {
        return mSelectedCustomTags == null ? new ArrayList<TagStat>() : mSelectedCustomTags;
    }

    public SelectedUserTagCacheManager setSelectedCustomTags(ArrayList<TagStat> selectedCustomTags) {
        mSelectedCustomTags = selectedCustomTags;
        return this;
    }

    public void clear() {
        mSelectedWrongReasonTags = null;
        mSelectedCustomTags = null;
        // Nulling sInstance makes the next getInstance() build a fresh manager; anyone still
        // holding the old reference gets detached empty lists from its getters.
        sInstance = null;
    }
}
