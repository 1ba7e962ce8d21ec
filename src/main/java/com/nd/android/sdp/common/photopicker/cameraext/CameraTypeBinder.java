/*
 * Supplies the grid's take-photo cell as an extension item binder for Camera items.
 * onCreateViewHolder inflates the camera layout and keeps its image view in the holder.
 * onBindViewHolder attaches a click handler that forwards to the listener given to the
 * constructor, so the launching code decides what a tap does.
 */
package com.nd.android.sdp.common.photopicker.cameraext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.adapter.IExtItemBinder;
import com.nd.android.sdp.common.photopicker.adapter.PhotoViewHolder;

/**
 * 拍照入口格子，点击后交给外部传入的监听处理
 */
public class CameraTypeBinder implements IExtItemBinder<Camera, CameraTypeBinder.ViewHolder> {

    public static class ViewHolder extends PhotoViewHolder {

        ImageView takePhotoImage;

        public ViewHolder(View view) {
            super(view);
            takePhotoImage = (ImageView) view.findViewById(R.id.iv_take_photo);
        }
    }

    /**
     * May be null; the bound click handler then does nothing.
     */
    private View.OnClickListener mCameraClickListener;

    public CameraTypeBinder(View.OnClickListener cameraClickListener) {
        this.mCameraClickListener = cameraClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout params are resolved.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_camera, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Camera camera) {
        // The Camera item is ignored; every bind installs a fresh handler that reads
        // mCameraClickListener at click time.
        holder.takePhotoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCameraClickListener != null) {
                    mCameraClickListener.onClick(view);
                }
            }
        });
    }
}
