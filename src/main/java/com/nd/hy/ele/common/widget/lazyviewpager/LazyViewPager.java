/*
 * Asks a LazyPagerAdapter to add pages only as a swipe brings them into view. onScrollChanged
 * records the scroll direction. onPageScrolled uses that direction and the current item to choose
 * which page to add once the swipe passes a fraction threshold. showLazyItem wraps the addition in
 * the adapter's startUpdate and finishUpdate calls. With any other adapter the pager behaves as a
 * plain ViewPager.
 */
package com.nd.hy.ele.common.widget.lazyviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 重点介绍：
 * 1. 通过重写onScrollChanged获取滑动方向
 * 2. 预加载数据基于改方向的单向生效(前一个显示出来,预加载第三个 / 后一个显示出来,前加载第二个)
 */
public class LazyViewPager extends ViewPager {

    private int                 mLazyItem;
    private LazyPagerAdapter    mLazyPagerAdapter;
    /**
     * This is the fraction of a page width a swipe must pass before the target page is added.
     */
    private float               mInitLazyItemOffset = DEFAULT_OFFSET;
    private boolean             mIsLeft2Right       = true;

    private static final float  DEFAULT_OFFSET      = 0.5f;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitLazyItemOffset(float initLazyOffset) {
        // Values outside the range (0, 1] are ignored and the previous threshold stays.
        if (initLazyOffset > 0 && initLazyOffset <= 1) {
            mInitLazyItemOffset = initLazyOffset;
        }
    }


    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Any adapter that is not lazy sets this to null, which turns off all lazy loading.
        mLazyPagerAdapter = adapter != null && adapter instanceof LazyPagerAdapter ? (LazyPagerAdapter) adapter : null;
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mLazyPagerAdapter != null) {
            int currentItem = getCurrentItem();
            if (mIsLeft2Right) {
                // For example, with current item 3, position 2 and offset 0.6, the offset is at
                // least 0.5, so page 3 is added.
                if (position + 1 == currentItem && positionOffset >= mInitLazyItemOffset) {
                    mLazyItem = currentItem;
                    showLazyItem();
                }
            }else if (currentItem >= position && 1 - positionOffset >= mInitLazyItemOffset) {
                mLazyItem = position;
                showLazyItem();
            }
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // An unchanged scroll position counts as left to right.
        mIsLeft2Right = l >= oldl;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private void showLazyItem() {
        // The adapter decides which pages are lazy, so the update calls run only for those pages.
        if (mLazyPagerAdapter.isLazyItem(mLazyItem)) {
            mLazyPagerAdapter.startUpdate(this);
            mLazyPagerAdapter.addLazyItem(this, mLazyItem);
            mLazyPagerAdapter.finishUpdate(this);
        }
    }
}
