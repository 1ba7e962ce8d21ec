/*
 * Wraps every execution of a method annotated with CheckPermission so that it runs only after the
 * storage permission is granted for the current activity. The around advice builds an Observable
 * from createObs, blocks the calling thread until its first value, and proceeds with the original
 * method only on true. Otherwise the method is skipped and null is returned. When the current
 * context is not an Activity, the check is bypassed and the call goes ahead.
 */
package com.nd.sdp.ele.android.download.core.aop.permission;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nd.hy.ele.common.widget.util.CommonPermissionUtil;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import rx.Observable;
import rx.Subscriber;

@Aspect
public class CheckPermissionAspect {
    private static final String TAG = "CheckPermission";

    /**
     * Matches the execution of any method, with any return type and arguments, that carries the
     * CheckPermission annotation.
     */
    @Pointcut("execution(@com.nd.sdp.ele.android.download.core.aop.permission.CheckPermission  * *(..))")//方法切入点
    public void executionCheckPermission() {
    }

    @Around("executionCheckPermission()")//在连接点进行方法替换
    public Object checkPermission(final ProceedingJoinPoint joinPoint) throws Throwable {
        Log.i(TAG, "checkPermission: ");

        Observable<Boolean> obs = createObs();
        // The calling thread waits here until one of the permission callbacks emits, or until the
        // immediate value is emitted when there is no Activity.
        Boolean isGrant = obs.toBlocking().first();
        Object rlt = null;
        if (isGrant!=null&&isGrant) {
            rlt = joinPoint.proceed();
        }

        // A denied check returns null in place of the method's result, and the wrapped body never
        // runs.
        return rlt;
    }

    private Observable<Boolean> createObs() {
        final Context context = AppFactory.instance().getCurrentActivityContext();
        // Only an Activity can host the permission request, so any other context, including null,
        // falls through to an automatic grant.
        if(context instanceof Activity){
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(final Subscriber<? super Boolean> subscriber) {

                    CommonPermissionUtil.check((Activity) context, CommonPermissionUtil.STORAGE_PERMISSION, new
                            OnPermissionSuccessCallBack() {

                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "checkPermission: onSuccess");
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    }, new OnPermissionFailCallBack() {

                        @Override
                        public void onFail(List<String> perms, PermissionState permissionState) {
                            // Any denial emits false and completes, which makes the advice skip
                            // the annotated method; the denied permission list and state are
                            // ignored.
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                        }
                    });

                }
            });
        }else {
            return Observable.just(true);
        }

    }

}
