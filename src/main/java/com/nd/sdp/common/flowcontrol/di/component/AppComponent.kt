/*
 * Singleton root component assembled from AppModule and NetModule, injecting FlowControlComponent
 * and FlowControlDynamicRoutePage; AppComponentFactory holds its single instance.
 */
package com.nd.sdp.common.flowcontrol.di.component

import com.nd.sdp.common.flowcontrol.FlowControlComponent
import com.nd.sdp.common.flowcontrol.FlowControlDynamicRoutePage
import com.nd.sdp.common.flowcontrol.di.module.AppModule
import com.nd.sdp.common.flowcontrol.di.module.NetModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, NetModule::class])
interface AppComponent {

    fun inject(component: FlowControlComponent)

    fun inject(flowControlDynamicRoutePage: FlowControlDynamicRoutePage)
}
