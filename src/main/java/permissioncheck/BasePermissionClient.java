/*
 * Default client behaviour: a failure opens PermissionResultActivity with this client, the
 * settings step calls CommonUtils.startIntent, and cancelling does nothing.
 */
package permissioncheck;

import android.app.Activity;
import android.content.Context;

public abstract class BasePermissionClient implements IPermissionClient, SettingGuide {

    @Override
    public void onFailure(Context context) {
        PermissionResultActivity.startActivity(context, this);
    }

    @Override
    public void onGoToSettingActivity(Activity activity) {
        CommonUtils.startIntent(activity);
    }

    @Override
    public void onCancel() {

    }


}
