package com.nd.smartcan.commons.util.dataRelay;

/**
 * 标记位运算
 */
public final class BizUtils {

    private BizUtils() {
    }

    /**
     * 已存的标记 storedFlag 是否包含 flag 的全部位; DEFAULT(0) 匹配所有
     */
    public static boolean getAndFlag(int storedFlag, int flag) {
        return (storedFlag & flag) == flag;
    }
}
