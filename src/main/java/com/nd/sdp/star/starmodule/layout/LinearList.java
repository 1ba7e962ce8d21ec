/*
 * Keeps a ViewGroup's child count equal to the size of a data collection and binds each item to
 * the child at the same index through a ViewController.
 */
package com.nd.sdp.star.starmodule.layout;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * 线性布局，在数据改变时修改View在Group中的总量
 */
public class LinearList {
    public interface ViewController<T> {
        View createView(int index, ViewGroup parent);
        void onDataChange(int index, View view, ViewGroup parent, T item);
    }

    public static <T> void init(ViewGroup parent, T[] array, ViewController<T> viewController) {
        init(parent, array == null ? null : Arrays.asList(array), viewController);
    }

    /**
     * Surplus children are removed from the end and missing ones appended through createView, so
     * existing views are reused: 5 children and 3 items removes the last 2, then binds items 0 to
     * 2 in iteration order. A null collection removes every child and binds nothing.
     */
    public static <T> void init(ViewGroup parent, Collection<T> array, ViewController<T> viewController) {
        int itemNum = array == null ? 0 : array.size();
        while (parent.getChildCount() > itemNum) {
            parent.removeViewAt(parent.getChildCount() - 1);
        }
        for (int index = parent.getChildCount(); index < itemNum; index++) {
            View child = viewController.createView(index, parent);
            parent.addView(child);
        }
        if (array != null) {
            Iterator<T> it = array.iterator();
            int index = 0;
            while (index < parent.getChildCount() && index < itemNum) {
                View itemView = parent.getChildAt(index);
                viewController.onDataChange(index, itemView, parent, it.next());
                index++;
            }
        }
    }
}
