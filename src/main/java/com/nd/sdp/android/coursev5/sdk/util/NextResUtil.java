/*
 * Tracks, for each activity set, an ordered activity list and the position of the current
 * activity, so the study flow can move on to the next one. update parses a JSON list and records
 * where the given activity sits. hasNext compares that position with the end of the list. playNext
 * closes the current screen, advances the index and opens the next activity through OriStudyUtil.
 * The state lives in two maps on one shared instance, so every caller sees the same lists and
 * positions.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import android.app.Activity;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JavaType;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.coursev5.data.model.ActivityItem;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标识资源之间的关系
 */

public class NextResUtil {

    private static final NextResUtil ourInstance = new NextResUtil();

    public static NextResUtil getInstance() {
        return ourInstance;
    }

    private NextResUtil() {

    }

    /**
     * Activity lists keyed by setId.
     */
    private final Map<String, List<ActivityItem>> map = new HashMap<>();
    /**
     * Current position within the matching list, keyed by setId. clear removes only the list, not
     * this entry.
     */
    private final Map<String, Integer> indexMap = new HashMap<>();


    /**
     * Does nothing if setId or activityId is empty, and an empty list string drops the stored
     * list. The index is recorded only when an item's activityId matches, ignoring case. For
     * example, ids a, b, c with activityId B store the list and record index 1. With no match, the
     * list is still stored and the old index is kept. A parse failure leaves both maps unchanged.
     */
    public void update(String setId, String activityId, String list) {
        if (!TextUtils.isEmpty(setId) && !TextUtils.isEmpty(activityId)) {
            if (TextUtils.isEmpty(list)) {
                clear(setId);
                return;
            }
            try {
                JavaType javaType = ObjectMapperUtils.constructParametricType(List.class, ActivityItem.class);
                List<ActivityItem> activitySetProgressList = ObjectMapperUtils.getMapperInstance().readValue(list, javaType);
                if (activitySetProgressList != null) {
                    map.put(setId, activitySetProgressList);

                    int size = activitySetProgressList.size();
                    for (int i = 0; i < size; i++) {
                        if (activityId.equalsIgnoreCase(activitySetProgressList.get(i).activityId)) {
                            recordIndex(setId, i);
                            return;
                        }
                    }
                }

            } catch (IOException e) {
                // do nothing
            }

        }
    }

    public List<ActivityItem> get(String setId) {
        return map.get(setId);
    }

    public void set(String setId, List<ActivityItem> list) {
        map.put(setId, list);
    }

    public boolean isExist(String setId) {
        return map.containsKey(setId);
    }

    public void recordIndex(String setId, int index) {
        indexMap.put(setId, index);
    }

    public void clear(String setId) {
        map.remove(setId);
    }

    public void playNext(Activity activity, String setId) {

        if (activity == null || TextUtils.isEmpty(setId)) {
            return;
        }

        List<ActivityItem> activityItemList = get(setId);
        int index = indexMap.get(setId);

        if (activityItemList == null || index < 0) {
            return;
        }

        // Moves one step from the recorded position. With index 1 in a list of three, item 2 is
        // opened and 2 becomes the recorded index.
        int nextIndex = index + 1;

        ActivityItem activityItem = activityItemList.get(nextIndex);

        // The current screen is finished before the next study page is requested. Opening that
        // page runs through the Subscription that OriStudyUtil returns.
        activity.finish();
        recordIndex(setId, nextIndex);
        OriStudyUtil.goStudyPage(activity, setId, activityItem.activityId, activityItem.activityType);
    }

    /**
     * A set counts as enabled once any list has been stored for it, even an empty one.
     */
    public boolean isEnable(String setId) {

        List<ActivityItem> activityItemList = map.get(setId);
        return activityItemList != null;
    }

    public boolean hasNext(String setId) {

        if (!isEnable(setId)) {
            return false;
        }

        List<ActivityItem> activityItemList = map.get(setId);
        if (activityItemList == null) {
            return false;
        }

        Integer index = indexMap.get(setId);

        // True only when the index points before the last item. For a list of three, indexes 0 and
        // 1 give true and 2 gives false.
        if (index != null && index >= 0 && index < activityItemList.size() - 1) {
            return true;
        }

        return false;
    }

}
