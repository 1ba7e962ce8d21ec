/*
 * Persists the download service's settings in one private SharedPreferences file, one key per
 * setting, so they outlive the process. Each setter opens an editor, writes a single key and
 * commits it. Each getter reads that key back with a fixed default, so a fresh install reads
 * LOCAL, a null root directory and false for every flag. Separate instances built in the same app
 * see the same values, since they all open the same named file.
 */
package com.nd.sdp.ele.android.download.core.service.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.ele.android.download.core.service.ServiceType;

public class ServicePrefCache {

    /**
     * Name of the preferences file; changing it leaves every stored setting behind, and the
     * getters then fall back to their defaults.
     */
    private static final String SETTINGS = "EleDlDownloadServiceSettings";


    private static final String SETTING_ROOT_DIR = "rootDir";

    private static final String SETTING_SERVICE_TYPE = "serviceType";

    private static final String SETTING_ITEM_ONLY_WIFI = "onlyWifi";

    private static final String SETTING_ITEM_PAUSE_NETWORK_CHANGE = "pauseOnNetworkChange";

    private static final String SETTING_ANALYZE_DNS = "analyzeDNS";

    private static final String FLAG_FINISHED = "finished";

    private static final String SETTING_CUT_IN_LINE_MODE = "cutInLineMode";

    private SharedPreferences mSharedPreferences;


    public ServicePrefCache(Context context) {
        // Only this app's uid can read the file.
        mSharedPreferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
    }

    public void setRootDir(String rootDir) {
        // commit() writes to disk before returning, so a read right after, even from a new
        // instance, sees the value; passing null removes the key, and getRootDir then returns null
        // as if unset.
        mSharedPreferences.edit().putString(SETTING_ROOT_DIR, rootDir).commit();
    }

    public String getRootDir() {
        return mSharedPreferences.getString(SETTING_ROOT_DIR, null);
    }

    public void setServiceType(ServiceType serviceType) {
        // Stored by enum constant name, so renaming a ServiceType constant makes earlier saved
        // values unreadable; a null serviceType fails on name().
        mSharedPreferences.edit().putString(SETTING_SERVICE_TYPE, serviceType.name()).commit();
    }

    public ServiceType getServiceType() {
        // Defaults to LOCAL when nothing was saved; a stored name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        return ServiceType.valueOf(mSharedPreferences.getString(SETTING_SERVICE_TYPE, ServiceType.LOCAL.name()));
    }

    public void setDownloadOnlyWifi(boolean value) {
        mSharedPreferences.edit().putBoolean(SETTING_ITEM_ONLY_WIFI, value).commit();
    }

    public boolean isDownloadOnlyWifi() {
        // Like every boolean flag in this class, reads false until a setter has committed a value.
        return mSharedPreferences.getBoolean(SETTING_ITEM_ONLY_WIFI, false);
    }

    public void setPauseOnNetworkChange(boolean value) {
        mSharedPreferences.edit().putBoolean(SETTING_ITEM_PAUSE_NETWORK_CHANGE, value).commit();
    }

    public boolean isPauseOnNetworkChange() {
        return mSharedPreferences.getBoolean(SETTING_ITEM_PAUSE_NETWORK_CHANGE, false);
    }

    public void setAnalyzeDNS(boolean value) {
        mSharedPreferences.edit().putBoolean(SETTING_ANALYZE_DNS, value).commit();
    }

    public boolean isAnalyzeDNS() {
        return mSharedPreferences.getBoolean(SETTING_ANALYZE_DNS, false);
    }

    public void setFinished(boolean value) {
        mSharedPreferences.edit().putBoolean(FLAG_FINISHED, value).commit();
    }

    public boolean isFinished() {
        return mSharedPreferences.getBoolean(FLAG_FINISHED, false);
    }

    public void setDownloadCutInLine(boolean value) {
        mSharedPreferences.edit().putBoolean(SETTING_CUT_IN_LINE_MODE, value).commit();
    }

    public boolean isCutInLineMode() {
        return mSharedPreferences.getBoolean(SETTING_CUT_IN_LINE_MODE, false);
    }
}
