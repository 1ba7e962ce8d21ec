/*
 * Declares the DBFlow database that the TagDbVo table belongs to, fixing its name and schema
 * version.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * 电子新闻栏目数据库
 */
@Database(name = EleChannelDatabase.NAME, version = EleChannelDatabase.VERSION)
public class EleChannelDatabase {


    public static final String NAME = "eduSafetyComplianceSDK";

    public static final int VERSION = 1;


}
