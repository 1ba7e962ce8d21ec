/*
 * Processes a push that replaces a group's role hierarchy. The JSON is parsed into a
 * DispatchRoleHierarchy and the H5 role event fires. onGroupRoleHierarchyChanged then saves the
 * role list, stamps the group's role update time and saves the group. Last, notifyUI emits the
 * user's own role id on a background scheduler and, on the main thread, gives member observers
 * both the new role list and the RoleInfo matching that id.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.RoleEventHelper;
import nd.sdp.android.im.sdk.group.roles.db.GroupRoleDbOperator;
import nd.sdp.android.im.sdk.group.roles.http.DispatchRoleHierarchy;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 全员推送：群组角色结构变化
 *
 */
public class SMPGroupRoleChanged extends BaseGroupSysMsgProcessor {
    public static final String Command = "GRP_ROLE_CHANGED";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public void procSelfBusiness() {
        doGroupRoleHierarchyChanged(mMessageObject);
    }

    /**
     * Any exception while parsing or handling is printed and swallowed, so the message is dropped
     * without saving or notifying.
     */
    private void doGroupRoleHierarchyChanged(JSONObject pJson) {
        if (pJson == null) {
            return;
        }
        try {
            DispatchRoleHierarchy dispatchRoleHierarchyChanged = GroupCoreUtils.stringToObj(pJson.toString(), DispatchRoleHierarchy.class);
            long groupId = dispatchRoleHierarchyChanged.getGid();
            List<RoleInfo> roles = dispatchRoleHierarchyChanged.getRoleInfoList();
            RoleEventHelper.triggerGroupRoleH5Event(pJson);
            onGroupRoleHierarchyChanged(groupId, roles);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onGroupRoleHierarchyChanged(long pGroupID, List<RoleInfo> pRoles) {
        if (pGroupID <= 0 || pRoles == null || pRoles.size() <= 0) {
            return;
        }
        try {
            // Roles are saved before the group lookup, so they are stored even when the group is
            // not in MyGroupsProxy and the method returns early.
            GroupRoleDbOperator.INSTANCE.saveOrUpdateRoleInfos(GroupCore.getContext(), pGroupID, pRoles);
            GroupOperator groupOperator = GroupFactory.getGroupOperator(pGroupID);
            Group group = MyGroupsProxy.getInstance().getGroup(pGroupID);
            if (group == null) {
                return;
            }
            // Records, by the device clock, when the role list was last refreshed locally.
            group.setRoleUpdateTime(System.currentTimeMillis());
            groupOperator.dbSaveGroup(group);
            // Passes the user's role as stored on the group object, not a value taken from the
            // message.
            notifyUI(pGroupID, group.getRoleID(), pRoles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyUI(final long pGid, final int pRoleID, final List<RoleInfo> pRoleInfos) {
        // Wraps the role id in a one-item Observable, so the work is subscribed on the background
        // scheduler and the observer callbacks run on the Android main thread.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(pRoleID);
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(ImComExecutor.getInstance().getBackScheduler()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer roleId) {
                try {
                    RoleInfo roleInfo = null;
                    // There is no break, so if several entries share the id, the last one is used.
                    // When the user's role is absent from the new list, observers get neither
                    // callback.
                    for (RoleInfo role : pRoleInfos) {
                        if (role.getId() == roleId) {
                            roleInfo = role;
                        }
                    }
                    if (roleInfo == null) {
                        return;
                    }
                    List<String> uris = new ArrayList<>();
                    // Only the current user is reported as changed, since only the user's own role
                    // id is known here.
                    uris.add(GroupCore.getCurrentUri());
                    for (IGroupMemberChangedObserver l : MyGroupsProxy.getInstance().groupMemberChangedListeners) {
                        //角色列表更改
                        l.onGroupRoleHierarchyChange(pGid, pRoleInfos);
                        //我的角色可能变了
                        l.onGroupMemberRoleChange(pGid, uris, roleInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
