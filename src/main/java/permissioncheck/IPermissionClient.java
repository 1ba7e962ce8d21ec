package permissioncheck;

import android.content.Context;

/**
 * Result of a runtime-permission request made through PermissionUtil: all granted, or some refused.
 */
public interface IPermissionClient {

    void onSuccess(Context context);

    void onFailure(Context context);
}
