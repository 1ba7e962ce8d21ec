/*
 * Records each page object that FragmentStatePagerAdapter creates in a SparseArray keyed by
 * position, and drops it when that page is destroyed. getObjectAtPosition can then return the live
 * fragment for a position. Both hooks are final, so subclasses cannot skip this bookkeeping.
 */
package com.nd.hy.ele.channel.view.wighet.mvviewpager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 类描述：可以获取特定位置的Object.
 */
abstract public class ObjectAtPositionFragmentPagerAdapter extends FragmentStatePagerAdapter implements ObjectAtPositionInterface {

    /**
     * Holds only pages that are currently instantiated. A lookup at a position that is destroyed
     * or was never built returns null.
     */
    protected SparseArray<Object> objects = new SparseArray<>();

    public ObjectAtPositionFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Return the Object at a specified position.
     *
     * @param position 要获取对象的位置.
     * @return 返回对象.
     */
    @Override
    public Object getObjectAtPosition(int position) {
        return objects.get(position);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        objects.put(position, object);
        return object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the superclass tears the page down, so lookups stop
        // returning it from this point.
        objects.remove(position);
        super.destroyItem(container, position, object);
    }

}
