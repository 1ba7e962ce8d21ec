/*
 * Decides what the current user may do with group shared files, based on a group RoleInfo. Missing
 * role information, or an empty selection, grants permission. Management is granted by the
 * delete-group-file right; without it, it falls back to ownership by comparing each entity's owner
 * id with the uid held by GroupShareConfig.
 */
package com.nd.anroid.im.groupshare.ui.utils;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.ICommonEntity;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class PermissionUtils {
    //没有角色信息时默认给true
    public static boolean isAllowNewFolder(RoleInfo roleInfo) {
        if (roleInfo == null) {
            return true;
        }
        return roleInfo.isAllowUploadGroupFile();
    }

    /**
     * Without entities to inspect, management rests only on the delete-group-file right.
     */
    public static boolean isAllowManager(RoleInfo roleInfo) {
        if(roleInfo == null) {
            return true;
        }
        return roleInfo.isAllowDeleteGroupFile();
    }

    public static boolean isAllowManager(RoleInfo roleInfo, ICSEntity entity) {
        if (roleInfo == null || entity == null) {
            return true;
        }
        if (roleInfo.isAllowDeleteGroupFile()) {
            return true;
        }
        long uid = GroupShareConfig.getInstance().getCurrentUid();
        // Assumes the entity is an ICommonEntity; any other ICSEntity implementation throws
        // ClassCastException here.
        return uid == (((ICommonEntity) entity).getBean()).getOwnerID();
    }

    public static boolean isAllowManager(RoleInfo roleInfo, List<ICSEntity> entityList) {
        if (roleInfo == null || ParamUtils.isListEmpty(entityList)) {
            return true;
        }
        if (roleInfo.isAllowDeleteGroupFile()) {
            return true;
        }

        long uid = GroupShareConfig.getInstance().getCurrentUid();
        // Any directory in the selection denies management even if the user owns it; otherwise
        // every file must belong to the current user, so one file owned by someone else denies the
        // whole list.
        for (ICSEntity entity : entityList) {
            if (entity instanceof CSBaseDir) {
                return false;
            }
            if (((ICommonEntity) entity).getBean().getOwnerID() != uid) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shares the upload right with isAllowNewFolder, so both answers always agree for the same
     * role.
     */
    public static boolean isAllowUpload(RoleInfo roleInfo) {

        if (roleInfo == null) {
            return true;
        }
        return roleInfo.isAllowUploadGroupFile();
    }
}
