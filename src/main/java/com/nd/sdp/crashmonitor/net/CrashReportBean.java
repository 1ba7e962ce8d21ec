package com.nd.sdp.crashmonitor.net;

import com.nd.sdp.crashmonitor.filebean.CrashRunningData;
import com.nd.sdp.crashmonitor.filebean.CrashStaticData;

import java.util.List;

/**
 * One crash as sent to the collect server: the running data recorded at the crash, the static
 * device data of the issue and the download URLs of the uploaded zips.
 */
public class CrashReportBean {

    private String uid;
    private String free_memory;
    private String free_disk_space;
    private String network_type;
    private String battery;
    private long run_duration;
    private long occur_time;
    private String stack;
    private List<String> behavior_path;

    private String system_version;
    private String app_version;
    private String build_version;
    private String arch;
    private int is_root;

    private String extra_zip_path;
    private String native_zip_path;

    /**
     * Copies the running data; a null argument leaves the fields as they are.
     */
    public void initRunningData(CrashRunningData data) {
        if (data == null) {
            return;
        }
        uid = data.getUid();
        free_memory = data.getFree_memory();
        free_disk_space = data.getFree_disk_space();
        network_type = data.getNetwork_type();
        battery = data.getBattery();
        run_duration = data.getRun_duration();
        occur_time = data.getOccur_time();
        stack = data.getStack();
        behavior_path = data.getBehavior_path();
    }

    /**
     * Copies the static data; a null argument leaves the fields as they are.
     */
    public void initStaticData(CrashStaticData data) {
        if (data == null) {
            return;
        }
        system_version = data.getSystem_version();
        app_version = data.getApp_version();
        build_version = data.getBuild_version();
        arch = data.getArch();
        is_root = data.getIs_root();
    }

    public String getUid() {
        return uid;
    }

    public String getStack() {
        return stack;
    }

    public long getRun_duration() {
        return run_duration;
    }

    public void setRun_duration(long run_duration) {
        this.run_duration = run_duration;
    }

    public long getOccur_time() {
        return occur_time;
    }

    public void setOccur_time(long occur_time) {
        this.occur_time = occur_time;
    }

    public String getExtra_zip_path() {
        return extra_zip_path;
    }

    public void setExtra_zip_path(String extra_zip_path) {
        this.extra_zip_path = extra_zip_path;
    }

    public String getNative_zip_path() {
        return native_zip_path;
    }

    public void setNative_zip_path(String native_zip_path) {
        this.native_zip_path = native_zip_path;
    }

    public String getSystem_version() {
        return system_version;
    }

    public String getApp_version() {
        return app_version;
    }
}
