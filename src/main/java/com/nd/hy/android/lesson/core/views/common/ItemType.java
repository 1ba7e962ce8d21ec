/*
 * Lists the row kinds of the catalog list, each with a fixed integer index for converting to and
 * from plain ints.
 */
package com.nd.hy.android.lesson.core.views.common;

/**
 * ListView 的Item的类型
 *
 */
public enum ItemType {
    HEADER(2000), // 头
    CHAPTER(0), // 章
    PART(1), // 节
    RESOURCE(2), // 资源
    PLACEHOLDER(1000);// 占位view

    private int index;


    private ItemType(int index) {
        this.index = index;
    }

    /**
     * Indent 1 or less, including 0 and negatives, gives CHAPTER; anything higher gives PART, so
     * RESOURCE is never returned.
     */
    public static ItemType valueOfLevel(int indent) {
        if (indent <= 1) {
            return CHAPTER;
        } else {
            return PART;
        }
    }


    public int getIndex() {
        return index;
    }

    /**
     * Inverse of getIndex; any other index, such as 3, throws IllegalArgumentException.
     */
    public static ItemType valueOfIndex(int index) {
        switch (index) {
            case 0:
                return CHAPTER;
            case 1:
                return PART;
            case 2:
                return RESOURCE;
            case 1000:
                return PLACEHOLDER;
            case 2000:
                return HEADER;
            default:
                throw new IllegalArgumentException("error index:" + index);
        }
    }
}
