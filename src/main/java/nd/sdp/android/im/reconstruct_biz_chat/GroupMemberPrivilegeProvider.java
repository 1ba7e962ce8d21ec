/*
 * Key-value data provider that answers requests for the roles and permissions of chosen members in
 * a group. getString parses a JSON request holding a gid and a uids array, refreshes the group's
 * members, and builds a JSON array. The array has one object per member that has both a member
 * record and a stored role, each holding uid, roleID, roleName and permissions. Bad or unknown
 * input reports an error and yields null. The numeric getters always return null and both upDate
 * methods do nothing.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMemberPrivilegeProvider extends KvDataProviderBase {

    public static final String PROVIDER_NAME   = "com.nd.social.im.GetGroupMembersPermissions";
    /**
     * getProviderFilter returns a new one-element list holding this value on every call.
     */
    public static final String PROVIDER_FILTER = "com.nd.social.im.GetGroupMembersPermissions";

    @Override
    public List<String> getProviderFilter() {
        List<String> filters = new ArrayList<String>();
        filters.add(PROVIDER_FILTER);
        return filters;
    }

    @Override
    public Long getLong(String content) throws NumberFormatException {
        return null;
    }

    @Override
    public String getProviderName() {
                return PROVIDER_NAME;
    }

    @Override
    public String getString(String parseMessage) {
        if (TextUtils.isEmpty(parseMessage)) {
            return null;
        }

        List<String> uris = new ArrayList<>();
        // 0 doubles as "not found". optLong returns 0 when gid is missing or not numeric, and the
        // check below rejects 0, so a real gid of 0 is refused too.
        long gid = 0;

        try {
            JSONObject json = new JSONObject(parseMessage);
            gid = json.optLong("gid");
            // optJSONArray returns null when uids is absent or not an array. The length call then
            // throws, the catch swallows it, and uris stays empty, so the request fails at the
            // empty check.
            JSONArray jsonArray = json.optJSONArray("uids");
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                // Each entry is read as text, so a numeric uid such as 1001 becomes "1001".
                uris.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (gid == 0) {
            ErrorUtils.uploadError("GroupMemberPrivilegeProvider", 0, "gid is null " + parseMessage);
            return null;
        }

        if (uris.isEmpty()) {
            ErrorUtils.uploadError("GroupMemberPrivilegeProvider", 0, "uris is empty " + parseMessage);
            return null;
        }

        Group group = MyGroupsProxy.INSTANCE.getLocalGroupByGid(gid);
        if (group == null) {
            ErrorUtils.uploadError("GroupMemberPrivilegeProvider", 0, "group is null " + parseMessage);
            return null;
        }

        try {
            // Runs before the per-uid lookups so they can see refreshed members. A failure is
            // printed and the request continues.
            MyGroupsProxy.INSTANCE.updateGroupMember(gid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONArray jsonArray = new JSONArray();

        // Uids with no member record or no stored role are skipped silently, so the result can be
        // shorter than the request. For example, uids a, b and c with b unknown give two objects.
        for (String uri : uris) {
            GroupMember groupMember = group.getGroupMemberByUid(uri);
            if (groupMember == null) {
                continue;
            }

            // The role is read from the database by gid and the member's role id, not from the
            // member object itself.
            RoleInfo roleInfo = GroupRoleManager.INSTANCE.getRoleInfoByIDFromDb(GroupCore.getContext(),gid, groupMember.getRoleId());
            if (roleInfo == null) {
                continue;
            }

            JSONObject json = new JSONObject();
            try {
                json.put("uid", uri);
                json.put("roleID", roleInfo.getId());
                json.put("roleName", roleInfo.getName());
                JSONArray perms = new JSONArray();
                for (String perm : roleInfo.getPermList()) {
                    perms.put(perm);
                }
                json.put("permissions", perms);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If a put above threw, the partly filled object is still added.
            jsonArray.put(json);
        }


        // When every uid is skipped, the result is the text "[]", not null.
        return jsonArray.toString();
    }

    @Override
    public Float getFloat(String content) throws NumberFormatException{
        return null;
    }

    @Override
    public Integer getInt(String content) throws NumberFormatException{
        return null;
    }

    @Override
    public void upDate(String nameSpace, String value) {

    }

    @Override
    public void upDate(Map<String, String> map) {

    }
}
