package com.nd.android.react.wrapper.core.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.facebook.react.NativeModuleRegistryBuilder;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.interfaces.DevSupportManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;

/**
 * 通过反射调用 ReactInstanceManager / ReactRootView / CatalystInstanceImpl 未公开的成员（React Native 0.55）
 */
public final class ReactHackUtils {

    private static final String TAG = "ReactHackUtils";

    private ReactHackUtils() {
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Method method(Class<?> cls, String name, Class<?>... types) throws NoSuchMethodException {
        Method m = cls.getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m;
    }

    private static void setField(Object target, String name, Object value) {
        try {
            field(target.getClass(), name).set(target, value);
        } catch (Exception e) {
            Log.w(TAG, "set " + name + " failed: " + e);
        }
    }

    private static void invoke(Object target, String name, Class<?>[] types, Object... args) {
        try {
            method(target.getClass(), name, types).invoke(target, args);
        } catch (Exception e) {
            Log.w(TAG, "call " + name + " failed: " + e);
        }
    }

    public static void setCurrentActivity(ReactInstanceManager manager, Activity activity) {
        setField(manager, "mCurrentActivity", activity);
    }

    /**
     * 把 ReactInstanceManager 推到 RESUMED 状态
     */
    public static void moveResume(ReactInstanceManager manager, boolean force) {
        invoke(manager, "moveToResumedLifecycleState", new Class[]{boolean.class}, force);
    }

    public static void moveToBeforeResume(ReactInstanceManager manager) {
        invoke(manager, "moveToBeforeResumeLifecycleState", new Class[0]);
    }

    public static void setUseDeveloperSupport(ReactInstanceManager manager, boolean use) {
        setField(manager, "mUseDeveloperSupport", use);
    }

    /**
     * 关闭开发者支持后清掉缓存的开发菜单，下次打开时重新创建
     */
    public static void setDevOptionsDialog2Null(DevSupportManager devSupportManager) {
        try {
            Field f = field(devSupportManager.getClass(), "mDevOptionsDialog");
            AlertDialog dialog = (AlertDialog) f.get(devSupportManager);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            f.set(devSupportManager, null);
        } catch (Exception e) {
            Log.w(TAG, "reset dev options dialog failed: " + e);
        }
    }

    public static void setJsModuleName(ReactRootView rootView, String moduleName) {
        setField(rootView, "mJSModuleName", moduleName);
    }

    public static void setReactInstanceManagerToRootView(ReactRootView rootView, ReactInstanceManager manager) {
        setField(rootView, "mReactInstanceManager", manager);
    }

    public static void attachToReactInstanceManager(ReactRootView rootView) {
        invoke(rootView, "attachToReactInstanceManager", new Class[0]);
    }

    public static CatalystInstance getCatalystInstance(ReactInstanceManager manager) {
        ReactContext context = manager.getCurrentReactContext();
        return context == null ? null : context.getCatalystInstance();
    }

    /**
     * 在已创建的 ReactContext 上追加 ReactPackage 的原生模块
     */
    public static void registerAdditionalPackages(ReactInstanceManager manager, List<ReactPackage> packages)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException,
            JSONException {
        ReactContext context = manager.getCurrentReactContext();
        if (context == null || packages == null || packages.isEmpty()) {
            return;
        }
        ReactApplicationContext appContext = (ReactApplicationContext) context;
        boolean lazy = field(ReactInstanceManager.class, "mLazyNativeModulesEnabled").getBoolean(manager);
        NativeModuleRegistryBuilder builder = new NativeModuleRegistryBuilder(appContext, manager, lazy);
        for (ReactPackage reactPackage : packages) {
            builder.processPackage(reactPackage);
        }
        NativeModuleRegistry registry = builder.build();
        Method extend = method(context.getCatalystInstance().getClass(), "extendNativeModules", NativeModuleRegistry.class);
        extend.invoke(context.getCatalystInstance(), registry);
        @SuppressWarnings("unchecked")
        List<ReactPackage> all = (List<ReactPackage>) field(ReactInstanceManager.class, "mPackages").get(manager);
        all.addAll(packages);
    }

    /**
     * 加载业务包；以 "assets://" 开头的从 assets 读取，其余按文件路径读取
     */
    public static void loadBusinessScript(Context context, CatalystInstance instance, String bundlePath) {
        loadScript(context, instance, bundlePath);
    }

    /**
     * 加载皮肤包，与业务包加载方式相同
     */
    public static void loadSkinScript(Context context, CatalystInstance instance, String bundlePath) {
        loadScript(context, instance, bundlePath);
    }

    private static void loadScript(Context context, CatalystInstance instance, String bundlePath) {
        if (instance == null || bundlePath == null) {
            return;
        }
        try {
            if (bundlePath.startsWith("assets://")) {
                method(instance.getClass(), "loadScriptFromAssets", android.content.res.AssetManager.class,
                        String.class, boolean.class).invoke(instance, context.getAssets(), bundlePath, true);
            } else {
                method(instance.getClass(), "loadScriptFromFile", String.class, String.class, boolean.class)
                        .invoke(instance, bundlePath, bundlePath, true);
            }
        } catch (Exception e) {
            Log.e(TAG, "load bundle failed: " + bundlePath, e);
        }
    }
}
