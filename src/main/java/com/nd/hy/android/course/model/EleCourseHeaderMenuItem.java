package com.nd.hy.android.course.model;

/**
 * 电子课程详情页顶部栏菜单实体类
 */
public class EleCourseHeaderMenuItem {
    /* 顶部栏菜单各项的类型 */
    /**
     * 分享
     */
    public static final int TYPE_SHARE = 0;

    /**
     * 下载
     */
    public static final int TYPE_DOWNLOAD = 1;

    /**
     * 收藏
     */
    public static final int TYPE_COLLECT = 2;

    /**
     * 退课
     */
    public static final int TYPE_QUIT = 3;

    /**
     * 查看证书
     */
    public static final int TYPE_VIEW_VOUCHER = 4;

    /**
     * 扫一扫签到
     */
    public static final int TYPE_SCANNING = 5;

    /**
     * 课程评价
     */
    public static final int TYPE_FEEDBACK = 6;

}
