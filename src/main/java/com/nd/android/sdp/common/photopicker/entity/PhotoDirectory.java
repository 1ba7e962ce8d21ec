package com.nd.android.sdp.common.photopicker.entity;

/**
 * 相册目录：媒体库中同一父目录下的图片/视频；id 为 -2 表示“全部视频”目录
 */
public class PhotoDirectory {

    private final int id;
    private final String dirPath;
    /**
     * 封面（目录中最新一条）的媒体库 _ID
     */
    private long coverId;
    private final String name;
    private final int count;
    private final boolean coverVideo;

    public PhotoDirectory(int id, String dirPath, long coverId, String name, int count, boolean coverVideo) {
        this.id = id;
        this.dirPath = dirPath;
        this.coverId = coverId;
        this.name = name;
        this.count = count;
        this.coverVideo = coverVideo;
    }

    public int getId() {
        return id;
    }

    public String getDirPath() {
        return dirPath;
    }

    public long getCoverId() {
        return coverId;
    }

    public void setCoverId(long coverId) {
        this.coverId = coverId;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isCoverVideo() {
        return coverVideo;
    }
}
