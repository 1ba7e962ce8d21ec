/*
 * Creates an object for a class name, first by reflection through ReflectHelper and, when that
 * yields nothing, through the plugin delegate that AppFactory's component manager provides.
 * getClassInstance drives this order, and getReflectClassInstance is its first step.
 */
package com.nd.smartcan.appfactory.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IPluginDelegate;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Locale;
import java.util.Map;

/**
 * pluginDelegate与反射机制的相互封装类
 *
 *
 */
public final class PluginDelegateUtils {
    static String TAG = PluginDelegateUtils.class.getSimpleName();

    /**
     * 反射调用方法 可以处理编译后不能被混淆的类
     * @param cls 类名路径
     * @return 类方法的实例
     */
    public  static  Object getReflectClassInstance( String cls){
        if(cls == null){
            return  null;
        }

        // 通过反射获取一个等同于插件的实例
        Class<?> clsObject = ReflectHelper.getClass(cls);

        // A class that cannot be found gives null instead of an instance, which lets
        // getClassInstance fall back to the delegate.
        if (clsObject == null) {
            return null;
        }
        
        Logger.w(TAG, "开始---反射组件------------"+ clsObject);
        return ReflectHelper.getClassInstance(clsObject);
    }

    /**
     *通过ID获取一个对应的实例，如果不能通过反射获取的话，就通过插件获取。输入统一参数模板
     * @param cls 类名路径
     * @param comId 全局ID
     * @return 类方法的实例
     */
    public  static  Object getClassInstance( String comId,String cls,Class interFaceName,Map<String,String> extendMsg){
        // A class found by reflection wins, and the delegate is asked only when reflection returns
        // null.
        Object cachePlugin = getReflectClassInstance(cls);
        if (cachePlugin != null){
            return  cachePlugin;
        }

        // 检测 是否为代理模式，并且其实例存在
        IPluginDelegate pluginDelegate = AppFactory.instance().getIApfComponent().getPluginDelegate();
        cachePlugin = null;

        if (pluginDelegate == null) {
            Logger.w(TAG, "pluginDelegate is null");
             return  null;
        }else{
            //通过代理机制去实例化相关的类
            Logger.d(TAG,
                    String.format(Locale.ENGLISH,
                            "开始调用 pluginDelegate.getClassInstance,className= %s ,comId= %s , interfaceName= %s , extendMsg= %s",
                            cls, comId, interFaceName, extendMsg));
            try {
                // Exceptions from the delegate are logged and become a null result, so callers
                // must handle null both when no delegate is set and when the delegate fails.
                cachePlugin = pluginDelegate.getClassInstance(comId,cls,interFaceName, extendMsg);
            } catch (Exception e) {
                Logger.e(TAG,"调用出错 pluginDelegate:" + e.getMessage());
            }
            Logger.d(TAG,
                    String.format(Locale.ENGLISH,
                            "结束调用 pluginDelegate.getClassInstance,className= %s ,comId= %s , interfaceName= %s , extendMsg= %s",
                            cls, comId, interFaceName, extendMsg));
        }

        return  cachePlugin;
    }

}
