/*
 * Maps a role permission to its localized display name from string resources. Eleven specific
 * permission constants are compared by reference, and each returns its own string. A null context,
 * a null permission or any other permission value yields null, so callers must handle a missing
 * label.
 */
package com.nd.module_im.group.roles;

import android.content.Context;

import com.nd.module_im.R;

import nd.sdp.android.im.sdk.group.roles.RolePermission;

public class RolePermissionName {
    public static String getName(Context context, RolePermission rolePermission) {
        // Both arguments are needed because the lookup goes through the context's resources.
        if (context != null && rolePermission != null) {
            if (rolePermission == RolePermission.EDIT_INFO) {
                return context.getString(R.string.im_chat_gpermission_edit_info);
            } else if (rolePermission == RolePermission.SET_REQUEST_POLICY) {
                return context.getString(R.string.im_chat_gpermission_set_request_policy);
            } else if (rolePermission == RolePermission.AUDIT_REQUEST) {
                return context.getString(R.string.im_chat_gpermission_audit_request);
            } else if (rolePermission == RolePermission.GRANT_ROLE) {
                return context.getString(R.string.im_chat_gpermission_grant_role);
            } else if (rolePermission == RolePermission.REMOVE_MEMBER) {
                return context.getString(R.string.im_chat_gpermission_remove_member);
            } else if (rolePermission == RolePermission.MANAGE_FILE) {
                return context.getString(R.string.im_chat_gpermission_manager_file);
            } else if (rolePermission == RolePermission.UPLOAD_FILE) {
                return context.getString(R.string.im_chat_gpermission_upload_file);
            } else if (rolePermission == RolePermission.SEND_TIMED_MSG) {
                return context.getString(R.string.im_chat_gpermission_send_timed_msg);
            } else if (rolePermission == RolePermission.MANAGE_INVITATION) {
                return context.getString(R.string.im_chat_gpermission_manager_invitation);
            } else if (rolePermission == RolePermission.INVITE) {
                return context.getString(R.string.im_chat_gpermission_invite);
            } else if (rolePermission == RolePermission.PUBLISH_GRP_AD) {
                return context.getString(R.string.im_chat_gpermission_publish_grp_ad);
            }
        }
        // Also the result for any permission not listed above.
        return null;
    }
}
