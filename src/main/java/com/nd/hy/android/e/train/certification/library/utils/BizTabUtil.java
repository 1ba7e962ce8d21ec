package com.nd.hy.android.e.train.certification.library.utils;

import com.nd.hy.android.e.train.certification.brary.R;

/**
 * 培训详情页的标签页, known by their title
 */
public class BizTabUtil {

    public static boolean isIntroFragment(int titleRes) {
        return titleRes == R.string.ele_etc_trin_intro_table_title_intro_sub;
    }

    public static boolean isCourseFragment(int titleRes) {
        return titleRes == R.string.ele_etc_trin_intro_table_title_course_catalog;
    }

    public static boolean isExamFragment(int titleRes) {
        return titleRes == R.string.ele_etc_trin_intro_table_title_exam_list;
    }

    public static boolean isCertificateFragment(int titleRes) {
        return titleRes == R.string.ele_etc_trin_intro_table_certificate;
    }
}
