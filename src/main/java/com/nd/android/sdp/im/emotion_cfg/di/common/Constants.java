/*
 * Shared string constants for the resource DI code, such as the charset used to read config files
 * and the package name and class prefix that ResDiImplClassNameGenerator joins into generated
 * class names.
 */
package com.nd.android.sdp.im.emotion_cfg.di.common;

public class Constants {
    public final static String CONFIG_FILE_ENCODE = "utf-8";
    public static final String PACKAGE_NAME_GENERATE_RES_DI = "com.nd.sdp.android.xm.res_di";
    public final static String CLASS_PREFIX_GENERATE_RES_DI = "GenerateResDi_";
    public final static String FILE_META_INF_RESDI = "META-INF/resDi";
    public final static String FILE_NAME_RES_DI_BUILD_LOCK = "resDiBuild.lock";
    public static final String CLAZZ_SAMPLE_NAME_SERVICE = "Service";
    public static final String PACKAGE_SERVICELOADER_ANNOTATION = "com.nd.sdp.android.serviceloader.annotation";

    private Constants() {

    }
}
