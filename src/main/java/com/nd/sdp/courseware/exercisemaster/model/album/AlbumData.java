/*
 * Album picker option holding the maximum number of items that can be selected; it is 0 until set.
 */
package com.nd.sdp.courseware.exercisemaster.model.album;

/**
 * 相册配置项
 *
 */
public class AlbumData {
    private int maxSelectNum;

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }
}
