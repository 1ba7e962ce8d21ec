/*
 * Gates methods marked with the RBAC annotations, using AspectJ around advice. When
 * RbacCheckManager says no check is needed, every advice just runs the method. Update advice
 * refreshes cached codes for the listed components before running the method. Sync check advice
 * reads the cache and, on denial, shows a toast and returns null instead of running the method.
 * Async check advice always returns null at once and later runs the original method from a
 * subscriber on a fresh permission lookup, showing a toast on denial.
 */
package com.nd.social.rbac.aspect;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbac.R;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social.rbac.aspect.annotation.RbacCheckAsyn;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;
import com.nd.social.rbac.bean.RbacResult;

import java.lang.reflect.Method;
import java.util.Set;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Rbac权限aspect
 */
@Aspect
public class RbacAspect {

    /**
     * 检测注解
     */
    @Pointcut("execution(@com.nd.social.rbac.aspect.annotation.RbacCheck * *(..))")
    public void checkMethod() {
    }

    /**
     * 更新注解
     */
    @Pointcut("execution(@com.nd.social.rbac.aspect.annotation.RbacUpdate * *(..))")
    public void updateMethod() {
    }

    /**
     * 异步检测
     */
    @Pointcut("execution(@com.nd.social.rbac.aspect.annotation.RbacCheckAsyn void *..*.*(..))")
    public void checkMethodAsyn() {
    }

    /**
     * 更新权限方法
     */
    @Around("updateMethod()")
    public Object updateRbac(ProceedingJoinPoint joinPoint) throws Throwable {
        //1.判断rbac功能是否开启
        if (!RbacCheckManager.instance().isNeedRbacCheck()) {
            // For guests or when the feature property is off, the annotation has no effect at all.
            return joinPoint.proceed();
        }
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        RbacUpdate rbacUpdate = method.getAnnotation(RbacUpdate.class);
        // The array is joined with commas, e.g. {"a","b"} becomes "a,b", which updateRbac splits
        // back; nothing here waits for the lookups it starts, so whether the cache is filled
        // before the method runs depends on when those observables emit.
        String componentIds = TextUtils.join(",", rbacUpdate.componentIds());
        //2.更新权限
        RbacCheckManager.instance().updateRbac(componentIds);
        return joinPoint.proceed();
    }

    /**
     * 检测权限的方法
     */
    @Around("checkMethod()")
    public Object checkRbac(ProceedingJoinPoint joinPoint) throws Throwable {
        //1.判断rbac功能是否开启
        if (!RbacCheckManager.instance().isNeedRbacCheck()) {
            return joinPoint.proceed();
        }
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();

        RbacCheck rbacCheck = method.getAnnotation(RbacCheck.class);

        String code = rbacCheck.code();
        String componentId = rbacCheck.componentId();
        Logger.i("RbacAspect", "checkRbac---componentId:" + componentId + ",code:" + code);
        //2.检测权限
        String msgResName = rbacCheck.msgResName();
        // checkRbac passes a component with no cached entry, so only a loaded set lacking the code
        // denies; on denial the caller receives null in place of the method's result.
        if (RbacCheckManager.instance().checkRbac(componentId, code)) {
            //2.1拥有权限,执行原方法
            return joinPoint.proceed();
        } else {
            //2.2无权限,toast提示
            toastMsg(msgResName);
            //不执行原方法
            return null;
        }
    }

    /**
     * 异步检测权限的方法
     * 在主线程调用时通过rxjava切回主线程执行
     *
     * @param joinPoint 切点
     * @return object
     * @throws Throwable throwable
     */
    @Around("checkMethodAsyn()")
    public Object checkRbacAsyn(final ProceedingJoinPoint joinPoint) throws Throwable {
        //1.判断rbac功能是否开启
        if (!RbacCheckManager.instance().isNeedRbacCheck()) {
            return joinPoint.proceed();
        }

        //2.判断是否是主线程
        final boolean isMainThread = isMainThread();

        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();

        RbacCheckAsyn rbacCheckAsyn = method.getAnnotation(RbacCheckAsyn.class);

        final String code = rbacCheckAsyn.code();
        final String componentId = rbacCheckAsyn.componentId();
        Logger.i("RbacAspect", "checkRbacAsyn---componentId:" + componentId + ",code:" + code);
        final String msgResName = rbacCheckAsyn.msgResName();

        //3.异步,检测权限
        Observable<RbacResult> observable = RbacManager.instance().getResourceManager().getResourcesWithCmpNameObservable("", componentId);
        // Off the main thread, callbacks stay on whatever thread the observable emits on; toastMsg
        // still posts to the UI thread itself.
        if (isMainThread) {
            observable = observable.observeOn(AndroidSchedulers.mainThread());
        }
        // take(1) keeps only the first result, so onNext runs the original method at most once per
        // call.
        observable.take(1).subscribe(new Subscriber<RbacResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only DaoException lets the method run; any other error is just logged and the
                // method never runs.
                Logger.e(RbacCheckManager.class, e.getMessage());
                //出现DaoException时，默认放行
                if (e instanceof DaoException) {
                    joinPointProceed(joinPoint);
                }
            }

            @Override
            public void onNext(RbacResult rbacResult) {
                //获取权限结果
                boolean resultCode = RbacResult.isEnable(rbacResult.getResultCode());
                if (resultCode) {
                    Set<String> scopeCodes = rbacResult.getResultResources();
                    // hasRbac accepts a null set: a plain code is then denied and a "!"-prefixed
                    // code allowed.
                    if (RbacCheckManager.instance().hasRbac(scopeCodes, code)) {
                        //3.1拥有权限,执行原方法
                        joinPointProceed(joinPoint);
                    } else {
                        //3.2无权限,toast提示
                        toastMsg(msgResName);
                    }
                } else {
                    //rbac功能未开启,放行
                    Logger.i("RbacAspect", "checkRbacAsyn---rbac not enable");
                    joinPointProceed(joinPoint);
                }

            }
        });

        //不执行原方法
        return null;
    }

    /**
     * 根据系统资源文件名获取该字符串
     */
    private String getMsgByResName(String msgResName) {
        String msg;

        Context context = AppFactory.instance().getApplicationContext();
        try {
            // getIdentifier gives 0 for an unknown name and getString(0) throws, so the catch
            // falls back to the library's default message.
            int resId = context.getResources().getIdentifier(msgResName, "string", context.getPackageName());
            msg = context.getString(resId);
        } catch (Exception e) {
            msg = context.getString(R.string.rbac_not_has_rbac);
            Logger.e(RbacAspect.class, e.getMessage());
        }
        return msg;
    }

    /**
     * 弹出提示信息
     */
    private void toastMsg(final String msgResName) {
        // A toast must be shown from the main thread, so from other threads it is posted to the UI
        // handler.
        if (isMainThread()) {
            doToastMsg(msgResName);
        } else {
            AppFactory.instance().getUiHandler().post(new Runnable() {
                @Override
                public void run() {
                    doToastMsg(msgResName);
                }
            });
        }
    }

    private void doToastMsg(String msgResName) {
        Context context = AppFactory.instance().getApplicationContext();
        // An empty name shows nothing; the default message is used only for a non-empty name that
        // fails to resolve.
        if (TextUtils.isEmpty(msgResName)) {
            return;
        }
        Toast.makeText(context, getMsgByResName(msgResName), Toast.LENGTH_SHORT).show();
    }

    /**
     * 放行执行被代理方法
     */
    private void joinPointProceed(ProceedingJoinPoint joinPoint) {
        try {
            // The advice has already returned, so any exception from the original method has no
            // caller to reach and is only logged.
            joinPoint.proceed();
        } catch (Throwable throwable) {
            Logger.e(RbacCheckManager.class, throwable.getMessage());
        }

    }

    /**
     * 判断是否是在UI线程
     */
    private boolean isMainThread() {

        // True only when the current thread is the main looper's thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();

    }

}
