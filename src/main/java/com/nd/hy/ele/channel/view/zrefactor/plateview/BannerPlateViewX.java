/*
 * Shows a carousel plate in a second style. It inflates its own layout, keeps the created
 * BannerViewHolderX so auto-play calls can be forwarded, and builds its page indicator from plain
 * dot views. The layout depends on the section's banner width setting: "center" gives a narrow
 * 85:335 strip and adds a top gap only for the first adapter item, while any other value gives a
 * taller 125:345 strip. The same setting picks the Glide placeholder. The holder listens for page
 * changes itself and recolours the dots, so setIndicator must build them before any page is
 * selected.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.nd.smartcan.core.restful.LogHandler;

import java.util.List;

public class BannerPlateViewX extends AbsBannerPlateView {

    /**
     * Holds only the last holder created, so auto-play calls go to it alone and do nothing while
     * it is null.
     */
    private AbsBannerViewHolder mBannerViewHolder;

    public BannerPlateViewX() {
    }

    public BannerPlateViewX(String uiType, OnGoPageClickListener onGoPageClickListener) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_zrefactor_plate_banner_view_x, parent, false);
        mBannerViewHolder = new BannerViewHolderX(view, mOnGoPageClickListener, mUiType);
        return mBannerViewHolder;
    }


    public class BannerViewHolderX extends AbsBannerViewHolder {

        private final static String TAG = "BannerViewHolderX";

        private Banner mBanner;
        private LinearLayout mLlIndicator;

        public BannerViewHolderX(View itemView, OnGoPageClickListener onGoPageClickListener, String uiType) {
            super(itemView, onGoPageClickListener, uiType);
        }

        @Override
        public void initView() {
            mBanner = (Banner) itemView.findViewById(R.id.banner);
            mLlIndicator = (LinearLayout) itemView.findViewById(R.id.ll_dot);
            // Recolours the dots on each page selection, so the dots follow swipes and auto-play
            // without the plate calling setIndicatorPosition.
            mBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                @Override
                public void onPageSelected(int position) {
                    setIndicatorPosition(position);
                }
            });
        }

        @Override
        public void startAutoPlay() {
            // Only a visible banner is started or stopped, so after setItemViewVisible(false)
            // these calls have no effect.
            if (mBanner != null && mBanner.getVisibility() == View.VISIBLE)
                mBanner.startAutoPlay();
        }

        @Override
        public void stopAutoPlay() {
            if (mBanner != null && mBanner.getVisibility() == View.VISIBLE)
                mBanner.stopAutoPlay();
        }

        @Override
        public void setIndicator(boolean show, int count) {
            if (show) {
                mLlIndicator.setVisibility(View.VISIBLE);
                // Clears old dots first so that a repeated call with a new count does not add to
                // them. Each dot is a 7dp square with 4.5dp on each side, and it has no background
                // until setIndicatorPosition colours it.
                mLlIndicator.removeAllViews();
                for(int i = 0; i < count; i++) {
                    View view = new View(itemView.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(itemView.getContext() ,7f), DensityUtil.dip2px(itemView.getContext() ,7f));
                    params.setMarginStart(DensityUtil.dip2px(itemView.getContext() ,4.5f));
                    params.setMarginEnd(DensityUtil.dip2px(itemView.getContext() ,4.5f));
                    view.setLayoutParams(params);
                    mLlIndicator.addView(view);
                }
            } else {
                // Hidden dots are kept rather than removed, so later setIndicatorPosition calls
                // still recolour them.
                mLlIndicator.setVisibility(View.GONE);
            }
        }

        @Override
        public void setBannerPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
            mBanner.setOnPageChangeListener(onPageChangeListener);
        }

        @Override
        public void setItemViewVisible(boolean visible) {
            // The banner and the dot row are shown or hidden together.
            if (visible) {
                mBanner.setVisibility(View.VISIBLE);
                mLlIndicator.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
                mLlIndicator.setVisibility(View.GONE);
            }
        }

        @Override
        public void setIndicatorPosition(int position) {
            // Rejects positions outside the built dots, which means every position when no dots
            // exist. For example, a count of 3 accepts only 0, 1 and 2.
            if (position < 0 || position >= mLlIndicator.getChildCount()) {
                LogHandler.w(TAG, "setIndicatorPosition, position\u5c0f\u4e8e0\u6216\u8005\u5927\u7b49\u4e8e\u5bb9\u5668\u957f\u5ea6\uff0cposition="+position);
                return;
            }
            // Every dot is repainted on each call: blue for the selected index and white for the
            // rest, so at most one dot is blue.
            for (int i = 0 ; i < mLlIndicator.getChildCount(); i++) {
                View view = mLlIndicator.getChildAt(i);
                if (i == position) {
                    view.setBackgroundResource(R.drawable.el_channel_xstudy_round_blue);
                } else {
                    view.setBackgroundResource(R.drawable.el_channel_xstudy_round_white);
                }
            }
        }

        @Override
        public void setBanner(List<String> banners, ChannelSectionVo data, OnBannerListener onBannerListener) {
            // Sizes the banner and the item padding before the images are set.
            setLayoutParams(data);
            mBanner.setImages(banners)
                    .setBannerStyle(0)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView,
                                                 int position) {
                            // The setting and its display part may both be missing; displayStyle
                            // then stays null and the default placeholder is used.
                            String displayStyle = null;
                            if (data.getSetting() != null && data.getSetting().getDisplay() != null) {
                                displayStyle = data.getSetting().getDisplay().getBannerWidth();
                            }
                            // TextUtils.equals accepts null, so a missing setting falls through to
                            // the non-center placeholder; the match on "center" is exact and
                            // case-sensitive.
                            int placeHolderResId = TextUtils.equals(displayStyle, "center") ? R.drawable.el_channel_xstudy_ic_banner_placeholder : R.drawable.ele_vtnew_img_default_3_radius_channel;
                            // centerCrop is requested from Glide as well as set on the view, so
                            // the loaded image is already cropped to fill the box.
                            Glide.with(context).load(path).dontAnimate().centerCrop().placeholder(placeHolderResId).into(imageView);
                        }

                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                        }

                        @Override
                        public ImageView createImageView(Context context) {
                            // Pages are rounded with an 8dp radius, larger than the 6dp used by
                            // BannerPlateView.
                            RoundImageViewRadius view = new RoundImageViewRadius(context, DensityUtil.dip2px(context, 8f));
                            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return view;
                        }
                    })
                    .setOnBannerListener(onBannerListener)
                    .start();
        }

        /**
         * Derives the margins and the banner height from the banner width setting. The margins are
         * applied as padding on the item view rather than as banner margins.
         */
        private void setLayoutParams(ChannelSectionVo data) {
            String displayStyle = null;
            if (data.getSetting() != null && data.getSetting().getDisplay() != null) {
                displayStyle = data.getSetting().getDisplay().getBannerWidth();
            }
            ViewGroup.LayoutParams sliderParam = mBanner.getLayoutParams();
            int leftMargin = 0;
            int rightMargin = 0;
            int topMargin = 0;
            int bottomMargin = 0;
            if (TextUtils.equals(displayStyle, "center")) {
                leftMargin = DensityUtil.dip2px(itemView.getContext(), 15f);
                rightMargin = DensityUtil.dip2px(itemView.getContext(), 15f);
                // In center style only the first adapter item gets a 15dp top gap, so stacked
                // center banners are separated only by their 15dp bottom padding.
                topMargin = DensityUtil.dip2px(itemView.getContext(), getAdapterPosition() == 0 ? 15f : 0f);
                bottomMargin = DensityUtil.dip2px(itemView.getContext(), 15f);
                // Integer math truncates. For example, if getWith returns 1080 and 15dp is 45px,
                // the height is (1080 - 90) * 85 / 335 = 251px.
                sliderParam.height = ((DensityUtil.getWith(itemView.getContext()) - leftMargin - rightMargin) * 85 / 335);
            } else {
                leftMargin = DensityUtil.dip2px(itemView.getContext(), 15f);
                rightMargin = DensityUtil.dip2px(itemView.getContext(), 15f);
                topMargin = DensityUtil.dip2px(itemView.getContext(), 6f);
                bottomMargin = DensityUtil.dip2px(itemView.getContext(), 0f);
                // The same example gives (1080 - 90) * 125 / 345 = 358px, a taller strip than the
                // center style.
                sliderParam.height = ((DensityUtil.getWith(itemView.getContext()) - leftMargin - rightMargin) * 125 / 345);
            }
            mBanner.setLayoutParams(sliderParam);
            // Setting the padding on itemView puts the space around the whole item, with the
            // banner inside it.
            itemView.setPadding(leftMargin, topMargin, rightMargin, bottomMargin);
        }
    }

}
