package com.nd.micro.blog.pictures.module;

import java.io.Serializable;

/**
 * des: 一个附件(图片): its uri, its size in dp (0 when unknown) and its index in the list shown.
 */
public class AttachInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uri;
    private int width;
    private int height;
    private int index;

    public AttachInfo() {
    }

    public AttachInfo(String uri) {
        this.uri = uri;
    }

    public AttachInfo(String uri, int width, int height) {
        this.uri = uri;
        this.width = width;
        this.height = height;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
