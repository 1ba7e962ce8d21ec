/*
 * Holds one service's configuration, bound by Jackson from the JSON keys named in the JsonProperty
 * annotations and exposed through plain getters and setters. Nested settings stay as raw Maps.
 * Three methods read transfer settings from the strategies map: the download-direct flag, the
 * chunk size for a task type and file size, and whether a task type may transfer in parallel. Each
 * returns a default when any level of the nesting is absent.
 */
package com.nd.smartcan.content.obj.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.content.obj.TaskType;

import java.util.Iterator;
import java.util.Map;

public class ServiceConfig {

    private final static String KEY_PLATFORM = "platform";
    private final static String KEY_NAME = "name";
    private final static String KEY_HOST = "host";
    private final static String KEY_DOMAIN = "domain";
    private final static String KEY_ENV = "env";
    private final static String KEY_STRATEGIES = "strategies";
    private final static String KEY_DEVELOPER_UID = "developer_uid";
    private final static String KEY_INFO = "info";
    private final static String KEY_BUCKETNAME = "bucketName";
    private final static String KEY_DIRECT = "direct";
    private final static String KEY_SERVICE_ID = "service_id";
    private final static String KEY_ROUTER= "router";
    private final static String KEY_CREATE_AT= "create_at";
    private final static String KEY_EXPIRES_TIME= "expires_time";
    private final static String KEY_PLOYID= "ployId";
    private final static String KEY_SDK_TRANSFER_STRATEGY= "sdk_transfer_strategy";


    @JsonProperty("platform")
    private String platform;

    @JsonProperty("name")
    private String name;

    @JsonProperty("host")
    private String host;

    @JsonProperty("domain")
    private String domain;

    @JsonProperty("env")
    private int env;

    /**
     * Raw nested map read by the three strategy methods below. They cast the nested values to Map,
     * Integer or String keys, so a value of another type raises ClassCastException.
     */
    @JsonProperty("strategies")
    private Map strategies;

    @JsonProperty("developer_uid")
    private long developer_uid;

    @JsonProperty("info")
    private String info;

    @JsonProperty("bucketName")
    private Map bucketName;

    @JsonProperty("direct")
    private int direct;

    @JsonProperty("service_id")
    private String service_id;

    @JsonProperty("router")
    private Map router;

    @JsonProperty("create_at")
    private long create_at;

    @JsonProperty("expires_time")
    private long expires_time;

    @JsonProperty("ployId")
    private String ployId;

    @JsonProperty("sdk_transfer_strategy")
    private Map sdk_transfer_strategy;

    public Map getSdk_transfer_strategy() {
        return sdk_transfer_strategy;
    }

    public void setSdk_transfer_strategy(Map sdk_transfer_strategy) {
        this.sdk_transfer_strategy = sdk_transfer_strategy;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public long getDeveloper_uid() {
        return developer_uid;
    }

    public void setDeveloper_uid(long developer_uid) {
        this.developer_uid = developer_uid;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPloyId() {
        return ployId;
    }

    public void setPloyId(String ployId) {
        this.ployId = ployId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Map getBucketName() {
        return bucketName;
    }

    public void setBucketName(Map bucketName) {
        this.bucketName = bucketName;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Map getStrategies() {
        return strategies;
    }

    public void setStrategies(Map strategies) {
        this.strategies = strategies;
    }
    public Map getRouter() {
        return router;
    }

    public void setRouter(Map router) {
        this.router = router;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getExpires_time() {
        return expires_time;
    }

    public void setExpires_time(long expires_time) {
        this.expires_time = expires_time;
    }

    /**
     * Reads strategies.direct.downloadDirect and returns 0 when the strategies map, the direct map
     * or the value is missing. For example, {direct: {downloadDirect: 1}} gives 1.
     */
    public int getDownloadDirect() {
        if(strategies != null) {
            Map direct = (Map) strategies.get(KEY_DIRECT);
            if(direct != null){
                Integer downloadDirect = (Integer) direct.get("downloadDirect");
                if (downloadDirect != null) {
                    return downloadDirect;
                }
            }
        }
        return 0;
    }

    /**
     * Looks up strategies.platform_transfer_strategy[taskType.getType()].chunk_size. That is a map
     * from "startMB,endMB" keys to chunk sizes in MB, and the method returns the size in bytes for
     * the range that holds the file. When nothing matches it returns the default of 5 MB (5242880
     * bytes).
     */
    public int getChunkSize(final TaskType taskType,long filesize) {

        if (strategies != null) {
            Map<String, Map<String, Map<String, Integer>>> platform = (Map<String, Map<String, Map<String, Integer>>>) strategies.get("platform_transfer_strategy");
            if(platform != null) {
                Map<String, Map<String, Integer>> type = platform.get(taskType.getType());
                if (type != null) {
                    Map<String, Integer> chunkSize = type.get("chunk_size");
                    if (chunkSize != null) {
                        // The division is between longs, so the size is cut to whole megabytes
                        // before it becomes a float: 5767168 bytes (5.5 MB) becomes 5.0.
                        float filesizeMB = filesize / (1024 * 1024);
                        Iterator it = chunkSize.keySet().iterator();
                        // 键为"起始MB,结束MB"，找到文件大小所在区间
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            String[] sizes = key.split(",");
                            // An empty start, as in ",10", means 0. A missing or empty end, as in
                            // "50," or "50", means no upper bound, because split drops the
                            // trailing empty piece.
                            Integer start = 0;
                            if (sizes[0].length() > 0) {
                                start = Integer.parseInt(sizes[0]);
                            }
                            Integer end = Integer.MAX_VALUE;
                            if (sizes.length > 1 && !TextUtils.isEmpty(sizes[1])) {
                                end = Integer.parseInt(sizes[1]);
                            }
                            // The start is inclusive and the end exclusive, and the first matching
                            // key in the map's iteration order wins. For example, with "10,50"
                            // mapped to 2, a 20 MB file returns 2 * 1024 * 1024 = 2097152.
                            if (filesizeMB >= start && filesizeMB < end) {
                                return chunkSize.get(key) * 1024 * 1024;
                            }

                        }
                    }
                }
            }
        }

        return 5 * 1024 * 1024;
    }

    /**
     * Parallel transfer is on by default. It is turned off only when the task type's entry has
     * "concurrent" equal to the string "disable"; a missing strategies map or entry leaves it on.
     */
    public boolean isParallelTransfer(final TaskType taskType) {
        boolean pt = true;

        if (strategies != null) {
            Map<String, Map<String, Map<String, Integer>>> platform = (Map<String, Map<String, Map<String, Integer>>>) strategies.get("platform_transfer_strategy");
            if(platform != null) {
                Map<String, Map<String, Integer>> type = platform.get(taskType.getType());
                if (type != null) {
                    Object concurrent = type.get("concurrent");
                    if(concurrent != null && concurrent.equals("disable") ) {
                        pt = false;
                    }
                }
            }
        }
        return pt;
    }
}
