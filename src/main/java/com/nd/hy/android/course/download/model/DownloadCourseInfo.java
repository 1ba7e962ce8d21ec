/*
 * Public counters for course download tasks: total, completed and downloading.
 */
package com.nd.hy.android.course.download.model;

public class DownloadCourseInfo {
    //总过任务总数
    public int total;

    //完成了的任务数
    public int complete;

    //下载中的数量
    public int downloading;

}
