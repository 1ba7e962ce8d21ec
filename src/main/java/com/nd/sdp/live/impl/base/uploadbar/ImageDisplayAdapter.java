/*
 * Shows image entities in a RecyclerView and, while adding is enabled and fewer than maxSize
 * images exist, adds one extra add cell at the end. Item pictures load through ImageLoader with
 * one shared set of options. Every tap goes to the IImageUploadBarWorker: the add cell asks it to
 * start choosing, an image asks it to display that entity, and the remove badge asks it to remove
 * the entity. The list is held by reference and replaced through updateData, which redraws
 * everything.
 */
package com.nd.sdp.live.impl.base.uploadbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ImageDisplayAdapter extends RecyclerView.Adapter<ImageDisplayAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private int maxSize;
    private List<ImageEntity> dataArray;
    private boolean addImageEnable;
    private final DisplayImageOptions imageOptions;
    private IImageUploadBarWorker iWorker;
    /**
     * One listener shared by every add cell; a tap hands control to the worker to open image
     * choosing.
     */
    private View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            iWorker.startChooseImage();
        }
    };


    public ImageDisplayAdapter(Context context, int maxSize, List<ImageEntity> dataArray, IImageUploadBarWorker iWorker)
    {
        this.mInflater = LayoutInflater.from(context);
        this.maxSize = maxSize;
        this.dataArray = dataArray;
        this.iWorker = iWorker;

        // Loading shows a placeholder, an empty or failed path shows the error drawable, and
        // results are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.general_picture_normal)
                .showImageForEmptyUri(R.drawable.general_picture_error)
                .showImageOnFail(R.drawable.general_picture_error)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    /**
     * Only stores the flag and triggers no refresh, so the item count and add cell change on the
     * next updateData or rebind.
     */
    public void setAddImageEnable(boolean enable)
    {
        addImageEnable = enable;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView removeImg;
        private ImageView coreImage;

        public ViewHolder(View itemView) {
            super(itemView);
            removeImg = itemView.findViewById(R.id.iv_remove);
            coreImage = itemView.findViewById(R.id.iv_core);
        }
    }

    @Override
    public ImageDisplayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.live_common_layout_upload_img_item,
                                            parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The add cell is only the last position and only while the list is below maxSize,
        // matching getItemCount; e.g. maxSize 5 and 3 images give 4 items, with position 3 as the
        // add cell.
        if (addImageEnable && dataArray.size() < maxSize && position == getItemCount() - 1)
        {
            //设置添加列表图片
            holder.coreImage.setImageResource(R.drawable.ndl_list_button_add_normal);
            holder.coreImage.setOnClickListener(addListener);
            holder.removeImg.setVisibility(View.GONE);
            // Holders are recycled, so a remove listener left over from an image row is cleared
            // here.
            holder.removeImg.setOnClickListener(null);
        }
        else
        {
            if (!addImageEnable)
            {
                // With adding disabled the strip is read-only, so the remove badge is hidden.
                holder.removeImg.setVisibility(View.GONE);
            }
            else
            {
                holder.removeImg.setVisibility(View.VISIBLE);
                holder.removeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iWorker != null)
                        {
                            iWorker.removeImage(dataArray.get(position));
                        }
                    }
                });
            }
            //显示图片
            ImageLoader.getInstance().displayImage(dataArray.get(position).getDisplayPath(),
                    holder.coreImage, imageOptions);

            holder.coreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iWorker != null)
                    {
                        iWorker.displayImage(dataArray.get(position));
                    }
                }
            });
        }
    }

    public void updateData(List<ImageEntity> dataArray)
    {
        this.dataArray = dataArray;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With adding enabled one slot is added for the add cell until the list reaches maxSize,
        // then the count is capped; e.g. with maxSize 5, 4 images give 5 items and 5 images give 5
        // with no add cell.
        int count = dataArray.size();
        if (addImageEnable)
        {
            count = count < maxSize ? count + 1 : maxSize;
        }
        return count;
    }
}
