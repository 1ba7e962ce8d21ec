package nd.sdp.elearning.lecture.util;

/**
 * 课程讲师视图：手机和pad的讲师列表视图都实现
 */
public interface LecturesInterface {
    /**
     * 设置课程id、最多显示的讲师数和课程名，并开始加载
     */
    void setCourseIdAndCount(String courseId, int count, String courseName);
}
