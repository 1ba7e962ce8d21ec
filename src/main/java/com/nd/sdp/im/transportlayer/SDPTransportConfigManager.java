/*
 * Holds the transport's connection settings in memory. The server address and port are also
 * persisted through CoreSharePrefUtils; the other settings last only as long as this instance. The
 * constructor rejects a null context and immediately replaces the default address and port with
 * the stored ones. setServerAddrAndPort writes to storage only when the pair actually changes.
 */
package com.nd.sdp.im.transportlayer;

import android.content.Context;

import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;

/**
 * @Brief  传输层config配置管理类
 */
public class SDPTransportConfigManager implements ITransportConfigManager{

    public static final int OFFLINEFLAG = -1;
    public static final int BUFFERSIZEEXCEED = -2;
    public static final int PACKETHEADLEN = 8;
    /**
     * 64 * 1024 = 65536 bytes; the limit below is four times that, 262144 bytes.
     */
    public static final int MAX_BUFFER_SIZE = 64 * 1024;
    public static final int MAX_BUFFER_LIMIT = MAX_BUFFER_SIZE * 4;
    public static final int WAIT_TIMEOUT = 3000;
    private static final int WAIT_CONNECT_SPAN = 3000;

    /**
     * These defaults are overwritten in the constructor by whatever restoreData reads from
     * preferences.
     */
    private String mServerAddr = "im-server.example";
    private int mServerPort = 22200;
    private long mConnectTimeout = 30 * 1000;
    /**
     * Measured in seconds, matching setHeartBeatInterval, while the timeouts and intervals around
     * it are in milliseconds (30 * 1000 = 30000 ms).
     */
    private int mHeartBeatInterval = 90 ;
    private int mMaxReconnectTimes = 3;
    private long mReconnectInterval = 20 * 1000;
    private long mLoginReqTimeOut = 20 * 1000;
    private long mWaitConnectSpan = WAIT_CONNECT_SPAN;

    /**
     * Kept so that both restoreData and later address changes can reach the preference helper.
     */
    private Context mContext = null;
	
	public SDPTransportConfigManager(Context context) {
        // Fails fast, because restoreData needs the context to open preferences.
        if (context == null)
        {
            throw new IllegalArgumentException("Context can not be null");
        }
        mContext = context;

        restoreData();
    }
	
	private void restoreData()
	{
		// Only address and port are restored; every other field keeps its default.
		CoreSharePrefUtils coreSPref=CoreSharePrefUtils.getInstance(mContext);
    	mServerAddr=coreSPref.getServerAddr();
    	mServerPort=coreSPref.getServerPort();
	}

    @Override
    public void setServerAddrAndPort(String serverAddr, int serverPort) {
        // The address comparison ignores case, so "Host" and "host" with the same port count as
        // unchanged and nothing is written. mServerAddr must be non-null here; a null argument
        // compares unequal and is stored.
        if(mServerAddr.equalsIgnoreCase(serverAddr) && mServerPort==serverPort)
            return;

        mServerAddr = serverAddr;
        mServerPort = serverPort;
        // Persists the new pair, so the next instance picks it up in restoreData.
        CoreSharePrefUtils coreSPref=CoreSharePrefUtils.getInstance(mContext);
        coreSPref.saveServerAddrAndPort(mServerAddr,mServerPort);
    }

    @Override
    public String getServerAddr() {
        return mServerAddr;
    }

    @Override
    public int getServerPort() {
        return mServerPort;
    }

    @Override
    public void setReconnectInterval(long milliseconds) {
        mReconnectInterval = milliseconds;
    }

    @Override
    public long getReconnectInterval() {
        return mReconnectInterval;
    }

    @Override
    public void setConnectTimeout(long milliseconds) {
        mConnectTimeout = milliseconds;
    }

    @Override
    public long getConnectTimout() {
        return mConnectTimeout;
    }

    @Override
    public void setHeartBeatInterval(int second) {
        mHeartBeatInterval = second;
    }

    @Override
    public int getHeartBeatInterval() {
        return mHeartBeatInterval;
    }

    @Override
    public void setMaxReconnectTimes(int times) {
            mMaxReconnectTimes = times;
    }

    @Override
    public int getMaxReconnectTimes() {
        return mMaxReconnectTimes;
    }

    @Override
    public void setLoginReqTimeOut(long milliseconds) {
          mLoginReqTimeOut = milliseconds;
    }

    @Override
    public long getLoginReqTimeOut() {
          return mLoginReqTimeOut;
    }

    @Override
    public long getWaitConnectSpan() {
        return mWaitConnectSpan;
    }

    @Override
    public void setWaitConnectSpan(long span) {
        // No range check is made; any value, including zero or negative, is stored as given.
        this.mWaitConnectSpan = span;
    }
}
