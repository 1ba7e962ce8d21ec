/*
 * Process-wide state shared by one sync run: the node ids and user ids still being processed, a
 * list of collected org ids, and a stop flag that tasks poll after an error. HttpSyncImpl clears
 * it and seeds node 0 before a run; tasks add ids before queuing work and remove them when done.
 * Empty maps mean the tree walk has finished.
 */
package com.nd.social3.org.internal.orgsync.httpsync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncDataManager {

    private static final Object UNINITIALIZED = new Object();
    /**
     * A private sentinel rather than null marks the singleton as not yet built; the volatile field
     * lets the double-checked locking in instance() publish a fully built object.
     */
    private static volatile Object sInstance = UNINITIALIZED;
    private static final Object mLock = new Object();

    /**
     * Each map uses the id as both key and value, so it works as a set: putting the same id twice
     * keeps a single entry, and one remove clears it.
     */
    private Map<Long, Long> mUserUpdateMap;
    private Map<Long, Long> mNodeUpdateMap;
    private List<Long> mOrgIdList;

    /**
     * Volatile because the error callback sets it on one pool thread while node tasks read it on
     * others without taking mLock.
     */
    private volatile boolean mStopRunning;

    public static SyncDataManager instance() {

        Object sTemp = sInstance;
        if (sTemp == UNINITIALIZED) {
            synchronized (SyncDataManager.class) {
                sTemp = sInstance;
                if (sTemp == UNINITIALIZED) {
                    sTemp = sInstance = new SyncDataManager();
                }
            }
        }

        return (SyncDataManager) sTemp;
    }

    public SyncDataManager() {
        mUserUpdateMap = new HashMap<Long, Long>();
        mNodeUpdateMap = new HashMap<Long, Long>();
        mOrgIdList = new ArrayList<Long>();
    }

    public void clear() {

        synchronized (mLock) {
            mUserUpdateMap.clear();
            mNodeUpdateMap.clear();
            mOrgIdList.clear();
        }
    }

    public void putNode(Long nodeId) {

        synchronized (mLock) {
            mNodeUpdateMap.put(nodeId, nodeId);
        }
    }

    public void saveOrgId(Long orgId) {

        synchronized (mLock) {
            if(!mOrgIdList.contains(orgId)){
                mOrgIdList.add(orgId);
            }
        }
    }

    public List<Long> getOrgIds(){
        return mOrgIdList;
    }

    public void putUser(Long userId) {

        synchronized (mLock) {
            mUserUpdateMap.put(userId, userId);
        }
    }

    public void removeNode(Long nodeId) {

        synchronized (mLock) {
            mNodeUpdateMap.remove(nodeId);
        }
    }

    public void removeUser(Long userId) {

        synchronized (mLock) {
            mUserUpdateMap.remove(userId);
        }
    }

    public boolean isEmpty(){

        synchronized (mLock){
            // Both maps are read under the same lock as the puts and removes, so the answer
            // reflects one consistent moment.
            return mUserUpdateMap.isEmpty() && mNodeUpdateMap.isEmpty();
        }
    }

    public boolean isStopRunning() {
        return mStopRunning;
    }

    public void startRunning() {
        mStopRunning = false;
    }

    public void stopRunning() {
        mStopRunning = true;
    }
}
