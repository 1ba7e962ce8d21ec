/*
 * Keeps answering-session state for periodic uploads: start and end time strings, a list of
 * session ids, a countdown per session, and per-session lists of UploadTaskInfo. Both maps are
 * created up front, but the session id list starts as null. Lookups by session id return 0 or null
 * when nothing has been stored.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.ele.android.exp.data.model.UploadTaskInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:保存倒计时与答题开始时间
 */
public class PeriodicUploadTaskInfo implements Serializable {

    private String startTime;                                         //答题开始时间
    private String endTime;                                         //答题结束时间
    /**
     * Stays null until setSessionIdList or addSessionId runs, so getSessionIdList can return null.
     */
    private List<String> sessionIdList;                        //答题Session
    private Map<String, Long> countDownList = new HashMap<>();                                         //倒计时
    private Map<String, List<UploadTaskInfo>> sessionUploadTaskInfoList = new HashMap<>();                                         //UploadTaskInfo

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getSessionIdList() {
        return sessionIdList;
    }

    public void setSessionIdList(List<String> sessionIdList) {
        this.sessionIdList = sessionIdList;
    }

    /**
     * Creates the list the first time it is needed. The same id is appended again on each call, so
     * duplicates can appear.
     */
    public void addSessionId(String sessionId) {
        if (sessionIdList == null) {
            sessionIdList = new ArrayList<>();
        }
        sessionIdList.add(sessionId);
    }

    /**
     * Replaces any list already stored for this session. A null list can be stored, and it reads
     * back as null.
     */
    public void putUploadTaskInfoList(String sessionId, List<UploadTaskInfo> uploadTaskInfoList) {
        this.sessionUploadTaskInfoList.put(sessionId, uploadTaskInfoList);
    }

    /**
     * Keeps only the latest countdown for each session. A second call with the same id replaces
     * the earlier value.
     */
    public void putCountDown(String sessionId, long countDown) {
        if (countDownList.containsKey(sessionId)) {
            countDownList.remove(sessionId);
        }
        countDownList.put(sessionId, countDown);
    }

    /**
     * Unboxes the stored value, or returns 0 when the session has none. For example,
     * putCountDown("s1", 5000) makes getCountDown("s1") return 5000, while getCountDown("s2")
     * returns 0.
     */
    public long getCountDown(String sessionId) {
        Long countDown = countDownList.get(sessionId);
        return countDown == null ? 0 : countDown;
    }

    /**
     * Returns null for a session that has no stored list.
     */
    public List<UploadTaskInfo> getUploadTaskInfoList(String sessionId) {
        return sessionUploadTaskInfoList.get(sessionId);
    }

    /**
     * Returns the internal map itself, so any change a caller makes to it also changes this
     * object.
     */
    public Map<String, List<UploadTaskInfo>> getSessionUploadTaskInfoMap() {
        return sessionUploadTaskInfoList;
    }

}
