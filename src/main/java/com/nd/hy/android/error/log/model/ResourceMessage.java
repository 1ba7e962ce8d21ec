package com.nd.hy.android.error.log.model;

/**
 * 出错的资源
 */
public class ResourceMessage {

    public String name;

    public String resId;

    //资源类型名，见ResourceType
    public String type;

    public String url;

    //文件格式，取自url的扩展名
    public String format;
}
