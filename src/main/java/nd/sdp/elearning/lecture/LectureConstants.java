/*
 * Holds shared string keys for intent extras, event-bus event names, component-link prefixes and
 * configuration property names. The three cmp prefixes end in "=", so an id is appended directly:
 * SHARE_CMP + "42" ends with "?lectureId=42".
 */
package nd.sdp.elearning.lecture;

/**
 * <p>Description: 组件常量</p>
 */
public class LectureConstants {

    public static final String INTENT_LECTURERS = "lecturers";
    public static final String INTENT_LECTURE_ID = "lectureId";
    public static final String INTENT_COURSE_NAME = "course_name";
    public static final String INTENT_USER_ID = "user_id";

    public static final String EVENTBUS_LECTURE_COURSE_COUNT = "eventbus_lecture_course_count";
    public static final String EVENTBUS_LECTURE_DETAIL = "eventbus_lecture_detail";
    public static final String EVENTBUS_LECTURE_CUSTOM_FIELD = "eventbus_lecture_custom_field";

    public static final String SHARE_CMP = "cmp://com.nd.sdp.component.lecture-management2/lectureHomepageV2?lectureId=";

    public static final String COURSE_CMP = "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=";

    public static final String TRAIN_CMP = "cmp://com.nd.elearning.train/etraincert?trainId=";
    /**
     * Unlike the other constants, HOST_KEY and SONAR_HOST_KEY are not final. LectureComponent
     * passes them to getServerUrl to look up the two service addresses.
     */
    public static String HOST_KEY = "lectureV2_url";
    public static String SONAR_HOST_KEY = "sonarV2_url";
}
