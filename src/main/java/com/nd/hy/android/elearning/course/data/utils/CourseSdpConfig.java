package com.nd.hy.android.elearning.course.data.utils;

/**
 * Config Entity
 */

public enum CourseSdpConfig {
    /**
     * This is a single mutable instance. Until it is set, its fields default to 0 and false, which
     * means phone mode, the default skin, and no section index.
     */
    INSTANCE;
    /**
     * 皮肤
     */
    public int skinType;

    /**
     * 设备模式
     */
    public int deviceMode;

    /**
     * 是否显示 章节索引
     */
    public boolean showSectionIndex;

    /**
     * 是否启用封面模糊背景
     */
    public boolean enableCoverImageBlurred;
}
