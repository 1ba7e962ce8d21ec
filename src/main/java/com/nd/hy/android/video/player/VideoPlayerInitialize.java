/*
 * Static setup for the player module. It maps the host environment type to the data layer's
 * platform in DataManager.PLATFORM, then initializes error-log upload with that platform's URL.
 * init must run before the error-log setup, because that setup reads PLATFORM. initOnLoginSuccess
 * repeats the error-log setup with the logged-in user's id and nickname.
 */
package com.nd.hy.android.video.player;

import com.hy.nd.android.video.player.data.DataManager;
import com.hy.nd.android.video.player.data.config.PlatformImpl;
import com.nd.hy.android.error.log.ErrorLog;
import com.nd.hy.android.video.player.util.UCManagerUtil;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class VideoPlayerInitialize {

    public static void init(ProtocolConstant.ENV_TYPE type) {
        initEnvironment(type);

        // User fields stay empty until the login-success event supplies them.
        initVideoErrorLog("", "");
    }

    public static void initOnLoginSuccess() {
        initVideoErrorLog();
    }

    private static void initEnvironment(ProtocolConstant.ENV_TYPE type) {
        // Pressure-test and integration share TEST; FORMAL, FORMAL_B, UNKNOWN and any unlisted
        // value fall to RELEASE. A null type throws a NullPointerException at this switch.
        switch (type) {
            case DEV:
                DataManager.PLATFORM = PlatformImpl.DEV;
                break;
            case TEST:
                DataManager.PLATFORM = PlatformImpl.TEST;
                break;
            case PRESSUER_TEST:
                DataManager.PLATFORM = PlatformImpl.TEST;
                break;
            case INTEGRATION:
                DataManager.PLATFORM = PlatformImpl.TEST;
                break;
            case FORMAL:
                DataManager.PLATFORM = PlatformImpl.RELEASE;
                break;
            case FORMAL_B:
                DataManager.PLATFORM = PlatformImpl.RELEASE;
                break;
            case UNKNOWN:
                DataManager.PLATFORM = PlatformImpl.RELEASE;
                break;
            case PRE_FORMAL:
                DataManager.PLATFORM = PlatformImpl.PRE_FORMAL;
                break;
            case AWS:
                DataManager.PLATFORM = PlatformImpl.AWS;
                break;
            case PARTY_HOME:
                DataManager.PLATFORM = PlatformImpl.DYEJIA;
                break;
            default:
                DataManager.PLATFORM = PlatformImpl.RELEASE;
                break;
        }
    }

    /**
     * 初始化错误日志打印的url
     */
    public static void initVideoErrorLog() {
        // Reads the current user's id and nickname at call time, so it is meant for use after
        // login.
        initVideoErrorLog(UCManagerUtil.getUserId(), UCManagerUtil.getNickName());
    }

    /**
     * 初始化错误日志打印的url
     *
     * @param userID   用户ID
     * @param nickName 昵称
     */
    public static void initVideoErrorLog(final String userID, final String nickName) {
        // defer runs the ErrorLog setup only at subscription, on an io thread. The success value
        // is delivered to the main thread and ignored, and errors reach an empty handler, so
        // callers learn nothing of the outcome.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                ErrorLog.getInstance()
                        .init("", DataManager.PLATFORM.getVideoErrorUploadUrl(), 0, userID, nickName);
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                               @Override
                               public void call(Boolean aBoolean) {

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }
}
