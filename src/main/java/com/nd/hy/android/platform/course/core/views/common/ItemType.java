/*
 * Enumerates the row kinds of a course catalog list, each with a fixed integer index that
 * valueOfIndex turns back into the constant.
 */
package com.nd.hy.android.platform.course.core.views.common;

/**
 * Desc:项目类型。
 */
public enum ItemType {

    /**
     * 列表头
     */
    HEADER(2000),

    /**
     * 目录，章
     */
    CHAPTER(0),

    /**
     * 目录，节
     */
    PART(1),

    /**
     * 目录中的内容，资源
     */
    RESOURCE(2),

    MORE(999),

    PLACEHOLDER(1000);

    private int index;

    ItemType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * This is the inverse of getIndex. Any index other than the six listed, such as 3, throws
     * IllegalArgumentException rather than returning null.
     */
    public static ItemType valueOfIndex(int index) {
        switch (index) {
            case 0:
                return CHAPTER;
            case 1:
                return PART;
            case 2:
                return RESOURCE;
            case 999:
                return MORE;
            case 1000:
                return PLACEHOLDER;
            case 2000:
                return HEADER;
            default:
                throw new IllegalArgumentException("error index:" + index);
        }
    }

    /**
     * Level 1 or lower, including 0 and negatives, gives CHAPTER, and every other level gives
     * PART, so this never returns RESOURCE or any other kind.
     */
    public static ItemType valueOfLevel(int level){
        if (level <= 1){
            return CHAPTER;
        }

        return PART;
    }
}
