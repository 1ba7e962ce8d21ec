/*
 * Processes a push saying that one or more group members got a new role. needStore keeps the
 * message only when the current user is listed. procSelfBusiness reads gid, role_id and the uid
 * list, fires the H5 role event, then calls onGroupMemberRoleChangedNew. That method updates the
 * cached members and the user's own group record in the database and notifies group observers. It
 * then fetches the group's role list and, on the main thread, tells member observers which
 * RoleInfo the affected users now hold.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import android.content.Context;

import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.RoleEventHelper;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;
import nd.sdp.android.im.sdk.group.sysMsg.SysMsgJsonHelper;

import org.json.JSONArray;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 全员推送：群成员角色变化
 *
 */
public class SMPGroupMemberRoleChanged extends BaseGroupSysMsgProcessor {

    public static final String Command = "GRP_MB_ROLE_CHANGED";

    /**
     * Both fields are set from the message in procSelfBusiness and are overwritten on each
     * processed message.
     */
    private long mGroupId;
    private int mRoleId;

    @Override
    public boolean needStore() {
        // Matching is exact and case-sensitive here, while onGroupMemberRoleChangedNew compares
        // the current uri ignoring case.
        JSONArray members = mMessageObject.optJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            String uid = members.optString(i);
            if (uid.equals(GroupCore.getCurrentUri())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void procSelfBusiness() {
        mGroupId = mMessageObject.optLong("gid");
        mRoleId = mMessageObject.optInt("role_id");
        List<String> uids = SysMsgJsonHelper.getUidsFromJson(mMessageObject);
        // optLong and optInt return 0 for a missing gid or role_id, so either one stops processing
        // before any event fires.
        if (mGroupId != 0 && uids != null && uids.size() > 0) {
            if (mRoleId <= 0) {
                return;
            }
            RoleEventHelper.triggerGroupRoleH5Event(mMessageObject);
            onGroupMemberRoleChangedNew(GroupCore.getContext(), mGroupId, uids, mRoleId);
        }
    }

    public void onGroupMemberRoleChangedNew(Context pContext, final long pGid, final List<String> pUris, final int pRoleID) {
        // These guards are repeated so that direct callers get the same preconditions as
        // procSelfBusiness.
        if (pGid <= 0 || pContext == null || pRoleID <= 0 || pUris == null || pUris.size() <= 0) {
            return;
        }
        //保存数据库
        try {
            //更新职务
            final GroupOperator groupOperator = GroupFactory.getGroupOperator(pGid);
            for (String uri : pUris) {
                // Members are looked up in the locally cached group. A uid missing from that cache
                // skips the member update but can still match the current user below.
                GroupMember result = MyGroupsProxy.getInstance().getLocalGroupByGid(pGid).getGroupMemberByUid(uri);
                if (result != null) {
                    result.setRoleId(pRoleID);
                    groupOperator.dbSaveOrUpdateGroupMember(result);
                }

                // Only the current user's own group row carries a role; saving it again and
                // calling onAddGroup lets group observers refresh with the new role.
                if (uri.equalsIgnoreCase(GroupCore.getCurrentUri())) {
                    Group group = groupOperator.dbGetGroup(pGid);
                    if (group != null) {
                        group.setRoleID(pRoleID);
                        groupOperator.dbSaveGroup(group);
                        //通知界面
                        for (IGroupChangedObserver m : MyGroupsProxy.getInstance().groupChangedListeners) {
                            m.onAddGroup(group);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any database failure returns before the role list is fetched, so member observers
            // get no callback.
            return;
        }

        //获取最新角色列表
        GroupRoleManager.INSTANCE.getGroupRolesObservable(pContext, pGid + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<RoleInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        GroupLogUtils.e(getClass().toString(), "msg:" + e.getMessage() + "cause:" + e.getCause());
                    }

                    @Override
                    public void onNext(List<RoleInfo> roleInfos) {

                        if (roleInfos == null || roleInfos.isEmpty()) {
                            return;
                        }

                        for (RoleInfo role : roleInfos) {
                            // Observers are notified once for each RoleInfo whose id equals the
                            // new role; if the fetched list lacks that id, no observer hears of
                            // the change.
                            if (role.getId() == pRoleID) {
                                for (IGroupMemberChangedObserver l : MyGroupsProxy.getInstance().groupMemberChangedListeners) {
                                    l.onGroupMemberRoleChange(pGid, pUris, role);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public String getCommand() {
        return Command;
    }
}
