/*
 * Binds SectionDataList entries into the same item layout as the banner adapter, but uses only its
 * icon, name and root views. mDisplayType chooses the look: 1 shows the icon alone, 3 shows the
 * name alone with a top margin and a selector background, and any other value shows both. In
 * horizontal mode every item gets a fixed share of the screen width. A tap posts the "more" bus
 * event for a "more" entry and otherwise goes to CommUtils.onSectionDataClick. There is no
 * double-click guard, unlike AppHomeNewViewAddapterNewIcon. EntranceFragmentNewIcon uses this
 * adapter with display type 2.
 */
package com.nd.hy.ele.channel.view.main.newIcon;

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

@Deprecated
public class AppHomePageViewAddapterNewIcon extends RecyclerView.Adapter<AppHomePageViewAddapterNewIcon.ViewHolder> {
    private List<SectionDataList> mSectionDataLists;
    private Context mActivity;
    private boolean isHomePage;
    private boolean isHorizontal;
    OnGoPageClickListener mOnGoPageClickListener;

    public void setOnGoPageClickListener(OnGoPageClickListener listener) {
        mOnGoPageClickListener = listener;
    }


    public AppHomePageViewAddapterNewIcon(Context activity) {
        mActivity = activity;
    }

    public AppHomePageViewAddapterNewIcon(Context activity, boolean isHomePage) {
        mActivity = activity;
        this.isHomePage = isHomePage;
        // This line does not take a listener, so the listener stays null until
        // setOnGoPageClickListener is called, as EntranceFragmentNewIcon does.
        mOnGoPageClickListener = mOnGoPageClickListener;
    }

    /**
     * The only constructor that supplies the click listener directly, so no setter call is needed
     * afterwards.
     */
    public AppHomePageViewAddapterNewIcon(Context activity, boolean isHomePage, OnGoPageClickListener listener) {
        mActivity = activity;
        this.isHomePage = isHomePage;
        mOnGoPageClickListener = listener;
    }

    /**
     * Stores the caller's list reference and triggers no refresh, so this must be called before
     * the adapter is attached or followed by a notify call.
     */
    public void setData(List<SectionDataList> datas) {
        mSectionDataLists = datas;
    }

    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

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
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (mSectionDataLists == null || mSectionDataLists.size() == 0) {
            return;
        }

        final SectionDataList mSectionData = mSectionDataLists.get(position);
        if (mSectionData == null) {
            return;
        }
        switch (mDisplayType) {
            case 1:
                holder.mTvIcon.setVisibility(View.VISIBLE);
                holder.mTvName.setVisibility(View.GONE);
                break;
            // The clickable background moves from the root to the name view, so in this mode only
            // the name carries the pressed-state selector.
            case 3:

                holder.mTvIcon.setVisibility(View.GONE);
                holder.mTvName.setVisibility(View.VISIBLE);
                // The cast needs tv_name to be a child of a LinearLayout in the item layout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTvName.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dip2px(mActivity, 17);
                holder.mTvName.setLayoutParams(layoutParams);

                holder.mTvName.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.el_channel_bg_common_selector));
                holder.mllRoot.setBackgroundDrawable(null);
                break;
            default:

                holder.mTvIcon.setVisibility(View.VISIBLE);
                holder.mTvName.setVisibility(View.VISIBLE);
                break;
        }

        // Unlike the banner adapter, the width rule here applies to every display type. For
        // example, a 1080 px screen gives 1080 × 9 / 40 = 243 px per item.
        if (isHorizontal) {
            ViewGroup.LayoutParams layoutParams1 = holder.mllRoot.getLayoutParams();
            layoutParams1.width = DensityUtil.getWith(mActivity) * 9 / 40;
            holder.mllRoot.setLayoutParams(layoutParams1);
        }

        // A positive local drawable resource id wins over the remote picture. Otherwise a relative
        // path is resolved through CsManager before Glide loads it, with a placeholder shown
        // meanwhile.
        if (mSectionData.getSrcMorePicture() > 0) {
            holder.mTvIcon.setImageDrawable(mActivity.getResources().getDrawable(mSectionData.getSrcMorePicture()));
        } else {
            String mPictureUrl = mSectionData.getMobilePictureUrl();
            if (!StringUtil.isBlank(mSectionData.getMobilePictureUrl()) && !mSectionData.getMobilePictureUrl().startsWith("http")) {
                mPictureUrl = CsManager.getDownCsUrlByRangeDen(mSectionData.getMobilePictureUrl());
            }
            Glide.with(mActivity).load(mPictureUrl).placeholder(R.drawable.el_channel_navi_default)
                    .into(holder.mTvIcon);
        }
        holder.mTvName.setText(mSectionData.getTitle());

        holder.mllRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "more" entry only posts the bus event. Every other entry is handed to
                // CommUtils together with the listener this adapter currently holds.
                if (mSectionData.isMore()) {
                    EventBus.postEvent("key_channel_click_more");
                } else {
                    CommUtils.onSectionDataClick(mActivity, mSectionData, mOnGoPageClickListener);
                }
            }
        });
    }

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

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no bind is requested before setData is called.
        return mSectionDataLists == null ? 0 : mSectionDataLists.size();
    }

}
