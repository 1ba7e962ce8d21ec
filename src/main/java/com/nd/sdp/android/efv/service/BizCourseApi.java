package com.nd.sdp.android.efv.service;

/**
 * 课程相关接口 (biz course api); the full-screen player builds its proxy in ServiceManager but calls
 * none of its requests.
 */

public interface BizCourseApi {
}
