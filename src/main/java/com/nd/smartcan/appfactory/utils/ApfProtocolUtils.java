/*
 * Builds resource-protocol objects from configuration maps by reflection. getProtocolList walks a
 * map from protocol name to an info map, reads its "class" and optional "constructor" entries, and
 * hands them to getProtocol. getProtocol picks a constructor shape from that string and
 * instantiates the class. Entries that are incomplete or fail to instantiate are logged and left
 * out, so the returned map holds only protocols that were actually created.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ApfProtocolUtils {

    //region Const
    private static final String TAG = "ApfProtocolUtils";

    /**
     * The empty string selects the public no-argument constructor, and it is also what
     * getProtocolList passes when an info map has no "constructor" key; the other two values
     * select a one-argument constructor.
     */
    private static final String CONSTUCTOR_EMPTY = "";
    private static final String CONSTUCTOR_APP_CONTEXT = "ApplicationContext";
    private static final String CONSTUCTOR_APF_CONFIG = "AppFactoryConfig";
    //endRegion

    /**
     * 根据资源地址协议map初始化协议对象
     */
    public static Map<String, IResourceProtocol> getProtocolList(final Map<String, Map<String, String>> protocolMap, Context application) {
        Map<String, IResourceProtocol> protocolList = new HashMap<>();
        // A null input yields null rather than an empty map, so callers must handle both; an empty
        // input map yields an empty result map.
        if (protocolMap == null) {
            Log.e(TAG, "getProtocolList: map is null");
            return null;
        }

        for (Map.Entry<String, Map<String, String>> entry : protocolMap.entrySet()) {
            String protocolName = entry.getKey();
            if (TextUtils.isEmpty(protocolName)) {
                Logger.e(TAG, "getProtocolList: map is null");
                continue;
            }

            Map<String, String> map = protocolMap.get(protocolName);
            if (map == null) {
                Logger.e(TAG, "getProtocolList: info is null");
                continue;
            }

            String className = map.get("class");
            if (TextUtils.isEmpty(className)) {
                Logger.e(TAG, "getProtocolList: className is null");
                continue;
            }

            // Without a "constructor" key the empty default leads getProtocol to the no-argument
            // constructor; a present value is trimmed first, so " AppFactoryConfig " still matches
            // the constant.
            String constructor = "";
            if (map.containsKey("constructor")) {
                constructor = map.get("constructor").trim();
            }
            // A null result means instantiation failed somewhere inside getProtocol; the name is
            // then logged and skipped, so one bad entry does not stop the remaining ones.
            IResourceProtocol protocol = getProtocol(className, constructor, application);
            if (protocol != null) {
                Logger.i(TAG, "getProtocolList: 协议初始化成功：" + protocolName);
                protocolList.put(protocolName, protocol);
            } else {
                Logger.e(TAG, "getProtocolList: 协议初始化失败：" + protocolName);
            }
        }
        return protocolList;
    }

    /**
     * 创建实例
     * @param className 类名
     * @param constructor 构造参数
     * @param application 安卓上下文
     */
    public static IResourceProtocol getProtocol(final String className,
                                                final String constructor,
                                                final Context application) {
        // Stays null unless one branch completes, so every caught reflection exception below ends
        // in a null return after logging.
        IResourceProtocol protocol = null;
        try {
            Class<?> cls =  Class.forName(className);
            if (cls == null) {
                Logger.e(TAG, "getProtocolList: className is null");
                return null;
            }
            // AppFactoryConfig mode needs a public constructor taking AppFactoryConfig, and it is
            // given the config held by the AppFactory singleton; getConstructor only finds public
            // constructors.
            if (CONSTUCTOR_APF_CONFIG.equals(constructor)) {
                Constructor constructor1 = cls.getConstructor(AppFactoryConfig.class);
                if (constructor1 == null) {
                    Logger.e(TAG, "getProtocolList: Constructor is null");
                    return null;
                }
                protocol = (IResourceProtocol) constructor1.newInstance(AppFactory.instance().getApfConfig());
            } else if (CONSTUCTOR_APP_CONTEXT.equals(constructor)) {
                // The Context mode rejects a null context up front instead of passing null into
                // the protocol's constructor.
                if (application == null) {
                    Logger.e(TAG, "getProtocolList: context is null");
                    return null;
                }
                // getConstructor matches declared parameter types exactly, so a constructor
                // declared with a Context subclass such as Application is not found and ends in
                // NoSuchMethodException.
                Constructor constructor1 = cls.getConstructor(Context.class);
                if (constructor1 == null) {
                    Logger.e(TAG, "getProtocolList: Constructor is null");
                    return null;
                }
                protocol = (IResourceProtocol) constructor1.newInstance(application);
            }else{
                // 此处无构造参数，使用无参构造创建实例
                if (CONSTUCTOR_EMPTY.equals(constructor)){
                    // Needs an accessible no-argument constructor; any constructor value other
                    // than the three constants, for example "Activity", is rejected in the else
                    // branch with a null return.
                    Object result = cls.newInstance();
                    protocol = (IResourceProtocol) result;
                }else {
                    Logger.e(TAG, "this protocol can not be instanced:"+className);
                    return null;
                }
            }
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "getProtocolByKey catch a ClassNotFoundException: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "getProtocolByKey catch an IllegalAccessException: " + e.getMessage());
        } catch (InstantiationException e) {
            Logger.e(TAG, "getProtocolByKey catch an InstantiationException: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, "getProtocolByKey catch a NoSuchMethodException: " + e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.e(TAG, "getProtocolByKey catch an InvocationTargetException: " + e.getMessage());
        }
        return protocol;
    }

}
