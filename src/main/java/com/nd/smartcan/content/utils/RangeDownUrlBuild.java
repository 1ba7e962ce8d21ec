package com.nd.smartcan.content.utils;

import com.nd.smartcan.content.CsManager;

/**
 * 内容服务下载地址（可按尺寸缩放图片）的参数，dentryId和path至少要有一个
 */
public class RangeDownUrlBuild {
    /** 目录项id */
    private String dentryId;
    /** 相对路径 */
    private String path;
    /** 会话 */
    private String session;
    /** 图片尺寸：80|120|160|240|320|480|640|960 */
    private String size;
    /** true|false */
    private String attachment;
    /** 下载的文件名 */
    private String name;
    /** 后缀名：jpg|png|bmp|jpeg|gif */
    private String ext;

    public RangeDownUrlBuild setDentryId(String dentryId) {
        this.dentryId = dentryId;
        return this;
    }

    public RangeDownUrlBuild setPath(String path) {
        this.path = path;
        return this;
    }

    public RangeDownUrlBuild setSession(String session) {
        this.session = session;
        return this;
    }

    public RangeDownUrlBuild setSize(String size) {
        this.size = size;
        return this;
    }

    public RangeDownUrlBuild setAttachment(String attachment) {
        this.attachment = attachment;
        return this;
    }

    public RangeDownUrlBuild setName(String name) {
        this.name = name;
        return this;
    }

    public RangeDownUrlBuild setExt(String ext) {
        this.ext = ext;
        return this;
    }

    /**
     * @return 下载地址，参数不足时为null
     */
    public String toDownUrl() {
        return CsManager.getDownCsUrlByRange(dentryId, path, session, size, attachment, name, ext);
    }
}
