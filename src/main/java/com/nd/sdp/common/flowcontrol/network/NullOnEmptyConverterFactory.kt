package com.nd.sdp.common.flowcontrol.network

/**
 * 空响应体转成 null，其余交给后面的转换器（Gson）: the same converter as the appraise module's.
 */
class NullOnEmptyConverterFactory : com.nd.sdp.android.appraise.utils.NullOnEmptyConverterFactory()
