package com.nd.sdp.android.ele.study.plan.player.model;

/**
 * 文本中识别出的一个链接: 地址和它在文本中的起止位置(都包含)
 */
public class UrlInfo {

    private final String url;
    private final int start;
    private final int end;

    public UrlInfo(String url, int start, int end) {
        this.url = url;
        this.start = start;
        this.end = end;
    }

    public String getUrl() {
        return url;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
