/*
 * Shows the photos being previewed, each with a thumbnail, a video marker and a close button that
 * reports its photo to an OnPreviewCloseListener. The adapter copies the list in the constructor
 * and in resetData, so later changes to the caller's list appear only after another resetData.
 * Each thumbnail view caches the last loaded path in a tag to avoid reloading the same image on
 * rebind. IllegalArgumentException and NullPointerException thrown while binding are logged rather
 * than thrown.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.OnPreviewCloseListener;
import com.nd.android.sdp.common.photopicker.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片预览列表适配器
 *
 */
public class PhotoPreviewListAdapter extends RecyclerView.Adapter<PhotoPreviewListAdapter.PreviewViewHolder> {
    private static final String TAG = "PhotoPreviewListAdapter";
    /** Context */
    private Context mContext;
    /** 照片列表 */
    private List<Photo> mPhotoList;
    /**
     * When unset, taps on a close button do nothing.
     */
    private OnPreviewCloseListener mCloseListener;

    public PhotoPreviewListAdapter(Context context, List<Photo> photoList) {
        this.mContext = context;
        // Copies the list; passing null throws NullPointerException from the ArrayList
        // constructor.
        this.mPhotoList = new ArrayList<>(photoList);
    }

    public void resetData(List<Photo> photoList) {
        // The whole list is replaced by a fresh copy, so every row is redrawn.
        this.mPhotoList = new ArrayList<>(photoList);
        this.notifyDataSetChanged();
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.picker_item_photo_preview, parent, false);
        return new PreviewViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        try {
            final Photo photo = mPhotoList.get(position);
            if (photo != null) {
                Context context = holder.ivPhoto.getContext();
                // Reloads only when the cached tag differs from the current wrapped path; the
                // video marker is updated only inside this branch.
                if (holder.ivPhoto.getTag(R.id.item_preview_photo) == null || !holder.ivPhoto.getTag(R.id.item_preview_photo).equals(Scheme.FILE.wrapApi29(context, photo))) {
                    String path = Scheme.FILE.wrapApi29(context, photo);
                    if (photo.isVideo()) {
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.videoIcon.setVisibility(View.GONE);
                    }
                    // If loading throws, the stack trace is printed and the tag is not set, so the
                    // next bind of this holder tries again.
                    try {
                        Utils.loadImage(mContext, path, R.drawable.general_picture_normal, holder.ivPhoto);
                        holder.ivPhoto.setTag(R.id.item_preview_photo, path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each bind sets a new listener that captures this bind's photo, replacing the one
                // left by the holder's previous row.
                holder.ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCloseListener != null) {
                            mCloseListener.onClose(photo);
                        }
                    }
                });
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            Log.e(TAG, "onBindViewHolder: " + e.getMessage()
            );
        }
    }

    public void setCloseListener(OnPreviewCloseListener closeListener) {
        this.mCloseListener = closeListener;
    }

    @Override
    public int getItemCount() {
        return mPhotoList == null ? 0 : mPhotoList.size();
    }

    /**
     * Holds the row's views, looked up once by id when the row is created.
     */
    public static class PreviewViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private ImageView ivClose;
        private ImageView ivPlaceholder;
        private ImageView videoIcon;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.item_preview_photo);
            ivClose = itemView.findViewById(R.id.item_preview_close);
            ivPlaceholder = itemView.findViewById(R.id.ivPlaceholder);
            videoIcon = itemView.findViewById(R.id.item_photo_video_icon);
        }
    }
}
