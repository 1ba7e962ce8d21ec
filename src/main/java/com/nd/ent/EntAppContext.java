package com.nd.ent;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import dagger.Provides;

/**
 * 应用的 Application Context，取自框架初始化时保存的全局 context
 */
public enum EntAppContext {
    instance;

    /**
     * @return 全局的 Application Context，框架初始化前为 null
     */
    public Context getAppContext() {
        return AppContextUtils.getContext();
    }

    /**
     * @return 应用是否为可调试(debug)版本，context 未就绪时视为 debug
     */
    public static boolean isAppDebuggable() {
        final Context context = instance.getAppContext();
        if (context == null) {
            return true;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 注入 Application Context 时使用的限定符
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AppContext {
    }

    @dagger.Module
    public static class Module {
        @Provides
        @Singleton
        @AppContext
        Context getAppContext() {
            return instance.getAppContext();
        }
    }
}
