/*
 * Looks up Fragment classes supplied by the exercise component. Each getter fires a synchronous
 * app-factory event, reads the class name from the first output, loads the class by reflection and
 * caches it in a static field so the event fires only until a class has been loaded.
 */
package com.nd.hy.android.lesson.utils;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * Fragment类获取工具
 */
public class FragmentClassUtil {



    /**
     * 课程教师获取练习目录Fragment Class（继承自Fragment）
     */
    public static Class<Fragment> getExerciseCatalogFragmentClass() {
        // A cached class is returned directly; a null cache, from a first call or a failed earlier
        // load, triggers the event again.
        if (sExerciseCatalogFragmentClass == null) {
            MapScriptable[] outMS = AppFactory.instance().getIApfEvent().triggerEventSync(AppContextUtils.getContext(),
                    "com.nd.ele.exercise.GetCatalogFragmentClass", null);
            // When no component answers, null is returned and nothing is cached, so a later call
            // retries.
            if (outMS == null)
                return null;
            // Only the first output's "className" entry is used.
            String fragmentClassName = (String) outMS[0].get("className");
            sExerciseCatalogFragmentClass = getFragmentClass(fragmentClassName);
        }
        return sExerciseCatalogFragmentClass;
    }

    /**
     * 课程教师获取练习下知识点Fragment Class（继承自Fragment）
     */
    public static Class<Fragment> getExerciseKnowledgeFragmentClass() {
        // Same lookup and caching as the catalog getter, using the knowledge-point event and its
        // own cache field.
        if (sExerciseKnowledgeFragmentClass == null) {
            MapScriptable[] outMS = AppFactory.instance().getIApfEvent().triggerEventSync(AppContextUtils.getContext(),
                    "com.nd.ele.exercise.GetKnowledgeFragmentClass", null);
            if (outMS == null)
                return null;
            String fragmentClassName = (String) outMS[0].get("className");
            sExerciseKnowledgeFragmentClass = getFragmentClass(fragmentClassName);
        }
        return sExerciseKnowledgeFragmentClass;
    }

    /**
     * @param fragmentClassName fragment完整类名
     * @return Fragment class
     */
    @SuppressWarnings("unchecked")
    private static Class<Fragment> getFragmentClass(String fragmentClassName) {
        // Returns null when the class cannot be found; the cast is unchecked, so the class is
        // assumed to extend Fragment.
        Class<Fragment> fragmentClass = null;
        try {
            fragmentClass = (Class<Fragment>) Class.forName(fragmentClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return fragmentClass;
    }

    /**
     * Shared across all callers for the life of the process once set.
     */
    private static Class<Fragment> sExerciseCatalogFragmentClass;

    private static Class<Fragment> sExerciseKnowledgeFragmentClass;

}
