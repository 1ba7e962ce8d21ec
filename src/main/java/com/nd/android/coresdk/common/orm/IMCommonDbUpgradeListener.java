/*
 * Brings the AgentUser table up to date across schema versions. onUpgrade picks a starting step
 * from oldVersion and falls through to the later steps, and each step first checks that the table
 * exists. newVersion plays no part.
 */
package com.nd.android.coresdk.common.orm;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * 公共数据库升级监听 .
 */
public class IMCommonDbUpgradeListener implements DbUtils.DbUpgradeListener {

    /**
     * 判断公众号用户表是否存在
     */
    public boolean isAgentUserTableExist(DbUtils db) {
        try {
            // Any exception from the existence check is printed and treated as table absent, so
            // the upgrade steps that follow do nothing.
            if (db.tableIsExist(AgentUser.class, "AgentUser")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 对于旧版本 缺少 url 字段，进行添加列的操作
     */
    private void addAgentUserColumnUrlFromVer0(DbUtils db) {
        if (!isAgentUserTableExist(db)) {
            return;
        }

        // 数据库列检查 如果没有此列  则添加
        if (!IMDbUtils.isExistColumn(db.getDatabase(), "AgentUser", "url")) {
            IMDbUtils.alertColumn(db.getDatabase(), "AgentUser", "url",
                    "TEXT");
        }
    }

    /**
     * 对于旧版本 缺少 localUpdateTime 字段   添加列的操作
     */
    private void addAgentUserColumnLocalUpdateTimeFromVersion2(DbUtils db) {
        if (!isAgentUserTableExist(db)) {
            return;
        }

        // No column check precedes these two additions, unlike the url step.
        IMDbUtils.alertColumn(db.getDatabase(), "AgentUser", "localUpdateTime",
                "BIGINT");

        IMDbUtils.alertColumn(db.getDatabase(), "AgentUser", "locale",
                "TEXT");
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        // Cases 0 and 1 fall through into case 2: from version 0 or 1, url is added, then
        // localUpdateTime and locale; from 2, only the last two are added; any other old version
        // does nothing.
        switch (oldVersion) {
            case 0:
            case 1:
                addAgentUserColumnUrlFromVer0(db);
            case 2:// 如果数据库版本言到2 则执行版本3之后的升级操作
                addAgentUserColumnLocalUpdateTimeFromVersion2(db);
                break;
            default:
                break;
        }
    }
}
