/*
 * Lists the kinds of dynamic feed entries; each constant carries a type string, equal here to its
 * own constant name, which getType returns.
 */
package com.nd.hy.android.elearning.dynamic.module;

/**
 * 动态类型
 */
public enum DynamicType {

    /**
     * 社区成员变更:添加，删除
     */
    COMMUNITY_MEMBER("COMMUNITY_MEMBER"),
    /**
     * 社区微博
     */
    MICROBLOG("MICROBLOG"),
    /**
     * 审核消息：审核申请，审核通过，驳回
     */
    PENDING_MESSAGE("PENDING_MESSAGE"),
    /**
     * 相册创建部分
     */
    ALBUM("ALBUM"),
    /**
     * 批量添加照片
     */
    ALBUM_BATCH_ADD_PHOTO("ALBUM_BATCH_ADD_PHOTO"),


    E_SIMPLEHOMEWORK("E_SIMPLEHOMEWORK"),
    /**
     * 社区信息：修改内容
     */
    COMMUNITY_INFO("COMMUNITY_INFO"),

    /**
     * 首次加入群组提示
     */
    WELCOME_GUIDE_FOR_TEACHER("WELCOME_GUIDE_FOR_TEACHER");

    DynamicType(String type) {
        this.type = type;
    }

    /**
     * Set only by the constructor and private, so each constant's string never changes after
     * creation.
     */
    private String type;

    public String getType() {
        return type;
    }
}
