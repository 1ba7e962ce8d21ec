/*
 * Holds one block event as a Jackson-mapped record with snake_case JSON keys, ignoring unknown
 * keys when parsed. init fills it from app and device information, the BlockInfo timing, the CPU
 * and stack data, and the loader's "behavior" share block. DataOperator later sets extra_zip_path
 * and uses the stack to drop duplicate reports. is_root has only a setter, but its field
 * annotation still puts it in the JSON.
 */
package com.nd.sdp.anrmonitor.bean;

import android.content.Context;
import android.os.Build;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.utils.DeviceUtils;
import com.torsavio.smartbaseutils.utils.MemUtils;
import com.nd.apm.MafLog;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.bridge.ILoaderShareBlock;
import com.nd.apm.utils.AppUtils;
import com.nd.sdp.anrmonitor.core.internal.BlockInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockMonitorBean {
    /**
     * 系统版本号
     */
    @JsonProperty("system_version")
    private String system_version;
    /**
     * APP 版本号
     */
    @JsonProperty("app_version")
    private String app_version;
    /**
     * APP 构建号
     */
    @JsonProperty("build_version")
    private String build_version;
    /**
     * 平台 uid
     */
    @JsonProperty("uid")
    private String uid;
    /**
     * 卡顿类型
     */
    @JsonProperty("type")
    private String type = "lag";
    /**
     * 卡顿发生的时间
     */
    @JsonProperty("occur_time")
    private long occur_time;
    /**
     * 卡顿发生的position
     */
    @JsonProperty("occur_location")
    private String occur_location;
    /**
     * 可用内存
     */
    @JsonProperty("free_memory")
    private long free_memory;
    /**
     * 可用内存百分比
     */
    @JsonProperty("free_memory_percent")
    private double free_memory_percent;
    /**
     * 可用磁盘空间
     */
    @JsonProperty("free_disk_space")
    private long free_disk_space;
    /**
     * 可用磁盘空间百分比
     */
    @JsonProperty("free_disk_space_percent")
    private double free_disk_space_percent;
    /**
     * cpu占用大小
     */
    @JsonProperty("cpu_usage")
    private double cpu_usage;
    /**
     * 卡顿时间长度
     */
    @JsonProperty("duration")
    private int duration;
    /**
     * 发生卡顿时的调用堆栈
     */
    @JsonProperty("stack")
    private List<String> stack;
    /**
     * 发生卡顿时的用户行为路径
     */
    @JsonProperty("behavior_path")
    private List<String> behavior_path;
    /**
     * 附加压缩包在cs上的地址
     */
    @JsonProperty("extra_zip_path")
    private String extra_zip_path;
    /**
     * 当前状态是否为root状态
     */
    @JsonProperty("is_root")
    private int is_root;

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getBuild_version() {
        return build_version;
    }

    public void setBuild_version(String build_version) {
        this.build_version = build_version;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getOccur_time() {
        return occur_time;
    }

    public void setOccur_time(long occur_time) {
        this.occur_time = occur_time;
    }

    public String getOccur_location() {
        return occur_location;
    }

    public void setOccur_location(String occur_location) {
        this.occur_location = occur_location;
    }

    public long getFree_memory() {
        return free_memory;
    }

    public void setFree_memory(long free_memory) {
        this.free_memory = free_memory;
    }

    public double getFree_memory_percent() {
        return free_memory_percent;
    }

    public void setFree_memory_percent(double free_memory_percent) {
        this.free_memory_percent = free_memory_percent;
    }

    public long getFree_disk_space() {
        return free_disk_space;
    }

    public void setFree_disk_space(long free_disk_space) {
        this.free_disk_space = free_disk_space;
    }

    public double getFree_disk_space_percent() {
        return free_disk_space_percent;
    }

    public void setFree_disk_space_percent(double free_disk_space_percent) {
        this.free_disk_space_percent = free_disk_space_percent;
    }

    public double getCpu_usage() {
        return cpu_usage;
    }

    public void setCpu_usage(double cpu_usage) {
        this.cpu_usage = cpu_usage;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<String> getStack() {
        return stack;
    }

    public void setStack(List<String> stack) {
        this.stack = stack;
    }

    public List<String> getBehavior_path() {
        return behavior_path;
    }

    public void setBehavior_path(List<String> behavior_path) {
        this.behavior_path = behavior_path;
    }

    public String getExtra_zip_path() {
        return extra_zip_path;
    }

    public void setExtra_zip_path(String extra_zip_path) {
        this.extra_zip_path = extra_zip_path;
    }

    public void setIs_root(int is_root) {
        this.is_root = is_root;
    }

    /**
     * Should be called once on a new bean. Values whose lookups throw keep their previous content,
     * which is 0 or null on a new bean.
     */
    public void init(Context context, BlockInfo blockInfo, ILoaderBridge loader){
        setApp_version(AppUtils.getAppVersionName(context));
        setBuild_version(AppUtils.getAppVersion(context));
        setSystem_version(String.valueOf(Build.VERSION.SDK_INT));
        // uid and behavior_path are set only when a loader with a config is given; otherwise they
        // stay null.
        if(loader != null && loader.getPlutoApmConfig() != null){
            setUid(loader.getPlutoApmConfig() != null ? loader.getPlutoApmConfig().getUid() : "-1");

            ILoaderShareBlock behavior = loader.getShareBlock("behavior");
            if(behavior != null){
                // The "logcat" string is split on newlines, so each log line becomes one behavior
                // path entry. A missing key throws JSONException, which is printed and leaves
                // behavior_path unset.
                JSONObject logcat = behavior.getValue("logcat");
                try {
                    String[] behavior_path = logcat.getString("logcat").split("\n");
                    setBehavior_path(new ArrayList<>(Arrays.asList(behavior_path)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        setCpu_usage(blockInfo.cpuRateState.getCpu());
        // timeCost is cast to int to fit the duration field.
        setDuration((int) blockInfo.timeCost);
        try {
            setFree_disk_space(AppUtils.getFreeSpace(context));
            // The percent is a 0–1 ratio rather than ×100: 2 GB free of 8 GB gives 0.25.
            // Multiplying by 1f forces floating-point division, and the free space is read a
            // second time for the ratio.
            setFree_disk_space_percent(AppUtils.getFreeSpace(context) * 1f / AppUtils.getAllSpace(context));
        }catch (Exception e){
            MafLog.error(e);
        }
        try {
            long free_memory = MemUtils.getFreeMem();
            // Both memory values are computed before either setter runs, so a failure in
            // getTotalMem leaves both fields unchanged.
            double free_memory_percent = free_memory * 1f/MemUtils.getTotalMem();
            setFree_memory(free_memory);
            setFree_memory_percent(free_memory_percent);
        }catch (Exception e){
            MafLog.error(e);
        }
        setIs_root(DeviceUtils.isRoot() ? 1 : 0);
        setOccur_location("");
        // Records the wall-clock time when init runs, not when the block began.
        setOccur_time(System.currentTimeMillis());
        // Keeps at most the first stack entry, as a subList view of threadStackEntries. An empty
        // list becomes a new empty list, so the duplicate check in DataOperator compares only that
        // first entry.
        setStack(!(blockInfo.threadStackEntries.size() > 0) ? new ArrayList<String>() : blockInfo.threadStackEntries.subList(0, 1));
    }
}
