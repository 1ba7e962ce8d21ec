/*
 * Binds SectionDataList items to grid cells, each holding an icon, a title and a clickable root
 * layout. The display type decides which of the icon and title are visible, and horizontal mode
 * fixes each cell's width to a share of the screen. The icon comes either from a local drawable
 * resource or from a URL loaded through Glide. Data, type, orientation and listener are all read
 * at bind time, so each setting applies to cells bound after it is set.
 */
package com.nd.hy.ele.channel.view.main.newIcon.forPagination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.main.CommUtils;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class PageViewAddapterIconForPagination extends RecyclerView.Adapter<PageViewAddapterIconForPagination.ViewHolder> {
    private List<SectionDataList> mSectionDataLists;
    private Context mActivity;
    private int mDisplayType;
    private boolean isHorizontal;
    private boolean isHomePage;
    OnGoPageClickListener mOnGoPageClickListener;

    public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
        mOnGoPageClickListener = onGoPageClickListener;
    }

    public PageViewAddapterIconForPagination(Context mActivity) {
        this.mActivity = mActivity;
    }

    public PageViewAddapterIconForPagination(Context mActivity, boolean isHomePage) {
        this.mActivity = mActivity;
        this.isHomePage = isHomePage;
        this.mOnGoPageClickListener = mOnGoPageClickListener;
    }

    public PageViewAddapterIconForPagination(Context mActivity, boolean isHomePage, OnGoPageClickListener onGoPageClickListener) {
        this.mActivity = mActivity;
        this.isHomePage = isHomePage;
        this.mOnGoPageClickListener = onGoPageClickListener;
    }

    /**
     * Keeps the list reference without notifying the adapter, so a replacement list shows only
     * after the next rebind.
     */
    public void setData(List<SectionDataList> datas) {
        this.mSectionDataLists = datas;
    }

    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    /**
     * 1 hides the title, 3 hides the icon and restyles the title, and 2 or any other value shows
     * both.
     */
    public void setDisplayType(int displayType) {
        mDisplayType = displayType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_icon_item_view_for_pagination, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder == null || mSectionDataLists == null || mSectionDataLists.size() == 0) {
            return;
        }
        final SectionDataList mSectionData = mSectionDataLists.get(position);
        // A null entry returns before any view is changed, so the cell keeps what it showed at its
        // previous bind.
        if (mSectionData == null) {
            return;
        }
        switch (mDisplayType) {
            case 1://没有文字

                holder.mTvIcon.setVisibility(View.VISIBLE);
                holder.mTvName.setVisibility(View.GONE);
                break;
            case 3://没有二级图标
                holder.mTvIcon.setVisibility(View.GONE);
                holder.mTvName.setVisibility(View.VISIBLE);
                // The cast requires the title's parent to be a LinearLayout. The title is pushed
                // down by 17dp and takes over the pressed-state background, while the root's
                // background is removed.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTvName.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dip2px(mActivity, 17);
                holder.mTvName.setLayoutParams(layoutParams);
                holder.mTvName.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.el_channel_bg_common_selector));
                holder.mllRoot.setBackgroundDrawable(null);
                break;
            case 2://正常
            default:
                holder.mTvIcon.setVisibility(View.VISIBLE);
                holder.mTvName.setVisibility(View.VISIBLE);
        }

        if (isHorizontal) {
            ViewGroup.LayoutParams layoutParams2 = holder.mllRoot.getLayoutParams();
            // Multiplying before dividing keeps integer precision. With getWith returning 1080,
            // the width is 1080 * 9 / 40 = 243 pixels, about four and a half cells across.
            layoutParams2.width = DensityUtil.getWith(mActivity) * 9 / 40;
            holder.mllRoot.setLayoutParams(layoutParams2);
        }
        // A positive value is used as a drawable resource id and set directly, bypassing Glide.
        if (mSectionData.getSrcMorePicture() > 0) {
            holder.mTvIcon.setImageDrawable(mActivity.getResources().getDrawable(mSectionData.getSrcMorePicture()));
        } else {

            String iconurl = mSectionData.getMobilePictureUrl();
            // Only a non-blank value that does not start with "http" (which also covers https) is
            // turned into a download URL by CsManager. Blank values and full URLs reach Glide
            // unchanged, with the default navigation drawable as placeholder.
            if (!StringUtil.isBlank(mSectionData.getMobilePictureUrl()) && !mSectionData.getMobilePictureUrl().startsWith("http")) {
                iconurl = CsManager.getDownCsUrlByRangeDen(mSectionData.getMobilePictureUrl());
            }
            Glide.with(mActivity).load(iconurl).placeholder(R.drawable.el_channel_navi_default).into(holder.mTvIcon);
        }
        holder.mTvName.setText(mSectionData.getTitle());
        // Each completed bind replaces the listener with one capturing this position's item, so a
        // recycled cell acts on the item it now shows.
        holder.mllRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "more" item only posts the key_channel_click_more event, without any item
                // data. Every other item goes to CommUtils together with the listener, which stays
                // null if it was never set.
                if (mSectionData.isMore()) {
                    EventBus.postEvent("key_channel_click_more");
                } else {
                    CommUtils.onSectionDataClick(mActivity, mSectionData, mOnGoPageClickListener);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSectionDataLists == null ? 0 : mSectionDataLists.size();
    }


    /**
     * Looks up the three child views once per inflated cell, so binding does not search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mTvIcon;
        TextView mTvName;
        LinearLayout mllRoot;

        public ViewHolder(View view) {
            super(view);
            mTvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mllRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        }
    }
}
