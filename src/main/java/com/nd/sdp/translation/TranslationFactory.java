/*
 * Supplies the single ITranslator implementation found by the annotation service loader, or null
 * if there is none. The first call runs the lookup and caches the result. The init flag stops
 * later calls from searching again, even when the cached result is null.
 */
package com.nd.sdp.translation;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.Iterator;

/**
 * 获取自身实现，找不到时返回 null
 */
public class TranslationFactory {
    private static ITranslator translator;
    private static boolean init;

    /**
     * 获取对应的自实现，此处为单例
     *
     * @return 自实现
     */
    public static ITranslator create() {
        if (!init) {
            translator = findImpl();
            // The flag is set even when findImpl returned null, so a missing implementation is not
            // searched for again.
            init = true;
        }
        return translator;
    }

    protected static ITranslator findImpl() {
        AnnotationServiceLoader<ITranslator> loader = AnnotationServiceLoader.load(ITranslator.class);
        Iterator<ITranslator> iter = loader.iterator();
        // When several implementations are registered, only the first one from the iterator is
        // used.
        if (iter != null && iter.hasNext()) {
            return iter.next();
        }
        return null;
    }
}
