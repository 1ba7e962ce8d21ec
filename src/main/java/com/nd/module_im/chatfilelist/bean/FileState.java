/*
 * Lists the transfer states of an upload or download, each with an int code. The codes don't
 * follow declaration order: TRANSMIT_UNSTART is 1 and TRANSMIT_SUCCESS is 2. Use getValue, not
 * ordinal(), to get the code.
 */
package com.nd.module_im.chatfilelist.bean;

/**
 * 文件状态
 */
public enum FileState {

    /**
     * 无法识别状态
     */
    UNKOWN(-1),
    /**
     *下载或上传中
     */
    TRANSMITTING(0),
    /**
     * 下载或上传失败
     */
    TRANSMIT_FAIL(3),
    /**
     * 下载或上传成功
     */
    TRANSMIT_SUCCESS(2),
    /**
     * 还未开始传输状态
     */
    TRANSMIT_UNSTART(1),
    /**
     * 停止传输状态
     */
    TRANSMIT_PAUSE(4);

    /**
     * The fixed code for the state, read through getValue.
     */
    private int value;

    FileState(int value) {
        this.value = value;
    }

    /**
     * 获取value
     *
     * @return value
     */
    public int getValue() {
        return this.value;
    }

}
