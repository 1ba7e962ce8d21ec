/*
 * Picks a message class from markers in raw JSON text, parses with JackJsonParser and hands out
 * increasing sequence numbers.
 */
package com.torsavio.chatroom.core.im.bean;

import android.util.Log;

import com.torsavio.smartbaseutils.utils.JackJsonParser;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 直播自定义消息
 * Ruler, 分析处理 自定义消息协议
 */
public class LiveCustomMsgRuler {

    public static final String PROTOCOL_VERSION = "0.0.1";//直播IM消息体的格式协议版本号



    public static BaseLiveCustomMessage parse(String rawString){
        BaseLiveCustomMessage msg = null;
        try {
            JackJsonParser parser = new JackJsonParser();
            // Checked first, so text containing both markers parses as a reward; text with neither
            // marker, or a failed parse, yields null.
            if (rawString.contains("REWARD")) {
                return parser.parseObject(rawString, LiveRewardMsg.class);
            }
            if (rawString.contains("LIVE_ANCHOR_NETWORK_STATUS")) {
                return parser.parseObject(rawString, LiveNetworkNotifyMsg.class);
            }
        }catch (Exception e){
            Log.v("LiveCustomMsgRuler",e.getMessage());
        }
        return msg;
    }



    /**
     * Starts at 1 and is shared by all callers; getAndIncrement gives each caller a distinct
     * number across threads: 1, 2, 3.
     */
    private static AtomicLong seqProductor = new AtomicLong(1);
    public static long getSeqNo(){
        return seqProductor.getAndIncrement();
    }
}
