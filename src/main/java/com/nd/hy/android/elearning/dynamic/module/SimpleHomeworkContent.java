package com.nd.hy.android.elearning.dynamic.module;

/**
 * 简单作业: the same fields as a pending message (author, operate time, title, mobile url).
 */
public class SimpleHomeworkContent extends PendingMessageContent {

    private static final long serialVersionUID = 1L;
}
