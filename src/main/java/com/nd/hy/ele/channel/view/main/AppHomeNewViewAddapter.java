/*
 * Binds a list of Category.Item into tiles that show either a banner block (background image plus
 * title) or an icon-and-name block. Which block shows depends on the display type. The caller sets
 * the list, orientation, item count hint and display type through setters; onBindViewHolder reads
 * them each time it binds, so a change shows only once items are bound again. A click on a "more"
 * item posts an EventBus event. Any other click goes to the registered OnGoPageClickListener if
 * there is one, and otherwise to GoPageUtils, whose home or normal variant is chosen by the
 * constructor flag.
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
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.Category;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.util.FastClickUtils;
import com.nd.hy.ele.channel.util.GoPageUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class AppHomeNewViewAddapter extends RecyclerView.Adapter<AppHomeNewViewAddapter.ViewHolder> {

    /**
     * Used for Glide loads, resources, pixel conversion and as the navigation context.
     */
    private Context mActivity;
    private List<Category.Item> mSectionDataLists;
    /**
     * isHomePage is set only by the two-argument constructor and picks the home variant of
     * GoPageUtils navigation.
     */
    private boolean isHorizontal, isHomePage;
    private int mDisplayType;
    /**
     * Item count hint; it matters only for horizontal banners (display type 1), where more than 2
     * items shrink each tile.
     */
    int mSize;
    /**
     * When set, this listener replaces GoPageUtils navigation for every item that is not a "more"
     * item.
     */
    OnGoPageClickListener mOnGoPageClickListener;

    public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
        mOnGoPageClickListener = onGoPageClickListener;
    }

    public AppHomeNewViewAddapter(Context mActivity) {
        this.mActivity = mActivity;
    }

    public AppHomeNewViewAddapter(Context mActivity, boolean isHmepage) {
        this.mActivity = mActivity;
        this.isHomePage = isHmepage;
    }

    /**
     * Keeps the caller's list reference without copying it and does not notify, so the caller must
     * refresh the adapter after calling this.
     */
    public void setData(List<Category.Item> list) {
        this.mSectionDataLists = list;
    }

    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public void setSize(int size) {
        this.mSize = size;
    }

    public void setDisplayType(int displayType) {
        this.mDisplayType = displayType;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.el_channel_channel_app_home_icon_item_view_new, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // An empty or missing list binds nothing; getItemCount already reports 0 in that case.
        if (viewHolder == null || mSectionDataLists == null || mSectionDataLists.size() == 0) {
            return;
        }
        int position = i;
        final Category.Item mSectionData = mSectionDataLists.get(position);
        // A null entry returns early, so a recycled holder keeps whatever content was bound to it
        // before.
        if (mSectionData == null) return;
        // 1: banner-style item only, 3: name only, otherwise icon and name
        switch (mDisplayType) {
            case 1:
                viewHolder.mTvIcon.setVisibility(View.GONE);
                viewHolder.mTvName.setVisibility(View.GONE);
                viewHolder.mRlItem.setVisibility(View.VISIBLE);
                viewHolder.mLlItem.setVisibility(View.GONE);
                break;
            // Case 2 sets the same visibilities as the default branch.
            case 2:
                viewHolder.mLlItem.setVisibility(View.VISIBLE);
                viewHolder.mTvIcon.setVisibility(View.VISIBLE);
                viewHolder.mTvName.setVisibility(View.VISIBLE);
                viewHolder.mRlItem.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.mLlItem.setVisibility(View.VISIBLE);
                viewHolder.mTvIcon.setVisibility(View.GONE);
                viewHolder.mTvName.setVisibility(View.VISIBLE);
                viewHolder.mRlItem.setVisibility(View.GONE);
                // The cast needs tv_name's parent in the layout to be a LinearLayout; any other
                // parent throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mTvName.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dip2px(mActivity, 17);
                viewHolder.mTvName.setLayoutParams(layoutParams);
                break;
            default:
                viewHolder.mLlItem.setVisibility(View.VISIBLE);
                viewHolder.mTvIcon.setVisibility(View.VISIBLE);
                viewHolder.mTvName.setVisibility(View.VISIBLE);
                viewHolder.mRlItem.setVisibility(View.GONE);
                break;
        }
        if (isHorizontal && mDisplayType != 1) {
            ViewGroup.LayoutParams llLayout = viewHolder.mllRoot.getLayoutParams();
            // Each horizontal icon tile is 9/40 of the width: with 1080 px, (1080*9)/40 = 243 px,
            // so about 4.4 tiles fit on screen.
            llLayout.width = (DensityUtil.getWith(mActivity) * 9) / 40;
            viewHolder.mllRoot.setLayoutParams(llLayout);
        }
        if (isHorizontal && mDisplayType == 1) {
            // With more than 2 banners, 15 dp is taken off the width before sizing; if 15 dp is 45
            // px on a 1080 px width, the height is (1035*136)/740 = 190 px and each tile is 1035/2
            // = 517 px wide.
            if (mSize > 2) {
                ViewGroup.LayoutParams llLayout = viewHolder.mRlItem.getLayoutParams();
                llLayout.height = ((DensityUtil.getWith(mActivity) - DensityUtil.dip2px(mActivity, 15)) * 136) / 740;
                viewHolder.mRlItem.setLayoutParams(llLayout);

                llLayout = viewHolder.mllRoot.getLayoutParams();
                llLayout.width = (DensityUtil.getWith(mActivity) - DensityUtil.dip2px(mActivity, 15)) / 2;
                viewHolder.mllRoot.setLayoutParams(llLayout);
            } else {
                // With 2 or fewer banners the full width is used: 1080 px gives a height of
                // (1080*136)/740 = 198 px and a tile width of 540 px.
                ViewGroup.LayoutParams llLayout = viewHolder.mRlItem.getLayoutParams();
                llLayout.height = (DensityUtil.getWith(mActivity) * 136) / 740;
                viewHolder.mRlItem.setLayoutParams(llLayout);

                llLayout = viewHolder.mllRoot.getLayoutParams();
                llLayout.width = (DensityUtil.getWith(mActivity)) / 2;
                viewHolder.mllRoot.setLayoutParams(llLayout);
            }
        }
        // non-http icon values are content service ids and need resolving to a download url
        String iconUrl = mSectionData.getIcon();
        if (!StringUtil.isBlank(mSectionData.getIcon()) && !mSectionData.getIcon().startsWith("http")) {
            iconUrl = CsManager.getDownCsUrlByRangeDen(mSectionData.getIcon());
        }
        // The resolved icon is drawn as the banner background and also as the small icon below, so
        // both blocks use the same image source.
        Glide.with(mActivity).load(iconUrl).placeholder(R.drawable.el_channel_iocn_defaut).into(viewHolder.mIvBg);
        viewHolder.mTvTitle.setText(mSectionData.getName());
        // A positive srcMorePicture is used as a drawable resource id, and the remote icon is
        // skipped.
        if (mSectionData.getSrcMorePicture() > 0) {
            viewHolder.mTvIcon.setImageDrawable(mActivity.getResources().getDrawable(mSectionData.getSrcMorePicture()));
        } else {
            String iconUrl1 = mSectionData.getIcon();
            if (!StringUtil.isBlank(mSectionData.getIcon()) && !mSectionData.getIcon().startsWith("http")) {
                iconUrl1 = CsManager.getDownCsUrlByRangeDen(mSectionData.getIcon());
            }
            Glide.with(mActivity).load(iconUrl1).placeholder(R.drawable.el_channel_navi_default).into(viewHolder.mTvIcon);
        }
        viewHolder.mTvName.setText(mSectionData.getName());
        // The listener captures this item, so each rebind replaces it with one for the new
        // position's data.
        viewHolder.mllRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that FastClickUtils counts as too quick is dropped, so one gesture
                // can't open two pages.
                if(FastClickUtils.isFastDoubleClick()){
                    return;
                }
                if (mSectionData.isMore()) {
                    EventBus.postEvent("key_channel_click_more", mSectionData);
                } else if (mOnGoPageClickListener != null) {
                    // "AppHomeNew" names this adapter as the click source, and CommUtils passes
                    // the item's fields along as a map.
                    mOnGoPageClickListener.GoPage(mActivity, mSectionData.getAddress(), mSectionData.getName(), "AppHomeNew", CommUtils.getObjectToMap(mSectionData));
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
     * Looks up the views of the el_channel_channel_app_home_icon_item_view_new layout once per
     * holder, so binding does no searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mTvIcon;
        TextView mTvName, mTvTitle;
        ImageView mIvBg;
        LinearLayout mllRoot, mLlItem;
        RelativeLayout mRlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mllRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            mLlItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            mRlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            mIvBg = (ImageView) itemView.findViewById(R.id.iv_bg);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
