/*
 * Shows PhotoWithPosition entries as thumbnails, highlighting one selected cell and dimming
 * entries whose isSelect flag is false. Callers move the highlight with setSelectPosition,
 * setDragPosition and setMoveOldPosition. onBindViewHolder highlights a cell only when no drag
 * position is set, the cell is at the selected position, and it is not the recorded old position.
 * Taps are passed to the ItemClickListener with the bound position.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoWithPosition;
import com.nd.android.sdp.common.photopicker.utils.Utils;

import java.util.List;

public class V2DragImageListAdapter extends RecyclerView.Adapter<V2DragImageListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list itself rather than a copy, so the caller's changes show up on the
     * next bind or refresh.
     */
    private List<PhotoWithPosition> mPhotoList;
    /**
     * -1 here and in the next two fields means no drag, no previous selection and no selection;
     * together the three decide the highlight in onBindViewHolder.
     */
    private int dragPosition = -1;
    private int moveOldPosition = -1;
    private int selectPosition = -1;
    private ItemClickListener listener;

    public V2DragImageListAdapter(Context mContext, List<PhotoWithPosition> mPhotos) {
        this.mContext = mContext;
        this.mPhotoList = mPhotos;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.picker_item_drag_image_v2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhotoWithPosition photoWithPosition = mPhotoList.get(position);
        if (photoWithPosition != null) {
            Photo photo = photoWithPosition.photo;
            // The tag keyed by R.id.item_drag_photo caches the path last loaded into this
            // ImageView, so rebinding a holder with the same photo skips the image load and the
            // badge update.
            if (holder.ivPhoto.getTag(R.id.item_drag_photo) == null || !holder.ivPhoto.getTag(R.id.item_drag_photo).equals(Scheme.FILE.wrapApi29(holder.ivPhoto.getContext(), photo))) {
                String photoPath = Scheme.FILE.wrapApi29(holder.ivPhoto.getContext(), photo);
                if (photo.isVideo()) {
                    holder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.videoIcon.setVisibility(View.GONE);
                }
                Utils.loadImage(mContext, photoPath, R.drawable.general_picture_normal, holder.ivPhoto);
                holder.ivPhoto.setTag(R.id.item_drag_photo, photoPath);
            }
            // Sends the position the row had when bound. The listener field is read at tap time,
            // so a listener set later still receives clicks.
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
            // With dragPosition -1, selectPosition 2 and moveOldPosition 1, only position 2 is
            // highlighted. While any drag position is set, each rebound cell loses its highlight.
            holder.ivPhotoBg.setSelected(dragPosition == -1 && selectPosition == position && moveOldPosition != position);
            // The overlay is visible for entries whose isSelect is false and hidden for selected
            // ones.
            holder.ivEnableBg.setVisibility(photoWithPosition.isSelect ? View.GONE: View.VISIBLE);
        }
    }


    public void setPhotoList(List<PhotoWithPosition> photoWithPositionList) {
        this.mPhotoList = photoWithPositionList;
        notifyDataSetChanged();
    }

    public void setMoveOldPosition(int moveOldPosition) {
        this.moveOldPosition = moveOldPosition;
    }

    @Override
    public int getItemCount() {
        return mPhotoList == null ? 0 : mPhotoList.size();
    }

    /**
     * Saves the old selection as moveOldPosition and refreshes both cells so the highlight moves;
     * going from 2 to 5 rebinds positions 2 and 5.
     */
    public void setSelectPosition(int selectPosition) {
        int lastSelect = this.selectPosition;
        this.moveOldPosition = lastSelect; // 记录上一个选中的位置
        this.selectPosition = selectPosition;
        notifyItemChanged(lastSelect);
        notifyItemChanged(selectPosition);
    }

    /**
     * Only the cell at the new drag position is refreshed; other cells keep their highlight until
     * they are rebound.
     */
    public void setDragPosition(int dragPosition) {
        this.dragPosition = dragPosition;
        notifyItemChanged(dragPosition);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public interface ItemClickListener {
        void onClick(int position);
    }

    /**
     * Ids equal positions, so an item's id changes whenever it moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    final class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private ImageView ivPhotoBg;
        private ImageView videoIcon;
        private ImageView ivEnableBg;
        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.item_drag_photo);
            ivPhotoBg = itemView.findViewById(R.id.photo_bg);
            videoIcon = itemView.findViewById(R.id.item_photo_video_icon);
            ivEnableBg = itemView.findViewById(R.id.photo_bg_enable);
        }
    }

}
