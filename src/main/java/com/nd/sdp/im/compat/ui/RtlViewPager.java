package com.nd.sdp.im.compat.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 从右到左布局时页面顺序反过来的ViewPager：外部看到的位置（setCurrentItem、getCurrentItem、
 * 页面切换回调）仍是Adapter中的位置，第0页显示在最右边
 */
public class RtlViewPager extends ViewPager {

    private final Map<OnPageChangeListener, ReverseOnPageChangeListener> mListeners = new HashMap<>();

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = super.getAdapter();
        if (old instanceof ReverseAdapter) {
            ((ReverseAdapter) old).detach();
        }
        if (adapter != null && isRtl()) {
            adapter = new ReverseAdapter(adapter);
        }
        super.setAdapter(adapter);
        setCurrentItem(0, false);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        PagerAdapter adapter = super.getAdapter();
        if (adapter != null && (adapter instanceof ReverseAdapter) != isRtl()) {
            int item = getCurrentItem();
            setAdapter(getAdapter());
            setCurrentItem(item, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof ReverseAdapter ? ((ReverseAdapter) adapter).mAdapter : adapter;
    }

    @Override
    public int getCurrentItem() {
        return toOuter(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(toOuter(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(toOuter(item), smoothScroll);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new ReverseOnPageChangeListener(listener));
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        ReverseOnPageChangeListener reverse = new ReverseOnPageChangeListener(listener);
        mListeners.put(listener, reverse);
        super.addOnPageChangeListener(reverse);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        ReverseOnPageChangeListener reverse = mListeners.remove(listener);
        super.removeOnPageChangeListener(reverse == null ? listener : reverse);
    }

    /**
     * Adapter位置与显示位置互换（两个方向相同）
     */
    private int toOuter(int position) {
        PagerAdapter adapter = super.getAdapter();
        if (adapter instanceof ReverseAdapter) {
            return adapter.getCount() - 1 - position;
        }
        return position;
    }

    private class ReverseOnPageChangeListener implements OnPageChangeListener {
        private final OnPageChangeListener mListener;

        ReverseOnPageChangeListener(OnPageChangeListener listener) {
            mListener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mListener.onPageScrolled(toOuter(position), positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            mListener.onPageSelected(toOuter(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * 倒序显示另一个Adapter的页面
     */
    private static class ReverseAdapter extends PagerAdapter {
        private final PagerAdapter mAdapter;
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        ReverseAdapter(PagerAdapter adapter) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(mObserver);
        }

        void detach() {
            mAdapter.unregisterDataSetObserver(mObserver);
        }

        private int reverse(int position) {
            return getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return mAdapter.instantiateItem(container, reverse(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mAdapter.destroyItem(container, reverse(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mAdapter.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            mAdapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = mAdapter.getItemPosition(object);
            return position >= 0 ? reverse(position) : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mAdapter.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            return mAdapter.getPageWidth(reverse(position));
        }
    }
}
