package com.nd.sdp.android.apf.permission.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

/**
 * 危险权限请求的Fragment
 */
public final class NdDangerousPermissionFragment extends BasePermissionFragment {

    private static final String TAG = NdDangerousPermissionFragment.class.getSimpleName();

    private boolean mDangerousRequest;

    /**
     * @param activity             宿主Activity
     * @param permissions          危险权限列表
     * @param onPermissionCallback 权限的回调
     */
    public static void beginRequest(Activity activity, ArrayList<String> permissions,
                                    OnPermissionCallback onPermissionCallback) {
        // Results always go through the interceptor, as for special permissions.
        NdDangerousPermissionFragment fragment = new NdDangerousPermissionFragment();
        fragment.setArguments(getBundle(permissions, true));
        //fragment销毁时，不重复创建
        fragment.setRetainInstance(true);
        fragment.setCallBack(onPermissionCallback);
        fragment.attachActivity(activity);
    }

    @Override
    public void requestPermission() {
        // Only the first resume requests.
        if (mDangerousRequest) {
            return;
        }
        mDangerousRequest = true;
        Bundle bundle = getArguments();
        Activity activity = getActivity();
        if (bundle == null || activity == null) {
            return;
        }
        ArrayList<String> permissions = bundle.getStringArrayList(REQUEST_PERMISSIONS);
        if (permissions == null || permissions.size() == 0) {
            Log.e(TAG, "请检查传入的权限是否有值");
            return;
        }
        String[] permissionArrays = permissions.toArray(new String[0]);
        int requestCode = bundle.getInt(REQUEST_CODE);
        if (NdPermissionUtils.isAndroid6()) {
            requestPermissions(permissionArrays, requestCode);
        } else {
            // Android 6 以下无需动态申请，直接按当前授予状态回调
            onRequestPermissionsResult(requestCode, permissionArrays, new int[permissionArrays.length]);
        }
    }

    @Override
    public boolean isDangerousPermission() {
        return true;
    }

    @Override
    public int[] getGrantPermission(Activity activity, String[] permissions, int[] grantResults) {
        // 逐个按当前系统版本重新判断，系统版本尚不存在的权限按旧版本对应的权限计算
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = NdPermissionUtils.isGrantedDangerousPermission(activity, permissions[i]) ?
                    PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        return grantResults;
    }
}
