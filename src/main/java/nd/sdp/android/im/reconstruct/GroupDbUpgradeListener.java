/*
 * Applies schema changes to the group tables during a database upgrade, choosing the steps from
 * oldVersion alone; newVersion is never read. Most steps first check that a table exists and then
 * run SQL inside a try that prints and swallows exceptions, so a failing statement does not abort
 * the upgrade. Most cases run their steps and break. Cases 6 and 7 instead fall through into the
 * add_time step of cases 8 and 9.
 */
package nd.sdp.android.im.reconstruct;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.im.im_orm_utils.ORMUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import nd.sdp.android.im.contact.group.model.GroupConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.db.GroupRoleInfo;

/**
 * 群相关的sql之间的升级
 */
public class GroupDbUpgradeListener implements IGroupDbUpdateListener {
    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        // Only the steps listed for oldVersion run. For example, oldVersion 1 with newVersion 3
        // only creates the index here. The version 2 and 3 steps run only if onUpgrade is called
        // again with oldVersion 2 or 3.
        switch (oldVersion){
            case 1:
                //创建群索引
                updateGroupTableFromVersion1(db);
                break;
            case 2:
                addGroupMemberTableColumn_AddType(db);
                break;
            case 3:
                updateGroupMemberTableFromVersion3(db);
                break;
            case 4:
                //升级后增加群机密消息类型字段
                addGroupBurnMsgTypeFromVersion4(db);
                break;
            case 5:
                //清除群配置缓存
                GroupConfig.getInstance().clear();
                // The role relation table is created before the role-id columns are added to both
                // group tables.
                createGroupRoleRelation(db);
                addGroupMemberRoleIdFromVersion5(db);
                addFieldUpdateTimeAndDefaultRoleSystemRoleIDToGroupTable5(db);
                break;
            case 6:
            case 7:
                //版本7中需要增加等级字段
                addFieldLevelIDAndLastLevelIDToGroupTable7(db);
            // There is no break above, so cases 6 and 7 also add add_time after the level columns.
            case 8:
            case 9:
                //本地加入时间
                addGroupMemberTableColumn_AddTime9(db);
                break;
        }
    }
    /**
     * 判断表contack_sdk_group_list是否已经存在
     *
     * @param dbUtils dbUtils对象
     */
    private static boolean isGroupTableExist(DbUtils dbUtils) {
        // Stays false when the existence check throws, so a failed lookup makes the caller skip
        // its step.
        boolean bExistRecentSessionTable = false;
        try {
            bExistRecentSessionTable = dbUtils.tableIsExist(Group.class, "contack_sdk_group_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bExistRecentSessionTable;
    }

    /**
     * 版本1升级到版本2 创建群索引创建群索引
     *
     * @param dbUtils dbUtils
     */
    private static void updateGroupTableFromVersion1(DbUtils dbUtils) {
        if (!isGroupTableExist(dbUtils)) {
            return;
        }

        try {
            // IF NOT EXISTS makes rerunning harmless. If existing rows share a _gid, SQLite
            // rejects the unique index, and the error is only printed.
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(), "CREATE UNIQUE INDEX IF NOT EXISTS contack_sdk_group_list_idx ON contack_sdk_group_list(_gid ASC)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断群成员表是否存在
     */
    private static boolean isGroupMemberTableExist(DbUtils dbUtils) {
        boolean bExist = false;
        try {
            bExist = dbUtils.tableIsExist(GroupMember.class, "contack_group_member");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bExist;
    }

    /**
     * 群运行根据时间排序，给群成员表添加add_time
     *
     * @param dbUtils dbUtils
     */
    private static void addGroupMemberTableColumn_AddTime9(DbUtils dbUtils) {
        if (!isGroupMemberTableExist(dbUtils)) {
            return;
        }
        try {
            // Existing member rows receive the default '0' for add_time.
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(),
                    "ALTER TABLE contack_group_member ADD COLUMN " + "add_time" + " String default '" + "0" + "'");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 给群成员表添加_addType,升级至第二版
     *
     * @param dbUtils dbUtils
     */
    private static void addGroupMemberTableColumn_AddType(DbUtils dbUtils) {
        if (!isGroupMemberTableExist(dbUtils)) {
            return;
        }
        try {
            // SQLite rejects ADD COLUMN when _addtype already exists, and that error is printed
            // and ignored.
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(),
                    "ALTER TABLE contack_group_member ADD COLUMN " + "_addtype" + " INT default '" + "0" + "'");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级至第三版 _addtype只设置给一行
     *
     * @param dbUtils dbUtils
     */
    private static void updateGroupMemberTableFromVersion3(DbUtils dbUtils) {
        if (!isGroupMemberTableExist(dbUtils)) {
            return;
        }
        //列已存在则跳过
        if (ORMUtils.isExistColumn(dbUtils.getDatabase(), "contack_group_member", "_addtype")) {
            return;
        }
        // Reached only when the member table exists but lacks _addtype, for example when the
        // version 2 step found no member table.
        try {
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(),
                    "ALTER TABLE contack_group_member ADD COLUMN " + "_addtype" + " INT default '" + "0" + "'");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 4->5.版本号升级
     * 增加群机密消息类型
     *
     * @param dbUtils
     */
    private static void addGroupBurnMsgTypeFromVersion4(DbUtils dbUtils) {
        if (!isGroupTableExist(dbUtils)) {
            return;
        }
        try {
            // Existing groups get _msg_policy 0.
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(),
                    "ALTER TABLE contack_sdk_group_list" + " ADD COLUMN " + "_msg_policy" + " INT default '" + "0" + "'");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 5->6.版本号升级
     * 群成员表增加角色ID字段
     * @param dbUtils
     */
    private static void addGroupMemberRoleIdFromVersion5(DbUtils dbUtils){
        if(!isGroupTableExist(dbUtils)){
            return;
        }

        try {
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(),"ALTER TABLE " + "contack_group_member" + " ADD COLUMN " + "_role_id" + " INT default '0'");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 5->6.版本号升级
     * 增加成员角色缓存时间，角色系统ID，默认成员角色
     *
     * @param dbUtils
     */
    private static void addFieldUpdateTimeAndDefaultRoleSystemRoleIDToGroupTable5(DbUtils dbUtils) {
        if (!isGroupTableExist(dbUtils)) {
            return;
        }

        // All three ALTERs share one try. If the first one throws, for example because the column
        // already exists, the remaining two columns are not added.
        try {
            //成员角色更新时间
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(),"ALTER TABLE " + "contack_sdk_group_list" + " ADD COLUMN " + "_role_update_time" + " INT default '0'");
            //角色系统ID
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(),"ALTER TABLE " + "contack_sdk_group_list" + " ADD COLUMN " + "_default_role_system" + " INT default '0'");
            //默认成员角色
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(),"ALTER TABLE " + "contack_sdk_group_list" + " ADD COLUMN " + "_role_id" + " INT default '0'");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 6->7.版本号升级
     * <p>
     * 增加群级别字段，群是否与级别同步字段
     */
    private static void addFieldLevelIDAndLastLevelIDToGroupTable7(DbUtils dbUtils) {
        // Logged before the table check, so the entry appears even when the step is skipped.
        LogProxy.w("levelTest", "addFieldLevelIDAndLastLevelIDToGroupTable7");
        if (!isGroupTableExist(dbUtils)) {
            return;
        }
        // The two ALTERs share one try, so a failure adding _level_id also skips _last_level_id.
        try {
            LogProxy.w("levelTest", "addFieldLevelIDAndLastLevelIDToGroupTable7 add column");
            //群级别
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(), "ALTER TABLE " + "contack_sdk_group_list" + " ADD COLUMN " + "_level_id" + " INT default '0'");
            //群跳过同步的级别
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(), "ALTER TABLE " + "contack_sdk_group_list" + " ADD COLUMN " + "_last_level_id" + " INT default '0'");
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e("levelTest", "addFieldLevelIDAndLastLevelIDToGroupTable7 "+e.getMessage());
        }
    }

    /**
     * Skips creation when contact_group_role_relation exists. Otherwise it creates a table from
     * GroupRoleInfo under the name contact_group_role_relation_new.
     */
    private static void createGroupRoleRelation(DbUtils dbUtils) {
        if (isGroupRoleRelationExist(dbUtils)) {
            return;
        }
        try {
            dbUtils.createTableIfNotExist(GroupRoleInfo.class, "contact_group_role_relation_new", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports false when the check throws, which lets createGroupRoleRelation go on to attempt the
     * create.
     */
    private static boolean isGroupRoleRelationExist(DbUtils dbUtils) {
        boolean bExist = false;
        try {
            bExist = dbUtils.tableIsExist(GroupRoleInfo.class, "contact_group_role_relation");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bExist;
    }
}
