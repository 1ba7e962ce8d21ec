package com.nd.sdp.android.k12edu.mvp.di

import javax.inject.Scope

/**
 * FragmentScope
 *
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
