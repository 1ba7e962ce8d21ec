/*
 * Static helpers over the service's map from component id to requests. They append a request to
 * its id's list, find the most recently inserted key, and collect the unique ids of non-silent
 * requests. None of them lock; the service calls each one while holding its class lock.
 */
package com.nd.smartcan.subapp.subapp;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class SubAppUpdateServiceHelper {

    public static void addRecord(LinkedHashMap<String, LinkedList<SubAppUpdateService.SubTask>> map,
                                 SubAppUpdateService.SubTask task) {
        String taskId = task.getTaskId();
        LinkedList<SubAppUpdateService.SubTask> tasks = map.get(taskId);
        if (tasks == null) {
            tasks = new LinkedList<>();
            map.put(taskId, tasks);
        }
        // Appending keeps arrival order, so the service's getFirst picks the earliest request.
        tasks.addLast(task);
    }

    /**
     * Walks the whole set and returns its last element, or null when it is empty. For a
     * LinkedHashMap key set, that is the key inserted most recently.
     */
    public static String getLastKey(Set<String> keys) {
        String lastKey = null;
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            lastKey = iterator.next();
        }
        return lastKey;
    }

    public static List<String> getNotSilenceUniques(LinkedHashMap<String, LinkedList<SubAppUpdateService.SubTask>> map,
                                                    final String taskId) {
        LinkedList<SubAppUpdateService.SubTask> tasks = map.get(taskId);
        return getNotSilenceUniques(tasks);
    }

    /**
     * Never returns null: a null or all-silent list gives an empty list, which the service treats
     * as nobody to notify.
     */
    public static List<String> getNotSilenceUniques(LinkedList<SubAppUpdateService.SubTask> tasks) {
        LinkedList<String> uniques = new LinkedList<>();
        if (tasks != null) {
            for (SubAppUpdateService.SubTask t : tasks) {
                if (!t.isSilence()) {
                    uniques.add(t.getUniqueId());
                }
            }
        }
        return uniques;
    }

}
