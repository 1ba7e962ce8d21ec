/*
 * Binds a list of SectionDataList entries into a RecyclerView. Each item layout holds two
 * presentations: a banner made of a background image and a title, and an icon with a name below
 * it. mDisplayType picks which one shows: 1 shows the banner, 3 shows the name alone, and any
 * other value shows icon and name. When the list runs horizontally, item sizes are worked out from
 * the screen width. A tap is first debounced, then either posts the "more" bus event or is passed
 * to CommUtils.onSectionDataClick. The setters only store values, so they must be called before
 * the items are bound.
 */
package com.nd.hy.ele.channel.view.main.newIcon;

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
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.util.FastClickUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.main.CommUtils;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class AppHomeNewViewAddapterNewIcon extends RecyclerView.Adapter<AppHomeNewViewAddapterNewIcon.ViewHolder> {
    private List<SectionDataList> mSectionDataLists;
    private Context mActivity;
    private boolean isHomePage;
    private boolean isHorizontal;
    /**
     * Item count supplied by the caller. It is read only to size horizontal banners, where a value
     * above 2 switches to the narrower two-column formula.
     */
    int mSize;

    OnGoPageClickListener mOnGoPageClickListener;

    public void setOnGoPageClickListener(OnGoPageClickListener listener) {
        mOnGoPageClickListener = listener;
    }


    public AppHomeNewViewAddapterNewIcon(Context activity) {
        mActivity = activity;
    }

    public AppHomeNewViewAddapterNewIcon(Context activity, boolean isHomePage) {
        mActivity = activity;
        this.isHomePage = isHomePage;
    }


    /**
     * Keeps the caller's list reference and calls no notify method, so the caller must refresh the
     * adapter after setting or changing the list.
     */
    public void setData(List<SectionDataList> datas) {
        mSectionDataLists = datas;
    }

    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public void setSize(int size) {
        this.mSize = size;
    }

    /**
     * Selects the branch in onBindViewHolder. Values other than 1 and 3 fall to the default
     * icon-plus-name layout.
     */
    private int mDisplayType;

    public void setDisplayType(int displayType) {
        mDisplayType = displayType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_app_home_icon_item_view_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Without a list there is nothing to bind, so the holder keeps whatever it showed before.
        if (mSectionDataLists == null || mSectionDataLists.size() == 0) {
            return;
        }
        final SectionDataList mSectionData = mSectionDataLists.get(position);
        if (mSectionData == null) {
            return;
        }

        // Holders are recycled, so each branch sets the visibility of all four views it controls
        // rather than relying on the layout's defaults.
        switch (mDisplayType) {
            case 1:
                holder.mTvIcon.setVisibility(View.GONE);
                holder.mTvName.setVisibility(View.GONE);
                holder.mRlItem.setVisibility(View.VISIBLE);
                holder.mLlItem.setVisibility(View.GONE);
                break;
            case 3:
                holder.mLlItem.setVisibility(View.VISIBLE);
                holder.mTvIcon.setVisibility(View.GONE);
                holder.mTvName.setVisibility(View.VISIBLE);
                holder.mRlItem.setVisibility(View.GONE);
                // The cast needs tv_name to sit inside a LinearLayout in the item layout, or it
                // throws ClassCastException. The 17dp is turned into pixels for the current screen
                // density.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTvName.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dip2px(mActivity, 17);
                holder.mTvName.setLayoutParams(layoutParams);
                break;
            default:
                holder.mLlItem.setVisibility(View.VISIBLE);
                holder.mTvIcon.setVisibility(View.VISIBLE);
                holder.mTvName.setVisibility(View.VISIBLE);
                holder.mRlItem.setVisibility(View.GONE);
                break;
        }


        // For non-banner items the width is 9/40 of the screen width. For example, 1080 px × 9 /
        // 40 gives 243 px, so about 4.4 items are visible at once.
        if (isHorizontal && mDisplayType != 1) {
            ViewGroup.LayoutParams layoutParams1 = holder.mllRoot.getLayoutParams();
            layoutParams1.width = DensityUtil.getWith(mActivity) * 9 / 40;
            holder.mllRoot.setLayoutParams(layoutParams1);
        }
        if (isHorizontal && mDisplayType == 1) {
            // With more than two banners, 15dp is taken off the screen width and the rest split
            // into two columns. For example, W = 1080 and 15dp = 45 px give 1035, so the width is
            // 517 px and the height is 1035 × 136 / 740 = 190 px. With two or fewer banners the
            // full width is used: 540 px wide and 198 px high.
            if (mSize > 2) {
                ViewGroup.LayoutParams layoutParams1 = holder.mRlItem.getLayoutParams();
                layoutParams1.height = (DensityUtil.getWith(mActivity) - DensityUtil.dip2px(mActivity, 15)) * 136 / 740;
                holder.mRlItem.setLayoutParams(layoutParams1);

                ViewGroup.LayoutParams layoutParams2 = holder.mllRoot.getLayoutParams();
                layoutParams2.width = (DensityUtil.getWith(mActivity) - DensityUtil.dip2px(mActivity, 15)) / 2;
                holder.mllRoot.setLayoutParams(layoutParams2);
            } else {
                ViewGroup.LayoutParams layoutParams1 = holder.mRlItem.getLayoutParams();
                layoutParams1.height = DensityUtil.getWith(mActivity) * 136 / 740;
                holder.mRlItem.setLayoutParams(layoutParams1);

                ViewGroup.LayoutParams layoutParams2 = holder.mllRoot.getLayoutParams();
                layoutParams2.width = DensityUtil.getWith(mActivity) / 2;
                holder.mllRoot.setLayoutParams(layoutParams2);
            }
        }

        // A non-blank path that does not start with "http" is treated as a content-service path
        // and resolved through CsManager. Blank values and full URLs are passed to Glide as they
        // are.
        String mPictureUrl = mSectionData.getMobilePictureUrl();
        if (!StringUtil.isBlank(mSectionData.getMobilePictureUrl()) && !mSectionData.getMobilePictureUrl().startsWith("http")) {
            mPictureUrl = CsManager.getDownCsUrlByRangeDen(mSectionData.getMobilePictureUrl());
        }

        // The banner background is loaded for every display type, even when the banner view is
        // hidden.
        Glide.with(mActivity).load(mPictureUrl).placeholder(R.drawable.el_channel_iocn_defaut).into(holder.mIvBg);
        holder.mTvTitle.setText(mSectionData.getTitle());
        // A positive local drawable resource id takes precedence over the remote picture for the
        // icon.
        if (mSectionData.getSrcMorePicture() > 0) {
            holder.mTvIcon.setImageDrawable(mActivity.getResources().getDrawable(mSectionData.getSrcMorePicture()));
        } else {
            String mPictureUrls = mSectionData.getMobilePictureUrl();
            if (!StringUtil.isBlank(mSectionData.getMobilePictureUrl()) && !mSectionData.getMobilePictureUrl().startsWith("http")) {
                mPictureUrls = CsManager.getDownCsUrlByRangeDen(mSectionData.getMobilePictureUrl());
            }
            Glide.with(mActivity).load(mPictureUrls).placeholder(R.drawable.el_channel_navi_default)
                    .into(holder.mTvIcon);
        }
        holder.mTvName.setText(mSectionData.getTitle());

        holder.mllRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                // A "more" entry does no navigation here. It only posts the
                // "key_channel_click_more" event for some other component to handle.
                if (mSectionData.isMore()) {
                    EventBus.postEvent("key_channel_click_more");
                } else {
                    CommUtils.onSectionDataClick(mActivity, mSectionData, mOnGoPageClickListener);
                }
            }
        });
    }

    /**
     * Looks up all item views once when the layout is inflated, so binding does not search the
     * view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mTvIcon;
        TextView mTvName;
        LinearLayout mllRoot, mLlItem;
        RelativeLayout mRlItem;
        ImageView mIvBg;
        TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mllRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            mLlItem = itemView.findViewById(R.id.ll_item);
            mRlItem = itemView.findViewById(R.id.rl_item);
            mIvBg = itemView.findViewById(R.id.iv_bg);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, which matches the early return in onBindViewHolder.
        return mSectionDataLists == null ? 0 : mSectionDataLists.size();
    }

}
