package com.nd.sdp.android.k12edu.mvp

/**
 * 基类View接口
 */

interface BaseView {
}
