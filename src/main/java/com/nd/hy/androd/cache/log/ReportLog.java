/*
 * Lazily created singleton that holds the user, device, client and cache-type settings given to
 * init and hands log data to CacheManager.
 */
package com.nd.hy.androd.cache.log;

import android.content.Context;

import com.nd.hy.androd.cache.log.manager.CacheManager;
import com.nd.hy.androd.cache.log.manager.ReportLogManager;

public class ReportLog {
    private static ReportLog sInstance;
    
    private Context mContext;
    private String mUserId;
    private String mDeviceId;
    private String mClient;
    
    private int mCacheType;
    public String mWhiteExceptionTime;
    
    private ReportLog(){}
    
    public String getUserId() {
        return mUserId;
    }
    
    public static ReportLog getInstance(){
        if(sInstance == null){
            sInstance = new ReportLog();
        }
        return sInstance;
    }
    
    /**
     * Call before getUserId or saveLog; until then the string fields are null and mCacheType is 0.
     * It also runs CacheManager.init with the same context.
     */
    public void init(Context context, String userId, String deviceid, String client, int cacheType){
        mContext = context;
        mUserId = userId;
        mDeviceId = deviceid;
        mClient = client;
        mCacheType = cacheType;
        CacheManager.init(context);
    }
    
    private void checkIsWhiteRoll(){
        mWhiteExceptionTime = String.valueOf(System.currentTimeMillis()+900000);
        ReportLogManager.uploadWhiteRollFile(mWhiteExceptionTime);
    }
    
 
    
    /**
     * diffType and data go to CacheManager unchanged.
     */
    public void saveLog(int diffType, Object data){
        CacheManager.saveDataToCache(diffType, data);
    }
}
