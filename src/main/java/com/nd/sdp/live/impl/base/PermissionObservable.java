package com.nd.sdp.live.impl.base;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import rx.Observable;
import rx.functions.Func0;

/**
 * 运行时权限：已全部授予时发出 true；否则向系统申请（结果回到 Activity 的 onRequestPermissionsResult）并发出 false。
 */
public class PermissionObservable {

    public static final int REQUEST_CODE = 0x1301;

    public static Observable<Boolean> request(final Activity activity, final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                        return Observable.just(false);
                    }
                }
                return Observable.just(true);
            }
        });
    }
}
