package com.nd.micro.blog.pictures.module;

import java.io.Serializable;

/**
 * des: 布局模板里的一个格子: its column/row (left/top) and how many columns/rows it spans (width/height).
 */
public class CellBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int left;
    private int top;
    private int width;
    private int height;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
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
}
