/*
 * Clears references that can keep a destroyed Activity in memory, using reflection on framework
 * fields. onDestroy posts a task to the activity's decor view. That task nulls the window and
 * activity held by the record in the LocalActivityManager's mResumed field, then nulls mResumed
 * and the activity's mLocalActivityManager field, and requests garbage collection.
 * destroyInputMethodManager walks a fixed list of View fields in the context's InputMethodManager
 * and nulls each one whose view belongs to that context, making fields accessible through
 * setFieldAccessible. Each failure in either path is only logged as a warning.
 */
package com.nd.component.utils;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class LocalActivityManagerHelper {

    public LocalActivityManagerHelper() {
    }

    /**
     * 释放LocalActivityManager中的缓存
     * <pre>
     * 通过反射清空当前activity的mLocalActivityManager中mResumed记录持有的window和activity引用，
     * 再清空mLocalActivityManager和mResumed本身，最后触发gc
     * </pre>
     * @param activity 为当前的ondestroy的activity
     */
    public static void onDestroy(final Activity activity) {

        // The cleanup is queued on the decor view rather than run inside the caller. getWindow()
        // is still called at once, so the activity must have a window when onDestroy is invoked.
        activity.getWindow().getDecorView().post(new Runnable() {

            @Override
            public void run() {
                try {
                    System.gc();
                    // 1.获取LocalActivityManager及其mResumed记录

                    Field mLocalActivityManager = activity.getClass().getDeclaredField(
                            "mLocalActivityManager");
                    // getDeclaredField looks only at the activity's own runtime class, not its
                    // superclasses. If that class does not itself declare mLocalActivityManager,
                    // NoSuchFieldException is logged below and nothing is cleared.
                    mLocalActivityManager.setAccessible(true);
                    // If this field holds null, the getClass call on the next line throws a
                    // NullPointerException, which is caught by the generic Exception branch.
                    LocalActivityManager localActivityManager = (LocalActivityManager)mLocalActivityManager.get(activity);
                    Field mResumed = localActivityManager.getClass().getDeclaredField("mResumed");
                    mResumed.setAccessible(true);
                    // This is the record kept in mResumed. Its class must declare both window and
                    // activity fields, and a null record ends the task through the generic catch.
                    Object object = mResumed.get(localActivityManager);
                    // 2.将window和activity引用清空

                    Field windowFiled = object.getClass().getDeclaredField("window");
                    windowFiled.setAccessible(true);

                    Field activityFiled = object.getClass().getDeclaredField("activity");
                    activityFiled.setAccessible(true);
                    // Both fields are looked up before either is cleared, so a missing activity
                    // field leaves window untouched.
                    windowFiled.set(object, null);
                    activityFiled.set(object, null);

                    // 3.清空mLocalActivityManager和mResumed的引用

                    mLocalActivityManager.set(activity, null);
                    // The activity's field is cleared first, but the local localActivityManager
                    // reference still allows mResumed to be reset afterwards.
                    mResumed.set(localActivityManager, null);

                    // 4.强制gc
                    Runtime.getRuntime().gc();
                    // Both gc calls are only requests to the runtime; they do not guarantee that
                    // the cleared objects are collected.
                    System.gc();
                } catch (NoSuchFieldException e) {
                    // Every catch branch only logs a warning, so a failed step ends the task
                    // silently and leaves the remaining references as they were.
                    Logger.w("LocalActivityManagerHelper", "ondestroy执行 NoSuchFieldException，方法如果出现异常不用理会" + e.getMessage());
                } catch (IllegalAccessException e) {
                    Logger.w("LocalActivityManagerHelper", "ondestroy执行 IllegalAccessException，方法如果出现异常不用理会" + e.getMessage());
                } catch (Exception e) {
                    Logger.w("LocalActivityManagerHelper", "ondestroy执行 Exception，方法如果出现异常不用理会" + e.getMessage());
                }
            }
        });
    }

    /**
     * 清空InputMethodManager单例中持有的属于该上下文的View，避免内存泄露
     * 主要是：mCurRootView、mServedView、mNextServedView、mLastSrvView
     * @param destContext 要处理的上下文
     */
    public static void destroyInputMethodManager(Context destContext) {

        // A null context has no InputMethodManager to clean, so nothing is done.
        if (null == destContext) {
            return;
        }

        InputMethodManager inputMgr = (InputMethodManager)destContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (null == inputMgr) {
            return;
        }

        // Each name is looked up on InputMethodManager separately. A name this platform version
        // does not declare throws inside the loop, is logged, and the next name is still tried.
        String[] viewToBeDestroyed = {
            "mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"
            };

        // Declared outside the loop so the catch log can print it. If getDeclaredField throws, it
        // still holds the previous iteration's field, or null on the first.
        Field viewField = null;

        for (String filedName : viewToBeDestroyed) {
            try {

                viewField = InputMethodManager.class.getDeclaredField(filedName);

                if (null != viewField) {
                    if (!viewField.isAccessible()) {
                        setFieldAccessible(viewField);
                    }

                    Object value = viewField.get(inputMgr);

                    // Only View values are inspected; fields holding null or any other type are
                    // left alone.
                    if (null != value && value instanceof View) {

                        // This is an identity check: the view's own context object must be exactly
                        // destContext, so views created in another activity do not match.
                        if (((View)value).getContext() == destContext) {
                            viewField.set(inputMgr, null);
                        } else {
                            Logger.e("LocalActivityManagerHelper",
                                    "InputMethodManager destroy ，current context isn't the dest_context");
                            // The break ends the whole loop at the first view that belongs to
                            // another context. For example, if mServedView belongs to another
                            // activity, mNextServedView and mLastSrvView are not examined.
                            break;
                        }

                    }
                }
            } catch (Throwable error) {
                Logger.w("LocalActivityManagerHelper", "InputMethodManager 正在释放资源 " + viewField
                        + "，方法如果出现异常不用理会 " + error.getMessage());
            }
        }

    }

    /**
     * Calls setAccessible(true) inside AccessController.doPrivileged; the action returns null and
     * its result is discarded.
     */
    private static void setFieldAccessible(final Field field) {
        AccessController.doPrivileged(new PrivilegedAction() {

            @Override
            public Object run() {
                field.setAccessible(true);
                return null;
            }

        });
    }
}
