package com.nd.android.sdp.im.emotion_cfg.di.loader;

import android.util.Log;

import com.nd.android.sdp.im.emotion_cfg.di.common.generator.ResDiImplClassNameGenerator;

/**
 * 加载打包时为资源接口生成的实现类（包名与类名见 {@link ResDiImplClassNameGenerator}）
 */
public final class BuildResourceDiLoader {

    private static final String TAG = "BuildResourceDiLoader";

    private BuildResourceDiLoader() {
    }

    /**
     * @return 接口的实现，没有生成实现类时为 null
     */
    public static <T> T load(Class<T> interfaze) {
        return newInstance(interfaze, ResDiImplClassNameGenerator.genResDiImplClassName(interfaze.getName()));
    }

    /**
     * @return 皮肤包为接口生成的实现，没有时为 null
     */
    public static <T> T loadSkin(Class<T> interfaze) {
        return newInstance(interfaze, ResDiImplClassNameGenerator.genResDiSkinClassName(interfaze.getName()));
    }

    private static <T> T newInstance(Class<T> interfaze, String[] names) {
        if (names == null || names[0] == null || names[1] == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(names[0] + "." + names[1]);
            if (!interfaze.isAssignableFrom(clazz)) {
                return null;
            }
            return interfaze.cast(clazz.newInstance());
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "no generated class for " + interfaze.getName());
        } catch (Exception e) {
            Log.w(TAG, "load " + interfaze.getName() + " failed", e);
        }
        return null;
    }
}
