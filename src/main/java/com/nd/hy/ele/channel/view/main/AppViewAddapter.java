/*
 * Binds a list of Category.Item into icon-and-name tiles, where the display type chooses whether
 * the icon, the name or both are visible. Callers set the data, orientation and display type
 * through setters, and onBindViewHolder reads these fields on each bind. A click routes the same
 * way as in AppHomeNewViewAddapter: "more" items post an EventBus event, other items go to the
 * listener if set, and otherwise to GoPageUtils home or normal navigation.
 */
package com.nd.hy.ele.channel.view.main;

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
import com.nd.hy.ele.channel.module.Category;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.util.FastClickUtils;
import com.nd.hy.ele.channel.util.GoPageUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class AppViewAddapter extends RecyclerView.Adapter<AppViewAddapter.ViewHolder> {

    private Context mActivity;
    private List<Category.Item> mSectionDataLists;
    /**
     * isHomePage is set only by the two-argument constructor and selects the home variant of
     * GoPageUtils navigation.
     */
    private boolean isHorizontal, isHomePage;
    private int mDisplayType;
    OnGoPageClickListener mOnGoPageClickListener;

    public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
        mOnGoPageClickListener = onGoPageClickListener;
    }

    public AppViewAddapter(Context mActivity) {
        this.mActivity = mActivity;
    }

    public AppViewAddapter(Context mActivity, boolean isHmepage) {
        this.mActivity = mActivity;
        this.isHomePage = isHmepage;
    }

    /**
     * Keeps the list reference as given without notifying, so the caller must refresh the adapter
     * itself.
     */
    public void setData(List<Category.Item> list) {
        this.mSectionDataLists = list;
    }

    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public void setDisplayType(int displayType) {
        this.mDisplayType = displayType;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.el_channel_channel_app_home_icon_item_view, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (viewHolder == null || mSectionDataLists == null || mSectionDataLists.size() == 0) {
            return;
        }
        int position = i;
        final Category.Item mSectionData = mSectionDataLists.get(position);
        // A null entry returns early, so a recycled holder keeps its earlier content.
        if (mSectionData == null) return;
        // 1: icon only, 3: name only, otherwise icon and name
        switch (mDisplayType) {
            case 1:
                viewHolder.mTvIcon.setVisibility(View.VISIBLE);
                viewHolder.mTvName.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.mTvIcon.setVisibility(View.VISIBLE);
                viewHolder.mTvName.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHolder.mTvIcon.setVisibility(View.GONE);
                viewHolder.mTvName.setVisibility(View.VISIBLE);
                // Name-only tiles push the name 17 dp down and move the pressed-state selector
                // from the root onto the name; the cast needs tv_name to sit inside a
                // LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mTvName.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dip2px(mActivity, 17);
                viewHolder.mTvName.setLayoutParams(layoutParams);
                viewHolder.mTvName.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.el_channel_bg_common_selector));
                viewHolder.mllRoot.setBackgroundDrawable(null);
                break;
            default:
                viewHolder.mTvIcon.setVisibility(View.VISIBLE);
                viewHolder.mTvName.setVisibility(View.VISIBLE);
                break;
        }
        // Unlike the banner adapter, the fixed width of 9/40 of the screen applies to every
        // display type: 1080 px gives 243 px per tile.
        if (isHorizontal) {
            ViewGroup.LayoutParams llLayout = viewHolder.mllRoot.getLayoutParams();
            llLayout.width = (DensityUtil.getWith(mActivity) * 9) / 40;
            viewHolder.mllRoot.setLayoutParams(llLayout);
        }
        // A positive srcMorePicture is a drawable resource id shown directly instead of loading a
        // remote icon.
        if (mSectionData.getSrcMorePicture() > 0) {
            viewHolder.mTvIcon.setImageDrawable(mActivity.getResources().getDrawable(mSectionData.getSrcMorePicture()));
        } else {
            // non-http icon values are content service ids and need resolving to a download url
            String iconUrl = mSectionData.getIcon();
            if (!StringUtil.isBlank(mSectionData.getIcon()) && !mSectionData.getIcon().startsWith("http")) {
                iconUrl = CsManager.getDownCsUrlByRangeDen(mSectionData.getIcon());
            }
            Glide.with(mActivity).load(iconUrl).placeholder(R.drawable.el_channel_navi_default).into(viewHolder.mTvIcon);
        }
        viewHolder.mTvName.setText(mSectionData.getName());
        viewHolder.mllRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that FastClickUtils counts as too quick, so one gesture opens only
                // one page.
                if(FastClickUtils.isFastDoubleClick()){
                    return;
                }
                if (mSectionData.isMore()) {
                    EventBus.postEvent("key_channel_click_more", mSectionData);
                } else if (mOnGoPageClickListener != null) {
                    // "AppView" tells the listener which adapter raised the click, and the item
                    // goes along as a field map.
                    mOnGoPageClickListener.GoPage(mActivity, mSectionData.getAddress(), mSectionData.getName(), "AppView", CommUtils.getObjectToMap(mSectionData));
                } else {
                    if (isHomePage) {
                        GoPageUtils.INSTANCE.goPageWithSdpContextByHome(mActivity, mSectionData.getAddress());
                    } else {
                        GoPageUtils.INSTANCE.goPageWithSdpContext(mActivity, mSectionData.getAddress());
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 until setData gets a non-null list.
        return mSectionDataLists == null ? 0 : mSectionDataLists.size();
    }

    /**
     * Caches the icon, name and root views of el_channel_channel_app_home_icon_item_view once per
     * holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mTvIcon;
        TextView mTvName;
        LinearLayout mllRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mllRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
