/*
 * Builds one IOrgManager on first use and caches it in a static field, by loading a
 * dependency-injection class by name and calling getIOrgManager on its first enum constant through
 * reflection. Since getIOrgManager builds only while the field is null, a failed lookup leaves it
 * null and is retried on the next call.
 */
package com.nd.social3.org;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <p>路由类, 提供了静态方法获取Org操作接口</p>
 */
public final class Org {

    /**
     * DI框架中Org类的路径
     */
    private static final String ORG_CLASS_PATH = "com.nd.social3.org.internal.di.OrgDagger";
    private static IOrgManager mIOrgManager = null;

    private Org() {
        //No implementation
    }

    /**
     * 获取 IOrgManager对象
     * @return
     */
    public static IOrgManager getIOrgManager() {
        if(mIOrgManager == null) {
            setOrgManger();
        }
        return mIOrgManager;
    }

    /**
     * 通过反射从DI框架中生成OrgManager对象
     */
    private static void setOrgManger() {

        try {
            //获取DI框架中使用的类
            Class<?> DaggerClass = Class.forName( ORG_CLASS_PATH);
            //根据枚举类型获取值
            Method method = DaggerClass.getMethod("values");
            // values() is static, so it is invoked with a null receiver; obj[0] is the first
            // declared constant.
            Object obj[] = (Object[]) method.invoke(null);
            //动态生成IOrgManager
            method = obj[0].getClass().getMethod("getIOrgManager");
            mIOrgManager = (IOrgManager) method.invoke(obj[0]);
        } catch (ClassNotFoundException e) {
            // Each failure is only printed, so getIOrgManager then returns null instead of
            // throwing.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }
}
