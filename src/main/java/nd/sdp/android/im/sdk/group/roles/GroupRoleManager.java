package nd.sdp.android.im.sdk.group.roles;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.roles.db.GroupRoleDbOperator;
import nd.sdp.android.im.sdk.group.roles.db.GroupRoleInfo;
import nd.sdp.android.im.sdk.group.roles.http.GroupRoleList;
import nd.sdp.android.im.sdk.group.roles.http.QueryMultiGroupRolesRequest;
import nd.sdp.android.im.sdk.group.roles.http.QueryMultiGroupRolesResult;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.roles.http.SingleGroupRoleDetail;
import nd.sdp.android.im.sdk.group.roles.http.dao.GetGroupRolesDao;
import nd.sdp.android.im.sdk.group.roles.http.dao.QueryMultiGroupRolesDao;
import rx.Observable;
import rx.Subscriber;

/**
 * 群角色管理：角色按群存在本地库，本地没有时向服务端获取并保存
 */
public enum GroupRoleManager {
    INSTANCE;

    private static final String TAG = "GroupRoleManager";

    /**
     * 获取群的全部角色，本地没有时从服务端获取并保存
     *
     * @param context 上下文
     * @param gid     群id
     * @return 角色列表，获取失败时为null
     */
    public List<RoleInfo> getGroupRoles(Context context, String gid) {
        long groupId = parseGid(gid);
        if (groupId <= 0) {
            return null;
        }
        List<RoleInfo> roles = GroupRoleDbOperator.INSTANCE.getRoleInfos(context, groupId);
        if (roles != null && !roles.isEmpty()) {
            return roles;
        }
        GroupRoleList roleList = getRolesFromServer(context, gid);
        return roleList == null ? null : roleList.getRoleList();
    }

    /**
     * getGroupRoles on the IO scheduler; emits the list once (null when it fails).
     */
    public Observable<List<RoleInfo>> getGroupRolesObservable(final Context context, final String gid) {
        return Observable.create(new Observable.OnSubscribe<List<RoleInfo>>() {
            @Override
            public void call(Subscriber<? super List<RoleInfo>> subscriber) {
                subscriber.onNext(getGroupRoles(context, gid));
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler());
    }

    /**
     * 获取群里的某个角色，本地没有时从服务端获取该群的角色
     *
     * @return 角色，没有时为null
     */
    public RoleInfo getRoleById(Context context, String gid, int roleId) {
        RoleInfo roleInfo = getRoleInfoByIDFromDb(context, parseGid(gid), roleId);
        if (roleInfo != null) {
            return roleInfo;
        }
        GroupRoleList roleList = getRolesFromServer(context, gid);
        if (roleList == null || roleList.getRoleList() == null) {
            return null;
        }
        for (RoleInfo role : roleList.getRoleList()) {
            if (role != null && role.getId() == roleId) {
                return role;
            }
        }
        return null;
    }

    /**
     * getRoleById on the IO scheduler; emits the role once, or nothing when the group has no such
     * role.
     */
    public Observable<RoleInfo> getRoleByIdObservable(final Context context, final String gid, final int roleId) {
        return Observable.create(new Observable.OnSubscribe<RoleInfo>() {
            @Override
            public void call(Subscriber<? super RoleInfo> subscriber) {
                RoleInfo roleInfo = getRoleById(context, gid, roleId);
                if (roleInfo != null) {
                    subscriber.onNext(roleInfo);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler());
    }

    /**
     * 只从本地库读取角色
     *
     * @return 角色，没有时为null
     */
    public RoleInfo getRoleInfoByIDFromDb(Context context, long gid, int roleId) {
        GroupRoleInfo info = GroupRoleDbOperator.INSTANCE.getGroupRoleInfo(context, gid, roleId);
        return info == null ? null : info.getRoleInfo();
    }

    /**
     * 群列表同步后，批量从服务端更新这些群的角色
     *
     * @param context 上下文
     * @param groups  群列表
     */
    public void updateAllGroupsRole(Context context, List<Group> groups) throws Exception {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        List<Long> gids = new ArrayList<>();
        for (Group group : groups) {
            gids.add(group.getGid());
        }
        QueryMultiGroupRolesRequest request = new QueryMultiGroupRolesRequest();
        request.setItems(gids);
        QueryMultiGroupRolesResult result = new QueryMultiGroupRolesDao().post(request);
        if (result == null || result.getGroupRoleList() == null) {
            return;
        }
        for (SingleGroupRoleDetail detail : result.getGroupRoleList()) {
            GroupRoleList roleList = new GroupRoleList();
            roleList.setRoleList(detail.getRoleList());
            roleList.setDefaultRoleSystem(detail.getDefaultRoleSystem());
            GroupRoleDbOperator.INSTANCE.saveAllRoleInfo(context, String.valueOf(detail.getGid()), roleList);
        }
    }

    /**
     * 本地库中找不到自己所在角色的群，单独向服务端获取角色
     *
     * @param context 上下文
     * @param uid     当前用户
     * @param groups  群列表
     */
    public void fixMissingRoleGroup(Context context, String uid, List<Group> groups) {
        if (groups == null) {
            return;
        }
        for (Group group : groups) {
            if (group.getRoleID() <= 0 || getRoleInfoByIDFromDb(context, group.getGid(), group.getRoleID()) != null) {
                continue;
            }
            LogProxy.w(TAG, "fixMissingRoleGroup uid=" + uid + ",gid=" + group.getGid() + ",role=" + group.getRoleID());
            getRolesFromServer(context, String.valueOf(group.getGid()));
        }
    }

    /**
     * Fetches the group's roles and replaces the stored ones; null when the request fails.
     */
    private GroupRoleList getRolesFromServer(Context context, String gid) {
        if (TextUtils.isEmpty(gid)) {
            return null;
        }
        try {
            GroupRoleList roleList = new GetGroupRolesDao().get(gid);
            GroupRoleDbOperator.INSTANCE.saveAllRoleInfo(context, gid, roleList);
            return roleList;
        } catch (Exception e) {
            LogProxy.e(TAG, "getRolesFromServer gid=" + gid + " error:" + e.getMessage());
            return null;
        }
    }

    private static long parseGid(String gid) {
        try {
            return Long.parseLong(gid);
        } catch (Exception e) {
            return 0;
        }
    }
}
