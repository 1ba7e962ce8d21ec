/*
 * Aligns a start offset down to a page boundary using integer division.
 */
package com.nd.module_im.im.chatImage.grid;

public final class OffsetFormatUtils {

    /**
     * 调用页面传入的offset不一定是pageSize的倍数，需要格式化一次
     * 例如 300 20 ==> 300   98 20 ==> 80
     */
    public static int formatOffset(int offset, int pageSize){
        // A pageSize of 0 throws ArithmeticException.
        return (offset / pageSize) * pageSize;
    }


}
