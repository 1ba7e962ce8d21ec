package permissioncheck;

import android.app.Activity;

/**
 * Permission result whose refusal, unless overridden, shows the refusal page (go to the app's settings, or
 * cancel).
 */
public abstract class BasePermissionResultListener implements OnPermissionResultListener, SettingGuide {

    @Override
    public void onFailure(Activity activity) {
        PermissionResultActivity.startActivity(activity, this);
    }

    @Override
    public void onGoToSettingActivity(Activity activity) {
        CommonUtils.startIntent(activity);
    }

    @Override
    public void onCancel() {
    }
}
