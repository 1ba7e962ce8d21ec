/*
 * Enumerates course resource types with integer codes and derives display and exercise details
 * from them. valueOf(int) maps codes back to constants. The instance methods decide the icon
 * level, whether a resource has an id or a duration, and how its duration is shown, reading unit
 * strings from the application context.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.android.course.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * desc - 类型表述
 * NONE - 空
 * VIDEO - 视频
 * DOCUMENT - 文档
 * EXAM - 考试
 * PAPER - 试卷
 */
public enum ResourceType {
    NONE(0),
    VIDEO(1),
    DOCUMENT(2),
    EXAM(3),
    PAPER(4);

    private int code;

    ResourceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Overloads the enum's built-in valueOf(String). Code 5 also maps to EXAM, so the value that
     * EXAM's getExerciseType returns converts back to EXAM; unknown codes give NONE.
     */
    public static ResourceType valueOf(int code) {
        switch (code) {
            case 1:
                return VIDEO;
            case 2:
                return DOCUMENT;
            case 4:
                return PAPER;
            case 3:
            case 5:
                return EXAM;
            default:
                return NONE;
        }
    }

    public int getIconDrawableLevel() {
        // PAPER shares EXAM's icon level 3.
        if (this == PAPER) {
            return EXAM.getCode();
        }

        return code;
    }

    public boolean hasResourceId() {

        return this != NONE;
    }

    public String getStatusForShow(long duration) {

        switch (this) {
            case VIDEO:
                // Video durations are treated as seconds and shown as minutes and seconds; other
                // types append a unit string to the raw number.
                return convertTime((int) duration);
            case EXAM:
            case PAPER:
                return String.valueOf(duration) + AppContextUtil.getContext().getString(R.string.course_str_item_unit);
            case DOCUMENT:

                return String.valueOf(duration) + AppContextUtil.getContext().getString(R.string.course_str_page_unit);
            default:
                return String.valueOf(duration);
        }

    }

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05".
     */
    private String convertTime(int mTime) {
        int minute = mTime / 60;
        int second = mTime % 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (minute < 10) {
            stringBuilder.append('0');
        }
        stringBuilder.append(minute);
        stringBuilder.append(':');

        if (second < 10) {
            stringBuilder.append('0');
        }
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    public boolean hasDuration() {
        return this != NONE && this != EXAM && this != PAPER;
    }

    public boolean isExercise() {
        return this == EXAM || this == PAPER;
    }

    public int getExerciseType() {
        switch (this) {
            case EXAM:
                return 5;
            case PAPER:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Uses the same mapping as the instance method after converting the code. For example, 3 and 5
     * both give 5, and 4 gives 4.
     */
    public static int getExerciseType(int type) {
        ResourceType resourceType = valueOf(type);
        switch (resourceType) {
            case EXAM:
                return 5;
            case PAPER:
                return 4;
            default:
                return 0;
        }
    }
}
