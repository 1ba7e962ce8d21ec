/*
 * Event names for requesting answer-analysis data and for its reply.
 */
package com.nd.sdp.courseware.exerciseweaver.constant

const val REQUEST_ANALYSIS_DATA_EVENT = "requestAnalysisData"//请求答案解析相关数据

const val REQUEST_ANALYSIS_DATA_CALLBACK_EVENT = "requestAnalysisDataCallback"//请求答案解析相关数据
