package com.nd.log.logreport.model;

import com.activeandroid.Model;

/**
 * 应用信息
 */
public class AppMessage extends Model {

    public String appName;

    public String version;

    public String versionCode;

    public String packageName;

    public String clientId;
}
