/*
 * Checked exception, with no message or cause, signalling a failed PlayData conversion.
 */
package com.nd.hy.android.video.player.exception;

/**
 * 事件转换异常
 */

public class ConvertEventException extends Exception {
    public ConvertEventException(){
        super();
    }
}
