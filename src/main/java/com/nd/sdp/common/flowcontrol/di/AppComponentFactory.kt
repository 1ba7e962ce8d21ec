/*
 * Lazily builds one process-wide AppComponent from the application context, so every caller after
 * the first gets the same instance and its singletons.
 */
package com.nd.sdp.common.flowcontrol.di

import android.content.Context

import com.nd.sdp.common.flowcontrol.di.component.AppComponent
import com.nd.sdp.common.flowcontrol.di.component.DaggerAppComponent
import com.nd.sdp.common.flowcontrol.di.module.AppModule

object AppComponentFactory {

    @Volatile
    private var mAppComponent: AppComponent? = null

    fun getAppComponent(context: Context): AppComponent {
        // The volatile field lets this unlocked check see a finished build, and the second check
        // inside the lock stops two racing threads from building twice.
        if (mAppComponent == null) {
            synchronized(AppComponentFactory::class.java) {
                if (mAppComponent == null) {
                    mAppComponent = DaggerAppComponent.builder()
                            .appModule(AppModule(context.applicationContext))
                            .build()
                }
            }
        }
        return mAppComponent!!
    }
}
