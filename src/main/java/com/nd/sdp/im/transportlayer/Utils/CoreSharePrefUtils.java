/*
 * Persists transport-layer connection and client settings in a private SharedPreferences file
 * named "crossproc_config". When a key was never written, reads fall back to fixed defaults.
 * getInstance hands out one shared instance, and every accessor opens the same file through the
 * application context that instance holds. Each save method puts its keys into one editor and
 * writes them with commit, which blocks until the write finishes, so a read right after a save
 * sees the new values.
 */
package com.nd.sdp.im.transportlayer.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CoreSharePrefUtils implements IAuthSaveContentProvider
{
    /**
     * Created lazily by getInstance. Once it is set, later calls return it whatever Context they
     * pass.
     */
    private static CoreSharePrefUtils Instance;

    private static final String FILE_NAME = "crossproc_config";

    public static final String SERVER_ADDR = "SERVER_ADDR";
    public static final String SERVER_PORT = "SERVER_PORT";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final String APP_VERSION = "APP_VERSION";
    public static final String NETWORK_TYPE = "NETWORK_TYPE";
    public static final String IS_NORMAL_SHUTDOWN = "IS_NORMAL_SHUTDOWN";

    public static final String VERIFY_SERVER_IP = "VERIFY_SERVER_IP";
    public static final String VERIFY_SERVER_PORT = "VERIFY_SERVER_PORT";

    private Context mContext = null;

    private static final String TAG = "CoreSharePrefUtils";

    /**
     * A null context is rejected here, so the failure does not surface later at the first
     * preference access.
     */
    public CoreSharePrefUtils(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        // Only the application context is kept, so the stored reference does not tie the instance
        // to whichever Activity or Service created it.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads racing on the first call cannot build two instances.
     */
    public synchronized static CoreSharePrefUtils getInstance(Context context){
        if (Instance == null) {
            Instance = new CoreSharePrefUtils(context);
        }

        return Instance;
    }

    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    private SharedPreferences getSharedPreferences(){
        return this.mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Save server address and port
     */
    @Override
    public void saveServerAddrAndPort(String serverAddr, int serverPort) {
        // Address and port go through one editor and one commit, so they are stored together.
        SharedPreferences.Editor editor = getEditor();
        editor.putString(SERVER_ADDR, serverAddr);
        editor.putInt(SERVER_PORT, serverPort);
        editor.commit();
    }

    @Override
    public String getServerAddr(){
        // Returns an empty string until saveServerAddrAndPort has run; getServerPort likewise
        // returns 0.
        return getSharedPreferences().getString(SERVER_ADDR, "");
    }

    @Override
    public int getServerPort(){
        return getSharedPreferences().getInt(SERVER_PORT, 0);
    }

    /**
     * Save client info
     */
    @Override
    public void saveClientInfo(String appVersion, String deviceName, String networkType) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(DEVICE_NAME, deviceName);
        editor.putString(APP_VERSION, appVersion);
        editor.putString(NETWORK_TYPE, networkType);
        editor.commit();
    }

    @Override
    public String getDeviceName(){
        // Client fields that were never saved read as "android", "1.0" and "wifi" respectively.
        return getSharedPreferences().getString(DEVICE_NAME, "android");
    }
    @Override
    public String getAppVersion(){
        return getSharedPreferences().getString(APP_VERSION, "1.0");
    }
    @Override
    public String getNetworkType(){
        return getSharedPreferences().getString(NETWORK_TYPE, "wifi");
    }

    /**
     * Save whether the service was shut down normally.
     */
    @Override
    public void saveNormalShutdown(boolean isNormalShutdown) {
        // The value is logged before the write, so every call shows in the log whatever commit
        // returns.
        IMLogger.i(TAG, "saveNormalShutdown:" + isNormalShutdown);
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(IS_NORMAL_SHUTDOWN, isNormalShutdown);
        editor.commit();
    }

    @Override
    public boolean isNormalShutdown() {
        // Reads false when nothing was ever saved, so a missing record counts the same as a saved
        // false.
        return getSharedPreferences().getBoolean(IS_NORMAL_SHUTDOWN, false);
    }

    /**
     * Verify server address and port
     */
    public String getVerifyServerIp() {
        // Unlike the methods above, these verify-server accessors carry no @Override. Each value
        // is saved with its own commit rather than as a pair, and the defaults are an empty string
        // and 0.
        return getSharedPreferences().getString(VERIFY_SERVER_IP, "");
    }

    public void saveVerifyServerIp(String verifyServerIp) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(VERIFY_SERVER_IP, verifyServerIp);
        editor.commit();
    }

    public int getVerifyServerPort() {
        return getSharedPreferences().getInt(VERIFY_SERVER_PORT, 0);
    }

    public void saveVerifyServerPort(int verifyServerPort) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(VERIFY_SERVER_PORT, verifyServerPort);
        editor.commit();
    }
}
