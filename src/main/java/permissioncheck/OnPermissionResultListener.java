package permissioncheck;

import android.app.Activity;

/**
 * Result of a runtime-permission request made from an activity through PermissionUtil.
 */
public interface OnPermissionResultListener {

    void onSuccess(Activity activity);

    void onFailure(Activity activity);
}
