package com.nd.hy.android.lesson.data.model;

/**
     * 报名状态
     */
    public enum EnrollStatus {
        /**
         * 无需报名
         */
        NEEDLESS_ENROLL,
        /**
         * 需要报名
         */
        NEED_ENROLL,
        /**
         * 已报名
         */
        ALREADY_ENROLL
    }
