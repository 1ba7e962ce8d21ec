/*
 * Registers the signed-in user's current device with the auth2 service. auth does nothing, while
 * updateAuth builds a POST URL from the base URL with the app, user and device ids bound into it,
 * sends it on the network executor and reports back on the Android main thread. A "device already
 * registered" error counts as success, and every other error reaches onFailed as a
 * ResourceException.
 */
package com.nd.uc.auth2.impl.device;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.utils.DeviceInfoUtil;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.uc.auth2.Auth2Manager;
import com.nd.uc.auth2.I2Authentication;
import com.nd.uc.auth2.IAuthCallback;
import com.nd.uc.auth2.IUpdateAuthCallback;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceAuthentication implements I2Authentication {

    /**
     * The body is empty, so the callback passed here is never invoked; device registration happens
     * only through updateAuth, and its sdpAppId and sdpAppSecret arguments go unused as well.
     */
    @Override
    public void auth(Activity activity, String sdpAppId, String sdpAppSecret, IAuthCallback callback) {
        // do nothing
    }

    @Override
    public void updateAuth(Activity activity, String sdpAppId, String sdpAppSecret, final IUpdateAuthCallback callback) {
        // fromCallable runs the request only once the chain is subscribed below; the callable's
        // null return is still emitted as an item, so the success action fires once per completed
        // request.
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The ${...} placeholders in this path are filled by the three bindArgument calls
                // that follow, each using a value read at call time on the network thread.
                ClientResource resource = new ClientResource(Auth2Manager.getInstance().getBaseUrl() + "auth2/device/sdp_app_ids/${sdp_app_id}/users/${user_id}/device_ids/${device_id}");
                resource.bindArgument("sdp_app_id", Auth2Manager.getInstance().getAppId());
                resource.bindArgument("user_id", UCManager.getInstance().getCurrentUserId());
                resource.bindArgument("device_id", DeviceInfoUtil.getUcDeviceId());
                try {
                    resource.post();
                } catch (ResourceException e) {
                    // A server error with this code is swallowed, so re-registering an already
                    // known device ends in callback.onSuccess rather than onFailed.
                    if (TextUtils.equals("UC/AUTH_DEVICE_EXIST", e.getExtraErrorInfo().getCode())) {
                        // the device is already registered
                    } else {
                        throw e;
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.from(ExecutorsHelper.instance().getNetworkExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        callback.onSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ResourceException resourceException;
                        // Errors that are not ResourceException, such as a failure inside the
                        // callable before the post, are wrapped in a status-400 ResourceException
                        // with the original as cause, so the callback always receives one
                        // exception type.
                        if (throwable instanceof ResourceException) {
                            resourceException = (ResourceException) throwable;
                        } else {
                            resourceException = new ResourceException(new Status(400));
                            resourceException.initCause(throwable);
                        }
                        callback.onFailed(resourceException);
                    }
                });
    }

}
