/*
 * Static entry points that send a runtime permission request to PermissionExternalUseUtils and
 * report only success or failure back through an IPermissionClient or an
 * OnPermissionResultListener. A request needs an Activity, so the Context overload picks one first
 * and fails the client when none is found. A separate check returns, wrapped in an Observable,
 * whether every listed permission is already granted.
 */
package permissioncheck;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import rx.Observable;

public class PermissionUtil {

    public static void request(Context context, IPermissionClient client, String... permissions) {

        if (client == null) {
            throw new IllegalArgumentException("client is null");
        }

        // The caller's context is used when it is already an Activity; otherwise the foreground
        // activity from AppFactory is tried, for example when an application context was passed
        // in.
        if (context instanceof Activity) {
            request((Activity) context, client, permissions);
        } else {
            Context resumeContext = AppFactory.instance().getCurrentActivityContext();
            if (resumeContext instanceof Activity) {
                request((Activity) resumeContext, client, permissions);
            } else {
                // Neither context is an Activity, so no request is made and the client is failed
                // with the original context, which is not an Activity.
                client.onFailure(context);
                Log.e(PermissionUtil.class.getSimpleName(), "context is not Activity");
            }
        }

    }

    public static void request(final Activity activity, final IPermissionClient client, String... permissions) {

        // The check runs before the request, so a missing client throws at once and never during a
        // callback.
        if (client == null) {
            throw new IllegalArgumentException("client is null");
        }

        // The failure callback drops the denied permission list and the permission state, so the
        // client learns only that the request failed.
        PermissionExternalUseUtils.requestPermission(activity, permissions, new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
                client.onSuccess(activity);
            }
        }, new OnPermissionFailCallBack() {
            @Override
            public void onFail(List<String> deniedPermission, PermissionState permissionState) {
                client.onFailure(activity);
            }
        });

    }

    /**
     * Same flow as the IPermissionClient overload, but it reports to a plain result listener and
     * takes only an Activity.
     */
    public static void request(final Activity activity, final OnPermissionResultListener onPermissionResultListener, String... permissions) {

        if (onPermissionResultListener == null) {
            throw new IllegalArgumentException("onPermissionResultListener is null");
        }

        PermissionExternalUseUtils.requestPermission(activity, permissions, new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
                onPermissionResultListener.onSuccess(activity);
            }
        }, new OnPermissionFailCallBack() {
            @Override
            public void onFail(List<String> deniedPermission, PermissionState permissionState) {
                onPermissionResultListener.onFailure(activity);
            }
        });
    }


    /**
     * Returns false at the first permission whose state is not GRANTED; with an empty permissions
     * array the loop is skipped and the result is true.
     */
    private static boolean isGrant(Context context, String... permissions) {

        for (String permission : permissions) {
            if (PermissionCheckManager.getInstance().queryPermissionState(context, permission) != PermissionState.GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Observable<Boolean> getPermissionObservable(Context context, String... permissions) {
        // isGrant runs when this method is called, not on subscribe, so every subscriber receives
        // that one snapshot and the states are not queried again.
        return Observable.just(isGrant(context, permissions));
    }


}
