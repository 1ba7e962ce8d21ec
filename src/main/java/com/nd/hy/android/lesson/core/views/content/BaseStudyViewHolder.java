/*
 * Base RecyclerView holder for catalog rows. The constructor hands the item view to onBindView so
 * that a subclass looks up its child views once. onPopulateView then fills those views on each
 * bind.
 */
package com.nd.hy.android.lesson.core.views.content;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.core.views.common.CatalogListItem;

public abstract class BaseStudyViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseStudyViewHolder(View itemView) {
        super(itemView);
        // This runs inside the superclass constructor, before the subclass's field initializers. A
        // subclass field with an explicit initializer would overwrite whatever onBindView assigned
        // to it.
        onBindView(itemView);
    }

    /**
     * 子类需要在此方法中获取所有子View
     * @param rootView 入参为itemView的根view，即ItemView
     */
    public abstract void onBindView(View rootView);


    /**
     * 子类在此方法中将数据赋值给待显示的View去显示
     * @param position 数据在集合中的索引
     * @param itemdata  待显示的列表项数据
     */
    public abstract void onPopulateView(int position, CatalogListItem<T> itemdata);

    /**
     * 当前holder的View从窗口移除时调用，默认返回null
     * @return 当前holder的数据
     */
    public CatalogListItem<T> onViewDetachedFromWindow() {
        // Subclasses override this to hand back the row's item when its view leaves the window.
        return null;
    }

}
