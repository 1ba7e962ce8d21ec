/*
 * Keeps an in-memory, process-wide cache of user tags, grouped by tag type name and then by user
 * tag id, and tells registered listeners when a tag is updated or deleted. Tag lists from
 * elsewhere are turned into display strings by looking each id up here and preferring the cached,
 * non-empty value over the tag's own. The cache lives until clear, which discards it along with
 * the singleton.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人标签Cache
 */
public class UserTagCacheManager {

    /**
     * User tag id that getWrongReasons treats specially.
     */
    public static final String DEFAULT_WRONG_REASON_ID = "f0000000-0000-0000-0000-000000000001";

    public interface OnUserTagRefreshListener {
        void onRefresh(TagType tagType, UserTag userTag);

        void onDeleteUserTag(TagType tagType, UserTag userTag);
    }

    private static UserTagCacheManager sInstance;

    /**
     * Outer key is a tag type name, inner key a user tag id; inner maps are created on first
     * access by getUserTagMap.
     */
    private Map<String, Map<String, UserTag>> mUserTags;

    private List<OnUserTagRefreshListener> listeners;

    private UserTagCacheManager() {
        mUserTags = new HashMap<>();
        listeners = new ArrayList<>();
    }

    public final static UserTagCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (UserTagCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new UserTagCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null for a null or empty input. Otherwise collects the values of wrong-reason tags
     * in input order, using a cached non-empty value when one exists, and skips the default reason
     * tag. Trace: a list holding only the default tag gives an empty list; a default tag plus one
     * custom tag also gives an empty list, since the size check counts tags of every type.
     */
    public List<String> getWrongReasons(List<UserTag> userTags) {
        Map<String, UserTag> userTagMap = getUserTagMap(TagType.WRONG_REASON);
        if (userTags == null || userTags.isEmpty()) {
            return null;
        }
        List<String> tagList = new ArrayList<>();
        for (UserTag userTag : userTags) {
            if (!TagType.WRONG_REASON.getName().equals(userTag.getTagType())) {
                continue;
            }
            if (DEFAULT_WRONG_REASON_ID.equals(userTag.getUserTagId())) { // “无错因”标签
                if (userTags.size() == 1) { // 只有“无错因”标签的返回空List
                    break;
                } else {
                    continue; // 有其他标签时跳过“无错因”标签
                }
            }
            String tagValue = userTag.getTagValue();
            if (userTagMap != null) {
                UserTag userTagCache = userTagMap.get(userTag.getUserTagId());
                if (userTagCache != null && !TextUtils.isEmpty(userTagCache.getTagValue())) {
                    tagValue = userTagCache.getTagValue();
                }
            }
            tagList.add(tagValue);
        }
        return tagList;
    }

    /**
     * Same lookup as getWrongReasons but for custom tags, with no default-tag handling; null or
     * empty input gives null.
     */
    public List<String> getCustomTags(List<UserTag> userTags) {
        Map<String, UserTag> userTagMap = getUserTagMap(TagType.CUSTOM);
        if (userTags == null || userTags.isEmpty()) {
            return null;
        }
        List<String> tagList = new ArrayList<>();
        for (UserTag userTag : userTags) {
            if (!TagType.CUSTOM.getName().equals(userTag.getTagType())) {
                continue;
            }
            String tagValue = userTag.getTagValue();
            if (userTagMap != null) {
                UserTag userTagCache = userTagMap.get(userTag.getUserTagId());
                if (userTagCache != null && !TextUtils.isEmpty(userTagCache.getTagValue())) {
                    tagValue = userTagCache.getTagValue();
                }
            }
            tagList.add(tagValue);
        }
        return tagList;
    }

    /**
     * Merges tags of the given type into the cache without removing entries already there; tags of
     * other types are ignored and a later tag with the same id replaces an earlier one.
     */
    public void setUserTags(TagType tagType, List<UserTag> userTags) {
        Map<String, UserTag> userTagMap = getUserTagMap(tagType);
        if (userTags == null || userTags.isEmpty()) {
            return;
        }
        for (UserTag userTag : userTags) {
            if (!tagType.getName().equals(userTag.getTagType())) {
                continue;
            }
            userTagMap.put(userTag.getUserTagId(), userTag);
        }
    }

    /**
     * Stores the tag without notifying listeners, unlike updateUserTag and deleteUserTag.
     */
    public void addUserTag(TagType tagType, UserTag userTag) {
        if (userTag == null) {
            return;
        }
        Map<String, UserTag> userTagMap = getUserTagMap(tagType);
        userTagMap.put(userTag.getUserTagId(), userTag);
    }

    public void deleteUserTag(TagType tagType, UserTag userTag) {
        if (userTag == null) {
            return;
        }
        Map<String, UserTag> userTagMap = getUserTagMap(tagType);
        userTagMap.remove(userTag.getUserTagId());

        if (listeners != null) {
            for (OnUserTagRefreshListener listener : listeners) {
                listener.onDeleteUserTag(tagType, userTag);
            }
        }
    }

    public void updateUserTag(TagType tagType, UserTag userTag) {
        if (userTag == null) {
            return;
        }
        Map<String, UserTag> userTagMap = getUserTagMap(tagType);
        userTagMap.put(userTag.getUserTagId(), userTag);

        if (listeners != null) {
            for (OnUserTagRefreshListener listener : listeners) {
                listener.onRefresh(tagType, userTag);
            }
        }
    }

    /**
     * Registers a listener for changes to any tag type; nothing stops the same listener being
     * added twice, in which case it is called twice per change.
     */
    public void addOnWrongReasonRefreshListener(OnUserTagRefreshListener listener) {
        if (listeners != null && listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Removes one registration of the listener; an unregistered or null listener is ignored.
     */
    public void removeOnWrongReasonRefreshListener(OnUserTagRefreshListener listener) {
        if (listeners != null && listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private Map<String, UserTag> getUserTagMap(TagType tagType) {
        Map<String, UserTag> map = mUserTags.get(tagType.getName());
        if (map == null) {
            map = new HashMap<>();
            mUserTags.put(tagType.getName(), map);
        }
        return map;
    }

    /**
     * Drops both maps and the singleton; the next getInstance builds an empty cache with no
     * listeners.
     */
    public void clear() {
        mUserTags = null;
        listeners = null;
        sInstance = null;
    }
}
