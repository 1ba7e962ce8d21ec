package com.nd.sdp.android.k12edu.mvp.di

import javax.inject.Scope

/**
 * ActivityScope
 *
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
