/*
 * Activity-scoped component that injects FlowControlTipActivity; an AppComponent instance must be
 * supplied as its dependency when it is built.
 */
package com.nd.sdp.common.flowcontrol.di.component

import com.nd.sdp.android.k12edu.mvp.di.ActivityScope
import com.nd.sdp.common.flowcontrol.ui.activity.FlowControlTipActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface ActivityComponent {

    fun inject(activity: FlowControlTipActivity)
}
