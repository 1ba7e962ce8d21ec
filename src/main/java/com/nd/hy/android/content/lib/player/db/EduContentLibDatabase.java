package com.nd.hy.android.content.lib.player.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * 内容库播放器的数据库(记录用户下载过的资源)
 */
@Database(name = EduContentLibDatabase.NAME, version = EduContentLibDatabase.VERSION)
public class EduContentLibDatabase {
    public static final String NAME = "EduContentLibDatabase";
    public static final int VERSION = 1;
}
