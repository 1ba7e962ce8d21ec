package com.nd.hy.android.lesson.data.config;

/**
 * <pre>
 * 课程平台: the hosts each API of the data layer is built against, or a mock platform that
 * answers from the assets.
 * </pre>
 */
public interface CoursePlatform {

    boolean isMock();

    String getBaseUrl();

    String getServiceUrl();

    String getExameUrl();

    String getProgressUrl();

    String getAttendenceGatewayUrl();

    String getOfflineCourseUrl();
}
