/*
 * Builds ViewPager pages from per-class binders and reuses their holders through per-class queues.
 * instantiateItem takes a pooled holder or asks the binder for a new one, records it by position
 * and class, adds its view, binds the item and attaches gesture options. destroyItem removes the
 * view, queues the holder and calls the binder's recycle hook. getItemPosition always returns
 * POSITION_NONE, so every notifyDataSetChanged, which first clears the pool and position maps,
 * makes the pager rebuild all pages. finishUpdate runs the current page's entrance and the
 * postponed shared transition once.
 */
package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.android.common.ui.gallery.pagerloader.ability.IEntranceCapability;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnGestureListener;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * 真正去加载View的地方
 *
 */
public class RecyclePagerAdapter extends PagerAdapter {

    // 类型缓存，从TypePool来的
    private final ArrayMap<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends ViewHolder>> mClassGalleryViewBinderArrayMap;
    // 视图缓存
    private final ArrayMap<Class<? extends GalleryData>, Queue<ViewHolder>> mCache = new ArrayMap<>();
    // 附着着的View和Key（Position）
    private final SparseArray<ViewHolder> attached = new SparseArray<>();
    // 数据源
    private List<GalleryData> mDatas;
    // Key(Position) 和 data class Map
    private SparseArray<Class<? extends GalleryData>> mDataClasses = new SparseArray<>();
    // ViewHolder 和 data class Map
    private final ArrayMap<ViewHolder, Class<? extends GalleryData>> mHolderClasses = new ArrayMap<>();
    // ViewPager
    private final ViewPager mViewPager;
    // 是否已处理过进入页面和共享动画
    private boolean mIsInited = false;
    private final ArrayMap<Class<?>, GestureListenerOptions<?>> mOnGestureListeners = new ArrayMap<>();

    /**
     * When built by Loader, this is the Loader's own binder map, kept by reference.
     */
    public RecyclePagerAdapter(ViewPager viewPager, ArrayMap<Class<? extends GalleryData>, GalleryViewBinder<? extends GalleryData, ? extends ViewHolder>> classGalleryViewBinderArrayMap) {
        mViewPager = viewPager;
        mClassGalleryViewBinderArrayMap = classGalleryViewBinderArrayMap;
    }

    public void setDatas(List<GalleryData> datas) {
        mDatas = datas;
    }

    public ViewHolder getViewHolder(int position) {
        return attached.get(position);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final GalleryData data = mDatas.get(position);
        // Queues are created lazily, one per exact item class, so a holder is only reused for
        // items of the same class.
        Queue<ViewHolder> recycleQueue = this.mCache.get(data.getClass());
        if (recycleQueue == null) {
            recycleQueue = new LinkedList<>();
            mCache.put(data.getClass(), recycleQueue);
        }
        // Remembers the class per position; destroyItem finds the queue and binder by holder.
        mDataClasses.put(position, data.getClass());

        ViewHolder viewHolder = recycleQueue.poll();

        GalleryViewBinder viewBinder = mClassGalleryViewBinderArrayMap.get(data.getClass());
        if (viewBinder == null) {
            throw new IllegalStateException("No Register View Binder");
        }

        if (viewHolder == null) {
            viewHolder = viewBinder.onCreateViewHolder(container);
        }
        attached.put(position, viewHolder);
        mHolderClasses.put(viewHolder, data.getClass());
        container.addView(viewHolder.itemView, null);
        // The position is stored before binding so the binder can read it through
        // getAdapterPosition.
        viewHolder.setAdapterPosition(position);
        viewBinder.onBindViewHolder(viewHolder, data);
        // Gesture options are applied after binding on every instantiation, so a reused holder
        // receives buildGesture's result again.
        setListener(data, viewHolder);
        return viewHolder;
    }

    /**
     * 设置手势监听
     * @param data GalleryData
     * @param viewHolder ViewHolder
     */
    private void setListener(GalleryData data, ViewHolder viewHolder) {
        // Starts from GalleryData and narrows only to keys that are subtypes of the current pick
        // and supertypes of the item class, so the most specific matching key wins whatever the
        // iteration order. With keys A and B extends A and an item of class C extends B, the pick
        // ends at B. With no matching key it stays GalleryData, so options registered for
        // GalleryData act as the default.
        Class<? extends GalleryData> clazz = data.getClass();
        Class<?> dataClass = GalleryData.class;
        for (Class<?> key : mOnGestureListeners.keySet()) {
            // 如果是子类，也进行设置
            if (dataClass.isAssignableFrom(key) && key.isAssignableFrom(clazz)) {
                dataClass = key;
            }
        }
        GestureListenerOptions gestureListenerOptions = mOnGestureListeners.get(dataClass);
        if (gestureListenerOptions != null) {
            viewHolder.setOnGestureListener(gestureListenerOptions.buildGesture());
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {

            // The class is looked up per holder, so it survives notifyDataSetChanged. After that
            // call the pool is gone, so the holder is handed to its binder but not pooled.
            Class<? extends GalleryData> dataClass = mHolderClasses.remove((ViewHolder) object);
            Queue<ViewHolder> recycleQueue = this.mCache.get(dataClass);
            GalleryViewBinder viewBinder = mClassGalleryViewBinderArrayMap.get(dataClass);

            ViewHolder viewHolder = (ViewHolder) object;
            // Only the position records are dropped; the holder itself goes back to its queue for
            // reuse.
            attached.remove(position);
            mDataClasses.remove(position);
            if (container != null) {
                container.removeView(viewHolder.itemView);
            }
            if (recycleQueue != null) {
                recycleQueue.offer(viewHolder);
            }

            if (viewBinder != null && viewHolder != null) {
                viewBinder.onRecycleViewHolder(viewHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((ViewHolder) object).itemView == view;
    }

    /**
     * 清空视图缓存、附着的 ViewHolder 和位置类型记录后再通知刷新
     */
    @Override
    public void notifyDataSetChanged() {
        // Dropping the queues discards pooled holders, and clearing attached makes getViewHolder
        // return null until pages are instantiated again; this happens before super so the rebuild
        // triggered by POSITION_NONE starts empty.
        if (mCache != null) {
            mCache.clear();
        }
        if (attached != null) {
            attached.clear();
        }
        if (mDataClasses != null) {
            mDataClasses.clear();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);

        // 如果已经初始化过了，就不在需要再次调用了。
        if (mIsInited) {
            return;
        }

        // The container must be a ViewPager; the holder is null while the current page is not yet
        // instantiated.
        ViewHolder viewHolder = getViewHolder(((ViewPager) container).getCurrentItem());
        if (viewHolder instanceof IEntranceCapability) {
            ((IEntranceCapability) viewHolder).onEnter();
            mIsInited = true;
        }


        // 处理共享动画
        Activity activity = contextThemeWrapperToActivity(mViewPager.getContext());
        // When the current holder is missing, returning without setting the flag lets a later
        // finishUpdate retry.
        if (activity == null || viewHolder == null) {
            return;
        }
        // Marked even when no track view exists, so the transition is attempted at most once.
        mIsInited = true;

        View trackView = viewHolder.getTrackView();
        // 没有 Track View 时不处理共享动画
        if (trackView == null) {
            return;
        }
        // Same value as Loader.TRANSITION_NAME; the track view gets that name before the
        // activity's postponed enter transition is resumed.
        ViewCompat.setTransitionName(trackView, "gallery_shared");
        ActivityCompat.startPostponedEnterTransition(activity);
    }

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity is found; a chain that
     * ends on any other Context throws IllegalArgumentException.
     */
    private static Activity contextThemeWrapperToActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return contextThemeWrapperToActivity(((ContextWrapper) context).getBaseContext());
        } else {
            throw new IllegalArgumentException();
        }
    }

    public void setOnGestureListeners(ArrayMap<Class<?>, GestureListenerOptions<?>> listeners) {
        if (listeners == null) {
            return;
        }
        // Entries are copied into this adapter's map, so keys added to the caller's map later are
        // not seen, while the option objects stay shared. A null map is ignored without a refresh.
        for (Map.Entry<Class<?>, GestureListenerOptions<?>> entry : listeners.entrySet()) {
            mOnGestureListeners.put(entry.getKey(), entry.getValue());
        }
        // Forces all pages to rebuild so the new options reach existing holders.
        notifyDataSetChanged();
    }

    public void setOnGestureListeners(GestureListenerOptions<?> gestureListenerOptions) {
        mOnGestureListeners.put(gestureListenerOptions.getDataClass(), gestureListenerOptions);
        notifyDataSetChanged();
    }

    /**
     * viewHolder destroy
     */
    public void destroy() {
        int size = this.attached.size();

        // Only attached holders are visited; each binder is found through the item now stored at
        // the holder's position. Holders stay in attached and in the queues.
        for (int i = 0; i < size; i++) {
            int position = this.attached.keyAt(i);
            ViewHolder viewHolder = this.attached.get(position);
            GalleryData data = mDatas.get(position);
            ((GalleryViewBinder) this.mClassGalleryViewBinderArrayMap.get(data.getClass())).onRecycleViewHolder(viewHolder);
        }
    }

    /**
     * add data, it will call {@link #notifyDataSetChanged} method
     * @param data GalleryData
     */
    public void add(GalleryData data) {
        // The list is the one handed in through setDatas, so the caller sees the change;
        // notifyDataSetChanged then rebuilds every page.
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * add data into index, it will call {@link #notifyDataSetChanged} method
     * @param index index
     * @param data GalleryData
     */
    public void add(int index, GalleryData data) {
        mDatas.add(index, data);
        notifyDataSetChanged();
    }

    /**
     * add datas, it will call {@link #notifyDataSetChanged} method
     * @param datas datas
     */
    public void addAll(List<GalleryData> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * add data into index, it will call {@link #notifyDataSetChanged} method
     * @param index index
     * @param datas datas
     */
    public void addAll(int index, List<GalleryData> datas) {
        mDatas.addAll(index, datas);
        notifyDataSetChanged();
    }

    public List<GalleryData> getDatas() {
        return mDatas;
    }

    /**
     * Base page holder; the hooks below do nothing unless a subclass overrides them.
     */
    public static class ViewHolder {
        public final View itemView;
        /**
         * Set by the adapter each time the holder is instantiated at a position; 0 before that.
         */
        private int adapterPosition;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        void setAdapterPosition(int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }

        public int getAdapterPosition() {
            return adapterPosition;
        }

        /**
         * 设置手势操作
         * @param gestureListener GestureListener
         */
        public void setOnGestureListener(OnGestureListener gestureListener) {

        }

        /**
         * 进入该页面
         */
        public void onSelect() {

        }

        /**
         * 滑动
         */
        public void onScroll() {

        }

        /**
         * 共享动画追踪的View
         * @return View
         */
        public View getTrackView() {
            // Null means finishUpdate sets no transition name and does not start the postponed
            // transition.
            return null;
        }
    }

    /**
     * 如果要支持ViewPager刷新功能，就需要返回 {@link PagerAdapter#POSITION_NONE}
     * @param object Object
     * @return int
     */
    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged destroys and recreates all pages
        // instead of keeping them.
        return POSITION_NONE;
    }
}
