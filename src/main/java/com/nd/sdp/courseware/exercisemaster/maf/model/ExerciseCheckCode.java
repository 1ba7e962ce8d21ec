package com.nd.sdp.courseware.exercisemaster.maf.model;

/**
 * 题目支持检查的结果码
 */
public enum ExerciseCheckCode {
    CODE_SUCCESS("EXERCISE/SUCCESS", "success"),
    CODE_ERROR_PARAM("EXERCISE/INVALID_ARGUMENT", "question id or check host is empty"),
    CODE_QUESTION_FAIL("EXERCISE/CHECK_FAIL", "check question fail");

    private final String code;
    private final String message;

    ExerciseCheckCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
