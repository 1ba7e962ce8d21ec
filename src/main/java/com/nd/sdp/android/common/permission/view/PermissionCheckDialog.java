/*
 * Modal dialog that lists the permissions a caller is about to use and, on confirm, records them,
 * requests them or reports them through a callback. Callers set it up with the chained setters
 * before show(), because onCreate reads the unrecorded, not-applied and unknown lists to pick the
 * button and tip texts. The list is backed by a PermissionCheckAdapter inside a FixItemListView,
 * whose height limit is worked out from the screen. Either button dismisses the dialog: cancel
 * reports onCancel(false), and confirm leads to recording, an apply request, onSuccess, or onFail
 * with the unknown list.
 */
package com.nd.sdp.android.common.permission.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.android.apf.permission.base.SpecialPermissionParam;
import com.nd.sdp.android.common.permission.R;
import com.nd.sdp.android.common.permission.data.IApfPermissionData;
import com.nd.sdp.android.common.permission.listener.IPermissionAllCallBack;
import com.nd.sdp.android.common.permission.listener.IPermissionCallBack;
import com.nd.sdp.android.common.permission.listener.IPermissionCheckCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionErrorCode;
import com.nd.sdp.android.common.permission.utils.PermissionCommonUtils;
import com.nd.sdp.android.common.permission.utils.PermissionInnerUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = PermissionCheckDialog.class.getSimpleName();

    /**
     * Starts as an empty list so that onCreate can hand it to the adapter even if
     * setPermissionData was never called.
     */
    private List<IApfPermissionData> permissionData = new ArrayList<>();

    private List<String> mNotApplyPermissionInfo;
    private List<String> mUnRecordPermissionInfo;
    private List<String> mUnKonwnPermissionInfo;
    private List<String> mDisablePermissions;
    private boolean showSetting = true;
    private boolean isSpecial;

    private PermissionCheckAdapter checkAdapter;
    private FixItemListView mLvPermission;
    private TextView mTvTitle;
    private TextView mTvTip;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    private IPermissionCallBack checkCallBack;
    private Context mContext;
    private boolean isAllUnkonw; // 是否完全为未知权限
    private boolean isHaveUnkonwn; // 是否存在未知权限（也可能存在未申请权限）
    private SpecialPermissionParam specialParams;

    public PermissionCheckDialog(Context context) {
        super(context, R.style.ApfPermissionCheckDialog);
        mContext = context;
    }

    public PermissionCheckDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * 权限检查弹出框数据
     *
     * @param listPermission
     * @return
     */
    public PermissionCheckDialog setPermissionData(List<IApfPermissionData> listPermission) {
        // Before onCreate the adapter does not exist yet, so the list is only stored. After
        // onCreate the list is also pushed into the adapter, which clears its previous list.
        this.permissionData = listPermission;
        if (checkAdapter != null) {
            checkAdapter.setListPermissions(listPermission);
        }
        return this;
    }

    /**
     * 设置未记录权限数据列表
     *
     * @param mLisUnRecordPermissionInfo
     * @return
     */
    public PermissionCheckDialog setUnRecordPermissionInfo(List<String> mLisUnRecordPermissionInfo) {
        mUnRecordPermissionInfo = mLisUnRecordPermissionInfo;
        return this;
    }

    /**
     * 设置未申请权限列表
     *
     * @param unApplyPermissionInfo
     * @return
     */
    public PermissionCheckDialog setNotApplyPermissionInfo(List<String> unApplyPermissionInfo) {
        mNotApplyPermissionInfo = unApplyPermissionInfo;
        return this;
    }

    public PermissionCheckDialog setUnKonwnPermissionInfo(List<String> unKonwnPermissionInfo) {
        this.mUnKonwnPermissionInfo = unKonwnPermissionInfo;
        // Cached here because onClick uses it both for the flag passed to onSuccess and to decide
        // whether onUnknown is called.
        isHaveUnkonwn = mUnKonwnPermissionInfo != null && mUnKonwnPermissionInfo.size() > 0;
        return this;
    }

    public PermissionCheckDialog setSpecialPermissionParam(SpecialPermissionParam specialParams) {
        this.specialParams = specialParams;
        return this;
    }

    public PermissionCheckDialog setDisablePermissions(List<String> disablePermissions) {
        this.mDisablePermissions = disablePermissions;
        return this;
    }

    /**
     * 设置申请回调
     *
     * @return
     */
    public PermissionCheckDialog setApfPermissionCheckCallBack(IPermissionCallBack checkCallBack) {
        this.checkCallBack = checkCallBack;
        return this;
    }

    /**
     * 是否显示设置页 默认显示设置页
     *
     * @param isShow
     * @return
     */
    public PermissionCheckDialog setShowSetting(boolean isShow) {
        this.showSetting = isShow;
        return this;
    }

    /**
     * 是否为特殊权限页显示 默认false
     *
     * @param isSpecial
     * @return
     */
    public PermissionCheckDialog setSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_apfpermission_check_dialog, null);

        mTvTitle = (TextView) rootView.findViewById(R.id.tv_permission_dialog_title);
        mLvPermission = (FixItemListView) rootView.findViewById(R.id.lv_permission);
        mTvTip = (TextView) rootView.findViewById(R.id.tv_permission_tip);
        mTvCancel = (TextView) rootView.findViewById(R.id.tv_permission_cancel);
        mTvConfirm = (TextView) rootView.findViewById(R.id.tv_permission_confirm);

        checkAdapter = new PermissionCheckAdapter(mContext);
        mLvPermission.setAdapter(checkAdapter);
        checkAdapter.setListPermissions(permissionData);

        // Needs mLvPermission, found above, because it sets that list's height limit.
        onSetDialogHeight();

        setContentView(rootView);
        // Neither a touch outside nor the back key closes the dialog, so it ends only through the
        // two buttons and their callbacks.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Stored in a field because onClick branches on it after the dialog has been dismissed.
        isAllUnkonw = isAllUnkonw();
        List<String> lisApplyRecord = new ArrayList<>();
        // Both lists are read here without a null check, so setUnRecordPermissionInfo and
        // setNotApplyPermissionInfo must be given non-null lists before show().
        lisApplyRecord.addAll(mUnRecordPermissionInfo);
        lisApplyRecord.addAll(mNotApplyPermissionInfo);
        // The confirm label uses the iknow string when nothing can be applied or when every
        // pending permission is a normal one, and the allow string otherwise.
        mTvConfirm.setText(isAllUnkonw || PermissionInnerUtils.isAllNormalPermission(lisApplyRecord) ?
                mContext.getResources().getString(R.string.apf_permission_check_dialog_iknow) : mContext.getResources().getString(R.string
                .apf_permission_check_dialog_allow));
        mTvTip.setText(isAllUnkonw ? mContext.getResources().getString(R.string.apf_permission_check_dialog_unknow_tip) : mContext.getResources().getString(R.string
                .apf_permission_check_dialog_allow_tip));

        String appName = PermissionCommonUtils.getAppName(mContext);
        // A null app name becomes an empty string, so the formatted title never shows the text
        // "null".
        appName = TextUtils.isEmpty(appName) ? "" : appName;
        mTvTitle.setText(mContext.getResources().getString(R.string.apf_permission_check_dialog_title, appName));

        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

    }

    /**
     * True when both the unrecorded and the not-applied lists are null or empty, whatever the
     * unknown list holds. Example: an empty unrecorded list and a not-applied list with one entry
     * give false.
     */
    private boolean isAllUnkonw() {
        if (mUnRecordPermissionInfo != null && mUnRecordPermissionInfo.size() != 0) {
            return false;
        }
        if (mNotApplyPermissionInfo != null && mNotApplyPermissionInfo.size() != 0) {
            return false;
        }
        return true;
    }

    /**
     * 动态设置listview的最大高度：横屏为屏幕高度的3/4减去固定部分，竖屏为屏幕高度的1/3
     */
    private void onSetDialogHeight() {
        // If the context is not an Activity, the metrics keep their zero defaults, so heightPixels
        // is 0 and the fallback dimensions below are used.
        DisplayMetrics dm = new DisplayMetrics();
        if (mContext instanceof Activity) {
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        int dialogScreenHeight = dm.heightPixels;

        // 减去dialog上半部分固定高度
        int configuration = mContext.getResources().getConfiguration().orientation;
        // Landscape example: a screen 1080 px tall with a 300 px fixed part gives 810 - 300 = 510
        // px. A result of 0 or less uses the fixed landscape height instead.
        if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
            int height = dialogScreenHeight * 3 / 4 - mContext.getResources().getDimensionPixelOffset(R.dimen.apf_permission_check_dialog_list_max_land);
            mLvPermission.setMaxHeight(height <= 0 ? mContext.getResources().getDimensionPixelOffset(R.dimen.apf_permission_check_dialog_list_max_land_height) : height);
            Log.d(TAG, "横屏设置高度，height=" + height);
        } else if (configuration == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait example: a screen 1920 px tall gives a 640 px limit. Any orientation other
            // than landscape or portrait skips setMaxHeight.
            int height = dialogScreenHeight / 3;
            mLvPermission.setMaxHeight(height <= 0 ? mContext.getResources().getDimensionPixelOffset(R.dimen.apf_permission_check_dialog_list_max_height) : height);
            Log.d(TAG, "竖屏设置高度，height=" + height);
        }
    }


    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so the callbacks below run after it has started closing.
        dismiss();

        // Any view other than cancel counts as confirm. Cancel reaches only
        // IPermissionCheckCallBack implementations, so a plain IPermissionCallBack is told
        // nothing.
        if (v == mTvCancel) {
            if (checkCallBack != null) {
                if (checkCallBack instanceof IPermissionCheckCallBack) {
                    ((IPermissionCheckCallBack) checkCallBack).onCancel(false);
                }
            }
        } else {
            // Confirm with something to act on: unrecorded permissions are recorded first, then
            // any not-applied ones go through the apply flow, which takes over the callback from
            // there.
            if (!isAllUnkonw) {
                // 存在可记录权限
                PermissionInnerUtils.recordPermission(mContext, mUnRecordPermissionInfo);
                if (mNotApplyPermissionInfo != null && mNotApplyPermissionInfo.size() != 0) {
                    PermissionInnerUtils.permissionApply(mContext, mNotApplyPermissionInfo, mDisablePermissions, mUnKonwnPermissionInfo,
                            showSetting, isSpecial, specialParams, checkCallBack);
                } else {
                    Log.d(TAG, "当前权限均为已申请未记录状态，直接记录");
                    // Only unrecorded permissions were pending, so they are reported as granted.
                    // The onSuccess flag is false when unknown permissions also exist, and for
                    // IPermissionAllCallBack those are then passed to onUnknown.
                    if (checkCallBack != null) {
                        checkCallBack.onSuccess(mUnRecordPermissionInfo, !isHaveUnkonwn);
                        if (isHaveUnkonwn && checkCallBack instanceof IPermissionAllCallBack) {
                            Log.i(TAG, "存在未知权限，返回未知权限数据");
                            ((IPermissionAllCallBack) checkCallBack).onUnknown(mUnKonwnPermissionInfo, true);

                        }
                    }
                }
            } else {
                // 都为未知权限
                if (checkCallBack != null) {
                    // With only unknown permissions, onFail, onDisable and onUnknown are all
                    // inside this IPermissionCheckCallBack check, so a plain IPermissionCallBack
                    // receives nothing here.
                    if (checkCallBack instanceof IPermissionCheckCallBack) {
                        checkCallBack.onFail(mUnKonwnPermissionInfo, false, PermissionErrorCode.UNKNOWN_PERMISSION,
                                mContext.getResources().getString(R.string.apf_permission_error_unknown));
                        Log.i(TAG, "都为未知权限");
                        // onDisable fires only when the disabled list is non-empty.
                        if (mDisablePermissions != null && mDisablePermissions.size() > 0) {
                            ((IPermissionCheckCallBack) checkCallBack).onDisable(mDisablePermissions);
                        }

                        if (checkCallBack instanceof IPermissionAllCallBack) {
                            Log.i(TAG, "存在未知权限，返回未知权限数据");
                            ((IPermissionAllCallBack) checkCallBack).onUnknown(mUnKonwnPermissionInfo, false);

                        }
                    }
                }
            }
        }
    }

}
