/*
 * Deprecated enum pairing each network kind with an int code and a display label.
 */
package com.nd.android.im.common.im_appfactoryimpl;

/**
 * 网络类型定义
 */
@Deprecated
public enum IMNetwokType {

    UNKNOWN(0), WIFI(1), SECOND_GENERATION(2), THIRD_GENERATION(3), FOURTH_GENERATION(4);

    private int mValue;

    private IMNetwokType(int value){
        mValue = value;
    }

    public int getValue(){
        return mValue;
    }

    /**
     * Linear scan over the constants; a code with no match, such as 7, returns null.
     */
    public static IMNetwokType getType(int value){
        for (IMNetwokType type : values()){
            if (type.mValue == value){
                return type;
            }
        }

        return null;
    }

    /**
     * Every constant has its own branch, so none of the five reaches the trailing empty string.
     */
    public String getDesc(){
        if (WIFI == this){
            return "WIFI";
        } else if (SECOND_GENERATION == this){
            return "2G";
        } else if (THIRD_GENERATION == this){
            return "3G";
        } else if (FOURTH_GENERATION == this){
            return "4G";
        } else if (UNKNOWN == this){
            return "UNKOWN";
        }

        return "";
    }
}
