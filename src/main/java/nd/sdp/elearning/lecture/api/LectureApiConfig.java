/*
 * Holds the two service base addresses and the relative endpoint paths. Some paths contain ${...}
 * placeholders for a resource, lecturer or user id.
 */
package nd.sdp.elearning.lecture.api;

public class LectureApiConfig {

    /**
     * Both addresses stay empty until LectureSdkManager.initSdk runs, and become null if the
     * configuration lacks the property.
     */
    public static String BASE_URL = "";
    public static String SONAR_URL = "";


    public static String LECTURE_LABEL_TREE_GET = "label/tree";
    public static String LECTURE_LIST_GET_COURSE_ID = "resources/${resource_id}/lecturers";
    public static String LECTURE_DETAIL_GET = "lecturers/${lecturer_id}";
    public static String LECTURE_DETAIL_GET_UID = "lecturers/users/${user_id}";
    public static String LECTURE_CUSTOM_GET = "lecturers/custom/${lecturer_id}";
    public static String LECTURE_AVGSCORE_GET = "lecturer_resources/avgscore/${lecturer_id}";
    public static String LECTURE_COURSE_LIST_GET = "lecturer_resources/search";
    public static String LECTURE_LIST_GET = "lecturers/search";
}
