package com.nd.android.file;

/**
 * 媒体库中的一条资源记录，由 {@link AndroidMediaStoreHelper} 查询得到
 */
public class MediaItem {

    private int id;
    private String data;
    private int parent;
    private int mediaType;
    private String mimeType;
    private String title;
    private long size;

    private MediaItem() {
    }

    public static Builder newMediaItem() {
        return new Builder();
    }

    /**
     * @return 媒体库中的 _ID
     */
    public int getId() {
        return id;
    }

    /**
     * @return 文件路径（_data 列）
     */
    public String getData() {
        return data;
    }

    public int getParent() {
        return parent;
    }

    /**
     * @return MediaStore.Files.FileColumns.MEDIA_TYPE_*
     */
    public int getMediaType() {
        return mediaType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    public long getSize() {
        return size;
    }

    public static final class Builder {
        private final MediaItem item = new MediaItem();

        private Builder() {
        }

        public Builder id(int id) {
            item.id = id;
            return this;
        }

        public Builder data(String data) {
            item.data = data;
            return this;
        }

        public Builder parent(int parent) {
            item.parent = parent;
            return this;
        }

        public Builder mediaType(int mediaType) {
            item.mediaType = mediaType;
            return this;
        }

        public Builder mimeType(String mimeType) {
            item.mimeType = mimeType;
            return this;
        }

        public Builder title(String title) {
            item.title = title;
            return this;
        }

        public Builder size(long size) {
            item.size = size;
            return this;
        }

        public MediaItem build() {
            return item;
        }
    }
}
