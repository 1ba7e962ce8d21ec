/*
 * Handles group icon changes by dropping the group's cached icon, keyed by the gid string read
 * from the top level of the message.
 */
package nd.sdp.android.im.sdk.group.sysMsg.info;

import android.text.TextUtils;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

public class SMPGroupIconChanged extends BaseGroupSysMsgProcessor {

    public final static String Command = "GRP_ICON_CHANGED";

    @Override
    public void procSelfBusiness() {
        String strGroupId = mMessageObject.optString("gid");

        // An empty or absent gid leaves the cache untouched.
        if (!TextUtils.isEmpty(strGroupId)) {
            onGroupIconChange(strGroupId);
        }
    }

    public void onGroupIconChange(String strGroupId) {
        GroupFactory.removeGroupIconCache(strGroupId);
    }


    @Override
    public String getCommand() {
        return Command;
    }

}
