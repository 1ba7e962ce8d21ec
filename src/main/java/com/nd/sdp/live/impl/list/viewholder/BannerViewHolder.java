/*
 * Shows banners in a ViewPager with a summary line and advances one page every
 * AUTO_SCROLL_INTERVAL seconds. Two page listeners are registered in the constructor. One keeps
 * the summary text matched to the selected page, and the other stops the timer while the pager is
 * dragged or settling and restarts it once scrolling goes idle. mAutoScrollSubscription holds the
 * one running timer, and attach and detach of the item view restart or cancel it. Both the timer
 * tick and the page listener read mBannerAdapter, which only bindData sets.
 */
package com.nd.sdp.live.impl.list.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.impl.list.adapter.BannerAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    /** 自动轮播间隔时间, 单位：秒*/
    public static final int AUTO_SCROLL_INTERVAL = 3;

    private TextView mTvBannerSummary;
    private ViewPager mVpBanner;
    /**
     * The current auto-scroll timer; null until the first resetAutoScroll, replaced on every
     * reset.
     */
    private Subscription mAutoScrollSubscription;
    private BannerAdapter mBannerAdapter;

    public BannerViewHolder(View itemView) {
        super(itemView);
        mTvBannerSummary = (TextView) itemView.findViewById(R.id.tvBannerSummary);
        mVpBanner = (ViewPager) itemView.findViewById(R.id.vpBanner);
        // The timer starts here, in the constructor, before the view is attached and before any
        // adapter is bound.
        initAutoScroll();
        resetAutoScroll();
        initBannerContentChange();
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                resetAutoScroll();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops ticking while the row is off screen; onViewAttachedToWindow starts a fresh
                // countdown when it returns.
                if (mAutoScrollSubscription != null) {
                    mAutoScrollSubscription.unsubscribe();
                }
            }
        });
    }

    /**
     * A new adapter is built on every bind. The summary is filled in only when there is at least
     * one banner, using the pager's current index.
     */
    public void bindData(List<BannerEntity> bannerEntities) {
        mBannerAdapter = new BannerAdapter(itemView.getContext(), bannerEntities);
        mVpBanner.setAdapter(mBannerAdapter);
        if (mBannerAdapter.getCount() > 0) {
            mTvBannerSummary.setText(mBannerAdapter.getItemData(mVpBanner.getCurrentItem()).getName());
        }
    }

    private void initBannerContentChange() {
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the summary text under the pager in step with whichever page is now
                // selected, whether a user swipe or the timer changed it.
                BannerEntity bannerEntity = mBannerAdapter.getItemData(position);
                mTvBannerSummary.setText(bannerEntity.getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initAutoScroll() {
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // An idle state restarts the full interval, so a page never advances sooner than
                // three seconds after a swipe ends. Any other state cancels the timer so it cannot
                // move the page mid-gesture.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    resetAutoScroll();
                } else {
                    if (mAutoScrollSubscription != null) {
                        mAutoScrollSubscription.unsubscribe();
                    }
                }
            }
        });
    }

    private void resetAutoScroll() {
        // Cancelling first keeps at most one timer alive, so repeated resets never stack ticks.
        if (mAutoScrollSubscription != null) {
            mAutoScrollSubscription.unsubscribe();
        }
        // interval emits its first tick after three seconds, then every three seconds. Ticks are
        // observed on the main thread because setCurrentItem changes views.
        mAutoScrollSubscription = Observable.interval(AUTO_SCROLL_INTERVAL, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        int currentItem = mVpBanner.getCurrentItem();
                        // Wraps back to the start. With 4 banners, index 3 becomes (3 + 1) % 4 =
                        // 0.
                        mVpBanner.setCurrentItem((currentItem + 1) % mBannerAdapter.getCount());
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored; the interval terminates after an error, so auto-scroll
                    // stays stopped until the next reset.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
