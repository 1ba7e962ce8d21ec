/*
 * Handles the batch member-change message, which is never stored. When has_more is 0, each entry
 * of the members array is parsed as GroupMember JSON, saved to the database and included in the
 * report. Otherwise a server refresh is forced, and the report lists the stored members whose
 * details differ from a snapshot taken before the refresh. Both paths finish by calling
 * notifyGroupMembersChange with the gid as a string.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupAdd;

import org.json.JSONArray;

public class SMPGroupMemberBatchChanged extends BaseSMPGroupAdd {
    public static final String Command = "GRP_MB_BATCH_CHANGED";

    @Override
    public boolean needStore() {
        return false;
    }

    @Override
    public void procSelfBusiness() {
        long gid = mMessageObject.optLong("gid");

        JSONArray members = mMessageObject.optJSONArray("members");


        // Only 0, which is also what optInt returns for a missing field, takes the inline path;
        // every other value goes to the refresh path.
        if (mMessageObject.optInt("has_more") == 0) {
            onGroupMembersChange(gid, members);
        } else {
            onGroupMemberChangeHasMore(gid);
        }
    }

    private void onGroupMembersChange(long gid, JSONArray members) {
        GroupOperator groupOperator = GroupFactory.getDefaultOperator();
        List<GroupMember> result = new ArrayList<GroupMember>();
        int len = members.length();
        // Each entry is handled on its own: a parse or save failure is logged and leaves only that
        // entry out of result. The message's gid is set before createId and the save.
        for (int i = 0; i < len; i++) {
            try {
                String node = members.optString(i);
                ObjectMapper mapper = new ObjectMapper();
                GroupMember gm = mapper.readValue(node, GroupMember.class);
                gm.gid = gid;
                gm.createId();
                groupOperator.dbSaveOrUpdateGroupMember(gm);
                result.add(gm);
            } catch (Exception e) {
                e.printStackTrace();
                GroupLogUtils.e(e.getMessage());
            }
        }

        MyGroupsProxy proxy = MyGroupsProxy.getInstance();
        // The notification is sent even when every entry failed and result is empty.
        proxy.notifyGroupMembersChange("" + gid, result);
    }

    private void onGroupMemberChangeHasMore(final long gid) {
        if (!ContactGroupOperator.checkGroupExistAndUpdate(gid)) {
            return;
        }

        Group group = MyGroupsProxy.INSTANCE.getLocalGroupByGid(gid);
        List<GroupMember> membersBefor;
        List<GroupMember> membersAfter;
        List<GroupMember> changedMembers = new ArrayList<>();

        try {
            membersBefor = group.getMembersAllFromDb();
        } catch (GroupException e) {
            e.printStackTrace();
            membersBefor = new ArrayList<>();
        }

        /* 强制更新群成员信息 */
        try {
            MyGroupsProxy.INSTANCE.updateGroupMember(gid, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            membersAfter = group.getMembersAllFromDb();
        } catch (GroupException e) {
            e.printStackTrace();
            membersAfter = new ArrayList<>();
        }
        // Members are matched by uri. A member counts as changed only when its uri exists both
        // before and after the refresh and equalsDetail reports a difference, so members added or
        // removed by the refresh are not reported. For example, before {A(name1), B} and after
        // {A(name2), B, C} gives {A with name2}.
        Map<String, GroupMember> map = new HashMap<String, GroupMember>();
        for (GroupMember member : membersAfter) {
            map.put(member.getUri(), member);
        }
        for (GroupMember member : membersBefor) {
            GroupMember target = map.get(member.getUri());
            if (target != null && !member.equalsDetail(target)) {
                // The after copy is the one reported, so observers get the refreshed details.
                changedMembers.add(target);
            }
        }
        MyGroupsProxy groupsProxy = MyGroupsProxy.getInstance();
        // This is sent even when changedMembers is empty.
        groupsProxy.notifyGroupMembersChange("" + gid, changedMembers);
    }

    @Override
    public String getCommand() {
        return Command;
    }
}
