/*
 * Handles the group-created command by fetching and adding the new group through the shared add
 * path.
 */
package nd.sdp.android.im.sdk.group.sysMsg.info;

import android.text.TextUtils;

import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupAdd;

public class SMPGroupCreated extends BaseSMPGroupAdd {

    public final static String Command = "GRP_CREATED";


    @Override
    public boolean needStore() {

        // The owner comes from operator, or from info.owner_uri when operator is empty; the
        // message is stored unless that owner equals the fixed URI below.
        String strOwner = mMessageObject.optString("operator");
        if (TextUtils.isEmpty(strOwner) && mMessageObject.has("info")) {
            strOwner = mMessageObject.optJSONObject("info").optString("owner_uri");
        }

        return TextUtils.isEmpty(strOwner) || !strOwner.equals("281474976720001");
    }


    @Override
    public void procSelfBusiness() {
        long gid = mMessageObject.optJSONObject("info").optLong("gid");
        if(gid > 0){
            onAddGroup(gid);
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }


}
