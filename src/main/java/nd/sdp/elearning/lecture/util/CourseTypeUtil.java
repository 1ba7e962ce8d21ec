/*
 * Maps a course type code to a localized label by building a string resource name and looking it
 * up at run time, with an unknown-type label as the fallback.
 */
package nd.sdp.elearning.lecture.util;

import android.content.Context;

import nd.sdp.elearning.lecture.R;

/**
 * 课程方式Util
 */
public final class CourseTypeUtil {
    private CourseTypeUtil() {
    }

    /**
     * 获取课程类型
     *
     * @param context    Context
     * @param courseType 类型
     * @return 本地化的课程类型
     */
    public static String getCourseType(Context context, String courseType) {
        // A code such as face-to-face becomes lecture_course_type_face_to_face, and getIdentifier
        // returns 0 when no string with that name exists.
        String strResName = "lecture_course_type_" + courseType.replaceAll("-", "_").toLowerCase();
        int resId = context.getResources().getIdentifier(strResName, "string", context.getPackageName());
        if (resId == 0){
            resId = R.string.lecture_course_type_unknown;
        }
        return context.getString(resId);
    }
}
