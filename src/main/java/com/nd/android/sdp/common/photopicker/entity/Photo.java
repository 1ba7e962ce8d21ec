package com.nd.android.sdp.common.photopicker.entity;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.IMFileUtils;
import com.nd.android.file.MediaItem;
import com.nd.android.sdp.common.photopicker.utils.ImageDataUtils;

/**
 * 媒体库中的一张图片或一段视频
 */
public class Photo implements IPickerData, Parcelable {

    /**
     * 媒体库 _ID，不在媒体库中时为 -1
     */
    private int id;
    private String path;
    /**
     * MediaStore.Files.FileColumns.MEDIA_TYPE_*
     */
    private int mediaType;
    private boolean cannotSelect;

    public Photo(int id, String path, int mediaType) {
        this.id = id;
        this.path = path;
        this.mediaType = mediaType;
    }

    protected Photo(Parcel in) {
        id = in.readInt();
        path = in.readString();
        mediaType = in.readInt();
        cannotSelect = in.readByte() != 0;
    }

    /**
     * 按文件路径在媒体库中查出 id 与类型；查不到时 id 为 -1，类型按文件内容判断
     */
    public static Photo fromPath(Context context, String path) {
        MediaItem item = TextUtils.isEmpty(path) ? null : AndroidMediaStoreHelper.queryMediaFromPath(context, path);
        if (item != null) {
            return new Photo(item.getId(), path, item.getMediaType());
        }
        int type = (!TextUtils.isEmpty(path) && IMFileUtils.isVideo(context, path))
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        return new Photo(-1, path, type);
    }

    /**
     * 按媒体库 Uri（如 content://media/external/images/media/42）查出路径与类型
     */
    public static Photo fromUri(Context context, String uri) {
        String strId = AndroidMediaStoreHelper.getIdFromUri(context, uri);
        MediaItem item = TextUtils.isEmpty(strId) ? null : AndroidMediaStoreHelper.queryMediaFromId(context, strId);
        if (item != null) {
            return new Photo(item.getId(), item.getData(), item.getMediaType());
        }
        int type = (uri != null && uri.contains("/video/"))
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        int id = -1;
        try {
            id = Integer.parseInt(strId);
        } catch (NumberFormatException ignored) {
        }
        return new Photo(id, null, type);
    }

    public int getId() {
        return id;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.getMediaType(mediaType);
    }

    @Override
    public Uri getUri() {
        return ImageDataUtils.getUri(mediaType, id, path);
    }

    public boolean isVideo() {
        return mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    }

    public boolean isPicture() {
        return mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    }

    public boolean isCannotSelect() {
        return cannotSelect;
    }

    public void setCannotSelect(boolean cannotSelect) {
        this.cannotSelect = cannotSelect;
    }

    /**
     * 同一文件即同一张：路径相同，没有路径时比较媒体库 id
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        Photo photo = (Photo) o;
        if (path != null || photo.path != null) {
            return TextUtils.equals(path, photo.path);
        }
        return id == photo.id;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeInt(mediaType);
        dest.writeByte((byte) (cannotSelect ? 1 : 0));
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
