/*
 * Supplies the singleton ServiceAccessLimitRxRepository, built by RetrofitFactory from the
 * interface class.
 */
package com.nd.sdp.common.flowcontrol.di.module

import com.nd.sdp.common.flowcontrol.network.RetrofitFactory
import com.nd.sdp.common.flowcontrol.network.api.ServiceAccessLimitRxRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class NetModule {

    @Provides
    @Singleton
    @JvmName("provideServiceAccessLimitRxRepository\$com_nd_sdp_common_flowcontrol")
    internal fun provideServiceAccessLimitRxRepository(): ServiceAccessLimitRxRepository =
            RetrofitFactory.createServiceAccessLimitRxRepository(ServiceAccessLimitRxRepository::class.java)
}
