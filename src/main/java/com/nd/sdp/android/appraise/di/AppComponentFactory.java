/*
 * Lazily builds one shared component under the class lock. A static flag selects either the test
 * or the production Dagger builder. openTestMode clears the cached instance, so the next request
 * builds the test variant.
 */
package com.nd.sdp.android.appraise.di;

import android.content.Context;

/**
 * 工厂类负责DaggerAppComponent的初始化和生成
 */
public class AppComponentFactory {
    /**
     * When set, the next build uses the test component.
     */
    private static boolean isTest = false;
    private static AppComponent mAppComponent;

    public static AppComponent getAppComponent(Context context) {
        // The lock ensures that concurrent first calls build only one component.
        synchronized (AppComponentFactory.class) {
            if (mAppComponent == null) {
                if (isTest) {
                    // Passing the application context keeps the module from holding an activity or
                    // other short-lived context.
                    mAppComponent = DaggerAppTestComponent.builder()
                            .appModule(new AppModule(context.getApplicationContext()))
                            .build();
                } else {
                    mAppComponent = DaggerAppComponent.builder()
                            .appModule(new AppModule(context.getApplicationContext()))
                            .build();
                }
            }
        }

        return mAppComponent;
    }

    /**
     * 单元测试使用，之后生成测试用的AppComponent
     */
    public static void openTestMode() {
        // Clearing the cache makes the next getAppComponent call build the test component,
        // replacing any production one.
        mAppComponent = null;
        isTest = true;
    }
}
