package permissioncheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.common.permission.R;

/**
 * The page shown when a permission was refused: says so and offers the app's settings. The waiting client is
 * kept here until the page answers it (one at a time; a newer request replaces an older one).
 */
public class PermissionResultActivity extends Activity {

    private static SettingGuide sPending;

    static void startActivity(Context context, SettingGuide guide) {
        sPending = guide;
        Intent intent = new Intent(context, PermissionResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static SettingGuide pending() {
        return sPending;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SettingGuide guide = sPending;
        sPending = null;
        new AlertDialog.Builder(this)
                .setMessage(R.string.apf_permission_result_denied)
                .setPositiveButton(R.string.apf_permission_result_go_setting, (dialog, which) -> {
                    if (guide != null) {
                        guide.onGoToSettingActivity(PermissionResultActivity.this);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (guide != null) {
                        guide.onCancel();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (guide != null) {
                        guide.onCancel();
                    }
                })
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
