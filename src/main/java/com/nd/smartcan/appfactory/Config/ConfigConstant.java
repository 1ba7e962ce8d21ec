/*
 * Holds the string keys used to read a component declaration and its native injections, plus the
 * module name. ConfigBean reads its native-injection group under KEY_NATIVE_INJECTION_GROUP_NAME.
 */
package com.nd.smartcan.appfactory.Config;

/**
 * 组件声明配置文件常量定义
 */
public final class ConfigConstant {
	/**
	 * 应用工厂Moudle 声明
	 */
	public static final String APF_MOUDLE_NAME = "appfactory";
	
    /**
     * 组件声明的根节点
     */
    public static final String COMPONENT = "component";

    /**
     * 命名空间的定义节点
     */
    public static final String NAMESPACE = "namespace";

    /**
     * 组件的名称
     */
    public static final String NAME = "name";

    /**
     * 组件的访问属性的根节点
     */
    public static final String KEY_PROPERTIES = "properties";

    /**
     * 本地注入访问属性的根节点
     */
    public static final String KEY_NATIVE_INJECTIONS = "native-injections";

    /**
     * 本地注入访问属性的根节点下群组的名称
     */
    public static final String KEY_NATIVE_INJECTION_GROUP_NAME = "native-injection";

    /**
     * 组件的类反射对象的根节点
     */
    public static final String CLASS_ANDROID = "anClass";
    
    public static final String PAGE_NAME = "page_name"; // 获取当前日志页面名称
    
    /**
     * The private constructor keeps the class a holder of constants that is never instantiated.
     */
    private ConfigConstant() {
    }
}
