/*
 * Snapshot of device and app facts that do not change between crashes: system release, app version
 * name and code, CPU ABI and a root flag.
 */
package com.nd.sdp.crashmonitor.filebean;

import android.content.Context;
import android.os.Build;

import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.DeviceUtils;

public class CrashStaticData {

    private String system_version;

    private String app_version;

    private String build_version;

    private String arch;

    private int is_root;

    /**
     * Leaves every string field null and is_root at 0.
     */
    public CrashStaticData() {

    }

    public CrashStaticData(Context context) {
        this.system_version = Build.VERSION.RELEASE;
        this.app_version = AppUtils.getAppVersionName(context);
        this.build_version = AppUtils.getAppVersion(context);
        // is_root is stored as 1 on rooted devices and 0 otherwise.
        this.is_root = DeviceUtils.isRoot() ? 1 : 0;
        this.arch = Build.CPU_ABI;
    }

    public String getSystem_version() {
        return system_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getBuild_version() {
        return build_version;
    }

    public String getArch() {
        return arch;
    }

    public int getIs_root() {
        return is_root;
    }
}
