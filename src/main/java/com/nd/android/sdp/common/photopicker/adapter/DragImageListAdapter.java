/*
 * Shows a list of photos, each with a thumbnail, a video marker and the sequence number carried in
 * its PhotoWithPosition. The adapter holds the caller's list itself, so changes to that list show
 * up once the caller notifies the adapter. Each thumbnail view remembers the last loaded path in a
 * tag, so rebinding the same photo does not reload the image.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoWithPosition;
import com.nd.android.sdp.common.photopicker.utils.Utils;

import java.util.List;

/**
 * 拖拽图片列表适配器
 *
 */
public class DragImageListAdapter extends RecyclerView.Adapter<DragImageListAdapter.ViewHolder> {
    /**
     * The caller's list, not a copy; each entry's position field is shown as the row's sequence
     * label.
     */
    private List<PhotoWithPosition> mPhotoList;
    /** Context */
    private Context mContext;

    public DragImageListAdapter(Context context, List<PhotoWithPosition> photoList) {
        this.mContext = context;
        this.mPhotoList = photoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.picker_item_drag_image, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PhotoWithPosition photoWithPosition = mPhotoList.get(position);
        // A null entry leaves the recycled holder showing its previous photo and number.
        if (photoWithPosition != null) {
            Photo photo = photoWithPosition.photo;
            holder.sortSequence.setText(String.valueOf(photoWithPosition.position));
            //Load image
            if (holder.ivPhoto.getTag(R.id.item_drag_photo) == null || !holder.ivPhoto.getTag(R.id.item_drag_photo).equals(Scheme.FILE.wrapApi29(holder.ivPhoto.getContext(),photo))) {
                String finalPath = Scheme.FILE.wrapApi29(holder.ivPhoto.getContext(),photo);
                if(photo.isVideo()){
                    holder.videoIcon.setVisibility(View.VISIBLE);
                }else{
                    holder.videoIcon.setVisibility(View.GONE);
                }
                Utils.loadImage(mContext, finalPath, R.drawable.general_picture_normal, holder.ivPhoto);
                // The tag is keyed by the image view's own id and holds the path just requested,
                // which is what the next bind compares against.
                holder.ivPhoto.setTag(R.id.item_drag_photo, finalPath);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list instead of failing.
        return mPhotoList == null ? 0 : mPhotoList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it follows the row's place rather than the photo when rows
        // move.
        return position;
    }

    final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private ImageView ivPlaceholder;
        private ImageView videoIcon;
        private TextView sortSequence;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.item_drag_photo);
            ivPlaceholder = itemView.findViewById(R.id.ivPlaceholder);
            videoIcon = itemView.findViewById(R.id.item_photo_video_icon);
            sortSequence = itemView.findViewById(R.id.item_sort_sequence);
        }
    }
}
