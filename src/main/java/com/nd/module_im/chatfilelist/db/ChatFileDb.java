/*
 * Opens the per-user chat-file SQLite database through DbUtils, naming it chatfile__ followed by
 * the current user id so each account has its own database. The operator classes in this package
 * call createDbUtil for every operation rather than holding a handle. The upgrade listener
 * rebuilds the conversation-file table.
 */
package com.nd.module_im.chatfilelist.db;

import android.content.Context;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.bean.ConvFile;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

public class ChatFileDb {

    // 数据库版本, 如果修改Table, 需要在此更新版本
    private static final int DATABASE_VERSION = 3;

    // 数据库名称
    private static final String DATABASE_NAME = "chatfile__";

    /**
     * 创建数据库
     */
    public static DbUtils createDbUtil(Context context) {

        // The version passed here drives onUpgrade, so a database created at version 1 or 2 is
        // migrated when opened at 3.
        DbUtils utils = DbUtils.create(context, DATABASE_NAME + IMGlobalVariable.getCurrentUid(),
                DATABASE_VERSION, new DbUtils.DbUpgradeListener() {

                    @Override
                    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                        //重建会话文件表(删除旧数据)
                        switch (oldVersion) {
                            // From version 1 the table is created first and control falls into
                            // case 2, which drops and recreates it, so both paths end with an
                            // empty conv_file table and its cached rows are lost. Exceptions are
                            // only printed, so a failed step does not stop the upgrade.
                            case 1:
                                try {
                                    db.createTableIfNotExist(
                                            ConvFile.class,
                                            ConvFileDbOperator.TABLE_NAME);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // fall through
                            case 2:
                                try {
                                    db.execNonQuery("drop table if exists " + ConvFileDbOperator.TABLE_NAME);
                                    LogProxy.w("ChatFileDb", "drop table if exists " + ConvFileDbOperator
                                            .TABLE_NAME);
                                    db.createTableIfNotExist(
                                            ConvFile.class,
                                            ConvFileDbOperator.TABLE_NAME);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            default:
                                break;
                        }
                    }
                });

        utils.configAllowTransaction(true);
        return utils;
    }
}
