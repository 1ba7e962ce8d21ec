/*
 * Modal dialog that offers to open the permission settings screen, optionally naming the current
 * permission. The lists and the callback are set with chained setters before show(), and onCreate
 * only wires the two buttons and the permission label. Both buttons end the same way: the settings
 * button first starts the permission activity and cancel first sends onCancel(true), then each
 * reports failure through failCallBack and dismisses.
 */
package com.nd.sdp.android.common.permission.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.android.apf.permission.base.NdPermissionUse;
import com.nd.sdp.android.common.permission.R;
import com.nd.sdp.android.common.permission.listener.IPermissionCallBack;
import com.nd.sdp.android.common.permission.listener.IPermissionCheckCallBack;
import com.nd.sdp.android.common.permission.utils.PermissionInnerUtils;

import java.util.List;

public class PermissionSettingDialog extends Dialog implements View.OnClickListener {

    private TextView mTvCancel;
    private TextView mTvSetting;
    private TextView mTvPermission;

    private List<String> permissionList;
    private List<String> disablePermission;
    private List<String> unknownPermission;
    private String mCurPermission;
    private Context mContext;

    private IPermissionCallBack callback;

    public PermissionSettingDialog(Context context) {
        super(context, R.style.ApfPermissionCheckDialog);
        mContext = context;
    }

    public PermissionSettingDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_apfpermission_setting_dialog, null);

        mTvCancel = (TextView) rootView.findViewById(R.id.tv_setting_exit);
        mTvSetting = (TextView) rootView.findViewById(R.id.tv_setting_confirm);
        mTvPermission = (TextView) rootView.findViewById(R.id.tv_permission);


        setContentView(rootView);
        // Back and outside touches are ignored, so only the buttons close the dialog and trigger
        // failCallBack.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mTvCancel.setOnClickListener(this);
        mTvSetting.setOnClickListener(this);

        // A null or empty name hides the label rather than leaving a blank line.
        if (TextUtils.isEmpty(mCurPermission)) {
            mTvPermission.setVisibility(View.GONE);
        } else {
            mTvPermission.setVisibility(View.VISIBLE);
            mTvPermission.setText(mCurPermission);
        }
    }


    public PermissionSettingDialog setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
        return this;
    }

    public PermissionSettingDialog setIPermissionCallBack(IPermissionCallBack callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Before onCreate the name is only stored and applied there. After onCreate the label text is
     * updated directly, but its visibility is left as it was.
     */
    public PermissionSettingDialog setCurPermission(String curPermissionName) {
        this.mCurPermission = curPermissionName;
        if (mTvPermission != null) {
            mTvPermission.setText(mCurPermission);
        }
        return this;
    }

    public PermissionSettingDialog setDisablePermission(List<String> disablePermissions) {
        this.disablePermission = disablePermissions;
        return this;
    }

    public PermissionSettingDialog setUnknownPermission(List<String> unknownPermission) {
        this.unknownPermission = unknownPermission;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the settings button counts as cancel.
        if (mTvSetting == v) {
            NdPermissionUse.startPermissionActivity(mContext, permissionList);
        } else {
            if (callback != null) {
                if (callback instanceof IPermissionCheckCallBack) {
                    ((IPermissionCheckCallBack) callback).onCancel(true);
                }
            }
        }

        // Runs for both buttons, after onCancel on the cancel path, with the same true flag either
        // way.
        PermissionInnerUtils.failCallBack(mContext, permissionList, disablePermission, unknownPermission, true, callback);
        dismiss();
    }


}
