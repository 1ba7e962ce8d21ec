/*
 * Declares the native-side calls into the web exercise player, covering setup, replies to its data
 * requests, playback lifecycle and font size.
 */
package com.nd.sdp.courseware.exerciseweaver.bridge

import com.nd.sdp.courseware.exerciseweaver.model.Config

interface INativeToWebBridge {

    fun configure(config: Config)

    fun getPlayerScriptCallback()

    fun playerPause()

    fun playerDestroy()

    fun playerSetFontSize(fontSizeJson: String)

    fun getAnalysisDataCallback(answerAnalysis: String?)
}
