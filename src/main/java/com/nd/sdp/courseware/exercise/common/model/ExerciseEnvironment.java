/*
 * Holds the settings of one exercise environment (a host, a script version, an environment code
 * and optional extra params) and builds the URL of the facade script from the host and version.
 */
package com.nd.sdp.courseware.exercise.common.model;

/**
 * 环境
 * Environment
 */
public class ExerciseEnvironment {
    /**
     * default version
     */
    public static final String DEFAULT_VERSION = "1.0.0";
    /**
     * default hosts
     */
    public static final String DEFAULT_HOST = "https://static-cdn.example/v0.1/static/esp_developer";


    public static final int ENV_OFFLINE = -1;
    public static final int ENV_PRODUCT = 8;
    /**
     * Stays 0 when the two-argument constructor is used; ENV_OFFLINE and ENV_PRODUCT are the named
     * codes.
     */
    private int env;
    private String host;
    private String version;
    /**
     * Set only by the four-argument constructor or setParams, and null otherwise.
     */
    private String params;

    public ExerciseEnvironment(String host, String version) {
        this.host = host;
        this.version = version;
    }

    public ExerciseEnvironment(String host, String version, int env) {
        this(host, version);
        this.env = env;
    }

    public ExerciseEnvironment(String host, String version, int env, String params) {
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
     * Concatenates without checks: host "h" and version "1.0.0" give
     * "h/js-library/CoursewareObjectFacade/1.0.0/index.js", and a null host or version appears as
     * the text "null".
     */
    public String getPath() {
        return host + "/js-library/CoursewareObjectFacade/" + version + "/index.js";
    }
}
