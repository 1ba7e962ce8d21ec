/*
 * Maps catalog type integers to resource kinds and derives display text, icon level and exercise
 * flags for each kind.
 */
package com.nd.hy.android.lesson.utils;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;

public enum ResourceType {
    NONE(0), VIDEO(1), DOCUMENT(2), EXAM(3), PAPER(4);

    private int code;

    ResourceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Both 3 and 5 map to EXAM, and any unlisted value maps to NONE; EXAM.getCode() gives 3, not
     * 5.
     */
    public static ResourceType valueOf(int cataType) {
        switch (cataType) {
            case 1:
                return VIDEO;
            case 2:
                return DOCUMENT;
            case 3: //Exam
            case 5:
                return EXAM;
            case 4://paper
                return PAPER;
            default:
                return NONE;
        }
    }

    /**
     * PAPER reports EXAM's code (3), so the two kinds share one icon level.
     */
    public int getIconDrawableLevel() {
        if (this == PAPER) {
            return EXAM.getCode();
        }
        return code;
    }

    public boolean hasResourceId() {
        return this != NONE;
    }

    /**
     * 获得资源的状态或属性，视频为播放时间、文档为页数、测验和试卷为题目数量
     */
    public String getStatusForShow(long progress) {
        // For video, progress is treated as seconds and cast to int; exams, papers and documents
        // get a localized unit appended to the number.
        switch (this) {
            case VIDEO:
                return convertTime((int) progress);
            case EXAM:
            case PAPER:
                return String.valueOf(progress) + getAppContext().getString(R.string.e_lesson_str_item_unit);
            case DOCUMENT:
                return String.valueOf(progress) + getAppContext().getString(R.string.e_lesson_str_page_unit);
            default:
                return String.valueOf(progress);
        }
    }

    /**
     * 转换时间格式mm:ss
     */
    private String convertTime(int seconds) {
        // For example, 125 seconds gives "02:05". Minutes are not wrapped into hours, so 3700
        // seconds gives "61:40".
        int m = seconds / 60;
        int s = seconds % 60;
        StringBuilder result = new StringBuilder();
        if (m < 10) {
            result.append('0');
        }
        result.append(m);
        result.append(':');
        if (s < 10) {
            result.append('0');
        }
        result.append(s);

        return result.toString();
    }

    private Context getAppContext() {
        return AppContextUtil.getContext();
    }

    /**
     * Only VIDEO and DOCUMENT report a duration.
     */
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
     * Goes through valueOf first, so catalog types 3 and 5 both yield 5, type 4 yields 4, and
     * every other type yields 0.
     */
    public static int getExerciseType(int catalogType) {
        ResourceType type = valueOf(catalogType);
        switch (type) {
            case EXAM:
                return 5;
            case PAPER:
                return 4;
            default:
                return 0;
        }
    }
}
