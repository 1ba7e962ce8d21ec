package com.nd.sdp.android.apffloatview.db;

/**
 * 悬浮窗缓存的一条页面记录
 */
public class FloatStoreBean implements Comparable<FloatStoreBean> {

    /**标题**/
    private String title;
    /**文件地址或者web的地址**/
    private String uri;
    /**描述：本地文件或者域名**/
    private String desc;
    /**创建时间**/
    private long create_time;
    /**上次打开时间**/
    private long last_open_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getLast_open_time() {
        return last_open_time;
    }

    public void setLast_open_time(long last_open_time) {
        this.last_open_time = last_open_time;
    }

    /**
     * 按创建时间倒序：最新创建的排在最前
     */
    @Override
    public int compareTo(FloatStoreBean another) {
        return Long.compare(another.create_time, create_time);
    }
}
