package com.nd.sdp.android.efv.service;

/**
 * 课程网关接口 (biz course gateway); the full-screen player builds its proxy in ServiceManager but
 * calls none of its requests.
 */

public interface BizCourseGateway {
}
