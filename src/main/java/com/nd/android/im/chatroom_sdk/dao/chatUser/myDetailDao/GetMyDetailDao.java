/*
 * Fetches the current user's own profile and tracks whether that data has gone stale. Staleness is
 * either forced through expire() or reached once an hour passes after the last get(). A successful
 * get() clears the flag.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.myDetailDao;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 获取自己的信息
 * 
 */
public class GetMyDetailDao extends SimpleDao<ChatRoomUser> {

    private boolean expire = false;
    /**
     * Set at construction, so a new instance reports fresh for its first hour even before any
     * fetch.
     */
    private long lastGetMillis = System.currentTimeMillis();
    
    @Override
    protected String getResourceUri() {

        return ServerUrl.getUrl() + "/api/users/info";
    }
    
    @Override
    public ChatRoomUser get() throws DaoException {
        
        // The time is stamped before the request, so if super.get() throws, the clock still
        // restarts but the expire flag keeps its old value.
        lastGetMillis = System.currentTimeMillis();
        ChatRoomUser user = super.get();
        expire = false;
        return user;
    }

    public boolean isExpire()
    {
        // 60*60*1000 is 3,600,000 ms; a strict comparison means exactly one hour is not yet
        // expired.
        if(System.currentTimeMillis() - lastGetMillis > 60*60*1000)
        {//1小时
            // Once set, this flag is cleared only by a successful get().
            expire = true;
        }
        
        return expire;
    }
    
    public void expire()
    {
        // Restarting the clock here has no effect on the result, because the flag alone keeps
        // isExpire() true until the next successful get().
        lastGetMillis = System.currentTimeMillis();
        expire = true;
    }
}
