/*
 * Describes where the player's script library is loaded from: a host, a version, an environment
 * code and an optional params string. getPath() joins the host and version into the script URL, so
 * both must be set for a usable path. The longer constructors call the two-argument one first; env
 * defaults to 0 and params to null when they are not passed.
 */
package com.nd.sdp.courseware.exercisemaster.model;

/**
 * 播放器 js环境对象
 */

public class ExerciseMasterEnvironment {

    public static final String DEFAULT_VERSION = "1.0.0";

    /**
     * These are the two named env codes; the default value 0 matches neither.
     */
    public static final int ENV_OFFLINE = -1;
    public static final int ENV_PRODUCT = 8;

    /**
     * Constructors do not apply DEFAULT_HOST or DEFAULT_VERSION; callers must pass them
     * explicitly.
     */
    public static final String DEFAULT_HOST = "https://cdncs.101.com/v0.1/static/esp_developer";

    private String host;
    private String version;
    private String params;
    private int env;

    public ExerciseMasterEnvironment(String host, String version) {
        this.host = host;
        this.version = version;
    }

    public ExerciseMasterEnvironment(String host, String version, int env) {
        this(host, version);
        this.env = env;
    }

    public ExerciseMasterEnvironment(String host, String version, int env, String params) {
        this(host, version);
        this.env = env;
        this.params = params;
    }

    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Example: host "h" and version "1.0.0" give
     * "h/js-library/CoursewareObjectFacade/1.0.0/index.js". A null host or version appears as the
     * text null.
     */
    public String getPath() {
        return host + "/js-library/CoursewareObjectFacade/" + version + "/index" + ".js";
    }

}
