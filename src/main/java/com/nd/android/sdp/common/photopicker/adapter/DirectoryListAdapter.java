/*
 * Backs the photo directory list: it supplies the row layout id, builds a ViewHolder for each row
 * view, and hands each PhotoDirectory and its holder to setItemData. The holder then binds the
 * directory's name, its formatted item count, a video marker and a cover thumbnail loaded from a
 * MediaStore content URI.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.utils.Utils;

public class DirectoryListAdapter extends BaseDirectoryAdapter<PhotoDirectory>{

    public DirectoryListAdapter(Activity activity){
        super(activity);
    }
    @Override
    public int getItemLayoutResId() {
        return R.layout.picker_item_directory;
    }

    @Override
    public Object getViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void setItemData(int position, PhotoDirectory item, Object viewHolder) {
        ((ViewHolder)viewHolder).bindData(item);
    }

    private class ViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvCount;
        ImageView ivVideoIcon;

        ViewHolder(View rootView) {
            this.ivCover = (ImageView) rootView.findViewById(R.id.iv_dir_cover);
            this.tvName = (TextView) rootView.findViewById(R.id.tv_dir_name);
            this.tvCount = (TextView) rootView.findViewById(R.id.tv_dir_count);
            ivVideoIcon = rootView.findViewById(R.id.iv_video_icon);
        }

        void bindData(PhotoDirectory data) {
            // Skips binding while the hosting activity is finishing, so no text update or image
            // load is started for a closing screen.
            if (mContext instanceof Activity) {
                if (((Activity) mContext).isFinishing()) {
                    return;
                }
            }
            // A null directory leaves the recycled row showing whatever it held before.
            if(data==null){
                return;
            }
            this.tvName.setText(data.getName());
            this.tvCount.setText(mContext.getString(R.string.picker_image_count, data.getCount()));
            // -2 is the id of the "all videos" directory
            ivVideoIcon.setVisibility(data.getId()== -2 ?View.VISIBLE:View.GONE);
            String coverAddress;
            if(data.isCoverVideo()){
                coverAddress = "content://media/external/video/media/"+data.getCoverId();
            }else{
                coverAddress = "content://media/external/images/media/"+data.getCoverId();
            }
            Utils.loadImage(mContext, coverAddress,-1, ivCover);
        }
    }
}
