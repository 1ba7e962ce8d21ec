package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

/**
 * 我的学习（点播）的两个分页：最近学习与全部
 */
public enum EstudyType {

    Recent("recent"),
    ALL("all");

    private final String type;

    EstudyType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
