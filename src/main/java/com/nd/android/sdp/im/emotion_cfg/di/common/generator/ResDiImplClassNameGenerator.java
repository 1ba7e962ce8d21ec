/*
 * Derives the package and simple class name of a generated resource DI class from an interface's
 * full name. Both public methods return a two-element array, with the package at index 0 and the
 * class name at index 1. They differ only in the marker that their private wrap helper places
 * before the flattened name.
 */
package com.nd.android.sdp.im.emotion_cfg.di.common.generator;

import com.nd.android.sdp.im.emotion_cfg.di.common.Constants;
import com.nd.android.sdp.im.emotion_cfg.di.common.util.Utils;

public class ResDiImplClassNameGenerator {

    private ResDiImplClassNameGenerator() {

    }

    /**
     * 生成资源DI实现类所在文件的名称
     * @param interfaze 接口名（全名）
     * @return 实现类的包名与类名
     */
    public static String[] genResDiImplClassName(String interfaze) {
        String[] result = new String[2];
        // For null or empty input, both slots of the array stay null.
        if (Utils.isEmptyStr(interfaze)) {
            return result;
        }
        result[0] = Constants.PACKAGE_NAME_GENERATE_RES_DI;
        result[1] = Constants.CLASS_PREFIX_GENERATE_RES_DI + wrapInterfaceName(interfaze);
        return result;
    }

    public static String[] genResDiSkinClassName(String interfaze) {
        String[] result = new String[2];
        if (Utils.isEmptyStr(interfaze)) {
            return result;
        }
        result[0] = Constants.PACKAGE_NAME_GENERATE_RES_DI;
        result[1] = Constants.CLASS_PREFIX_GENERATE_RES_DI + wrapSkinInterfaceName(interfaze);
        return result;
    }

    /**
     * 经过一定的包装，得到可以用于生成类名的接口名称
     * @param interfaze 接口名称
     * @return 包装后的接口名称
     */
    private static String wrapInterfaceName(String interfaze) {
        if (Utils.isEmptyStr(interfaze)) {
            return "";
        }
        // Dots become underscores so the result can be used in a class name. For example, a.b.IFoo
        // becomes from_a_b_IFoo, and the class name becomes GenerateResDi_from_a_b_IFoo. A name
        // without dots is returned unchanged and gets no marker.
        if (interfaze.contains(".")) {
            return "from_" + interfaze.replaceAll("\\.", "_");
        }
        return interfaze;
    }

    private static String wrapSkinInterfaceName(String interfaze) {
        if (Utils.isEmptyStr(interfaze)) {
            return "";
        }
        // Uses the skin_ marker instead of from_, so the skin class and the plain class for the
        // same dotted interface get different names.
        if (interfaze.contains(".")) {
            return "skin_" + interfaze.replaceAll("\\.", "_");
        }
        return interfaze;
    }
}
