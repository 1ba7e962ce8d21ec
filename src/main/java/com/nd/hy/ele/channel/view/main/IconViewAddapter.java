/*
 * Binds SectionDataList items to icon tiles in a RecyclerView. Callers configure it through the
 * IconViewInterface setters: the page type picks between a home-page layout and a plain icon
 * layout, the display type picks which image and text show, and the horizontal flag fixes each
 * tile's width. setData only stores the list reference, and nothing here calls a notify method. A
 * tap, unless it follows too quickly on another, goes to CommUtils.onSectionDataClick with the
 * adapter's listener, which may be null.
 */
package com.nd.hy.ele.channel.view.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.DataSessionBase;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.util.FastClickUtils;

import java.util.List;

public class IconViewAddapter extends RecyclerView.Adapter<IconViewAddapter.ViewHolder> implements IconViewInterface {
    private List<SectionDataList> mSectionDataLists;
    private boolean isHorizontal;
    private boolean isHomePage;
    private int mDisplayType;

    private Context mActivity;
    private DataSessionBase.pageType mPageType;

    /**
     * The click handler reads this field at tap time, so a change also reaches tiles that are
     * already bound.
     */
    public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
        mOnGoPageClickListener = onGoPageClickListener;
    }

    OnGoPageClickListener mOnGoPageClickListener;
    /**
     * Leaves isHomePage false; taps go to the given listener.
     */
    public IconViewAddapter(Context activity,OnGoPageClickListener listener) {
        mActivity = activity;
        this.mOnGoPageClickListener =  listener;
    }

    /**
     * Leaves the listener null, so taps open pages directly through GoPageUtils unless
     * setOnGoPageClickListener is called.
     */
    public IconViewAddapter(Context activity, boolean isHomePage) {
        mActivity = activity;
        this.isHomePage = isHomePage;
    }

    @Override
    public void setData(List<SectionDataList> sectionDataLists) {
        mSectionDataLists = sectionDataLists;
    }

    @Override
    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    @Override
    public void setDisplayType(int displayType) {
        mDisplayType = displayType;
    }

    @Override
    public void seIconViewType(DataSessionBase.pageType type) {
        mPageType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_icon_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (holder != null) {
            if (mSectionDataLists == null || mSectionDataLists.size() == 0) {
                return;
            }
            final SectionDataList mSectionData = mSectionDataLists.get(position);
            if (mSectionData == null) {
                return;
            }
            // HOMEPAGE shows rl_item with iv_bg and tv_title; any other page type, null included,
            // shows ll_item with iv_icon and tv_name.
            if (mPageType == DataSessionBase.pageType.HOMEPAGE) {
                holder.mllItem.setVisibility(View.GONE);
                holder.mRlItem.setVisibility(View.VISIBLE);
            } else {
                holder.mllItem.setVisibility(View.VISIBLE);
                holder.mRlItem.setVisibility(View.GONE);
            }
            // Display type 1 shows only images. Type 3 shows only text, with tv_name pushed 17dp
            // down on a selector background and the root background cleared. Any other type shows
            // both.
            switch (mDisplayType) {
                case 1:
                    holder.mTvIcon.setVisibility(View.VISIBLE);
                    holder.mTvName.setVisibility(View.GONE);
                    holder.mIvBg.setVisibility(View.VISIBLE);
                    holder.mTvTitle.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.mTvIcon.setVisibility(View.GONE);
                    holder.mTvName.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.mTvName.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dip2px(mActivity,17);
                    holder.mTvName.setLayoutParams(layoutParams);
                    holder.mTvName.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.el_channel_bg_common_selector));
                    holder.mllRoot.setBackgroundDrawable(null);
                    holder.mIvBg.setVisibility(View.GONE);
                    holder.mTvTitle.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.mTvIcon.setVisibility(View.VISIBLE);
                    holder.mTvName.setVisibility(View.VISIBLE);
                    holder.mIvBg.setVisibility(View.VISIBLE);
                    holder.mTvTitle.setVisibility(View.VISIBLE);
                    break;
            }

            // Fixes each tile at 9/40 of the width DensityUtil.getWith gives, e.g. 1080 px gives
            // 243 px, so about four and a half tiles fit across.
            if (isHorizontal) {
                ViewGroup.LayoutParams params = holder.mllRoot.getLayoutParams();
                params.width = DensityUtil.getWith(mActivity) * 9 / 40;
                holder.mllRoot.setLayoutParams(params);

            }
            // The image and title go into the pair of views that the page type made visible above.
            if (mPageType == DataSessionBase.pageType.HOMEPAGE) {
                Glide.with(mActivity).load(mSectionData.getMobilePictureUrl()).placeholder(R.drawable.el_channel_bg_icon_selector).into(holder.mIvBg);
                holder.mTvTitle.setText(mSectionData.getTitle());
            } else {

                Glide.with(mActivity).load(mSectionData.getMobilePictureUrl()).placeholder(R.drawable.el_channel_navi_default).into(holder.mTvIcon);
                holder.mTvName.setText(mSectionData.getTitle());

            }


            // mSectionData is captured at each binding, so a recycled holder opens the item it was
            // last bound to.
            holder.mllRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v){
                    if (FastClickUtils.isFastDoubleClick())
                        return;
                    CommUtils.onSectionDataClick(mActivity, mSectionData, mOnGoPageClickListener);
                }
            });
        }

    }

    @Override
    public int getItemCount () {
        // A null list counts as empty.
        return mSectionDataLists == null ? 0 : mSectionDataLists.size();
    }

    /**
     * Looks up all seven child views once per inflated item; mTvIcon and mIvBg hold ImageViews,
     * and mTvName and mTvTitle hold TextViews.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            mTvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mllRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            mIvBg = (ImageView) itemView.findViewById(R.id.iv_bg);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mRlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            mllItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }

        ImageView mTvIcon;
        TextView mTvName;
        LinearLayout mllRoot;
        ImageView mIvBg;
        TextView mTvTitle;
        LinearLayout mllItem;
        RelativeLayout mRlItem;
    }
}
