/*
 * Shows photo directories in the v2 layout by giving BaseDirectoryAdapter the layout id, holder
 * creation and per-item binding. mContext comes from that base class. Binding matches the popup
 * list: name, count text, a video badge for id -2, and a cover loaded from a MediaStore content
 * URI.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.utils.Utils;

public class V2DirectoryListAdapter extends BaseDirectoryAdapter<PhotoDirectory> {

    public V2DirectoryListAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.picker_item_directory_v2;
    }

    @Override
    public Object getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setItemData(int position, PhotoDirectory item, Object holder) {
        // The holder arrives as Object, so this cast holds only for the ViewHolder made by
        // getViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(item);
    }

    private class ViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvCount;
        ImageView ivVideoIcon;

        ViewHolder(View view) {
            ivCover = view.findViewById(R.id.iv_dir_cover);
            tvName = view.findViewById(R.id.tv_dir_name);
            tvCount = view.findViewById(R.id.tv_dir_count);
            ivVideoIcon = view.findViewById(R.id.iv_video_icon);
        }

        void bindData(PhotoDirectory data) {
            // No binding happens once the hosting Activity is finishing.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                return;
            }

            if (data == null) {
                return;
            }

            tvName.setText(data.getName());
            tvCount.setText(mContext.getString(R.string.picker_image_count, data.getCount()));

            ivVideoIcon.setVisibility(data.getId() == -2 ? View.VISIBLE : View.GONE);

            // isCoverVideo picks the MediaStore video table or the images table, and the cover id
            // is appended as the row id.
            String cover = data.isCoverVideo() ? "content://media/external/video/media/" + data.getCoverId() : "content://media/external/images/media/" + data.getCoverId();
            Utils.loadImage(mContext, cover, -1, ivCover);
        }
    }

}
