/*
 * Creates the group level table, contact_group_level, when the database is upgraded from version 6
 * or 7; any other starting version does nothing. Creation is skipped if the table already exists,
 * and exceptions from the check or the create are printed and swallowed.
 */
package nd.sdp.android.im.group_level.imple;

import com.nd.android.coresdk.common.orm.frame.DbUtils;

import nd.sdp.android.im.reconstruct.IGroupDbUpdateListener;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

public class GroupDbUpgradeListener_Level implements IGroupDbUpdateListener{
	@Override
	public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
		switch (oldVersion) {
            // Case 6 falls through to 7, so both old versions run the same creation.
            case 6:
            case 7:
            	createGroupLevelInfo(db);
        }
	}

    private static void createGroupLevelInfo(DbUtils db) {
        if (!isGroupLevelInfoExist(db)) {
            try {
                db.createTableIfNotExist(GroupLevelInfo.class,
                		"contact_group_level",false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 群等级信息表是否存在
     */
    private static boolean isGroupLevelInfoExist(DbUtils db) {
        try {
            return db.tableIsExist(
                    GroupLevelInfo.class,"contact_group_level");
        } catch (Exception e) {
            e.printStackTrace();
            // A failed check counts as a missing table, so creation is still attempted.
            return false;
        }
    }
}
