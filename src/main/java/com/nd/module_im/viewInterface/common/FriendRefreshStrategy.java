/*
 * Singleton enum that throttles forced reloads per uid with two lazily built LRU caches. nameCache
 * limits forced name fetches to one per window. avatarCache holds refresh marks set by
 * refreshUserAvatar and used up by isAvatarNeedForceRefresh, which FriendAvatarManager calls on
 * each display.
 */
package com.nd.module_im.viewInterface.common;

import android.util.LruCache;

public enum FriendRefreshStrategy {
    INSTANCE;

    /**
     * 10 * 1 * 60 * 1000 = 600,000 ms, a ten-minute window.
     */
    private final long REFRESH_MILLIS = 10 * 1 * 60 * 1000;

    protected LruCache<String, Long> nameCache = null;
    protected LruCache<String, AvatarOperateData> avatarCache = null;

    FriendRefreshStrategy(){

    }


    /**
     * When the uid has no record, or its last fetch is older than the window, this stamps now and
     * returns true. For example, calls at 0, 5 and 11 minutes return true, false and true. A uid
     * evicted from the 500-entry cache counts as new.
     */
    public boolean isNeedForceGet(String uid){
        if (nameCache == null){
            nameCache = new LruCache<String, Long>(500);
        }
        Long lastTime = nameCache.get(uid);
        if (lastTime != null && System.currentTimeMillis() - lastTime <= REFRESH_MILLIS){
            return false;
        }else {
            nameCache.put(uid, System.currentTimeMillis());
            return true;
        }
    }

    /**
     * A new uid gets a fresh entry, which qualifies at once. For a known uid the mark is set
     * again; if the window has already passed, the stamp is reset to 0.
     */
    public void refreshUserAvatar(String uid){
        initAvatarCache();
        AvatarOperateData avatarOperateData = avatarCache.get(uid);
        if (avatarOperateData == null){
            avatarCache.put(uid, new AvatarOperateData());
        }else {
            avatarOperateData.setForce(true);
            if (avatarOperateData.isAvatarNeedForceRefresh()) {
                avatarOperateData.setOperateMillis(0);
            }
            avatarCache.put(uid, avatarOperateData);
        }
    }

    private void initAvatarCache(){
        if (avatarCache == null){
            avatarCache = new LruCache<String, AvatarOperateData>(300);
        }
    }

    /**
     * Uses up the mark: when it is set and the window has passed, this clears it, stamps now and
     * returns true. A uid with no entry returns false.
     */
    protected boolean isAvatarNeedForceRefresh(String uid){
        initAvatarCache();
        AvatarOperateData avatarOperateData = avatarCache.get(uid);
        if (avatarOperateData == null){
            return false;
        }
        boolean isRFresh = false;
        if (avatarOperateData.isAvatarNeedForceRefresh()) {
            avatarOperateData.setForce(false);
            avatarOperateData.setOperateMillis(System.currentTimeMillis());
            avatarCache.put(uid, avatarOperateData);
            isRFresh = true;
        }
        return isRFresh;
    }

    /**
     * isForce starting true and operateMillis starting at 0 make a new entry qualify at the next
     * check.
     */
    private class AvatarOperateData{
        private boolean isForce = true;
        private long operateMillis = 0;

        public AvatarOperateData() {
        }

        public boolean isAvatarNeedForceRefresh(){
            if (isForce && System.currentTimeMillis() - operateMillis > REFRESH_MILLIS){
                return true;
            }
            return false;
        }

        public void setForce(boolean force) {
            isForce = force;
        }

        public void setOperateMillis(long operateMillis) {
            this.operateMillis = operateMillis;
        }
    }
}
