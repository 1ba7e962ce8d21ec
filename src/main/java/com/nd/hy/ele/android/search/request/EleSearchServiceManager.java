/*
 * Hands out the search module's five Retrofit service proxies through static getters. Each getter
 * constructs a small manager whose constructor asks the EleSearchManagerComponent singleton to
 * inject the manager's one @Inject field, and then returns that field. The component therefore has
 * to be set up before any getter is called. Each field is package-private so the matching
 * _MembersInjector in this package can assign it.
 */
package com.nd.hy.ele.android.search.request;

import com.nd.hy.ele.android.search.request.depend.EleSearchManagerComponent;

import javax.inject.Inject;

public class EleSearchServiceManager {

    public static class ClientApiManager {
        @Inject
        ClientApi mClientApi;

        public ClientApiManager() {
            // Injection happens during construction, so getClientApi already sees the field that
            // ClientApiManager_MembersInjector filled in.
            EleSearchManagerComponent.Instance.get().inject(this);
        }

        public ClientApi getClientApi(){
            return mClientApi;
        }
    }

    public static class RecommendClientApiManager {
        @Inject
        RecommendClientApi mRecommendClientApi;

        public RecommendClientApiManager() {
            EleSearchManagerComponent.Instance.get().inject(this);
        }

        public RecommendClientApi getRecommendClientApi(){
            return mRecommendClientApi;
        }
    }

    public static class CounterClientApiManager {
        @Inject
        CounterClientApi mCounterClientApi;

        public CounterClientApiManager() {
            EleSearchManagerComponent.Instance.get().inject(this);
        }

        public CounterClientApi getCounterClientApi(){
            return mCounterClientApi;
        }
    }

    public static class StaticClientApiManager {
        @Inject
        StaticClientApi mStaticClientApi;

        public StaticClientApiManager() {
            EleSearchManagerComponent.Instance.get().inject(this);
        }

        public StaticClientApi getStaticClientApi(){
            return mStaticClientApi;
        }
    }

    public static class LibraryClientApiManager {
        @Inject
        LibraryClientApi mLibraryClientApi;

        public LibraryClientApiManager() {
            EleSearchManagerComponent.Instance.get().inject(this);
        }

        public LibraryClientApi getLibraryClientApi(){
            return mLibraryClientApi;
        }
    }

    /**
     * A new manager is built, and injection runs again, on every call, so callers that use the
     * proxy repeatedly can keep the returned reference.
     */
    public static ClientApi getClientApi(){
        return new ClientApiManager().getClientApi();
    }

    public static RecommendClientApi getRecommendClientApi(){
        return new RecommendClientApiManager().getRecommendClientApi();
    }

    public static CounterClientApi getCounterClientApi(){
        return new CounterClientApiManager().getCounterClientApi();
    }

    public static StaticClientApi getStaticClientApi(){
        return new StaticClientApiManager().getStaticClientApi();
    }

    /**
     * This works like the other four getters and returns the LibraryClientApi that the component
     * binds.
     */
    public static LibraryClientApi getLibraryClientApi(){
        return new LibraryClientApiManager().getLibraryClientApi();
    }
}
