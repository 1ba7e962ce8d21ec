/*
 * Holds the player page location in assets, a script placeholder URL and the shared player
 * environment.
 */
package com.nd.sdp.courseware.exerciseweaver.constant

import com.nd.sdp.courseware.exerciseweaver.model.ExerciseWeaverEnvironment

/**
 * 播放器页面地址（assets 中的 mobile-render-access.html）
 */
internal const val URL_WEAVER_ONLINE = "file:///android_asset/com.nd.sdp.courseware.exercise/mobile-render-access.html"

internal const val JS_PLACEHOLDER = "https://exercise.courseware.com/jsLibrary.js"

/**
 * Must be assigned before it is first read, or Kotlin throws UninitializedPropertyAccessException.
 */
internal lateinit var exerciseWeaverEnvironment: ExerciseWeaverEnvironment
