/*
 * Configures a paged gallery in a fluent chain and attaches it to a ViewPager. with() fetches the
 * data-class-to-binder map from TypePoolLoader, then data, register, position, gesture and plugin
 * fill in state. into() checks that every item's exact class has a binder, builds a
 * RecyclePagerAdapter from the map, list and gesture options, sets it on the pager and moves to
 * the default page. It also forwards page scroll and selection to attached holders and destroys
 * the adapter when the pager leaves the window. data() must run before into(), and
 * getRecyclePagerAdapter() only works after it.
 */
package com.nd.sdp.android.common.ui.gallery.pagerloader;

import android.content.Context;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.plugin.LoaderPlugin;
import com.nd.sdp.android.common.ui.gallery.pagerloader.typepool.TypePoolLoader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;

import java.util.List;

/**
 * Loader 是使用 Gallery 第一步
 *
 */
public class Loader {


    /**
     * 该值不能随意改动，否则无法使用共享动画
     */
    public static final String TRANSITION_NAME = "gallery_shared";

    /**
     * Data class to binder map obtained from TypePoolLoader; register() writes into this same map,
     * and into() hands it to the adapter by reference.
     */
    private final ArrayMap<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> mTypePool;
    /**
     * Page shown first; stays 0 when position() is never called.
     */
    private int mDefaultPosition;
    private List<GalleryData> mGalleryDatas;
    /**
     * Gesture options keyed by data class, one entry per class; gesture() merges repeats into the
     * first entry.
     */
    private ArrayMap<Class<?>, GestureListenerOptions<?>> mOnGestureListeners = new ArrayMap<>();

    /**
     * Null until into() runs, which is what getRecyclePagerAdapter() checks.
     */
    private RecyclePagerAdapter mRecyclePagerAdapter;

    private Loader(Context context) {

        mTypePool = TypePoolLoader.INSTANCE.getTypePool(context);
    }

    /**
     * 使用 Loader
     * @param context 上下文
     * @return Loader
     */
    public static Loader with(Context context) {
        Preconditions.checkNotNull(context, "Context cannot be null");
        return new Loader(context);
    }

    /**
     * 设置数据
     * @param galleryDatas Data数据集合
     * @return Loader
     */
    public Loader data(List<GalleryData> galleryDatas) {
        Preconditions.checkNotNull(galleryDatas, "Gallery Data cannot be null");
        // The list is kept by reference and passed to the adapter, so the adapter's add and addAll
        // methods change the caller's list too.
        this.mGalleryDatas = galleryDatas;
        return this;
    }

    /**
     * 注册
     * @param dataClass Data Class
     * @param viewBinder ViewBinder
     * @param <T> Data 泛型
     * @param <R> ViewHolder 泛型
     * @return Loader
     */
    public <T extends GalleryData, R extends RecyclePagerAdapter.ViewHolder> Loader register(Class<T> dataClass, GalleryViewBinder<T, R> viewBinder) {
        Preconditions.checkNotNull(dataClass, "Data Class cannot be null");
        Preconditions.checkNotNull(viewBinder, "Binder cannot be null");
        // A second register for the same class replaces the earlier binder, since the map holds
        // one value per key.
        mTypePool.put(dataClass, viewBinder);
        return this;
    }

    /**
     * 设定默认位置
     * @param position 图片所在位置
     * @return Loader
     */
    public Loader position(int position) {
        // Not range-checked here; into() passes it straight to ViewPager.setCurrentItem.
        this.mDefaultPosition = position;
        return this;
    }

    /**
     * 使用插件
     * @param loaderPlugin LoaderPlugin
     * @return Loader
     */
    public Loader plugin(LoaderPlugin loaderPlugin) {
        return loaderPlugin.apply(this);
    }

    /**
     * 设置到 ViewPager
     * @param viewPager ViewPager
     */
    public void into(ViewPager viewPager) {
        Preconditions.checkNotNull(viewPager, "View Pager cannot be null");
        Preconditions.checkNotNull(mGalleryDatas, "Please call data method to set data");
        // Runs before any adapter exists, so a missing binder fails here with
        // IllegalArgumentException rather than during page creation.
        checkAllRegisterd(mTypePool, mGalleryDatas);
        mRecyclePagerAdapter = new RecyclePagerAdapter(viewPager, mTypePool);
        mRecyclePagerAdapter.setDatas(mGalleryDatas);
        // This also calls notifyDataSetChanged, which has nothing to refresh yet because the pager
        // has no adapter at this point.
        mRecyclePagerAdapter.setOnGestureListeners(mOnGestureListeners);
        viewPager.setAdapter(mRecyclePagerAdapter);

        viewPager.setCurrentItem(mDefaultPosition);

        listener(viewPager, mRecyclePagerAdapter);
    }

    /**
     * Looks up each item's exact runtime class, so a subclass of a registered class still fails:
     * with a binder only for A, an item of class B extends A throws. An empty list passes.
     */
    private void checkAllRegisterd(ArrayMap<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends RecyclePagerAdapter.ViewHolder>> typePool, List<GalleryData> galleryDatas) {
        for (final GalleryData data: galleryDatas) {
            if (typePool.get(data.getClass()) == null) {
                throw new IllegalArgumentException("Not register view binder for" + String.valueOf(data.getClass()));
            }
        }
    }

    private void listener(final ViewPager viewPager, final RecyclePagerAdapter recyclePagerAdapter) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // An offset of 0 means the pager rests exactly on a page, so there is no scroll to
                // report.
                if (v == 0) {
                    return;
                }

                // Walks every position, but only holders currently instantiated by the adapter are
                // non-null; the rest are skipped.
                for (int index = 0; index < mRecyclePagerAdapter.getCount(); index++) {
                    RecyclePagerAdapter.ViewHolder viewHolder = mRecyclePagerAdapter.getViewHolder(index);
                    if (viewHolder == null) {
                        continue;
                    }

                    viewHolder.onScroll();
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Drops any touch listener set on the pager each time a new page becomes current.
                viewPager.setOnTouchListener(null);
                RecyclePagerAdapter.ViewHolder viewHolder = mRecyclePagerAdapter.getViewHolder(i);
                if (viewHolder != null) {
                    viewHolder.onSelect();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Hands every attached holder to its binder's onRecycleViewHolder once the pager
                // leaves the window.
                recyclePagerAdapter.destroy();
            }
        });
    }

    /**
     * 设置手势操作
     * @param options GestureListenerOptions
     * @param <T> 泛型
     * @return Loader
     */
    public <T extends GalleryData> Loader gesture(GestureListenerOptions<T> options) {
        Preconditions.checkNotNull(options, "gestureListenerOptions cannot be null");
        // Options for a class already present are merged by calling autoClone on the stored
        // object; the new object itself is not kept.
        GestureListenerOptions gestureListenerOptions = mOnGestureListeners.get(options.getDataClass());
        if (gestureListenerOptions != null) {
            gestureListenerOptions.autoClone(options);
        } else {
            mOnGestureListeners.put(options.getDataClass(), options);
        }

        return this;
    }

    public RecyclePagerAdapter getRecyclePagerAdapter() {
        if (mRecyclePagerAdapter == null) {
            throw new IllegalStateException("getRecyclePagerAdapter must call after into");
        }
        return mRecyclePagerAdapter;
    }
}
