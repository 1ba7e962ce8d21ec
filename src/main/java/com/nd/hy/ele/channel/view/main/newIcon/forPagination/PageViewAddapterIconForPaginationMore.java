/*
 * Binds Category.Item entries to the same cell layout as the section adapter, with the same
 * display-type and horizontal-width handling. The icon is the item's content-service icon id,
 * converted to a download URL through CsManager when non-blank, or otherwise its icon URL, loaded
 * through Glide. A click goes straight to the listener's GoPage with the item's address and name
 * and a map built from the item by CommUtils.getObjectToMap. No item gets separate "more" handling
 * here.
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
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.Category;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.main.CommUtils;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class PageViewAddapterIconForPaginationMore extends RecyclerView.Adapter<PageViewAddapterIconForPaginationMore.ViewHolder> {
    /**
     * Holds Category.Item entries despite the field name; a null list yields zero cells.
     */
    private List<Category.Item> mSectionDataLists;
    private Context mActivity;
    private int mDisplayType;
    private boolean isHorizontal;
    private boolean isHomePage;
    OnGoPageClickListener mOnGoPageClickListener;

    public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
        mOnGoPageClickListener = onGoPageClickListener;
    }

    public PageViewAddapterIconForPaginationMore(Context mActivity) {
        this.mActivity = mActivity;
    }

    public PageViewAddapterIconForPaginationMore(Context mActivity, boolean isHomePage) {
        this.mActivity = mActivity;
        this.isHomePage = isHomePage;
        this.mOnGoPageClickListener = mOnGoPageClickListener;
    }

    public PageViewAddapterIconForPaginationMore(Context mActivity, boolean isHomePage, OnGoPageClickListener onGoPageClickListener) {
        this.mActivity = mActivity;
        this.isHomePage = isHomePage;
        this.mOnGoPageClickListener = onGoPageClickListener;
    }

    /**
     * Stores the reference only, without notifying the adapter, so the list should be set before
     * the RecyclerView binds cells.
     */
    public void setData(List<Category.Item> datas) {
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
        final Category.Item mSectionData = mSectionDataLists.get(position);
        // A null entry returns early and leaves the cell with its previous contents and click
        // listener.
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
                // The cast requires the title's parent to be a LinearLayout. The 17dp top margin
                // and the moved pressed-state background apply only in type 3.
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
            // With getWith returning 720, the width is 720 * 9 / 40 = 162 pixels; the
            // multiplication comes first so integer division loses less.
            layoutParams2.width = DensityUtil.getWith(mActivity) * 9 / 40;
            holder.mllRoot.setLayoutParams(layoutParams2);
        }
        String iconurl = mSectionData.getIconUrl();
        // A non-blank getIcon() takes precedence over getIconUrl() and is always converted by
        // CsManager, with no "http" prefix check. If both are blank, Glide receives the blank
        // value and shows the default placeholder while loading.
        if (!StringUtil.isBlank(mSectionData.getIcon())) {
            iconurl = CsManager.getDownCsUrlByRangeDen(mSectionData.getIcon());
        }
        Glide.with(mActivity).load(iconurl).placeholder(R.drawable.el_channel_navi_default).into(holder.mTvIcon);
        holder.mTvName.setText(mSectionData.getName());
        holder.mllRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing. The fourth GoPage argument is always an
                // empty string, and the map carries the whole item for the target page.
                if (mOnGoPageClickListener != null) {
                    mOnGoPageClickListener.GoPage(mActivity, mSectionData.getAddress(), mSectionData.getName(), "", CommUtils.getObjectToMap(mSectionData));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSectionDataLists == null ? 0 : mSectionDataLists.size();
    }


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
