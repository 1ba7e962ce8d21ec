/*
 * Finds Java modules registered with JsBridgeManager by a module name and either calls one of
 * their methods by reflection or builds a fresh instance of one. invokeSync and invokeAsync check
 * the context, its component id and the module name, resolve an existing module through
 * getInvokeObj, then hand off to invokeMethodSync or invokeMethodAsyn. Those look up a public
 * method with the parameter types (INativeContext, JSONObject) and invoke it with the context and
 * the parameter. The async path stores the callback on the context first, so the called method can
 * reply later. getNewInstance instead resolves a class name through getInvokeClsName, instantiates
 * it in getMulInstanceDelegate and wraps it in MulInstanceDelegateImp; reflection failures are
 * logged and turn into null or an early return.
 */
package com.nd.smartcan.appfactory.utils;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.appfactory.js.IMulInstanceDelegate;
import com.nd.smartcan.appfactory.js.MulInstanceDelegateImp;
import com.nd.smartcan.appfactory.script.common.AdapterJsModule;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;
import com.nd.smartcan.frame.js.INativeContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 触发js方法或者实例化一个多实例的js 对象
 */
public final class InvokeJsMethodUtils {
    private static final String TAG = "InvokeJsMethodUtils";
    private static final String ADAPTER_MODULE = "AdapterJsModule";
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private InvokeJsMethodUtils() {

    }

    /**
     * 通过反射同步调用 js SDK 方法
     *
     * @param  context  scContext
     * @param  moduleName  如果在js 中 $import("tiange.map", "taigeMap")
     *        那么moduleName=同一implement实例的别名 tiange.map = taigeMap
     * @param  functionName  需要反射method
     * @param param  参数列表
     * @return Object    java method 执行结果
     */
    public static Object invokeSync(SmcContext context, String moduleName, String functionName, JSONObject param) {
        Object result = null;
        if (context == null) {
            Logger.w(TAG, "param error: context is null");
            return null;
        }

        // The component id is only checked here and is not passed on, yet a null id still aborts
        // the call.
        if (context.getComponentId() == null) {
            Logger.w(TAG, "param error: component id is null");
            return null;
        }

        if (moduleName == null) {
            Logger.w(TAG, "param error: module name id is null");
            return null;
        }

        // A null param is only logged; the target method then receives null as its JSONObject
        // argument.
        if (param == null) {
            Logger.w(TAG, "param error: param  is null");
        }

        // The first registered module whose entry name contains moduleName is used, so the order
        // of the bridge list decides between several matches.
        Object invokObj = getInvokeObj(moduleName);
        if (invokObj == null) {
            Logger.w(TAG, "反射类实例化失败");
            return null;
        }

        // The result is whatever the reflected method returns, or null when the lookup or the
        // invocation fails.
        result = invokeMethodSync(context, functionName, invokObj, param);
        return result;
    }

    /**
     * 通过反射异步调用 js SDK 方法
     *
     * @param  context  scContext
     * @param  moduleName  如果在js 中 $import("tiange.map", "taigeMap")
     *        那么moduleName=同一implement实例的别名 tiange.map = taigeMap
     * @param  functionName  需要反射method
     * @param  param  参数列表
     * @param  callback jsCallBack
     */
    public static void invokeAsync(SmcContext context,
                                   String moduleName,
                                   String functionName,
                                   JSONObject param,
                                   IJsCallBack callback) {
        Logger.i(TAG, "invokeJsSDKAsync start");

        if (context == null) {
            Logger.w(TAG, "param error: context is null");
            return;
        }

        if (context.getComponentId() == null) {
            Logger.w(TAG, "param error: component id is null");
            return;
        }

        if (moduleName == null) {
            Logger.w(TAG, "param error: module name id is null");
            return;
        }

        if (param == null) {
            Logger.w(TAG, "param error: param  is null");
        }

        // A null callback is only logged; it is still stored on the context, so the called method
        // finds no callback there.
        if (callback == null) {
            Logger.w(TAG, "param error: callBack  is null");
        }

        Object invokObj = getInvokeObj(moduleName);
        if (invokObj == null) {
            Logger.w(TAG, "反射类实例化失败");
            return;
        }

        // Nothing is returned here; any result reaches the caller only through the callback.
        invokeMethodAsyn(context, functionName, invokObj, param, callback);
    }

    /**
     * 获取一个多实例的js SDK 类
     *
     * @param moduleName js SDK类别名
     * @param param 参数列表对象
     * @return 多实例js SDK对象IMulInstanceDelegate
     */
    public static IMulInstanceDelegate getNewInstance(String moduleName, JSONObject param) {
        if (moduleName == null) {
            Logger.w(TAG, "param error: moduleName is null");
            return null;
        }

        // Unlike the invoke paths, a null param is fatal here, because it becomes the construction
        // parameter of the new instance.
        if (param == null) {
            Logger.w(TAG, "param error: param is null");
            return null;
        }

        // Resolution goes through a class name rather than a registered object, so each call
        // yields a separate new object.
        Object invokObj = getMulInstanceDelegate(moduleName, param);
        if (invokObj == null) {
            Logger.w(TAG, "获取多实例类对象失败");
            return null;
        }
        return new MulInstanceDelegateImp(invokObj);
    }


    /**
     * 通过反射调用 js 执行方法
     * @param context scContext
     * @param functionName need执行的方法名
     * @param invokObj obj
     * @param param 参数列表
     * @return 方法反射执行的返回值
     */
    public static Object invokeMethodSync(SmcContext context,
                                          String functionName,
                                          Object invokObj,
                                          JSONObject param) {
        Object obj = null;
        try {
            // getMethod finds public methods only, including inherited ones, and needs exactly the
            // parameter types INativeContext and JSONObject; a method taking SmcContext would not
            // match.
            Method method = invokObj.getClass().getMethod(functionName, INativeContext.class, JSONObject.class);
            if (method == null) {
                Logger.w(TAG, "反射类内部方法失败");
                return null;
            }
            obj = method.invoke(invokObj, context, param);
        } catch (NoSuchMethodException e) {
            Logger.w(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.w(TAG, e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.w(TAG, "InvocationTargetException:there is something wrong in the js method you called");
            Logger.w(TAG, String.valueOf(e.getCause()));
        }

        return obj;
    }

    /**
     * 普通js SDK异步反射调用，在此之前先给上下文设置异步回调，以便
     * js SDK 方法完成后进行异步回调
     *
     * @param context scContext
     * @param functionName 需要反射执行的方法
     * @param invokObj 被反射调用的对象
     * @param param 参数列表
     * @param callback 异步回调
     */
    public static void invokeMethodAsyn(SmcContext context,
                                         String functionName,
                                         Object invokObj,
                                         JSONObject param,
                                         IJsCallBack callback) {
        try {
            Method method = invokObj.getClass().getMethod(functionName, INativeContext.class, JSONObject.class);
            if (method == null) {
                Logger.w(TAG, "反射类内部方法失败");
                return;
            }
            // The callback must be stored before invoke so the target method can take it from the
            // context; if the method lookup fails, the context is left untouched.
            context.setJsCallBack(callback);
            method.invoke(invokObj, context, param);
        } catch (NoSuchMethodException e) {
            Logger.w(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.w(TAG, e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.w(TAG, "InvocationTargetException:there is something wrong in the js method you called");
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 获取js 反射调用的Java类对象
     *
     * @param moduleName js SDK 中支持多个别名对应多个实例化对象
     * @return js SDK 自定义的Java类
     */
    public static Object getInvokeObj(String moduleName) {
        Object invokeObj = null;
        // Only existing module objects are searched here; no new instance is created.
        List<IJsModule> jsBridge = JsBridgeManager.getInstance().getJsBridge();
        if (jsBridge == null) {
            Logger.w(TAG, "js bridge list  is null");
            return null;
        }
        for (int i = 0; i < jsBridge.size(); i++) {
            // Null elements are skipped with an info log and the search goes on.
            if (jsBridge.get(i) != null && jsBridge.get(i) instanceof IJsModule) {
                IJsModule tmp = jsBridge.get(i);
                String entryName = tmp.getEntryName();
                // contains is a substring test: moduleName "map" matches an entry named
                // "tiange.map". moduleName must not be null once a non-null entry name is reached,
                // because String.contains throws on null.
                if (entryName != null && entryName.contains(moduleName)) {
                    invokeObj = jsBridge.get(i);
                    // An adapter is unwrapped so that the method lookup runs on the wrapped
                    // module, not on the adapter.
                    if (invokeObj instanceof AdapterJsModule) {
                        invokeObj = ((AdapterJsModule) invokeObj).getWantRegisterModule();
                    }
                    break;
                }
            } else {
                Logger.i(TAG, moduleName + " getInvokeObj 没有发现或者不是 IJsModule类型");
            }
        }
        return invokeObj;
    }

    /**
     *
     * 获取js 反射调用的 Java 类名
     * 先在已注册的js类key中查找与moduleName相同的key，
     * 找不到时再在 js bridge 列表中按 entryName 是否包含moduleName 查找
     *
     * @param moduleName 注解key
     * @return js SDK 自定义的java类的类名
     */
    private static String getInvokeClsName(String moduleName) {
        String invokeClsName = null;
        // Exact key matches win over the substring search below; each key is cast to String, so a
        // non-String key throws ClassCastException.
        Set keyList = JsBridgeManager.getInstance().getRegisteredJsClassKeys();
        for (Object key : keyList) {
            if (((String) key).equals(moduleName)) {
                Logger.i(TAG, "匹配当前moduleName的注入类为" +
                                JsBridgeManager.getInstance().getRegisteredJsClassName((String) key));
                invokeClsName = JsBridgeManager.getInstance().getRegisteredJsClassName((String) key);
                return invokeClsName;
            }
        }
        // Reached only when no registered key equals moduleName.
        List mainList = JsBridgeManager.getInstance().getJsBridge();
        if (mainList == null) {
            Logger.w(TAG, "js bridge list  is null");
            return null;
        }
        for (int i = 0; i < mainList.size(); i++) {
            // Every element here must be a non-null IJsModule with a non-null entry name. An
            // AdapterJsModule entry yields the class name of the wrapped module, not that of the
            // adapter.
            if (((IJsModule) mainList.get(i)).getEntryName().contains(moduleName)) {
                Object module = mainList.get(i);
                if (module instanceof AdapterJsModule) {
                    module = ((AdapterJsModule) module).getWantRegisterModule();
                }
                // The fully qualified name is later passed to Class.forName.
                invokeClsName = module.getClass().getName();
                break;
            }
        }
        return invokeClsName;
    }

    /**
     * 获取一个多实例js SDK
     *
     * @param moduleName 别名
     * @param constrcutParam 实例化参数
     * @return 一个多实例js SDK
     */
    public static Object getMulInstanceDelegate(String moduleName, JSONObject constrcutParam) {
        // Null when neither the registered keys nor the bridge list yield a class name.
        String clsName = getInvokeClsName(moduleName);
        if (clsName == null) {
            return null;
        }
        Class<?> cls = null;
        try {
            cls = Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            Logger.w(TAG, e.getMessage());
        }
        IJsNewInstance object = null;
        if (cls != null) {
            try {
                // newInstance needs an accessible no-argument constructor; a class that does not
                // implement IJsNewInstance throws ClassCastException on this cast, which is not
                // caught here.
                object = (IJsNewInstance) cls.newInstance();
            } catch (InstantiationException e) {
                Logger.w(TAG, e.getMessage());
            } catch (IllegalAccessException e) {
                Logger.w(TAG, e.getMessage());
            }
        }
        if (object == null) {
            return null;
        }
        // The construction parameter is set after instantiation because newInstance cannot pass
        // constructor arguments.
        object.setConstructParam(constrcutParam);
        return object;
    }
}
