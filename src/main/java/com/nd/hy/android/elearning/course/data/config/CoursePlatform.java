package com.nd.hy.android.elearning.course.data.config;

/**
 * 课程服务环境: the course service's base URL and the auxo, note and timer services' URLs of one
 * environment (the per-environment hosts follow the lesson/clock hosts of EleCoursePlatform).
 */
public interface CoursePlatform {

    String DEV_BASE_URL = "http://api.alpha.example";
    String TEST_BASE_URL = "http://api.staging.example";
    String FORMAL_BASE_URL = "http://api.preview.example";
    String RELEASE_BASE_URL = "http://api.prod.example";
    String AWS_BASE_URL = "http://api.cloud.example";
    String DYEJIA_BASE_URL = "http://api.dyejia.example";

    boolean isMock();

    String getBaseUrl();

    String getAuxoCourseUrl();

    String getNoteUrl();

    String getTimerUrl();
}
