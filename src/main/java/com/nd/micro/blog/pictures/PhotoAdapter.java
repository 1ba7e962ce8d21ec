/*
 * A RecyclerView adapter that inflates one nine-photo item per attachment, loads each attachment's
 * URI into the item's RoundImageView, and forwards taps with the bound position to an
 * OnItemClickListener.
 */
package com.nd.micro.blog.pictures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.micro.blog.pictures.imageLoader.BGPImage;
import com.nd.micro.blog.pictures.module.AttachInfo;
import com.nd.micro.blog.pictures.widget.RoundImageView;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    /**
     * setData stores the caller's reference.
     */
    private List<AttachInfo> mDataList;
    private Context mContext;
    private int mPlaceholderDrawableResId;
    private int mItemSpanCount;
    private int mImageSize;
    OnItemClickListener mOnClickListener;

    public List<AttachInfo> getData() {
        return mDataList;
    }

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public PhotoAdapter(Context context, int placeholderDrawableResId, int itemSpanCount) {
        mContext = context;
        mPlaceholderDrawableResId = placeholderDrawableResId;
        mItemSpanCount = itemSpanCount;
    }

    public void setData(List<AttachInfo> dataList) {
        mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root is not attached, so the RecyclerView adds the item itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bgp_item_nine_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String imageUrl = mDataList.get(position).getUri();
        // A fresh listener is set on each bind so a recycled view reports the position it was last
        // bound to.
        holder.mRoundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v, position);
                }
            }
        });

        // A size of 0 is passed, unlike the cell-sized loads elsewhere.
        BGPImage.display(holder.mRoundImageView, mPlaceholderDrawableResId, imageUrl, 0);
    }


    @Override
    public int getItemCount() {
        // Until setData is called, the grid shows no items.
        return mDataList == null ? 0 : mDataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView mRoundImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain a RoundImageView with this id, or the cast fails.
            mRoundImageView = (RoundImageView) itemView.findViewById(R.id.iv_item_nine_photo_photo);
        }

        public RoundImageView getImageView() {
            return mRoundImageView;
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
