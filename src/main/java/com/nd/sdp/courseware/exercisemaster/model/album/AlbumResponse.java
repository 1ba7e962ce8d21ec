/*
 * Wraps an album selection as a list of AlbumInfo entries; the list is null until set and is held
 * by reference.
 */
package com.nd.sdp.courseware.exercisemaster.model.album;

import java.util.List;

/**
 * 相册选择结果wrapper类
 *
 */
public class AlbumResponse {
    private List<AlbumInfo> selected;

    public List<AlbumInfo> getSelected() {
        return selected;
    }

    public void setSelected(List<AlbumInfo> selected) {
        this.selected = selected;
    }
}
