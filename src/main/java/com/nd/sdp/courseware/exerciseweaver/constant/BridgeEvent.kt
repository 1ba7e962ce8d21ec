package com.nd.sdp.courseware.exerciseweaver.constant

/*
 * Native -> H5 事件
 */
//获取原生提供的参数和解析答案
internal const val N2H_CONFIGURE_EVENT = "configure"
//获取答案解析相关资源回调
internal const val N2H_GET_ANALYSIS_DATA_CALLBACK_EVENT = "getAnalysisDataCallback"
//获取题目script完成后的回调
internal const val N2H_GET_PLAYERSCRIPT_CALLBACK = "getPlayerScriptCallback"
//通知播放器暂停事件
internal const val N2H_PLAYER_PAUSE = "playerPause"
//通知播放器停止，释放资源
internal const val N2H_PLAYER_DESTROY = "playerDestroy"
//设置播放器字体大小事件
internal const val N2H_PLAYER_SET_FONTSIZE = "playerSetFontSize"
