/*
 * Declares the contract for an object that supplies dependencies to the search activities,
 * fragments and the five client API managers, plus a static holder through which the rest of the
 * module reaches the one registered implementation. Each receiving type has its own inject
 * overload.
 */
package com.nd.hy.ele.android.search.request.depend;

import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.view.base.BaseActivity;
import com.nd.hy.ele.android.search.view.base.BaseFragment;

public interface EleSearchManagerComponent {
    /**
     * Process-wide holder: get() returns null until init() has been called, and a later init()
     * replaces the earlier instance.
     */
    public static class Instance {
        static EleSearchManagerComponent sEleCourseManager;

        public static void init(EleSearchManagerComponent manager) {
            Instance.sEleCourseManager = manager;
        }

        public static EleSearchManagerComponent get() {
            return sEleCourseManager;
        }
    }

    void inject(BaseActivity activity);
    void inject(BaseFragment baseFragment);
    void inject(EleSearchServiceManager.ClientApiManager matchinessRankingManager);
    void inject(EleSearchServiceManager.CounterClientApiManager matchinessRankingManager);
    void inject(EleSearchServiceManager.LibraryClientApiManager matchinessRankingManager);
    void inject(EleSearchServiceManager.RecommendClientApiManager stageWeightManager);
    void inject(EleSearchServiceManager.StaticClientApiManager staticClientApiManager);
}
