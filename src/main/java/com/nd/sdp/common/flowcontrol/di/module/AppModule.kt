/*
 * Provides app-wide singletons: the context, one Jackson ObjectMapper, three named
 * SharedPreferences files and three typed SharedPrefCache stores. Each store is backed by a file
 * name from the companion constants. Several bindings share a type, so @Named qualifiers tell them
 * apart, and an injection site gets the wrong store if its qualifier does not match. Every binding
 * is @Singleton, so all consumers of one qualifier within an AppComponent share one instance.
 */
package com.nd.sdp.common.flowcontrol.di.module

import android.content.Context
import android.content.SharedPreferences

import com.fasterxml.jackson.databind.ObjectMapper
import com.nd.hy.android.commons.cache.SharedPrefCache
import com.nd.sdp.common.flowcontrol.mvp.model.LimitComponent
import com.nd.sdp.common.flowcontrol.mvp.model.MobileLimitVersion

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class AppModule(val context: Context) {

    @Provides
    @Singleton
    fun provideContext() = context

    /**
     * The "common" qualifier marks the general preferences file, kept apart from the
     * user-visit-record and entrance-info SharedPreferences bindings below.
     */
    @Provides
    @Named("common")
    @Singleton
    fun provideSharedPreferences(): SharedPreferences =
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideObjectMapper(): ObjectMapper = ObjectMapper()

    /**
     * Left unqualified because it is the only SharedPrefCache of MobileLimitVersion; the two
     * LimitComponent caches below share a type and so need names.
     */
    @Provides
    @Singleton
    fun provideMobileLimitVersionCache(): SharedPrefCache<String, MobileLimitVersion> =
            SharedPrefCache(context, SP_NAME_MOBILE_LIMIT_VERSION, MobileLimitVersion::class.java)

    /**
     * These strings are on-disk file names, so renaming one makes data already stored under the
     * old name unreachable.
     */
    companion object {

        /**
         * 通用的 SharedPreferences 封装
         */
        const val SP_NAME = "sp_flow_control"

        /**
         * 用户数据访问记录   SP key
         */
        const val SP_NAME_USER_VISIT_RECORD = "sp_flow_control_user_visit_record"

        /**
         * 移动端版本号 SP key
         */
        const val SP_NAME_MOBILE_LIMIT_VERSION =
                "sp_flow_control_mobile_limit_version"

        /**
         * 访问限制组件配置信息  SP key
         */
        const val SP_NAME_LIMIT_COMPONENT =
                "sp_flow_control_limit_component"

        /**
         * 产品访问限制组件配置信息  SP key
         */
        const val SP_NAME_PRODUCT_LIMIT_COMPONENT =
                "sp_flow_control_product_limit_component"

        /**
         * 组件入口信息配置  SP key
         */
        const val SP_NAME_ENTRANCE_INFO =
                "sp_flow_control_entrance_info"
    }

    @Provides
    @Named("userVisitRecord")
    @Singleton
    fun provideUserVisitRecordCache(): SharedPreferences =
            context.getSharedPreferences(SP_NAME_USER_VISIT_RECORD, Context.MODE_PRIVATE)

    @Provides
    @Named("entranceInfoCache")
    @Singleton
    fun provideEntranceInfoCache(): SharedPreferences =
            context.getSharedPreferences(SP_NAME_ENTRANCE_INFO, Context.MODE_PRIVATE)

    /**
     * This cache and the product cache differ only by file name, so swapping their qualifiers
     * would swap general and product limit data.
     */
    @Provides
    @Named("limitComponentCache")
    @Singleton
    fun provideLimitComponentCache(): SharedPrefCache<String, LimitComponent> =
            SharedPrefCache(context, SP_NAME_LIMIT_COMPONENT, LimitComponent::class.java)

    @Provides
    @Named("productLimitComponentCache")
    @Singleton
    fun provideProductLimitComponentCache(): SharedPrefCache<String, LimitComponent> =
            SharedPrefCache(context, SP_NAME_PRODUCT_LIMIT_COMPONENT, LimitComponent::class.java)
}
