package com.nd.hy.android.error.log.model;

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
