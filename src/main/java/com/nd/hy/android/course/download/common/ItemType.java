/*
 * Levels of download catalog rows, each carrying a fixed integer index: 0, 1 or 2.
 */
package com.nd.hy.android.course.download.common;

/**
 * Item类型
 *
 */
public enum ItemType {

    /**
     * 0 是章， 1 为节，2 为资源
     */
    CHAPTER(0),

    PART(1),

    RESOURCE(2);

    private int index;

    ItemType(int index){
        this.index = index;
    }

    /**
     * Any level of 1 or less, including 0 and negatives, maps to CHAPTER, and anything higher, for
     * example 2 or 5, maps to PART. This method never returns RESOURCE.
     */
    public static ItemType valueOfLevel(int index){

        if (index <= 1){
            return CHAPTER;
        }

        return PART;
    }
    public int getIndex(){
        return index;
    }
    /**
     * Exact inverse of getIndex; any value outside 0 to 2 throws IllegalArgumentException.
     */
    public static ItemType valueOfIndex(int index){
        switch (index){
            case 0:
                return CHAPTER;
            case 1:
                return PART;
            case 2:
                return RESOURCE;
            default:
                throw new IllegalArgumentException("error index:" + index );

        }
    }


}
