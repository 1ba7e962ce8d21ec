package com.nd.smartcan.content.utils;

import com.nd.smartcan.content.CsManager;

/**
 * 内容服务静态下载地址的参数
 */
public class StaticDownUrlBuild {
    /** 相对路径 */
    private String path;
    /** 目录 */
    private String dir;
    /** 图片尺寸 */
    private String size;
    /** true|false */
    private String attachment;
    /** 下载的文件名 */
    private String name;
    /** 后缀名 */
    private String ext;

    public StaticDownUrlBuild setPath(String path) {
        this.path = path;
        return this;
    }

    public StaticDownUrlBuild setDir(String dir) {
        this.dir = dir;
        return this;
    }

    public StaticDownUrlBuild setSize(String size) {
        this.size = size;
        return this;
    }

    public StaticDownUrlBuild setAttachment(String attachment) {
        this.attachment = attachment;
        return this;
    }

    public StaticDownUrlBuild setName(String name) {
        this.name = name;
        return this;
    }

    public StaticDownUrlBuild setExt(String ext) {
        this.ext = ext;
        return this;
    }

    /**
     * @return 下载地址，参数不足时为null
     */
    public String toDownUrl() {
        return CsManager.getDownCsUrlByStatic(path, dir, size, attachment, name, ext);
    }
}
