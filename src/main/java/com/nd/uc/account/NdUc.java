/*
 * Static entry point that reaches the SDK implementation by reflection, so nothing here refers to
 * it at compile time. Each public accessor passes a method name to invokeMethod, which loads the
 * class named by ND_UC_CLASS_PATH, calls its static values(), and invokes the named no-arg method
 * on the first element. The six manager getters cache their result in volatile static fields with
 * double-checked locking on NdUc.class, while buildConfiguration and runTestCasesOnlyDebug reflect
 * on every call. Any reflection failure is rethrown as IllegalArgumentException.
 */
package com.nd.uc.account;

import com.nd.uc.account.interfaces.IAccountManager;
import com.nd.uc.account.interfaces.IAuthenticationManager;
import com.nd.uc.account.interfaces.IComponentConfigManager;
import com.nd.uc.account.interfaces.IConfiguration;
import com.nd.uc.account.interfaces.IOrgManager;
import com.nd.uc.account.interfaces.IOtherManager;
import com.nd.uc.account.interfaces.ISessionManager;

import java.lang.reflect.Method;

/**
 * nduc 核心类
 */
public final class NdUc {

    private final static String TAG = NdUc.class.getSimpleName();
    /**
     * Resolved by name at run time; invokeMethod uses element 0 of the array from its static
     * no-arg values(), so the class must provide that method, as an enum does, and the array must
     * hold at least one element.
     */
    private final static String ND_UC_CLASS_PATH = "com.nd.uc.account.internal.di.NdUcDagger";

    /**
     * Each name must match a public no-arg method on that element, because getMethod finds public
     * methods only; a renamed method fails at run time, not at compile time.
     */
    private static final String METHOD_NAME_BUILD_CONFIGURATION = "buildConfiguration";
    private static final String METHOD_NAME_GET_IAUTHENTICATIONMANAGER = "getIAuthenticationManager";
    private static final String METHOD_NAME_GET_IORGMANAGER = "getIOrgManager";
    private static final String METHOD_NAME_GET_ISESSIONMANAGER = "getISessionManager";
    private static final String METHOD_NAME_GET_IACCOUNTMANAGER = "getIAccountManager";
    private static final String METHOD_NAME_GET_IOTHERMANAGER = "getIOtherManager";
    private static final String METHOD_NAME_GET_ICOMPONENTCONFIGMANAGER = "getIComponentConfigManager";
    private static final String METHOD_NAME_RUN_TEST_CASES_ONLY_DEBUG = "runTestCasesOnlyDebug";
    /**
     * Cached manager; volatile makes the instance assigned inside the synchronized block visible
     * to threads that read the field on the unsynchronized first check.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static volatile IAccountManager mIAccountManager;
    @SuppressWarnings("FieldCanBeLocal")
    private static volatile IAuthenticationManager mIAuthenticationManager;
    @SuppressWarnings("FieldCanBeLocal")
    private static volatile IOrgManager mIOrgManager;
    @SuppressWarnings("FieldCanBeLocal")
    private static volatile ISessionManager mISessionManager;
    @SuppressWarnings("FieldCanBeLocal")
    private static volatile IOtherManager mIOtherManager;
    @SuppressWarnings("FieldCanBeLocal")
    private static volatile IComponentConfigManager mIComponentConfigManager;

    /**
     * 禁止外部创建对象
     */
    private NdUc() {
    }

    /**
     * 配置sdk
     *
     * @return {@link IConfiguration.IConfigurationBuilder}
     */
    public static IConfiguration.IConfigurationBuilder buildConfiguration() {
        // Not cached: each call goes through reflection again.
        return (IConfiguration.IConfigurationBuilder) invokeMethod(METHOD_NAME_BUILD_CONFIGURATION);
    }

    /**
     * 获取 IAuthenticationManager
     *
     * @return {@link IAuthenticationManager} 实例对象
     */
    public static IAuthenticationManager getIAuthenticationManager() {
        // The outer check skips the lock once the field is set; the inner check, under the lock,
        // stops two threads that both saw null from both invoking. A null result leaves the field
        // null, so the next call reflects again.
        if (mIAuthenticationManager == null) {
            synchronized (NdUc.class) {
                if (mIAuthenticationManager == null) {
                    mIAuthenticationManager = (IAuthenticationManager) invokeMethod(METHOD_NAME_GET_IAUTHENTICATIONMANAGER);
                }
            }
        }
        return mIAuthenticationManager;
    }

    /**
     * 获取 IOrgManager
     *
     * @return {@link IOrgManager}
     */
    public static IOrgManager getIOrgManager() {
        if (mIOrgManager == null) {
            synchronized (NdUc.class) {
                if (mIOrgManager == null) {
                    mIOrgManager = (IOrgManager) invokeMethod(METHOD_NAME_GET_IORGMANAGER);
                }
            }
        }
        return mIOrgManager;
    }

    /**
     * 获取 ISessionManager
     *
     * @return {@link ISessionManager}
     */
    public static ISessionManager getISessionManager() {
        if (mISessionManager == null) {
            synchronized (NdUc.class) {
                if (mISessionManager == null) {
                    mISessionManager = (ISessionManager) invokeMethod(METHOD_NAME_GET_ISESSIONMANAGER);
                }
            }
        }
        return mISessionManager;
    }

    /**
     * 获取 IAccountManager
     *
     * @return {@link IAccountManager}
     */
    public static IAccountManager getIAccountManager() {
        if (mIAccountManager == null) {
            synchronized (NdUc.class) {
                if (mIAccountManager == null) {
                    mIAccountManager = (IAccountManager) invokeMethod(METHOD_NAME_GET_IACCOUNTMANAGER);
                }
            }
        }
        return mIAccountManager;
    }

    /**
     * 获取 IOtherManager
     *
     * @return {@link IOtherManager}
     */
    public static IOtherManager getIOtherManager() {
        if (mIOtherManager == null) {
            synchronized (NdUc.class) {
                if (mIOtherManager == null) {
                    mIOtherManager = (IOtherManager) invokeMethod(METHOD_NAME_GET_IOTHERMANAGER);
                }
            }
        }
        return mIOtherManager;
    }

    /**
     * 获取 IComponentConfigManager
     *
     * @return {@link IComponentConfigManager}
     */
    public static IComponentConfigManager getIComponentConfigManager() {
        if (mIComponentConfigManager == null) {
            synchronized (NdUc.class) {
                if (mIComponentConfigManager == null) {
                    mIComponentConfigManager = (IComponentConfigManager) invokeMethod(METHOD_NAME_GET_ICOMPONENTCONFIGMANAGER);
                }
            }
        }
        return mIComponentConfigManager;
    }

    /**
     * 运行内部测试用例，仅用于调试
     *
     * @return 测试结果
     */
    public static String runTestCasesOnlyDebug() {
        // A non-String result throws ClassCastException here, outside invokeMethod's catch, so it
        // is not wrapped.
        return (String) invokeMethod(METHOD_NAME_RUN_TEST_CASES_ONLY_DEBUG);
    }

    /**
     * 反射调用中间件方法
     *
     * @param methodName 方法名
     */
    private static Object invokeMethod(String methodName) {
        try {
            Class<?> cls = Class.forName(ND_UC_CLASS_PATH);

            // values() is static, hence invoke with a null receiver.
            Method getValue = cls.getMethod("values");
            Object[] values = (Object[]) getValue.invoke(null);

            // An empty array throws ArrayIndexOutOfBoundsException, which the catch below also
            // wraps.
            Object value = values[0];

            Method getVal = value.getClass().getMethod(methodName);

            // An exception thrown inside the target method arrives as InvocationTargetException,
            // so the wrapped cause is that wrapper rather than the original error.
            return getVal.invoke(value);
        } catch (Exception e) {
            e.printStackTrace();
            // Unchecked, so the public accessors declare no exceptions; the stack trace is printed
            // before the rethrow.
            throw new IllegalArgumentException(e);
        }
    }

}
