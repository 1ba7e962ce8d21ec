/*
 * Shows the photos of an appraisal being written as a grid of square tiles, each with a delete
 * mark, followed by an optional add-photo tile. Positions come from two caller-owned lists held by
 * reference: remote paths fill the first positions, local PhotoInfo URIs follow, and the footer,
 * when set, sits at the index equal to their combined size. getItemViewType, onCreateViewHolder
 * and getItemCount all rely on that same index. Deletion is only reported through
 * PhotoItemClickListener, so the caller changes the lists and notifies the adapter.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.appraisal.PhotoInfo;
import com.nd.sdp.android.appraise.utils.CommonUtils;

import java.util.List;

/**
 * 类描述：发表评论 添加图片适配器
 * <p>
 *     适配器有两部分，一部分是已经添加的图片，另一部分是图片添加按钮
 *     图片用List<PhotoInfo>来存储，图片添加按钮用FooterView来实现
 * </p>
 */
public class WriteAppraisalPhotoAdapter extends RecyclerView.Adapter<WriteAppraisalPhotoAdapter.PhotoHolder> {

    public static final int TYPE_FOOTER = 0;//底部View
    public static final int TYPE_NORMAL = 1;//不是底部View

    List<PhotoInfo> mPhotoUriList;
    List<String> mRemotePhotoPathList;
    Activity mContext;
    LayoutInflater mInflater;
    PhotoItemClickListener mPhotoItemClickListener;
    private View mFooterView;
    /**
     * Read once in the constructor; on ink displays the footer uses the plain add icon instead of
     * the selector.
     */
    private boolean isInkDisplay;

    public WriteAppraisalPhotoAdapter(List<PhotoInfo> photoUriList, List<String> remotePhotoPathList,
                                      Activity context) {
        this.mPhotoUriList = photoUriList;
        this.mRemotePhotoPathList = remotePhotoPathList;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        isInkDisplay = CommonUtils.isInkDisplay(context);
    }

    public void setPhotoItemClickListener(PhotoItemClickListener photoItemClickListener) {
        mPhotoItemClickListener = photoItemClickListener;
    }

    /**
     * The footer view is reused as the holder's itemView, so it must contain iv_photo and
     * iv_delete, which onBindViewHolder sets on the footer too.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        //footer插在列表的最后
        notifyItemInserted(mPhotoUriList.size() + mRemotePhotoPathList.size());
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void removeFooterView() {
        mFooterView = null;
        notifyItemRemoved(mPhotoUriList.size() + mRemotePhotoPathList.size());
    }

    @Override
    public int getItemViewType(int position) {
       if (mFooterView == null) {
          return TYPE_NORMAL;
       }else {
           // The footer index is the count of all photos, e.g. 2 remote plus 1 local puts it at
           // position 3.
           if(position == mPhotoUriList.size() + mRemotePhotoPathList.size()) {
               return TYPE_FOOTER;
           }else {
               return TYPE_NORMAL;
           }
       }
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(mFooterView != null && viewType == TYPE_FOOTER) {
            return new PhotoHolder(mFooterView);
        }else {
            return new PhotoHolder(mInflater.inflate(R.layout.apc_item_photo, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, final int position) {
        // Tiles are a third of the screen width after 30dp is taken off, e.g. 1080px at density 3
        // gives (1080 - 90) / 3 = 330px square, with a 5dp (15px) margin on every side.
        int photoWidth = (getScreenWidth(mContext) - dip2px(mContext, 30)) / 3;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(photoWidth, photoWidth);
        int sideWidth = dip2px(mContext, 5);
        params.setMargins(sideWidth, sideWidth, sideWidth, sideWidth);
        holder.photoIv.setLayoutParams(params);
        if(getItemViewType(position) == TYPE_FOOTER) {
            holder.photoIv.setImageResource(isInkDisplay ? R.drawable.apc_general_picture_icon_add_normal :
             R.drawable.apc_selector_photo_add);
            holder.deleteIv.setVisibility(View.GONE);
            return;
        }
        // Positions below the remote count load the remote path; later positions subtract that
        // count to index the local list, e.g. with 2 remote paths position 3 loads local photo 1.
        Glide.with(mContext).load(position< mRemotePhotoPathList.size() ? mRemotePhotoPathList.get(position) :
                mPhotoUriList.get(position - mRemotePhotoPathList.size()).getUri()).centerCrop().into(holder.photoIv);
        holder.deleteIv.setVisibility(View.VISIBLE);
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhotoItemClickListener != null) {
                    // Reports the position this holder was bound at.
                    mPhotoItemClickListener.delete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row is counted when a footer is set.
        return (mFooterView == null)? mPhotoUriList.size() + mRemotePhotoPathList.size()
         : mPhotoUriList.size() + mRemotePhotoPathList.size() + 1;
    }

    class PhotoHolder extends RecyclerView.ViewHolder {

        ImageView photoIv;
        ImageView deleteIv;

        public PhotoHolder(View itemView) {
            super(itemView);
            photoIv = (ImageView) itemView.findViewById(R.id.iv_photo);
            deleteIv = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface PhotoItemClickListener {
        void delete(int position);
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 5dp at density 1.5 gives
     * 7.5 + 0.5 = 8px.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = getScreenDensity(context);
        return (int) (dpValue * scale + 0.5);
    }
}
