package com.nd.sdp.android.common.ui.gallery.pagerloader.binder;

import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

/**
 * Gallery 的view 的加载器，用户需要定制则需要加载此类的实现
 *
 * @param <T> 绑定的view数据模型 {@link GalleryData}
 * @param <VH> 对应的view 类 {@link RecyclePagerAdapter.ViewHolder}
 */
public interface GalleryViewBinder<T extends GalleryData, VH extends RecyclePagerAdapter.ViewHolder> {

    /**
     * 创建 view的 ViewHolder 需要用户提供 item 的容器view
     *
     * @param parent 加载item 所需要的 容器view
     * @return view的 ViewHolder
     */
    VH onCreateViewHolder(ViewGroup parent);

    /**
     *
     * 绑定view 数据
     *
     * @param viewHolder 对应的数据模型的item view类
     * @param t GalleryData 模型
     */
    void onBindViewHolder(VH viewHolder, T t);

    /**
     *
     * 复用 viewholder
     * 可做一些回收资源时使用
     *
     * @param viewHolder 对应的viewHolder
     */
    void onRecycleViewHolder(VH viewHolder);
}
