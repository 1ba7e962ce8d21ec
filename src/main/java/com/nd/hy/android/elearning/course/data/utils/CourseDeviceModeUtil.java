/*
 * Answers display questions from the shared CourseSdpConfig values: whether to use the tablet
 * layout, whether the X_STUDY skin is active, and whether section indexes are shown.
 */
package com.nd.hy.android.elearning.course.data.utils;

import com.nd.hy.ele.common.widget.util.PadUtil;

/**
 * CourseDeviceModeUtil
 */
public class CourseDeviceModeUtil {
    public static final int PHONE = 0x000000;
    public static final int PAD = 0x000001;
    public static final int SYSTEM = 0x000002;
    public static final int DEFAULT_SKIN = 0x000000;
    public static final int X_STUDY = 0x000001;

    public static boolean isPad() {
        int mode = CourseSdpConfig.INSTANCE.deviceMode;
        if (mode == PHONE) {
            return false;
        } else if (PAD == mode) {
            return true;
        } else {
            return PadUtil.isPad();
        }
    }

    public static  boolean isXStudy(){
        int skinType = CourseSdpConfig.INSTANCE.skinType;
        if (skinType == DEFAULT_SKIN) {
            return false;
        } else
            return X_STUDY == skinType;
    }

    public static  boolean showSectionIndex(){
        return CourseSdpConfig.INSTANCE.showSectionIndex;
    }
}
