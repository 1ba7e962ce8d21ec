/*
 * Fragment-scoped component depending on AppComponent that declares no injection targets.
 */
package com.nd.sdp.common.flowcontrol.di.component

import com.nd.sdp.android.k12edu.mvp.di.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class])
interface FragmentComponent
