package com.nd.module_im.chatfilelist.bean;

import java.io.Serializable;

/**
 * 文件会话：内容服务的session及其可访问的路径
 */
public class Session implements Serializable {

    /**
     * 内容服务的session
     */
    public String session;

    /**
     * session可访问的路径
     */
    public String path;
}
