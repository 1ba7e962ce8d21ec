/*
 * Base for RecyclerView photo grids that keeps the displayed photo list apart from an ordered
 * selection list. selectPhoto checks the file first (it must exist, and it must stay under the
 * size limit or the video length limit). It then applies single-select replacement and the
 * per-type and total limits, and finally adds the photo, refreshes its cell and fires the check
 * listener. removePhoto and filterInvalidPhoto take photos back out along the same path. Cell
 * refreshes go through notifyItem, which shifts list indexes by one while a camera cell is shown.
 * Callers set the limits beforehand, and -1 means no per-type limit.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.MediaItem;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.OnItemCheckListener;
import com.nd.android.sdp.common.photopicker.event.Selectable;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.ImageDataUtils;
import com.nd.android.sdp.common.photopicker.utils.MultiOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.OverRangeException;
import com.nd.android.sdp.common.photopicker.utils.PictureOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoHelper;
import com.nd.android.sdp.common.photopicker.utils.VideoOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoTooLongException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 照片选择器Adapter封装
 */

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements Selectable {
    /**
     * When true, adapter positions run one past the index in mPhotos, and notifyItem depends on
     * this.
     */
    private boolean mHasCamera = true;
    private OnItemCheckListener mOnItemCheckListener = null;
    private int mVideoMaxCount = -1; // 选择视频的最大数目
    private int mPictureMaxCount = -1; // 选择图片的最大数目
    private int mMaxVideoSecond = 600; // 选择视频的最大时长
    private boolean isOriginal = false;
    /**
     * Total selection limit. It is 0 until setMaxCount is called, and isMax compares against it
     * with equality.
     */
    private int mMaxCount;

    SelectableAdapter() {
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.mOnItemCheckListener = onItemCheckListener;
    }

    /**
     * Package-visible so subclasses can fill and read the displayed photos directly;
     * getCurrentPhotos returns this same list, not a copy.
     */
    final List<Photo> mPhotos = new ArrayList<>();
    private final List<Photo> mSelectedPhotoList = new ArrayList<>();

    @Override
    public boolean isSelected(Photo photo) {
        return mSelectedPhotoList.contains(photo);
    }

    public List<Photo> getCurrentPhotos() {
        return mPhotos;
    }

    /**
     * Drops photos whose path is empty or no longer names an existing file, unselecting them
     * through removePhoto. The whole grid is refreshed once, and only if something was dropped.
     */
    public void filterInvalidPhoto() {
        if (mPhotos.size() == 0) {
            return;
        }
        boolean notifyData = false;
        Iterator<Photo> iterator = mPhotos.iterator();
        // An iterator allows removal during the walk. removePhoto runs before iterator.remove, so
        // notifyItem can still find the photo's index in mPhotos.
        while (iterator.hasNext()) {
            Photo photo = iterator.next();
            String photoPath = photo.getPath();
            if (TextUtils.isEmpty(photoPath) || !new File(photoPath).exists()) {
                notifyData = true;
                removePhoto(photo);
                iterator.remove();
            }
        }
        if (notifyData) {
            notifyDataSetChanged();
        }
    }

    public int photoSize() {
        return getCurrentPhotos().size();
    }

    @Override
    public List<Photo> getSelectedPhotos() {
        return mSelectedPhotoList;
    }

    /**
     * Appends without checking for duplicates or limits, and fires the check listener once per
     * non-null photo added.
     */
    public void addSelectedPhotos(List<Photo> list) {
        for (Photo photo : list) {
            if (photo != null) {
                mSelectedPhotoList.add(photo);
                mOnItemCheckListener.OnItemCheck();
            }
        }
    }

    /**
     * Replaces the whole selection. Null entries are skipped, so the result can be shorter than
     * the input.
     */
    public void setSelectedPhotos(List<Photo> photos) {
        mSelectedPhotoList.clear();
        for (Photo photo : photos) {
            if (photo != null) {
                mSelectedPhotoList.add(photo);
                mOnItemCheckListener.OnItemCheck();
            }
        }
    }

    /**
     * File checks run before the selection is touched, so a rejected file leaves it unchanged. A
     * limit failure is thrown later, after the single-select removal or the re-select removal
     * below has already happened.
     */
    public void selectPhoto(Context context, Photo photo) throws OverRangeException, FileTooBigException, VideoOverRangeException, FileNotFoundException, VideoTooLongException, PictureOverRangeException, MultiOverRangeException {
        File file = new File(photo.getPath());
        if (!file.exists()) {
            throw new FileNotFoundException("photo has not exists!");
        }

        if (!photo.isVideo()) { // 只支持图片和Gif
            // 1024 * 1024 * 40 is 41,943,040 bytes; any non-video file larger than that is
            // rejected.
            if (file.length() > 1024 * 1024 * 40) {
                throw new FileTooBigException("file is too big");
            }
        } else { // 视频
            MediaItem mediaItem = AndroidMediaStoreHelper.queryMediaFromPath(context.getApplicationContext(), photo.getPath());
            long duration = VideoHelper.getDuration(context, ImageDataUtils.getUri(mediaItem.getMediaType(), mediaItem.getId(), photo.getPath()));
            // Integer division drops the remainder. With the default limit of 600, a duration of
            // 600999 gives 600 and passes, while 601000 gives 601 and is rejected.
            if (duration / 1000 > mMaxVideoSecond) {
                throw new VideoTooLongException("video is too long");
            }
        }

        //单选模式
        if (mMaxCount == 1 && mSelectedPhotoList.size() == 1) {
            // In single-select mode the previous pick is refreshed and dropped first, so choosing
            // another photo replaces it instead of hitting the limit.
            notifyItem(mSelectedPhotoList.get(0));
            mSelectedPhotoList.remove(0);
        } else {
            // Removing an already selected photo before the checks keeps it from counting against
            // itself. It is then re-added at the end, so the list never holds it twice.
            if (mSelectedPhotoList.contains(photo)) {
                mSelectedPhotoList.remove(photo);
            }
        }
        // 判断是否超过最大数量
        // 判断选择视频是否超过最大值
        int videoCount = 0;
        int pictureCount = 0;
        for (Photo selectPhoto : mSelectedPhotoList) {
            if (selectPhoto.isVideo()) {
                videoCount++;
            } else if (selectPhoto.isPicture()) {
                pictureCount++;
            }
        }
        // When both per-type limits are set, only the type limits apply and the total isMax check
        // is skipped. For example, with a video limit of 1 and one video chosen, a second video
        // throws MultiOverRangeException.
        if (mVideoMaxCount != -1 && mPictureMaxCount != -1) {
            if (photo.isVideo()) {
                if (videoCount >= mVideoMaxCount) {
                    throw new MultiOverRangeException("Picture or Video Over Maximum Range");
                }
            }
            if (photo.isPicture()) {
                if (pictureCount >= mPictureMaxCount) {
                    throw new MultiOverRangeException("Picture or Video Over Maximum Range");
                }
            }
        } else if (mVideoMaxCount != -1) {
            if (photo.isVideo()) {
                if (videoCount >= mVideoMaxCount) {
                    throw new VideoOverRangeException("Video Over Maximum Range");
                }
            }
            // When only the video limit is set, pictures are still bounded by the total. For
            // example, with a max of 9 and 9 already chosen, the call throws OverRangeException.
            if (isMax()) {
                throw new OverRangeException("Over Maximum Range ");
            }
        } else if (mPictureMaxCount != -1) {
            if (photo.isPicture()) {
                if (pictureCount >= mPictureMaxCount) {
                    throw new PictureOverRangeException("Picture Over Maximum Range");
                }
            }
            if (isMax()) {
                throw new OverRangeException("Over Maximum Range ");
            }
        } else {
            if (isMax()) {
                throw new OverRangeException("Over Maximum Range ");
            }
        }

        mSelectedPhotoList.add(photo);
        notifyItem(photo);
        mOnItemCheckListener.OnItemCheck();

    }

    /**
     * Maps a photo to its adapter position: index 3 in mPhotos becomes position 4 while the camera
     * cell is shown. A photo not in mPhotos gives index -1 and triggers no refresh.
     */
    public void notifyItem(Photo photo) {
        int position;
        position = getCurrentPhotos().indexOf(photo);
        if (mHasCamera && position >= 0) {
            position++;
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void removePhoto(Photo photo) {
        if (!mSelectedPhotoList.contains(photo)) {
            return;
        }

        mSelectedPhotoList.remove(photo);
        notifyItem(photo);
        mOnItemCheckListener.OnItemCheck();
    }

    public int getChoosePhotoCount() {
        return mSelectedPhotoList.size();
    }

    public void setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
    }

    public void setVideoMaxCount(int videoMaxCount) {
        this.mVideoMaxCount = videoMaxCount;
    }

    public void setPictureMaxCount(int pictureMaxCount) {
        this.mPictureMaxCount = pictureMaxCount;
    }

    public void setMaxVideoSecond(int maxVideoSecond) {
        this.mMaxVideoSecond = maxVideoSecond;
    }

    public int getVideoMaxCount() {
        return mVideoMaxCount;
    }

    public int getMaxVideoSecond() {
        return mMaxVideoSecond;
    }

    public int getPictureMaxCount() {
        return mPictureMaxCount;
    }

    /**
     * Empties only the displayed photos and keeps the selection; the listener is called only if
     * one is set.
     */
    public void clear() {
        mPhotos.clear();
        if (null != mOnItemCheckListener) {
            mOnItemCheckListener.OnItemCheck();
        }
        notifyDataSetChanged();
    }
    public int getMaxCount() {
        return mMaxCount;
    }

    /**
     * 获取按钮文字
     */
    public String getBtnText(Context context, @StringRes int id) {
        String text = context.getResources().getString(id);
        if (getChoosePhotoCount() == 0) {
            return text;
        } else {
            // Appends the count as chosen/max, so 3 chosen of 9 gives the resource text followed
            // by (3/9). With nothing chosen, the bare text is returned.
            return text + "(" + getChoosePhotoCount() + "/" + mMaxCount + ")";
        }
    }

    public String getPreviewBtnText(Context context) {
        return context.getResources().getString(R.string.picker_preview);
    }

    /**
     * 已选照片数是否达到MaxCount
     */
    public boolean isMax() {
        // Uses equality, so this is true only when the count exactly equals mMaxCount.
        return getChoosePhotoCount() == mMaxCount;
    }

    /**
     * 是否可以发送
     */
    public boolean isSendEnable() {
        return getChoosePhotoCount() > 0;
    }

    public boolean isContains(Photo photo) {
        return mSelectedPhotoList.contains(photo);
    }

    public void setShowCamera(boolean showCamera) {
        this.mHasCamera = showCamera;
    }

    public boolean showCamera() {
        return mHasCamera;
    }
}
