/*
 * Handles a single-member change message, which is never stored. The member field is parsed as
 * GroupMember JSON, given the message's gid and an id, saved to the database, and passed in a
 * one-element list to notifyGroupMembersChange. If parsing, saving or notifying throws, the
 * exception is printed and logged, and no notification is sent.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupAdd;

public class SMPGroupMemberChanged extends BaseSMPGroupAdd {
    public static final String Command = "GRP_MB_CHANGED";

    @Override
    public boolean needStore() {
        return false;
    }

    @Override
    public void procSelfBusiness() {
        long gid = mMessageObject.optLong("gid");
        String member = mMessageObject.optString("member");
        try{
            ObjectMapper mapper = new ObjectMapper();
            GroupMember gm = mapper.readValue(member, GroupMember.class);

            // The gid comes from the message rather than from the member JSON, and it is set
            // before createId and the save.
            gm.gid = gid;
            gm.createId();
            GroupFactory.getDefaultOperator().dbSaveOrUpdateGroupMember(gm);
            List<GroupMember> result = new ArrayList<GroupMember>();
            result.add(gm);

            MyGroupsProxy proxy = MyGroupsProxy.getInstance();
            proxy.notifyGroupMembersChange("" + gid, result);

        } catch (Exception e){
            e.printStackTrace();
            GroupLogUtils.e(e.getMessage());
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }
}
