/*
 * Binds a list of Category.Item entries to icon-and-name tiles in a RecyclerView and routes taps
 * on each tile. Callers set the list, display type, horizontal flag and an optional
 * OnGoPageClickListener. onBindViewHolder reads these fields on every bind. It chooses which of
 * the icon and name views show, widens the tile when horizontal, loads the icon from a drawable
 * resource or a URL through Glide, and attaches a click handler. The handler tries three routes in
 * order: a "more" event on the EventBus, the injected listener, and then GoPageUtils, using the
 * home or non-home variant chosen by isHomePage.
 */
package com.nd.hy.ele.channel.view.main.viewpage;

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
import com.nd.hy.ele.channel.util.GoPageUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.main.CommUtils;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.smartcan.content.CsManager;

import java.util.List;

/**
 * @deprecated 首页 只有Icon的版块
 */

@Deprecated
public class AppHomePageViewAddapter extends RecyclerView.Adapter<AppHomePageViewAddapter.ViewHolder> {

    /**
     * Held by reference as passed to setData. setData does not notify the adapter, so the list
     * must be set before the adapter is attached, or the caller must notify it afterwards.
     */
    private List<Category.Item> mSectionDataLists;
    /**
     * When true, every bind sets the tile root's width to 9/40 of DensityUtil.getWith; when false
     * the width is left as the layout gave it.
     */
    private boolean isHorizontal;
    /**
     * Context used for resources, dp conversion, Glide loading and navigation calls.
     */
    private Context mActivity;
    //标志是否是首页
    private boolean isHomePage;
    //栏目跳转Service
    OnGoPageClickListener mOnGoPageClickListener;
    /**
     * A non-null listener takes priority over GoPageUtils navigation in the click handler, but not
     * over the "more" event.
     */
    public void setOnGoPageClickListener(OnGoPageClickListener mOnGoPageClickListener){
        this.mOnGoPageClickListener = mOnGoPageClickListener;
    }
    /**
     * 1,移动2，拟电3，ipad
     */
    private int mDisplayType;

    /**
     * isHomePage stays false and no listener is set, so clicks fall through to
     * goPageWithSdpContext.
     */
    public AppHomePageViewAddapter(Context mActivity) {
        this.mActivity = mActivity;
    }

    public AppHomePageViewAddapter(Context activity, boolean isHomePage) {
        this.mActivity = activity;
        this.isHomePage = isHomePage;
    }
    public AppHomePageViewAddapter(Context activity, boolean isHomePage,OnGoPageClickListener onGoPageClickListener) {
        this.mActivity = activity;
        this.isHomePage = isHomePage;
        this.mOnGoPageClickListener = onGoPageClickListener;
    }
    /**
     * Replaces the whole list; null is accepted and makes getItemCount return 0.
     */
    public void setData(List<Category.Item> mSectionDataLists) {
        this.mSectionDataLists = mSectionDataLists;
    }

    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    /**
     * @param mDisplayType 展示模式：
     *                     1.移动，
     *                     2.拟电，
     *                     3.ipad,
     *                     4.手机
     */
    public void setDisplayType(int mDisplayType) {
        // Only 1, 2 and 3 have their own branch in onBindViewHolder. Value 4, any other value, and
        // the field's initial 0 all take the default branch, which shows both icon and name.
        this.mDisplayType = mDisplayType;
    }

    @Override
    public AppHomePageViewAddapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the layout's params are applied, but with attachToRoot false
        // because RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_app_home_icon_item_view_new, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AppHomePageViewAddapter.ViewHolder holder, int position) {
        // With a null or empty list getItemCount is 0, so this is only a guard.
        if (holder == null || mSectionDataLists == null || mSectionDataLists.size() == 0) {
            return;
        }
        final Category.Item mSectionData = mSectionDataLists.get(position);
        // A null element returns before any view is touched, so a reused holder keeps the content
        // from its previous bind.
        if (mSectionData == null) {
            return;
        }
        // The display type applies to the whole adapter, so every tile in the list takes the same
        // branch.
        switch (mDisplayType) {
            case 1:
                holder.mTvIcon.setVisibility(View.VISIBLE);
                holder.mTvName.setVisibility(View.GONE);
                break;
            case 2:
                holder.mTvIcon.setVisibility(View.VISIBLE);
                holder.mTvName.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.mTvIcon.setVisibility(View.GONE);
                holder.mTvName.setVisibility(View.VISIBLE);

                // The cast requires tv_name's parent to be a LinearLayout. The margin, background
                // and root changes made here are not undone by the other branches.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mTvName.getLayoutParams();
                params.topMargin = DensityUtil.dip2px(mActivity,17);
                holder.mTvName.setLayoutParams(params);

                holder.mTvName.setBackgroundDrawable( mActivity.getResources().getDrawable(R.drawable.el_channel_bg_common_selector));

                // Removes the root's own background; in this mode the name view carries the
                // selector background instead.
                holder.mllRoot.setBackgroundDrawable(null);

                break;
            default:
                holder.mTvIcon.setVisibility(View.VISIBLE);
                holder.mTvName.setVisibility(View.VISIBLE);
                break;
        }
        if (isHorizontal) {
            ViewGroup.LayoutParams params = holder.mllRoot.getLayoutParams();
            // Multiplies before the integer division. For example, if getWith returns 1080, the
            // width is 1080 * 9 / 40 = 243.
            params.width = DensityUtil.getWith(mActivity) * 9 / 40;
            holder.mllRoot.setLayoutParams(params);
        }
        // A positive value is used as a drawable resource id and wins over the icon string; 0 or
        // below falls through to the URL path.
        if (mSectionData.getSrcMorePicture() > 0) {
            holder.mTvIcon.setImageDrawable(mActivity.getResources().getDrawable(mSectionData.getSrcMorePicture()));
        } else {
            String imgUrl;
            imgUrl = mSectionData.getIcon();

            // A non-blank icon not starting with "http" (which also covers "https") is turned into
            // a URL by CsManager.getDownCsUrlByRangeDen. Blank or http values go to Glide
            // unchanged.
            if (!StringUtil.isBlank(mSectionData.getIcon()) && !mSectionData.getIcon().startsWith("http")) {
                imgUrl = CsManager.getDownCsUrlByRangeDen(mSectionData.getIcon());
            } else {
                imgUrl = mSectionData.getIcon();
            }
            // The placeholder drawable is shown until the image loads.
            Glide.with(mActivity).load(imgUrl).
                    placeholder(R.drawable.el_channel_navi_default).
                    into(holder.mTvIcon);
        }
        holder.mTvName.setText(mSectionData.getName());

        // A new listener is attached on every bind and captures this item through the final local,
        // so a reused holder always acts on its currently bound item.
        holder.mllRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "More" tiles only post the bus event and never navigate.
                if(mSectionData.isMore()){
                    EventBus.postEvent("key_channel_click_more");
                    return;
                }

                if(null != mOnGoPageClickListener){
                    // Passes the item's address and name, the fixed tag "AppHomePage", and the
                    // whole item converted to a map by CommUtils.
                    mOnGoPageClickListener.GoPage(mActivity,mSectionData.getAddress(),mSectionData.getName(),"AppHomePage",CommUtils.getObjectToMap(mSectionData));
                    return;
                }
            
                // Reached only when no listener was supplied.
                if (isHomePage) {
                    GoPageUtils.INSTANCE.goPageWithSdpContextByHome(mActivity, mSectionData.getAddress());
                } else {
                    GoPageUtils.INSTANCE.goPageWithSdpContext(mActivity, mSectionData.getAddress());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mSectionDataLists == null ? 0 : mSectionDataLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mTvIcon;
        TextView mTvName;
        LinearLayout mllRoot;

        public ViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in the inflated layout, or the field is null and the first bind
            // throws.
            mTvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mllRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }

}
