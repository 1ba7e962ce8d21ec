/*
 * Mutable holder for the runtime state captured with a crash: free memory, free disk space,
 * network type, battery, run duration, occurrence time, stack trace, behavior path and user id.
 * Each field is reached through a plain getter and setter.
 */
package com.nd.sdp.crashmonitor.filebean;

import java.util.List;

public class CrashRunningData {

    /**
     * The field names are snake_case; with Gson's default field naming they become the JSON keys
     * exactly as written.
     */
    private String free_memory;
    private String free_disk_space;
    private String network_type;
    private String battery;
    /**
     * run_duration and occur_time are longs that default to 0; the other fields default to null.
     */
    private long run_duration;
    private long occur_time;
    private String stack;
    /**
     * Ordered list of behavior path entries; null until set.
     */
    private List<String> behavior_path;

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFree_memory() {
        return free_memory;
    }

    public void setFree_memory(String free_memory) {
        this.free_memory = free_memory;
    }

    public String getFree_disk_space() {
        return free_disk_space;
    }

    public void setFree_disk_space(String free_disk_space) {
        this.free_disk_space = free_disk_space;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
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

    public String getStack() {
        return stack;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public List<String> getBehavior_path() {
        return behavior_path;
    }

    public void setBehavior_path(List<String> behavior_path) {
        this.behavior_path = behavior_path;
    }
}
