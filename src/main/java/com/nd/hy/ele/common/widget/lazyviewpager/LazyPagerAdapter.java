package com.nd.hy.ele.common.widget.lazyviewpager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 延迟加载的 PagerAdapter：懒加载的页在 instantiateItem 时只创建不添加，记在 mLazyItems 里，
 * 等 LazyViewPager 滑到它（或它成为当前页）时才由 addLazyItem 加到容器中。
 */
public abstract class LazyPagerAdapter<T> extends PagerAdapter {

    protected SparseArray<T> mLazyItems = new SparseArray<>();
    private T mCurrentItem;

    /**
     * 创建 position 处的页
     */
    protected abstract T getItem(ViewGroup container, int position);

    /**
     * 把 position 处已创建、还未添加的懒加载页加到容器中
     */
    protected abstract T addLazyItem(ViewGroup container, int position);

    /**
     * position 处是否有还未添加的懒加载页
     */
    public boolean isLazyItem(int position) {
        return mLazyItems.get(position) != null;
    }

    public T getCurrentItem() {
        return mCurrentItem;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentItem = (T) object;
    }
}
