/*
 * URL decoding and app language lookup, returning language codes joined by an underscore.
 */
package com.nd.sdp.courseware.exerciseweaver.utils

import com.nd.smartcan.appfactory.AppFactory

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

/**
 * 解码URL
 */
fun decode(encodeStr: String) : String {
    return try {
        URLDecoder.decode(encodeStr, "utf-8")
    } catch (exception : UnsupportedEncodingException) {
        exception.printStackTrace()
        ""
    }
}

fun getLanguage() : String {
    val language = AppFactory.instance().iApfApplication.appLanguage
    // A value of default defers to the device locale; otherwise hyphens become underscores, so
    // zh-CN gives zh_CN.
    return if("default" == language){
        getDefault()
    } else {
        language.replace("-","_")
    }
}

private fun getDefault(): String {
    val language: String = Locale.getDefault().language
    // Only Chinese appends the country, giving zh_CN; other languages return the bare code, such
    // as en.
    return if ("zh" == language) {
        language + "_" + Locale.getDefault().country
    } else language
}
