/*
 * Enum singleton. initSdk writes the service addresses into LectureApiConfig's static fields. Each
 * getter creates its service implementation on the first call and returns that same object on
 * later calls.
 */
package nd.sdp.elearning.lecture.api;

import nd.sdp.elearning.lecture.api.service.LectureResourceService;
import nd.sdp.elearning.lecture.api.service.LectureService;
import nd.sdp.elearning.lecture.api.service.impl.LectureCourseServiceImpl;
import nd.sdp.elearning.lecture.api.service.impl.LectureServiceImpl;

public enum LectureSdkManager {

    INSTANCE;

    private LectureService lectureService;
    private LectureResourceService lectureCourseService;

    /**
     * Calling this again, as reInit does after a language change, replaces both addresses.
     */
    public void initSdk(String baseUrl, String sonarUrl) {
        LectureApiConfig.BASE_URL = baseUrl;
        LectureApiConfig.SONAR_URL = sonarUrl;
    }

    public LectureResourceService getLectureCourseService() {
        if (lectureCourseService == null) {
            lectureCourseService = new LectureCourseServiceImpl();
        }
        return lectureCourseService;
    }

    public LectureService getLectureService() {
        if (lectureService == null) {
            lectureService = new LectureServiceImpl();
        }
        return lectureService;
    }
}
