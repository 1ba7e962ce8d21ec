package com.nd.hy.ele.channel.view.wighet.mvviewpager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 类描述：PagerAdapter 可以返回指定位置的Object
 */
public abstract class ObjectAtPositionPagerAdapter extends PagerAdapter implements ObjectAtPositionInterface {

    protected SparseArray<Object> objects = new SparseArray<>();
    private View mCurrentView;

    /**
     * Final so every page is recorded in objects. Subclasses build pages in instantiateItemObject
     * instead.
     */
    @Override
    public final Object instantiateItem(ViewGroup collection, int position) {
        Object object = instantiateItemObject(collection, position);
        objects.put(position, object);
        return object;
    }

    /**
     * 替代 PagerAdatpter 的 instantiateItem方法
     *
     * @param collection 布局容器
     * @param position   进行实例化View的位置
     */
    public abstract Object instantiateItemObject(ViewGroup collection, int position);

    /**
     * Final for the same reason. The entry is dropped before the subclass tears the page down.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        objects.remove(position);
        destroyItemObject(container, position, object);
    }


    /**
     * 替代 PagerAdatpter 的 destroyItem方法
     *
     * @param container 布局容器
     * @param position  销毁View的位置
     */
    public abstract void destroyItemObject(ViewGroup container, int position, Object object);


    /**
     * Return the Object at a specified position.
     *
     * @param position 要获取对象的位置.
     * @return 返回对象.
     */
    @Override
    public Object getObjectAtPosition(int position) {
        // Null for positions not currently instantiated.
        return objects.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast requires instantiateItemObject to return a View. Any other type throws
        // ClassCastException here.
        mCurrentView = (View) object;
    }

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    public View getPrimaryItem() {
        return mCurrentView;
    }
}
