package nd.sdp.elearning.lecture.event;

/**
 * 描述：事件常量
 */
public class EventConstant {
    //进入讲师主页
    public static final String EVENT_ID_LECTURE_DETAIL = "elearning_lectureManagement_lectureHomepage_enter";
    //讲师介绍
    public static final String EVENT_ID_LECTURE_INTRO = "elearning_lectureManagement_lectureHomepage_lectureInfo";
    //分享
    public static final String EVENT_ID_LECTURE_SHARE = "elearning_lectureManagement_lectureHomepage_share";
    //点击课程
    public static final String EVENT_ID_LECTURE_COURSE = "elearning_lectureManagement_lectureHomepage_enterCourse";
}
