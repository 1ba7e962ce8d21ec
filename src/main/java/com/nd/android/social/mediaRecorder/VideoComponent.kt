/*
 * Opens the video recorder when a page named "videoRecord" is requested for a result.
 * goPageForResult reads optional size and duration limits from the page parameters, falling back
 * to 480×320 and 3 to 60 seconds. It copies thumbnail, full-screen and record-mode settings into a
 * string map. Both go to MediaRecorderFactory.toRecordVideoActivity with the listener's activity
 * context and request code. Other page names and the other lifecycle callbacks do nothing.
 */
package com.nd.android.social.mediaRecorder

import android.content.Context
import android.text.TextUtils
import com.nd.android.social.mediaRecorder.internal.RecorderOption
import com.nd.android.social.mediaRecorder.util.CommonUitls
import com.nd.smartcan.appfactory.component.ComponentBase
import com.nd.smartcan.appfactory.component.ICallBackListener
import com.nd.smartcan.appfactory.vm.PageUri
import com.nd.smartcan.appfactory.vm.PageWrapper

class VideoComponent : ComponentBase() {

    override fun onInit() {

    }

    override fun goPage(context: Context?, page: PageUri?) {

    }

    override fun goPageForResult(page: PageUri?, callBackListener: ICallBackListener?) {

        // Without a page or a listener there is no context or request code to start from, so
        // nothing happens.
        if (null != page && null != callBackListener) {

            when (page.pageName) {
                "videoRecord" -> {
                    var width = 480
                    var height = 320
                    var maxVideoDuration = 60
                    var minVideoDuration = 3

                    val map = HashMap<String, String>()

                    // Values are parsed in order, and a non-numeric one throws and skips every
                    // later read, map entries included: a width of "abc" leaves 480×320, 60, 3 and
                    // an empty map.
                    if (null != page.param) {
                        try {
                            if (!TextUtils.isEmpty(page.param.get("width"))) {
                                width = Integer.parseInt(page.param.get("width"))
                            }
                            if (!TextUtils.isEmpty(page.param.get("height"))) {
                                height = Integer.parseInt(page.param.get("height"))
                            }
                            if (!TextUtils.isEmpty(page.param.get("maxVideoDuration"))) {
                                maxVideoDuration = Integer.parseInt(page.param.get("maxVideoDuration"))
                            }
                            if (!TextUtils.isEmpty(page.param.get("minVideoDuration"))) {
                                minVideoDuration = Integer.parseInt(page.param.get("minVideoDuration"))
                            }
                            // A missing thumbnail or full-screen entry is stored as the string
                            // "0".
                            map.put("imagebase64", page.param.get("imagebase64") ?: "0")
                            map.put("thumbWidth", page.param.get("thumbWidth") ?: "0")
                            map.put("thumbHeight", page.param.get("thumbHeight") ?: "0")
                            map.put("fullScreen", page.param.get("fullScreen") ?: "0")
                            // Without an explicit mode the value comes from
                            // CommonUitls.getRecordMode().
                            if (page.param.get("AndroidRecordMode") == null) {
                                map.put("AndroidRecordMode", CommonUitls.getRecordMode())
                            } else {
                                map.put("AndroidRecordMode", page.param.get("AndroidRecordMode") ?: "0")
                            }

                        } catch (e: NumberFormatException) {
                            // an invalid number keeps the values read so far
                        }

                    }

                    val opts = RecorderOption(width, height)
                    opts.maxVideoDuration = maxVideoDuration
                    opts.minVideoDuration = minVideoDuration
                    MediaRecorderFactory.toRecordVideoActivity(callBackListener.activityContext, opts, callBackListener.requestCode, map)
                }
            }

        }

    }

    override fun getPage(context: Context?, page: PageUri?): PageWrapper {

        // Returns a PageWrapper built from an empty string and null, whatever page is asked for.
        return PageWrapper("", null)
    }

    override fun onDestroy() {

    }

    val PAGE_DEBUG = "debug"
}
