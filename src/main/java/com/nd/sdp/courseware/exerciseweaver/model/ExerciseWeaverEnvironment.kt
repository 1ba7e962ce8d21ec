/*
 * Builds the script path of the player framework from the host and version given at construction.
 */
package com.nd.sdp.courseware.exerciseweaver.model

/**
 * Exercise weaver环境
 */
class ExerciseWeaverEnvironment(host: String, private val version: String) {

  companion object {
    const val ENV_OFFLINE = "offline"
  }

  private var params: String? = null
  private var env: String? = null
  private var host: String? = null


    /**
   * 获得播放器框架路径
   * @return 路径
   */
  fun getPath(): String {
    // For host "h" and version "2.0" the result is
    // "h/js-library/CoursewareObjectFacade/2.0/index.js"; nothing is trimmed, so a host ending in
    // a slash gives a double slash.
    val pathBuilder = StringBuilder()
        .append(host)
        .append("/")
        .append("js-library")
        .append("/")
        .append("CoursewareObjectFacade")
        .append("/")
        .append(version)
        .append("/index.js")

    return pathBuilder.toString()
  }

  init {
    this.host = host
  }
}
