/*
 * Feeds a list popup with photo directories. addDirs appends to an internal list and refreshes,
 * and getView inflates or reuses a row, caching its ViewHolder in the row's tag so a recycled row
 * is only rebound. Binding writes the directory name and count, toggles a video badge, and loads
 * the cover from a MediaStore content URI built from the cover id.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片选择器文件夹显示适配器
 */
public class PopupDirectoryListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Only grows through addDirs and nothing here removes entries, so adding the same directories
     * twice shows them twice.
     */
    private final List<PhotoDirectory> mPhotoDirectories = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public PopupDirectoryListAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mPhotoDirectories.size();
    }

    @Override
    public PhotoDirectory getItem(int i) {
        return mPhotoDirectories.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each directory's hashCode, so two entries with equal hash codes share an
        // id.
        return mPhotoDirectories.get(position).hashCode();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle; otherwise the holder stored in the tag at
        // creation is reused, which avoids repeated findViewById calls.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.picker_item_directory, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.bindData(mPhotoDirectories.get(position));
        return view;
    }

    public void addDirs(List<PhotoDirectory> directories) {
        mPhotoDirectories.addAll(directories);
        notifyDataSetChanged();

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
            // Skips binding while the hosting Activity is finishing, so no image load starts for a
            // screen that is closing.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                return;
            }

            if (data == null) {
                return;
            }

            tvName.setText(data.getName());
            tvCount.setText(mContext.getString(R.string.picker_image_count, data.getCount()));

            // Only a directory whose id equals -2 shows the video badge; every other directory
            // hides it with GONE so it takes no space.
            ivVideoIcon.setVisibility(data.getId() == -2 ? View.VISIBLE : View.GONE);

            // isCoverVideo picks the MediaStore video table or the images table, and the cover id
            // is appended as the row id.
            String cover = data.isCoverVideo() ? "content://media/external/video/media/" + data.getCoverId() : "content://media/external/images/media/" + data.getCoverId();
            Utils.loadImage(mContext, cover, -1, ivCover);
        }
    }

}
