package com.nd.pbl.pblcomponent.base.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.star.starmodule.util.DisplayUtil;

/**
 * 列表布局工具类
 */
public class LinearList
{
    /**
     * View控制器
     */
    public interface ViewController<T> {
        /**
         * 创建View
         *
         * @param position position
         * @param parentView parent view
         * @return View
         */
        View createView(int position, ViewGroup parentView);

        /**
         * 数据变化
         *
         * @param position position
         * @param child child view
         * @param parentView parent view
         * @param data data
         */
        void onDataChange(int position, View child, ViewGroup parentView, T data);
    }

    /**
     * View控制器
     */
    public interface ViewHolder<T> {

        /**
         * 创建View
         *
         * @param position position
         * @param child child view
         * @param parentView parent view
         */
        void onCreateView(int position, View child, ViewGroup parentView);

        /**
         * 数据变化
         *
         * @param position position
         * @param child child view
         * @param parentView parent view
         * @param data data
         */
        void onDataChange(int position, View child, ViewGroup parentView, T data);
    }

    /**
     * 初始化大小
     * @param parentView parentView
     * @param size size
     * @param layoutResId layoutId
     * @param holder holder
     */
    public static void initSize(ViewGroup parentView, int size, int layoutResId, Class<? extends ViewHolder> holder) {
        //先删除多出的子项View
        while (parentView.getChildCount() > size) {
            // Removing from the end keeps the children at lower positions, along with their
            // holders.
            parentView.removeViewAt(parentView.getChildCount() - 1);
        }
        // The inflater is created only when children must be added.
        LayoutInflater li = null;
        //补齐不足的子项View
        for (int i = parentView.getChildCount(); i < size; ++i) {
            if (null == li) {
                li = DisplayUtil.getLayoutInflater(parentView.getContext());
            }
            // With attachToRoot true the new child is appended to the parent, so it is fetched
            // back by index i.
            li.inflate(layoutResId, parentView, true);
            View child = parentView.getChildAt(i);
            if (null != holder) {
                try {
                    // The holder class needs an accessible no-arg constructor. If it fails, the
                    // child has no holder tag and initData skips it.
                    ViewHolder viewHolder = holder.newInstance();
                    viewHolder.onCreateView(i, child, parentView);
                    child.setTag(viewHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化数据
     *
     * @param parentView parentView
     * @param data data
     * @param <T> T
     */
    @SuppressWarnings("unchecked")
    public static <T> void initData(ViewGroup parentView, T[] data) {
        if (null != data) {
            // The loop stops at the shorter of the child count and the data length.
            for (int i = 0; i < parentView.getChildCount() && i < data.length; ++i) {
                View child = parentView.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof ViewHolder) {
                    ((ViewHolder) tag).onDataChange(i, child, parentView, data[i]);
                }
            }
        }
    }

    /**
     * 初始化点击事件
     *
     * @param parentView parentView
     * @param clickListener listener
     */
    public static void initClick(ViewGroup parentView, View.OnClickListener clickListener) {
        for (int i = 0; i < parentView.getChildCount(); ++i) {
            View child = parentView.getChildAt(i);
            child.setOnClickListener(clickListener);
        }
    }

    /**
     * 初始化ViewGroup
     *
     * @param parentView parentView
     * @param data data
     * @param layoutResId layout
     * @param holder holder
     * @param clickListener listener
     * @param <T> T
     */
    public static <T> void init(ViewGroup parentView, T[] data, int layoutResId, Class<? extends ViewHolder> holder, View.OnClickListener clickListener) {
        // Null data removes all children, and click listeners are left alone.
        if (null == data) {
            //初始化大小
            initSize(parentView, 0, layoutResId, holder);
        } else {
            //初始化大小
            initSize(parentView, data.length, layoutResId, holder);
            //初始化数据
            initData(parentView, data);
            //初始化点击事件
            initClick(parentView, clickListener);
        }
    }

    /**
     * 初始化列表
     *
     * @param parentView parentView
     * @param data data
     * @param viewController controller
     * @param <T> T
     */
    public static <T> void init(ViewGroup parentView, T[] data, ViewController<T> viewController) {
        // Null data counts as an empty array, which removes every child.
        int size = 0;
        if(data != null) {
            size = data.length;
        }
        //删除多余的View
        while (parentView.getChildCount() > size) {
            parentView.removeViewAt(parentView.getChildCount() - 1);
        }
        //增加不足的View
        for (int i = parentView.getChildCount(); i < size; ++i) {
            // createView must return a view with no parent, since it is added directly.
            View child = viewController.createView(i,parentView);
            parentView.addView(child);
        }
        //数据变化
        for (int i = 0; i < parentView.getChildCount() && i < size; ++i) {
            View child = parentView.getChildAt(i);
            // Every child is rebound on each call, reused ones included.
            viewController.onDataChange(i, child, parentView, data[i]);
        }
    }
}
