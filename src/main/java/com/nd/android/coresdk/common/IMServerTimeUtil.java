/*
 * Estimates the current server time in seconds from the last value the server sent plus the local
 * milliseconds elapsed since it arrived. Each new value and its arrival time are also saved in
 * shared preferences. This lets a later process make an estimate before any new value arrives.
 */
package com.nd.android.coresdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.commons.util.logger.Logger;

public class IMServerTimeUtil {
    private static final String SERVERTIMEKEY = "serverTimekey";
    private static final String STARTUPDATETIMEKEY = "StartUpdateTimeKey";
    private static final String SERVERTIMESP = "serverTimeSp";
    private static final long MIL2SEC = 1000;

    private static IMServerTimeUtil instance = new IMServerTimeUtil();
    private long mServerTime = 0;//服务器时间

    private long mStartUpdateTime;//开始接收到服务器时间的时间，毫秒

    public static IMServerTimeUtil getInstance(){
        return instance;
    }

    public void setServerTime(long serverTime){
        this.mServerTime = serverTime;
        mStartUpdateTime = System.currentTimeMillis();
        Logger.v("DEBUG", "serverTime:" + serverTime + "  ,  mStartUpdateTime:" + mStartUpdateTime);

        SharedPreferences.Editor sp = IMSDKGlobalVariable.getContext().getSharedPreferences(SERVERTIMESP, Context.MODE_PRIVATE).edit();
        sp.putLong(SERVERTIMEKEY, mServerTime);
        sp.putLong(STARTUPDATETIMEKEY, mStartUpdateTime);

        sp.apply();
    }

    public long computeServerTime(){
        long serverTime = mServerTime;
        if(serverTime == 0){
            // 未收到服务器时间时读取上次保存的值，不写回 mServerTime
            SharedPreferences sp = IMSDKGlobalVariable.getContext().getSharedPreferences(SERVERTIMESP, Context.MODE_PRIVATE);
            // With nothing saved, the defaults make the estimate equal the local clock in seconds.
            // Unlike mServerTime, mStartUpdateTime is overwritten here.
            serverTime = sp.getLong(SERVERTIMEKEY, System.currentTimeMillis()/MIL2SEC);
            mStartUpdateTime = sp.getLong(STARTUPDATETIMEKEY, System.currentTimeMillis());
            Logger.v("DEBUG", "standardTime2:" + serverTime + " , mStartUpdatetime2:" + mStartUpdateTime);
        }

        // Integer division drops partial seconds: a saved time of 1000 received 2500 ms ago gives
        // 1002.
        return serverTime + (System.currentTimeMillis() - mStartUpdateTime)/MIL2SEC;
    }


    public long computeUniqueTime(){
        // computeServerTime must run first because it may reload mStartUpdateTime, which the
        // elapsed milliseconds below rely on. The seconds take the upper 32 bits and the elapsed
        // milliseconds are added below them.
        long tmp = computeServerTime() << 32;
        long tmp2 = (System.currentTimeMillis() - mStartUpdateTime) ;

        return tmp + tmp2;
    }

}
