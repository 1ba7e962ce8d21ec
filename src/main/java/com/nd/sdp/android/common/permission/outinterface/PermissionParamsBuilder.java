/*
 * Collects the permissions and options for one request; each setter returns the builder for
 * chaining, and PermissionExternalUseUtils reads the values back through the getters. Permissions
 * accumulate in call order across addPermission calls, and duplicates are kept.
 */
package com.nd.sdp.android.common.permission.outinterface;

import android.content.Context;

import com.nd.sdp.android.apf.permission.base.SpecialPermissionParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述： 申请危险权限设置参数,构造参数设置
 */

public class PermissionParamsBuilder {
    private static final String TAG = PermissionParamsBuilder.class.getSimpleName();

    /**
     * 是否显示设置弹窗
     */
    private boolean isShowSettingDialog = true;
    /**
     * Defaults: debug mode off, and a tip is shown for unknown permissions.
     */
    private boolean isDebugMode = false;
    private boolean unkonwnPermissionNeedTip = true;

    private Context context;
    /**
     * Null until the first addPermission call, and stays null if that call passes a null list.
     */
    private List<String> mPermissions;
    private SpecialPermissionParam specialPermissionParam;

    public PermissionParamsBuilder(Context context) {
        this.context = context;
    }

    /**
     * A null array throws from Arrays.asList before anything is added.
     */
    public PermissionParamsBuilder addPermission(String[] permissionArray) {
        final List<String> permissionList = Arrays.asList(permissionArray);
        return addPermission(permissionList);
    }

    /**
     * Later calls append to the existing list in order; for example, adding [A] and then [B, C]
     * gives [A, B, C].
     */
    public PermissionParamsBuilder addPermission(List<String> permission) {
        if (mPermissions == null) {
            // 复制一份，避免传入的定长列表在后续添加时抛出异常
            mPermissions = permission == null ? null : new ArrayList<>(permission);
        } else {
            mPermissions.addAll(permission);
        }
        return this;
    }

    public PermissionParamsBuilder addPermission(String permission) {
        if (mPermissions == null) {
            // A single name starts a growable list, so later list or string adds can append to it.
            mPermissions = new ArrayList<>(1);
        }
        mPermissions.add(permission);
        return this;
    }

    public boolean isUnkonwnPermissionNeedTip() {
        return unkonwnPermissionNeedTip;
    }

    public PermissionParamsBuilder setUnkonwnPermissionNeedTip(boolean tip) {
        unkonwnPermissionNeedTip = tip;
        return this;
    }

    public boolean isShowSettingDialog() {
        return isShowSettingDialog;
    }

    public PermissionParamsBuilder setShowSettingDialog(boolean showSettingDialog) {
        this.isShowSettingDialog = showSettingDialog;
        return this;
    }

    public PermissionParamsBuilder setDebugMode(boolean debug) {
        this.isDebugMode = debug;
        return this;
    }

    public PermissionParamsBuilder setSpecialPermissionParam(SpecialPermissionParam specialPermissionParam) {
        this.specialPermissionParam = specialPermissionParam;
        return this;
    }

    public boolean isDebugMode() {
        return isDebugMode;
    }

    /**
     * Returns the internal list itself, or null when nothing was added; the request path treats
     * null and empty alike and stops.
     */
    public List<String> getPermissions() {
        return mPermissions;
    }

    public SpecialPermissionParam getSpecialPermissionParam() {
        return specialPermissionParam;
    }
}
