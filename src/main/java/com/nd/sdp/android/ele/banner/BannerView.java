package com.nd.sdp.android.ele.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.android.ele.banner.image.loader.GlideImageLoader;
import com.nd.sdp.android.ele.banner.image.loader.ImageLoader;
import com.nd.sdp.android.ele.banner.model.BannerItem;
import com.nd.sdp.android.ele.banner.util.BannerItemsComparator;
import com.nd.sdp.android.ele.banner.util.PositionUtil;
import com.nd.sdp.android.ele.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：多于一张时首尾各加一页副本以便循环滑动，并按间隔自动翻页（触摸时暂停）；翻页事件交给指示器
 */
public class BannerView extends FrameLayout {

    private static final long DEFAULT_INTERVAL = 3000;

    private final List<BannerItem> mItems = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TouchViewPager mViewPager;
    private FrameLayout mIndicatorContainer;
    private Indicator mIndicator;
    private ImageLoader mImageLoader = new GlideImageLoader();
    private OnItemClickListener mOnItemClickListener;
    private long mInterval = DEFAULT_INTERVAL;
    private boolean mAutoPlay = true;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = getPageCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.e_banner_layout, this, true);
        mViewPager = (TouchViewPager) findViewById(R.id.e_banner_image);
        mIndicatorContainer = (FrameLayout) findViewById(R.id.e_banner_indicator);
        mViewPager.setListener(new TouchViewPager.onTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent ev) {
                int action = ev.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    stopPlay();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    startPlay();
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIndicator != null && !mItems.isEmpty()) {
                    int real = getRealPosition(position);
                    mIndicator.onPageScrolled(real, positionOffset, positionOffsetPixels, mItems.get(real));
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null && !mItems.isEmpty()) {
                    int real = getRealPosition(position);
                    mIndicator.onPageSelected(real, mItems.get(real));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 停在首尾副本页时无动画跳到对应的真实页
                if (state == ViewPager.SCROLL_STATE_IDLE && mItems.size() > 1) {
                    int current = mViewPager.getCurrentItem();
                    if (current == 0) {
                        mViewPager.setCurrentItem(mItems.size(), false);
                    } else if (current == getPageCount() - 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
                if (mIndicator != null) {
                    mIndicator.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * 设置轮播数据；与当前数据逐项相同（按图片地址）时不刷新
     */
    public void setData(List<BannerItem> list) {
        if (!mItems.isEmpty() && new BannerItemsComparator().isListEqual(mItems, list)) {
            return;
        }
        stopPlay();
        mItems.clear();
        if (list != null) {
            mItems.addAll(list);
        }
        mViewPager.setAdapter(new BannerAdapter());
        // 指示器先就位，再选中第一张真实页
        attachIndicator();
        mViewPager.setCurrentItem(mItems.size() > 1 ? 1 : 0, false);
        startPlay();
    }

    public List<BannerItem> getData() {
        return mItems;
    }

    public void setIndicator(Indicator indicator) {
        mIndicator = indicator;
        attachIndicator();
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setAutoPlay(boolean autoPlay, long interval) {
        mAutoPlay = autoPlay;
        mInterval = interval;
        stopPlay();
        startPlay();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void startPlay() {
        mHandler.removeCallbacks(mPlayTask);
        if (mAutoPlay && mItems.size() > 1) {
            mHandler.postDelayed(mPlayTask, mInterval);
        }
    }

    public void stopPlay() {
        mHandler.removeCallbacks(mPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private void attachIndicator() {
        mIndicatorContainer.removeAllViews();
        if (mIndicator == null || mItems.isEmpty()) {
            return;
        }
        View view = mIndicator.getLayout(getContext(), mIndicatorContainer);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = mIndicator.getGravity();
        mIndicatorContainer.addView(view, params);
        int real = getRealPosition(mViewPager.getCurrentItem());
        mIndicator.onPageSelected(real, mItems.get(real));
    }

    private int getPageCount() {
        return mItems.size() > 1 ? mItems.size() + 2 : mItems.size();
    }

    private int getRealPosition(int position) {
        return PositionUtil.getRealPosition(position, getPageCount());
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BannerItem item);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = getRealPosition(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(real, mItems.get(real));
                    }
                }
            });
            container.addView(imageView);
            mImageLoader.onLoader(imageView, mItems.get(real).getImageUrl());
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            mImageLoader.onRelease(view);
            container.removeView(view);
        }
    }
}
