/*
 * Base activity that hands each lifecycle stage and each theme step to the IActivityLifeCycle
 * callbacks returned by CommonActivityLifeCycleMananger. It also holds a key-value parameter map,
 * an optional menu inflater override and special back-key handling for activities that have a
 * parent. The callback list is fetched again at every stage, so changes to it take effect at the
 * next stage. In onCreate the order is: orientation injectors found by the service loaders,
 * onApplyTheme callbacks, initTheme, onThemeApplyComplete, onApplyThemeStyle, onActivityCreated,
 * and only then super.onCreate. That order sets orientation and theme before the framework creates
 * the activity.
 */
package com.nd.sdp.android.common.res;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import com.nd.sdp.android.common.res.injector.ICommonBaseOrientationInjector;
import com.nd.sdp.android.common.res.injector.IMenuInjector;
import com.nd.sdp.android.common.res.lifecycle.IActivityLifeCycle;
import com.nd.sdp.android.common.res.lifecycle.IAttachBaseContextLifeCycle;
import com.nd.sdp.android.common.res.manager.CommonActivityLifeCycleMananger;
import com.nd.sdp.android.common.res.param.IParamActivity;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * App的基础Activity的基类
 * 将生命周期及theme相关事件分发给已注册的{@link IActivityLifeCycle}
 **/
public abstract class CommonBaseCompatActivity extends AppCompatActivity implements IParamActivity {

    private static final String TAG = CommonBaseCompatActivity.class.getSimpleName();

    /**
     * Parameters written by putParams and read by getParam, kept per activity instance.
     */
    private ArrayMap<String, Object> mActivityParams = new ArrayMap<>();

    /**
     * Starts at 0, so the first setTheme with any nonzero id counts as a change and runs
     * applyThemeStyle.
     */
    private int mThemeId;//当前theme的id

    /**
     * Set by onBackPressed when the activity has a parent, and cleared by the next back-key
     * onKeyUp, which then returns false.
     */
    private boolean isReplaceDefault;//是否不需要调用super的起标示
    /**
     * Optional source of a menu inflater, set through replaceMenuInjector; while it is null or
     * yields null, getMenuInflater uses the framework inflater.
     */
    private IMenuInjector mMenuInjector;

    @Override
    protected void attachBaseContext(Context newBase) {

        // Callbacks are looked up with newBase because the activity has no base context of its own
        // yet at this point.
        IActivityLifeCycle[] callbacks = collectActivityLifecycleCallbacks(newBase);

        Context context = newBase;
        if (callbacks != null) {
            for (IActivityLifeCycle callback : callbacks) {
                if (callback instanceof IAttachBaseContextLifeCycle) {
                    // Each IAttachBaseContextLifeCycle callback receives the context returned by
                    // the one before it, so wrappers stack in list order and the last result is
                    // the one attached.
                    context = ((IAttachBaseContextLifeCycle)callback).onAttachBaseContext(this, context);
                }
            }
        }

        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //需要在applyTheme之前执行
        initOrientationInjector();
        // initTheme runs inside this call, after the onApplyTheme callbacks; a subclass that calls
        // setTheme there updates mThemeId, which afterApplyTheme then reports.
        applyThemeInCommon();
        afterApplyTheme(mThemeId);
        onApplyThemeStyle();

        IActivityLifeCycle[] callbacks = collectActivityLifecycleCallbacks();

        if (callbacks != null) {

            for (IActivityLifeCycle callback : callbacks) {
                callback.onActivityCreated(this, savedInstanceState);
            }
        }

        // super.onCreate comes last, after every callback has seen onActivityCreated with the
        // saved state.
        super.onCreate(savedInstanceState);
    }

    /**
     * 通用的方法 在父类中调用
     * 分发onApplyTheme后调用{@link #initTheme()}
     */
    private void applyThemeInCommon() {

        IActivityLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IActivityLifeCycle callback : callbacks) {
                callback.onApplyTheme(this);
            }
        }

        initTheme();
    }

    /**
     * theme应用完成后通知回调
     */
    private void afterApplyTheme(int themeId) {
        IActivityLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IActivityLifeCycle callback : callbacks) {
                callback.onThemeApplyComplete(this, themeId);
            }
        }
    }

    protected void initTheme() {
    }

    protected void applyThemeStyle() {
        //do nothing
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Unlike onCreate, the post-create, start, pause, stop and destroy stages call super first
        // and notify callbacks afterwards.
        super.onPostCreate(savedInstanceState);
        IActivityLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IActivityLifeCycle callback : callbacks) {
                callback.onActivityPostCreated(this, savedInstanceState);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        IActivityLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IActivityLifeCycle callback : callbacks) {
                callback.onActivityPaused(this);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        IActivityLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IActivityLifeCycle callback : callbacks) {
                callback.onActivityStarted(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IActivityLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IActivityLifeCycle callback : callbacks) {
                callback.onActivityDestroyed(this);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        IActivityLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IActivityLifeCycle callback : callbacks) {
                callback.onActivityStopped(this);
            }
        }
    }

    /**
     * Looks up callbacks with the activity itself as the context.
     */
    private IActivityLifeCycle[] collectActivityLifecycleCallbacks() {
        return collectActivityLifecycleCallbacks(this);
    }

    /**
     * Copies the manager's list into an array and returns null when the list is empty, which is
     * why every caller checks for null; looping over the copy keeps a callback that edits the
     * manager's list from disturbing the current loop.
     */
    private static IActivityLifeCycle[] collectActivityLifecycleCallbacks(Context context) {
        ArrayList<IActivityLifeCycle> callbacks =
                CommonActivityLifeCycleMananger.INSTANCE.getActivityLifecycleCallbacks(context);

        IActivityLifeCycle[] dispatchedCallbacks = null;
        if (callbacks.size() > 0) {
            dispatchedCallbacks = new IActivityLifeCycle[callbacks.size()];
            dispatchedCallbacks = callbacks.toArray(dispatchedCallbacks);
        }

        return dispatchedCallbacks;
    }

    /**
     * 1。保持theme的id变量
     * 2。theme变化时调用{@link #applyThemeStyle()}
     */
    @Override
    public void setTheme(int resId) {
        // super is called even for an unchanged id, so the framework theme is set every time; only
        // applyThemeStyle is skipped when the id repeats.
        super.setTheme(resId);
        if (mThemeId != resId) {//只有在有变化的情况进行
            mThemeId = resId;
            applyThemeStyle();
        }
    }

    /**
     * Replaces any earlier value under the same key; a null value is stored too and counts as
     * present for getParam.
     */
    public void putParams(String key, Object value) {
        mActivityParams.put(key, value);
    }

    /**
     * A present key returns its stored value even when that value is null, e.g. putParams("a",
     * null) makes getParam("a", "x") return null; the unchecked cast means a wrong T fails only
     * where the caller uses the result.
     */
    @Override
    public <T> T getParam(String key, T defaultValues) {
        if (!mActivityParams.containsKey(key)) {
            return defaultValues;
        }
        return (T)mActivityParams.get(key);
    }

    @Override
    public MenuInflater getMenuInflater() {
        // The injector is asked first, and the framework inflater is used when there is no
        // injector or it returns null.
        if (mMenuInjector != null) {
            MenuInflater menuInflater = mMenuInjector.getMenuInflater(this);
            if (menuInflater != null) {
                return menuInflater;
            }
        }
        return super.getMenuInflater();
    }

    /**
     * 提供为外部接管theme设置方法
     */
    private void onApplyThemeStyle() {
        IActivityLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IActivityLifeCycle callback : callbacks) {
                callback.onApplyThemeStyle(this);
            }
        }
    }

    /**
     * Passing null restores the framework menu inflater.
     */
    public void replaceMenuInjector(IMenuInjector injector) {
        mMenuInjector = injector;
    }

    /**
     * Inside a parent activity the default back handling is skipped and only the flag is set;
     * otherwise the flag is cleared and the framework handles back.
     */
    @Override
    public void onBackPressed() {
        if (getParent() != null) {
            isReplaceDefault = true;
        } else {
            isReplaceDefault = false;
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // super.onKeyUp runs before the flag is read because the framework's back-key handling
            // can call onBackPressed from inside it, and that call is what sets isReplaceDefault.
            boolean superCall = super.onKeyUp(keyCode, event);
            if (isReplaceDefault) {
                isReplaceDefault = false;
                //如果替换处理了，superCall强制返回false
                return false;
            } else {
                isReplaceDefault = false;
                return superCall;
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Forwards to dispatchKeyEvent and returns its result, so other code can send a key event
     * through this activity's normal dispatch.
     */
    public boolean ndDispatchKeyEvent(KeyEvent event) {
        return dispatchKeyEvent(event);
    }

    /**
     * Gathers every non-null implementation of clazz from AnnotationServiceLoader, and only when
     * that finds none tries the standard ServiceLoader, so results from the two are never mixed;
     * returns an empty list, not null, when neither finds any.
     */
    private <T> List<T> getFromAnnotationServiceLoader(Class<T> clazz) {
        List<T> apis = new ArrayList<>();
        Iterable<T> oipApis = AnnotationServiceLoader.load(clazz);
        Iterator<T> iter = oipApis.iterator();
        if (iter != null) {
            for (; iter.hasNext(); ) {
                T api = iter.next();
                if (api != null) {
                    Log.d(TAG, "getFromAnnotationServiceLoader: " + api);
                    apis.add(api);
                }
            }
        }

        if (apis.isEmpty()) {
            // 尝试使用ServiceLoader
            Iterable<T> providers = ServiceLoader.load(clazz, clazz.getClassLoader());
            Iterator<T> providersIter = providers.iterator();
            if (providersIter != null) {
                for (; providersIter.hasNext(); ) {
                    T api = providersIter.next();
                    if (api != null) {
                        Log.d(TAG, "getFromServiceLoader: " + api);
                        apis.add(api);
                    }
                }
            }
        }

        return apis;
    }

    /**
     * 在super.onCreate之前设置屏幕方向
     */
    private void initOrientationInjector() {
        // 获得实例
        List<ICommonBaseOrientationInjector> injectorList = getFromAnnotationServiceLoader(ICommonBaseOrientationInjector.class);
        // With no injector found, orientation is left untouched.
        if (injectorList == null || injectorList.isEmpty()) {
            return;
        }

        // Each injector is called with this activity in list order, so a later one can override
        // what an earlier one set.
        for (ICommonBaseOrientationInjector injector : injectorList) {
            // 对屏幕方向进行设置
            injector.setOrientation(this);
        }
    }
}
