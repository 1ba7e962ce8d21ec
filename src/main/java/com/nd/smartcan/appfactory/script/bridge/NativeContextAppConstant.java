/*
 * Holds the string keys naming entries of a native app context: component id, bundle and data
 * paths, caller config and launch type, plus h5 and react as launch-type values.
 */
package com.nd.smartcan.appfactory.script.bridge;

public class NativeContextAppConstant {
    /**
     * 当前组件ID
     */
    public static final String COMPONENT_ID = "component_id";

    /**
     * app中的bundle存放地址
     */
    public static final String BUNDLE_PATH = "bundle_path";

    /**
     * 公共数据存储路径
     */
    public static final String PUBLIC_DATA_PATH = "public_data_path";

    /**
     * 私有数据存储路径
     */
    public static final String PRIVATE_DATA_PATH = "private_data_path";

    /**
     * Deprecated, like DATA_PATH below; the public and private data path keys remain undeprecated.
     */
    @Deprecated()
    public static final String CONTAINER_TYPE = "container_type";

    /**
     * 调用者传递过来的配置参数
     */
    public static final String CONFIG = "config";

    /**
     * 启动方式
     */
    public static final String LIGHT_TYPE = "light_type";

    /**
     * 启动方式：h5
     */
    public static final String LIGHT_TYPE_H5 = "h5";

    /**
     * 启动方式：react
     */
    public static final String LIGHT_TYPE_REACT = "react";

    /**
     * 弃用
     */
    @Deprecated
    public static final String DATA_PATH = "data_path";
}
