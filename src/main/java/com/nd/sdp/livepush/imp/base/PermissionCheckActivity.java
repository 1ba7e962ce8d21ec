/*
 * Abstract Activity that checks runtime permissions on creation and reports one result through
 * onPermissionsResult. Subclasses list their permissions in registerPermission. A null or empty
 * list and API levels below 23 report granted without asking. Otherwise LivePushPermission's
 * stream decides. The permission argument passed back from this class is always null.
 */
package com.nd.sdp.livepush.imp.base;

import android.os.Build;
import android.os.Bundle;

import com.nd.sdp.livepush.imp.mlivepush.utils.LivePushPermission;

import rx.Subscription;
import rx.functions.Action1;

public abstract class PermissionCheckActivity extends BaseFragmentActivity {
    private String[] permissions;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // registerPermission is read once, in onCreate. Below API 23, onCreate makes no request
        // and delivers a granted result.
        permissions = registerPermission();
        checkPermissionsWithGranted();
    }

    public abstract String[] registerPermission();

    /**
     * Public, so a subclass can re-run the check later, for example after a denial.
     */
    public void checkPermissionsWithGranted() {
        //1.在6.0以前的版本，不用权限检查。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onPermissionsResult(true, null);
            return;
        }

        // The array only decides whether a request is made, since requestPermissions receives just
        // the Activity; a null or empty array reports granted at once.
        if (permissions != null && permissions.length > 0) {
            // Re-running the check cancels the earlier pending request, so only one result stream
            // is live at a time.
            if (subscription != null) {
                subscription.unsubscribe();
            }

            subscription = LivePushPermission.requestPermissions(this)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            onPermissionsResult(granted, null);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An error in the permission stream is reported as a denial.
                            throwable.printStackTrace();
                            onPermissionsResult(false, null);
                        }
                    });
        } else {
            onPermissionsResult(true, null);
        }
    }

    /**
     * The permission parameter is always null when called from this class.
     */
    public abstract void onPermissionsResult(boolean granted, String permission);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling here stops a late result from calling onPermissionsResult on a destroyed
        // Activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
