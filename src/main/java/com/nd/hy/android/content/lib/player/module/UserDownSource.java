package com.nd.hy.android.content.lib.player.module;

import com.nd.hy.android.content.lib.player.db.EduContentLibDatabase;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 用户已下载(已上报下载次数)的资源, 主键为 用户id + 资源
 */
@Table(database = EduContentLibDatabase.class)
public class UserDownSource extends BaseModel {

    @PrimaryKey
    private String primaryKey;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
