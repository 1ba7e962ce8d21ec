package permissioncheck;

import android.app.Activity;

/**
 * What the refusal page offers: open the app's settings, or give up.
 */
interface SettingGuide {

    void onGoToSettingActivity(Activity activity);

    void onCancel();
}
