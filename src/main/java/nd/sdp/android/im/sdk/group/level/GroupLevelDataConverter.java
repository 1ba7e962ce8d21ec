/*
 * Converts between the server's level setting and the stored level row. Toward storage it copies
 * the id, number, name and mobile icon url, and keeps the whole setting as JSON in the raw field.
 * Back from storage it rebuilds the setting from that JSON alone, so the raw field is what the
 * return trip depends on.
 */
package nd.sdp.android.im.sdk.group.level;

import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;

public class GroupLevelDataConverter {

    public static GroupLevelInfo convertData(GroupLevelSetting pGroupLevelSetting) {
        if (pGroupLevelSetting == null) {
            return null;
        }

        // Any exception, such as a setting with no icon object, is printed and yields null, which
        // the refresh loop treats as a row to skip.
        try {
            GroupLevelInfo groupLevelInfo = new GroupLevelInfo();
            groupLevelInfo.setLevelID(pGroupLevelSetting.getLevelID());
            groupLevelInfo.setLevelNum(pGroupLevelSetting.getLevelNum());
            groupLevelInfo.setIconUrl(pGroupLevelSetting.getLevelIcon().getMobileUrl());
            groupLevelInfo.setLevelName(pGroupLevelSetting.getLevelName());
            groupLevelInfo.setLevelRaw(GroupCoreUtils.turnObjectToJsonParams(pGroupLevelSetting));
            return groupLevelInfo;
        } catch (Exception pE) {
            pE.printStackTrace();
        }
        return null;
    }

    /**
     * Null input or raw JSON that cannot be parsed returns null.
     */
    public static GroupLevelSetting convertData(GroupLevelInfo pGroupLevelInfo) {
        if (pGroupLevelInfo == null) {
            return null;
        }
        try {
            return GroupCoreUtils.stringToObj(pGroupLevelInfo.getLevelRaw(), GroupLevelSetting.class);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
        return null;
    }
}
