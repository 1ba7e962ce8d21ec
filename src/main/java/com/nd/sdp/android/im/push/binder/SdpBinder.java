/*
 * Binds the logged-in user's id to this device's push token on the push server. The id comes from
 * the first ITokenBinder found by the service loader, or from DefaultTokenBinder when none is
 * registered. A successful bind is recorded as "deviceToken,userId" in the PUSH_CONFIG
 * preferences. A repeat call with the same pair then returns without any network request. The
 * request runs as an Rx Observable, so the public bind methods return before the server answers.
 */
package com.nd.sdp.android.im.push.binder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.im.push.SdpPushCompatSDK;
import com.nd.sdp.android.im.push.dao.BindResult;
import com.nd.sdp.android.im.push.dao.BindUserIdDao;
import com.nd.sdp.hyacinthpush.utils.ServiceLoaderUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SdpBinder extends BaseBinder<Object, Object> {
    private static final String TAG = "PUSH_SdpBinder";
    private static final String SP_NAME = "PUSH_CONFIG";
    private static final String KEY_BIND = "BIND";

    /**
     * Default id source, replaced in the constructor when the service loader finds an
     * implementation.
     */
    private ITokenBinder mTokenBinder = new DefaultTokenBinder();
    private final Context mContext;
    private SharedPreferences mSharedPreferences;

    public SdpBinder(Context context, String deviceToken) {
        super(deviceToken);
        mContext = context;
        List<ITokenBinder> result =
                ServiceLoaderUtils.getFromServiceLoader(ITokenBinder.class);
        if (!result.isEmpty()) {
            mTokenBinder = result.get(0);
        }
    }

    /**
     * Any input that is not a whole number, including null, gives 0 rather than throwing; for
     * example "12" gives 12 and "abc" gives 0.
     */
    public int getValue(String code) {
        int value = 0;
        try {
            value = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public Object bindByDeviceID(String deviceID) throws Throwable {
        bindUserId(deviceID);
        return null;
    }

    @Override
    public Object bind(String... args) throws Throwable {
        // The varargs are ignored; the binder's current device id from the base class is used
        // instead.
        bindUserId(getCurrentDeviceID());
        return new Object();
    }

    @Override
    public Object unbind() throws Throwable {
        return new Object();
    }

    private void bindUserId(final String deviceToken) {
        // A non-empty result from checkConfig stops the bind before the user id is read.
        if (!TextUtils.isEmpty(checkConfig(deviceToken))) {
            return;
        }

        final String token = mTokenBinder.getTokenBinder();
        // With no logged-in user nothing is sent and nothing is stored, so a later call can try
        // again.
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, "bindUserId: can't get id");
            return;
        }

        final SharedPreferences sharedPreferences = getSharedPreferences();
        String bind = sharedPreferences.getString(KEY_BIND, null);
        // For example, token "abc" and user 1001 give "abc,1001". Changing either part makes the
        // stored value differ, so the bind is sent again.
        final String bindInfo = deviceToken + "," + token;
        if (bindInfo.equals(bind)) {
            Log.w(TAG, "bindUserId: user id has already bind:" + bindInfo);
            return;
        }
        Observable.create(new Observable.OnSubscribe<BindResult>() {
            @Override
            public void call(Subscriber<? super BindResult> subscriber) {
                try {
                    // Reads the push server and app id from the SDK config, so
                    // SdpPushCompatSDK.start must have stored a config first. Any exception is
                    // routed to onError instead of escaping the subscriber.
                    subscriber.onNext(new BindUserIdDao(SdpPushCompatSDK.getConfig().getPushServer(), SdpPushCompatSDK.getConfig().getAppid(),
                            getCurrentDeviceID()).post(null));
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        })
                .compose(RxJavaUtils.applyDefaultSchedulers())
                .subscribe(new Action1<BindResult>() {
                    @Override
                    public void call(BindResult bindResult) {
                        // The pair is stored only on success. A failed result or an error leaves
                        // the old value, so the next call retries.
                        if (bindResult.success) {
                            Log.d(TAG, "bind userId " + token + " to " + deviceToken);
                            sharedPreferences.edit().putString(KEY_BIND, bindInfo)
                                    .apply();
                        } else {
                            Log.d(TAG, "bind userId failed");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "bindUserId exception", throwable);
                    }
                });
    }

    private SharedPreferences getSharedPreferences() {
        // Opened lazily on first use and then cached for this binder.
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    @Override
    public String name() {
        return "sdp-binder";
    }
}
