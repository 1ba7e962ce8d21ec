/*
 * Serializable holder that pairs a ResPlayVo with one or two untyped payloads, which callers read
 * back as the type they expect.
 */
package com.nd.sdp.android.ele.study.plan.player.study;

import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;

import java.io.Serializable;

public class ResourceWrapper implements Serializable{

    public static final int VIDEO = 0;
    public static final int DOCUMENT = 1;
    public static final int TXT = 2;

    private ResPlayVo resPlay;
    private Object data;
    private Object data2;

    /**
     * With this constructor data2 stays null, so getData2 returns null.
     */
    public ResourceWrapper(ResPlayVo resPlay, Object data) {
        this.resPlay = resPlay;
        this.data = data;
    }

    public ResourceWrapper(ResPlayVo resPlay, Object data, Object data2){
        this.resPlay = resPlay;
        this.data = data;
        this.data2 = data2;
    }

    public ResPlayVo getResPlay() {
        return resPlay;
    }

    /**
     * The cast is unchecked under erasure, so a type mismatch shows up as a ClassCastException
     * where the caller uses the value.
     */
    public <T> T getData() {
        try {
            return (T) data;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T> T getData2() {
        try {
            return (T) data2;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
