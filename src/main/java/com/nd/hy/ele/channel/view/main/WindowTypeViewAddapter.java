/*
 * Binds a list of WindowData entries into cards, each with a cover image, a title, a user count, a
 * price label and a clickable root that opens a link. The caller stores the list and the layout
 * flags first; onBindViewHolder reads those flags on every bind to size the card, set its margins
 * and pick which of two info rows is visible. Both info rows (the regular one and the "Single"
 * one) are always filled with the same text, so switching mode only changes visibility. A click
 * resolves a target URL from the entry's extra link or from CommUtils.goResourcePage and hands it
 * to GoPageUtils.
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
import com.nd.hy.android.commons.ui.RoundedImageView;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.WindowData;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.util.FastClickUtils;
import com.nd.hy.ele.channel.util.GoPageUtils;
import com.nd.hy.ele.channel.util.StringUtil;

import java.util.List;

public class WindowTypeViewAddapter extends RecyclerView.Adapter<WindowTypeViewAddapter.ViewHolder> {

    /**
     * setData only stores this reference and does not notify the adapter, so callers must trigger
     * a refresh themselves.
     */
    private List<WindowData> mWindowDataList;
    private Context mActivity;

    public WindowTypeViewAddapter(Context activity) {
        mActivity = activity;
    }

    public void setData(List<WindowData> windowDataList) {
        mWindowDataList = windowDataList;
    }

    private boolean isHorizontal;

    public void setIsHorizontal(boolean flag) {
        this.isHorizontal = flag;
    }


    private boolean isSingle;

    public void setIsSingle(boolean flag) {
        this.isSingle = flag;
    }

    /**
     * Column count for the vertical layout. A value of 1 selects the full-width card; zero or
     * below is replaced by 2 during bind, which also overwrites this field.
     */
    private int colums;

    public void setColums(int colums){
        this.colums = colums;
    }

    @Override
    public WindowTypeViewAddapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_window_type_item_view, parent, false);
        return new WindowTypeViewAddapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WindowTypeViewAddapter.ViewHolder holder, int position) {
        // With a null or empty list getItemCount already returns 0, so this guard only covers
        // unexpected binds.
        if (holder == null || mWindowDataList == null || mWindowDataList.size() == 0)
            return;
        final WindowData mWindowData = mWindowDataList.get(position);
        if (mWindowData == null)
            return;

        // Horizontal mode uses a fixed card: 147dp wide, a 100dp-high image, margins of 15dp on
        // the left and 5dp on the right, and the regular info row.
        if (isHorizontal) {//水平
            ViewGroup.LayoutParams layoutParams3 = holder.mLlRootAll.getLayoutParams();
            layoutParams3.width = DensityUtil.dip2px(mActivity,147);
            holder.mLlRootAll.setLayoutParams(layoutParams3);

            ViewGroup.LayoutParams params = holder.mIvIcon.getLayoutParams();
            params.height = DensityUtil.dip2px(mActivity, 100);
            holder.mIvIcon.setLayoutParams(params);


            // The cast requires ll_root's parent to be a LinearLayout; otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.mLlRoot.getLayoutParams();
            layoutParams2.leftMargin = DensityUtil.dip2px(mActivity, 15);
            layoutParams2.rightMargin = DensityUtil.dip2px(mActivity, 5);
            holder.mLlRoot.setLayoutParams(layoutParams2);

            holder.mRlInfo.setVisibility(View.VISIBLE);
            holder.mRlInfoSingle.setVisibility(View.GONE);
        } else {//垂直
            // In single-column mode the image height is two thirds of DensityUtil.getWith, e.g.
            // 1080 px gives 720 px, and the "Single" info row replaces the regular one.
            if (colums == 1) {
                ViewGroup.LayoutParams params = holder.mIvIcon.getLayoutParams();
                params.height = DensityUtil.getWith(mActivity)*2/3;
                holder.mIvIcon.setLayoutParams(params);
                holder.mRlInfo.setVisibility(View.GONE);
                holder.mRlInfoSingle.setVisibility(View.VISIBLE);

            }else {

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mLlRoot.getLayoutParams();
                // Even positions take a 15dp outer left margin and a 9dp inner right margin; odd
                // positions mirror this. Only parity is checked, so the pattern assumes two
                // columns.
                if (position % 2 == 0) {
                    layoutParams.leftMargin = DensityUtil.dip2px(mActivity, 15);
                    layoutParams.rightMargin = DensityUtil.dip2px(mActivity, 9);
                } else {
                    layoutParams.leftMargin = DensityUtil.dip2px(mActivity, 9);
                    layoutParams.rightMargin = DensityUtil.dip2px(mActivity, 15);
                }
                holder.mLlRoot.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams params = holder.mIvIcon.getLayoutParams();
                if (colums<=0){
                    colums = 2;
                }
                // Integer math. Example: getWith 1080 px, 24dp = 72 px at density 3, colums 2
                // gives (1080 - 72) * 2 / 6 = 336 px.
                params.height = (DensityUtil.getWith(mActivity) - DensityUtil.dip2px(mActivity, 24))*2 / (colums*3);
                holder.mIvIcon.setLayoutParams(params);
                holder.mRlInfo.setVisibility(View.VISIBLE);
                holder.mRlInfoSingle.setVisibility(View.GONE);
            }
        }

        // The image is loaded on every bind, so a recycled holder gets this entry's cover, with
        // the book drawable shown until the load finishes.
        Glide.with(mActivity).load(mWindowData.getCoverUrl()).asBitmap().placeholder(R.drawable.el_channel_bg_book).into(holder.mIvIcon);
        holder.mTvName.setText(mWindowData.getTitle());
        holder.mTvNameSingle.setText(mWindowData.getTitle());
        // Both count views are cleared when the count is null, so a recycled card never shows an
        // earlier entry's count.
        if (mWindowData.getUserCount() != null) {
            holder.mTvNum.setText("" + mWindowData.getUserCount());
            holder.mTvNumSingle.setText("" + mWindowData.getUserCount());
        } else {
            holder.mTvNum.setText("");
            holder.mTvNumSingle.setText("");
        }
        // Price label rules: hidden with no commodity, the "free" string when isFree, otherwise
        // the display amount, or hidden when that amount is blank. Any exception logs its message
        // and hides both labels.
        try {
            WindowData.Commodity commodity = mWindowData.getCommodity();
            if (commodity == null) {
                holder.mTvSub.setVisibility(View.GONE);
                holder.mTvSubSingle.setVisibility(View.GONE);
            } else {
                holder.mTvSub.setVisibility(View.VISIBLE);
                holder.mTvSubSingle.setVisibility(View.VISIBLE);
                if (commodity.isFree()) {
                    holder.mTvSub.setText(mActivity.getString(R.string.el_channel_free));
                    holder.mTvSubSingle.setText(mActivity.getString(R.string.el_channel_free));
                } else {
                    if (StringUtil.isBlank(commodity.getDisplayAmount())) {
                        holder.mTvSub.setVisibility(View.GONE);
                        holder.mTvSubSingle.setVisibility(View.GONE);
                    } else {
                        holder.mTvSub.setVisibility(View.VISIBLE);
                        holder.mTvSubSingle.setVisibility(View.VISIBLE);
                        holder.mTvSub.setText(commodity.getDisplayAmount());
                        holder.mTvSubSingle.setText(commodity.getDisplayAmount());
                    }
                }
            }
        } catch (Exception e) {
            Ln.d(e.getMessage());
            holder.mTvSub.setVisibility(View.GONE);
            holder.mTvSubSingle.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures this position's entry through the final
        // local.
        holder.mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastDoubleClick())
                    return;
                String tempurl = "";
                // A non-blank cmpLink in extra takes priority. Otherwise the URL is built from
                // unit id, resource type, title and extra; if the result is blank, nothing opens.
                if (mWindowData.getExtra() != null && StringUtil.isNotBlank(mWindowData.getExtra().getCmpLink())) {
                    tempurl = mWindowData.getExtra().getCmpLink();
                } else {
                    tempurl = CommUtils.goResourcePage(mWindowData.getUnitId(), mWindowData.getResourceType(), mWindowData.getTitle(), mWindowData.getExtra());
                }
                if (StringUtil.isNotBlank(tempurl))
                    GoPageUtils.INSTANCE.goPage(mActivity, tempurl);


            }

        });

    }

    @Override
    public int getItemCount() {
        return mWindowDataList == null ? 0 : mWindowDataList.size();
    }

    /**
     * Holds two parallel sets of info views. The "Single" set is shown only when colums is 1 in
     * vertical mode.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mIvIcon;
        TextView mTvName;
        ImageView mTvUser;
        TextView mTvNum;
        TextView mTvSub;
        LinearLayout mRlInfo;
        LinearLayout mLlRoot;
        LinearLayout mLlRootAll;

        TextView mTvNameSingle;
        ImageView mTvUserSingle;
        TextView mTvNumSingle;
        TextView mTvSubSingle;
        LinearLayout mRlInfoSingle;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvName = itemView.findViewById(R.id.tv_name);
            mIvIcon = itemView.findViewById(R.id.iv_icon);

            mTvNameSingle = itemView.findViewById(R.id.tv_name_single);
            mTvUserSingle = itemView.findViewById(R.id.tv_user_single);
            mTvNumSingle = itemView.findViewById(R.id.tv_num_single);
            mTvSubSingle = itemView.findViewById(R.id.tv_sub_single);
            mRlInfoSingle = itemView.findViewById(R.id.rl_info_single);


            mTvName = itemView.findViewById(R.id.tv_name);
            mTvUser = itemView.findViewById(R.id.tv_user);
            mTvNum = itemView.findViewById(R.id.tv_num);
            mTvSub = itemView.findViewById(R.id.tv_sub);
            mRlInfo = itemView.findViewById(R.id.rl_info);
            mLlRoot = itemView.findViewById(R.id.ll_root);
            mLlRootAll = itemView.findViewById(R.id.ll_root_all);
        }
    }


}
