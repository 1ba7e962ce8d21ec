package com.nd.sdp.android.efv.model;

import java.io.Serializable;

/**
 * 视频断点练习: at `second` the player stops for an exercise unless it is complete or may be skipped.
 * JSON form: {"id", "second", "complete", "allowSkip", "url", "title", "content"}.
 */
public class BreakpointExercise implements Serializable {
    private String id;
    /** 断点所在的秒数 */
    private int second;
    /** 1 已完成 */
    private int complete;
    /** 1 可跳过 */
    private int allowSkip;
    /** 练习页面地址 */
    private String url;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getAllowSkip() {
        return allowSkip;
    }

    public void setAllowSkip(int allowSkip) {
        this.allowSkip = allowSkip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
