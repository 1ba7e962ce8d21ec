/*
 * Request body for the state query. It collects device and SDK version details when built and
 * leaves the app version, client id and root flag for the caller to set.
 */
package com.nd.pluto.apm.net.req;

import android.os.Build;

import com.nd.pluto.apm.Version;

public class QueryStateReq {

    /**
     * API level as a decimal string; for example, SDK_INT 30 becomes "30".
     */
    private String system_version;
    /**
     * User-visible release string from Build.VERSION.RELEASE, as opposed to the numeric level
     * above.
     */
    private String release_version;
    private String client_model;
    private String client_brand;
    /**
     * Null until setApp_version is called; QueryStateDao fills this, client_id and is_root, and
     * is_root stays false unless set.
     */
    private String app_version;
    private String client_id;
    private boolean is_root;
    /**
     * Numeric SDK version code and its display name, both taken from Version at construction.
     */
    private long apm_sdk_version;
    private String apm_sdk_version_name;

    /**
     * The Build and Version values are read once here; the setters can overwrite any of them
     * before sending.
     */
    public QueryStateReq() {
        this.system_version = String.valueOf(Build.VERSION.SDK_INT);
        this.release_version = Build.VERSION.RELEASE;
        this.client_model = Build.MODEL;
        this.client_brand = Build.BRAND;
        this.apm_sdk_version = Version.getVersionCode();
        this.apm_sdk_version_name = Version.getVersionName();
    }

    public String getClient_model() {
        return client_model;
    }

    public void setClient_model(String client_model) {
        this.client_model = client_model;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getClient_brand() {
        return client_brand;
    }

    public void setClient_brand(String client_brand) {
        this.client_brand = client_brand;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public boolean isIs_root() {
        return is_root;
    }

    public void setIs_root(boolean is_root) {
        this.is_root = is_root;
    }

    public long getApm_sdk_version() {
        return apm_sdk_version;
    }

    public void setApm_sdk_version(long apm_sdk_version) {
        this.apm_sdk_version = apm_sdk_version;
    }

    public String getApm_sdk_version_name() {
        return apm_sdk_version_name;
    }

    public void setApm_sdk_version_name(String apm_sdk_version_name) {
        this.apm_sdk_version_name = apm_sdk_version_name;
    }
}
