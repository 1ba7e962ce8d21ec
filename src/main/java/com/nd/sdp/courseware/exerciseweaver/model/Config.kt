/*
 * Settings handed to the web player on configuration; isMobile is fixed to true and duplicateData
 * defaults to an empty JSON object.
 */
package com.nd.sdp.courseware.exerciseweaver.model

import com.nd.sdp.courseware.exercise.common.model.FontSize

class Config {
    /**
     * 字体大小级别
     */
    var fontSize: FontSize? = null
    /**
     * 语言
     */
    var lang: String = ""
    /**
     * 是否为移动端
     */
    val isMobile: Boolean = true
    /**
     * 播放器代码
     */
    var playerCode: String = ""
    /**
     * 数据
     */
    var duplicateData: String = "{}"
}
