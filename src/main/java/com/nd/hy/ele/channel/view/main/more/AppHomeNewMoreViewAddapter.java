/*
 * Shows Category.Item entries as tiles with an icon, a name, or both, depending on the display
 * type. The owner sets the list, the display type and an optional OnGoPageClickListener before
 * binding; isHomePage is fixed by the constructor and picks the navigation helper. Icons come from
 * a drawable resource id when it is positive, or otherwise from a URL. A click either goes through
 * a listener (the adapter's own, or the static one on AppMoreActivity) or opens AppMoreActivity or
 * the item's address directly.
 */
package com.nd.hy.ele.channel.view.main.more;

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
import com.nd.hy.ele.channel.util.FastClickUtils;
import com.nd.hy.ele.channel.util.GoPageUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.main.CommUtils;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class AppHomeNewMoreViewAddapter extends RecyclerView.Adapter<AppHomeNewMoreViewAddapter.ViewHolder> {

    private Context mActivity;
    private List<Category.Item> mSectionDataLists;
    private boolean isHorizontal;
    private boolean isHomePage;

    /**
     * Display types: 1 is icon only, 2 is icon and name, 3 is name only styled as a button, and
     * any other value, including the default 0, behaves like 2.
     */
    private int mDisplayType;
    OnGoPageClickListener mOnGoPageClickListener;

    public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
        mOnGoPageClickListener = onGoPageClickListener;
    }

    public AppHomeNewMoreViewAddapter(Context activity) {
        mActivity = activity;
    }

    public AppHomeNewMoreViewAddapter(Context activity, boolean isHomePage) {
        mActivity = activity;
        this.isHomePage = isHomePage;
    }


    public void setData(List<Category.Item> sectionDataLists) {
        mSectionDataLists = sectionDataLists;
    }

    public void setIsHorizontal(boolean flag) {
        this.isHorizontal = flag;
    }


    public void setDisplayType(int displayType) {
        mDisplayType = displayType;
    }

    @Override
    public AppHomeNewMoreViewAddapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_app_home_icon_item_view_more_new, parent, false);
        return new AppHomeNewMoreViewAddapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppHomeNewMoreViewAddapter.ViewHolder holder, int position) {
        if (holder == null || mSectionDataLists == null || mSectionDataLists.size() == 0)
            return;
        final Category.Item mSectionData = mSectionDataLists.get(position);
        if (mSectionData == null)
            return;
        // Only case 3 changes the name's top margin and the backgrounds; the other cases leave
        // them as inflated.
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


        // A positive value is treated as a drawable resource id and shown directly, without Glide.
        if (mSectionData.getSrcMorePicture()>0){
            holder.mTvIcon.setImageDrawable(mActivity.getResources().getDrawable(mSectionData.getSrcMorePicture()));
        }else {
            String tempUrl = mSectionData.getIcon();
            // Icons that do not start with "http" are turned into a download URL by CsManager;
            // blank values go to Glide unchanged.
            if (!StringUtil.isBlank(mSectionData.getIcon()) && !mSectionData.getIcon().startsWith("http")) {
                tempUrl = CsManager.getDownCsUrlByRangeDen(mSectionData.getIcon());
            }
            Glide.with(mActivity).load(tempUrl).placeholder(R.drawable.el_channel_navi_default).into(holder.mTvIcon);
        }
        holder.mTvName.setText(mSectionData.getName());
        holder.mllRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastDoubleClick())
                    return;
                // A "more" tile goes through the adapter's listener when there is one, with type
                // "more" and the item as a map. Otherwise it opens AppMoreActivity with the item's
                // app box data.
                if (mSectionData.isMore()) {
                    if (mOnGoPageClickListener != null && mActivity != null){
                        mOnGoPageClickListener.GoPage(mActivity, "", mSectionData.getName(), "more", CommUtils.getObjectToMap(mSectionData));
                    }else {
                        AppMoreActivity.start(mActivity, mSectionData.getAppBoxDataTemp(), isHomePage);
                        // Stores this adapter's listener, possibly null, in AppMoreActivity's
                        // static field, which the "morePage" branch below reads for tiles inside
                        // that screen.
                        AppMoreActivity.setOnGoPageClickListener(mOnGoPageClickListener);
                    }
                } else {
                    // Ordinary tiles check AppMoreActivity's static listener, not this adapter's
                    // own. Without it, the address opens through the home-page or the normal
                    // context helper, according to isHomePage.
                    if (AppMoreActivity.mOnGoPageClickListener != null) {
                        AppMoreActivity.mOnGoPageClickListener.GoPage(mActivity, "", mSectionData.getName(), "morePage", CommUtils.getObjectToMap(mSectionData));
                    } else {
                        if (isHomePage)
                            GoPageUtils.INSTANCE.goPageWithSdpContextByHome(mActivity, mSectionData.getAddress());
                        else
                            GoPageUtils.INSTANCE.goPageWithSdpContext(mActivity, mSectionData.getAddress());
                    }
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

        public ViewHolder(View itemView) {
            super(itemView);
            mTvIcon = itemView.findViewById(R.id.iv_icon);
            mTvName = itemView.findViewById(R.id.tv_name);
            mllRoot = itemView.findViewById(R.id.ll_root);
        }
    }


}
