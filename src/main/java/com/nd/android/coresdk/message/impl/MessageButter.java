/*
 * A static helper that tests bit-mask containment for QoS flags.
 */
package com.nd.android.coresdk.message.impl;

/**
 *
 * 消息中包含的一些工具方法
 *
 */
public class MessageButter {

    /**
     * True when every bit of qos2 is set in qos1, e.g. 6 and 2 gives 2==2; qos2 0 always gives
     * true.
     */
    public static boolean compareQosFlag(int qos1, int qos2){
        return (qos1&qos2)==qos2;
    }

}
