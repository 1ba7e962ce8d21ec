/*
 * Shows a single carousel plate. onCreateViewHolder inflates the banner layout, wraps it in
 * BannerViewHolder and keeps that holder so startAutoPlay and stopAutoPlay can be forwarded to it.
 * The holder sizes the banner box from the screen width and passes image paths to Banner with a
 * Glide loader that draws into rounded image views. It also keeps a dot indicator and a
 * "current/total" label in step with the selected page. setIndicator(true, ...) must run before
 * setIndicatorPosition, because positions are only shown once the dot view exists.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.view.banner.Banner;
import com.nd.hy.ele.channel.view.banner.ImageLoader;
import com.nd.hy.ele.channel.view.banner.OnBannerListener;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.hy.ele.channel.view.wighet.RoundImageViewRadius;

import java.util.List;

public class BannerPlateView extends AbsBannerPlateView {

    /**
     * Holds only the most recently created holder, so auto-play calls reach that one alone and are
     * ignored while it is null.
     */
    AbsBannerViewHolder mBannerViewHolder;

    public BannerPlateView() {
    }

    public BannerPlateView(String uiType, OnGoPageClickListener onGoPageClickListener) {
        super(uiType, onGoPageClickListener);
    }

    @Override
    public void startAutoPlay() {
        if (mBannerViewHolder != null) {
            mBannerViewHolder.startAutoPlay();
        }
    }

    @Override
    public void stopAutoPlay() {
        if (mBannerViewHolder != null) {
            mBannerViewHolder.stopAutoPlay();
        }
    }

    @Override
    public AbsBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_zrefactor_plate_banner_view, parent, false);
        mBannerViewHolder = new BannerViewHolder(view, mOnGoPageClickListener, mUiType);
        return mBannerViewHolder;
    }

    public class BannerViewHolder extends AbsBannerViewHolder {
        Banner mBanner;
        RelativeLayout mRlBanner;
        LinearLayout mLlDot;
        TextView mTvIndex;
        View mVspace;
        ZRefacerDotView dotView;
        LinearLayout mllRoot;

        public BannerViewHolder(View itemView, OnGoPageClickListener onGoPageClickListener, String uiType) {
            super(itemView, onGoPageClickListener, uiType);
        }

        @Override
        public void initView() {
            // Looks up the child views and fixes the banner box size once. mVspace is used here
            // only to supply a Context for the size math, and is then hidden.
            mBanner = (Banner) itemView.findViewById(R.id.banner);
            mllRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            mVspace = itemView.findViewById(R.id.v_space);
            mLlDot = (LinearLayout) itemView.findViewById(R.id.ll_dot);
            mRlBanner = (RelativeLayout) itemView.findViewById(R.id.rl_banner);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlBanner.getLayoutParams();
            // The height is two fifths of the width minus the two 15dp side margins. For example,
            // if getWith returns 1080 and 15dp is 45px, the height is (1080 - 45 * 2) * 2 / 5 =
            // 396px, and integer division drops any fraction.
            params.height = (DensityUtil.getWith(mVspace.getContext()) - DensityUtil.dip2px(mVspace.getContext(), 15f) * 2) * 2 / 5;
            params.leftMargin = DensityUtil.dip2px(mVspace.getContext(), 15f);
            params.rightMargin = DensityUtil.dip2px(mVspace.getContext(), 15f);
            params.topMargin = DensityUtil.dip2px(mVspace.getContext(), 10f);
            params.bottomMargin = DensityUtil.dip2px(mVspace.getContext(), 10f);
            mRlBanner.setLayoutParams(params);
            mTvIndex = (TextView) itemView.findViewById(R.id.tv_index);
            mVspace.setVisibility(View.GONE);
        }

        @Override
        public void startAutoPlay() {
            // Only a visible banner is started; a hidden one is left untouched.
            if (mBanner != null && mBanner.getVisibility() == View.VISIBLE)
                mBanner.startAutoPlay();
        }

        @Override
        public void stopAutoPlay() {
            if (mBanner != null && mBanner.getVisibility() == View.VISIBLE)
                mBanner.stopAutoPlay();
        }

        @Override
        public void setItemViewVisible(boolean visible) {
            // Changes only the banner box mRlBanner; the dot row and the index label have their
            // own setters.
            if (visible) {
                mRlBanner.setVisibility(View.VISIBLE);
            } else {
                mRlBanner.setVisibility(View.GONE);
            }
        }

        @Override
        public void setIndicator(boolean show, int count) {
            if (show) {
                mLlDot.setVisibility(View.VISIBLE);
                // Builds a dot view for count pages inside mLlDot and keeps it, because
                // setIndicatorPosition updates nothing while dotView is null.
                dotView = ZRefacerDotView.addToLinearLayout(mLlDot, mVspace.getContext(), count);
            } else {
                mLlDot.setVisibility(View.GONE);
            }
            // The label is set whether or not the dots are shown.
            setTextsize(count);
        }

        private void setTextsize(int count) {
            // Always resets the label to the first page, so a count of 4 gives "1/4";
            // setIndicatorPosition moves it afterwards.
            mTvIndex.setVisibility(View.VISIBLE);
            String countText = "1/" + count;
            mTvIndex.setText(countText);
        }

        @Override
        public void setBannerPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
            mBanner.setOnPageChangeListener(onPageChangeListener);
        }

        @Override
        public void setIndicatorPosition(int position) {
            // Positions are zero-based, so page index 2 of 5 shows "3/5". The total comes from
            // mBanner.getImageSize rather than the count passed to setIndicator. Without an
            // earlier setIndicator(true, ...), neither the dots nor the label change.
            if (dotView != null) {
                dotView.setImageViewSelected(position);
                // 设置滑动后的位置
                String countText = (position + 1 + "") + "/" + mBanner.getImageSize();
                mTvIndex.setText(countText);
            }
        }

        /**
         * Reapplies the same size and margins as initView each time setBanner runs; the data
         * argument is not read here.
         */
        private void setLayoutParams(ChannelSectionVo data) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlBanner.getLayoutParams();
            params.height = (DensityUtil.getWith(mVspace.getContext()) - DensityUtil.dip2px(mVspace.getContext(), 15f) * 2) * 2 / 5;
            params.leftMargin = DensityUtil.dip2px(mVspace.getContext(), 15f);
            params.rightMargin = DensityUtil.dip2px(mVspace.getContext(), 15f);
            params.topMargin = DensityUtil.dip2px(mVspace.getContext(), 10f);
            params.bottomMargin = DensityUtil.dip2px(mVspace.getContext(), 10f);
            mRlBanner.setLayoutParams(params);
        }

        @Override
        public void setBanner(List<String> kConfigurations, ChannelSectionVo data, OnBannerListener onBannerListener) {
            setLayoutParams(data);
            // The image list and banner style 0 are set first, and start() runs only after the
            // loader and the click listener are in place.
            mBanner.setImages(kConfigurations)
                    .setBannerStyle(0)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView,
                                                 int position) {
                            // Every page uses the same rounded placeholder until Glide finishes
                            // loading the path, and dontAnimate makes the page switch straight
                            // from placeholder to image.
                            int placeHolderResId = R.drawable.ele_vtnew_img_default_3_radius_channel;
                            Glide.with(context).load(path).dontAnimate().placeholder(placeHolderResId).into(imageView);
                        }

                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                        }

                        @Override
                        public ImageView createImageView(Context context) {
                            // Each page is a RoundImageViewRadius with a 6dp corner radius. It is
                            // centre-cropped so images of other proportions fill the whole box.
                            RoundImageViewRadius view = new RoundImageViewRadius(context, DensityUtil.dip2px(context, 6f));
                            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return view;
                        }
                    })
                    .setOnBannerListener(onBannerListener)
                    .start();
        }
    }
}
