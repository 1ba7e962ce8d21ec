/*
 * Holds the settings for one floating window: the layout, tag, drag and side behaviour, when it is
 * shown, gravity, initial offset and location, callbacks and a list of filtered activities. Values
 * are set on the nested Builder, and build copies each field into a new FloatParams that has only
 * getters. A FloatParams is the argument of IFloatWindowManager.createFloatWindow.
 */
package com.nd.sdp.android.interfloatview;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.nd.sdp.android.interfloatview.enums.ShowPattern;
import com.nd.sdp.android.interfloatview.enums.SidePattern;

public class FloatParams {
    /**
     * context，用来生成float的layout view
     */
    private Context context;
    /**
     * float layout view 的布局资源id
     */
    private int layoutId;
    /**
     * float layout view
     */
    private View layoutView;
    /**
     * float 标识符
     */
    private String floatTag;
    /**
     * float 是否能被拖动
     */
    private boolean dragEnable;
    /**
     * 拖动后自动靠边，支持横向靠边，纵向靠边，以及拖拽最终停留位置
     */
    private SidePattern sidePattern;
    /**
     * float 显示模式，支持前台，后台，当前页面，所有界面
     */
    private ShowPattern showPattern;
    /**
     * float 重力属性
     */
    private int gravity;
    /**
     * float 初始偏移值
     */
    private Pair<Integer, Integer> offsetPair;
    /**
     * float 初始位置值
     */
    private Pair<Integer, Integer> locationPair;
    /**
     * float 回调函数
     */
    private OnFloatCallbacks callbacks;
    /**
     * float 的权限申请回调
     */
    private OnFloatPermissionCallback permissionCallback;
    /**
     * 过滤器数组，存放过滤的activity
     */
    private String[] filterSet;

    /**
     * Each Builder field is copied by reference, so the Context and the filter array are shared
     * with the Builder, not duplicated. Two builds from one Builder give two objects that hold the
     * same array.
     */
    public FloatParams(Builder builder) {
        this.callbacks = builder.callbacks;
        this.dragEnable = builder.dragEnable;
        this.filterSet = builder.filterSet;
        this.floatTag = builder.floatTag;
        this.gravity = builder.gravity;
        this.layoutId = builder.layoutId;
        this.layoutView = builder.layoutView;
        this.locationPair = builder.locationPair;
        this.offsetPair = builder.offsetPair;
        this.showPattern = builder.showPattern;
        this.sidePattern = builder.sidePattern;
        this.context = builder.context;
        this.permissionCallback = builder.permissionCallback;


    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns 0 when the Builder never set a layout id.
     */
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Returns null unless setLayoutView was called. Nothing requires that exactly one of layoutId
     * and layoutView is set.
     */
    public View getLayoutView() {
        return layoutView;
    }

    public String getFloatTag() {
        return floatTag;
    }

    public boolean isDragEnable() {
        return dragEnable;
    }

    public SidePattern getSidePattern() {
        return sidePattern;
    }

    public ShowPattern getShowPattern() {
        return showPattern;
    }

    public int getGravity() {
        return gravity;
    }

    public Pair<Integer, Integer> getOffsetPair() {
        return offsetPair;
    }

    public Pair<Integer, Integer> getLocationPair() {
        return locationPair;
    }

    public OnFloatCallbacks getCallbacks() {
        return callbacks;
    }

    public OnFloatPermissionCallback getPermissionCallback() {
        return permissionCallback;
    }

    /**
     * Returns null unless setFilterSet was called; a call with no arguments gives an empty array
     * instead.
     */
    public String[] getFilterSet() {
        return filterSet;
    }

    /**
     * Fluent builder: each setter stores its value and returns this, so calls can be chained.
     * Fields never set keep the defaults below.
     */
    public static class Builder{
        private Context context;
        private int layoutId;
        private View layoutView;
        private String floatTag;
        /**
         * Defaults: dragging is on, the side result is RESULT_HORIZONTAL, the window shows while
         * the app is in the foreground, gravity is 0, and offset and location are both (0,0). The
         * tag, layout view, callbacks and filter array start as null.
         */
        private boolean dragEnable = true;
        private SidePattern sidePattern = SidePattern.RESULT_HORIZONTAL;
        private ShowPattern showPattern = ShowPattern.FOREGROUND;
        private int gravity = 0;
        private Pair<Integer,Integer> offsetPair = new Pair<>(0,0);
        private Pair<Integer,Integer> locationPair = new Pair<>(0,0);
        private OnFloatCallbacks callbacks;
        private OnFloatPermissionCallback permissionCallback;
        private String[] filterSet;

        /**
         * The Context is the only value the constructor takes, and a null Context is stored as it
         * is.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * float 的布局文件
         */
        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * float 的布局view
         */
        public Builder setLayoutView(View layoutView) {
            this.layoutView = layoutView;
            return this;
        }

        /**
         * float 的tag
         */
        public Builder setFloatTag(String floatTag) {
            this.floatTag = floatTag;
            return this;
        }

        /**
         * float 是否可以拖动
         */
        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /**
         * float 的权限回调
         */
        public Builder setFloatPermissionCallBack(OnFloatPermissionCallback permissionCallback){
            this.permissionCallback = permissionCallback;
            return this;
        }

        /**
         * float 显示模式
         */
        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        /**
         * float 位置属性
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * float 初始化偏移值
         */
        public Builder setOffsetPair(int x, int y) {
            // Each call replaces the pair with a new one, so setOffsetPair(10, 20) is read back as
            // first 10 and second 20.
            this.offsetPair = new Pair<>(x,y);
            return this;
        }

        /**
         * float 位置信息
         */
        public Builder setLocationPair(int x,int y){
            // A later call replaces the earlier location completely; the two values are not
            // merged.
            this.locationPair =  new Pair<>(x,y);
            return this;
        }

        /**
         * float 回调信息
         */
        public Builder setFloatCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * 过滤器，设置过滤的界面
         */
        public Builder setFilterSet(String... filterSet){
            // Varargs: setFilterSet("A", "B") stores a two-element array and setFilterSet() stores
            // an empty one. An array passed in directly is kept without copying.
            this.filterSet = filterSet;
            return this;
        }

        /**
         * No check happens here, so a FloatParams with neither a layout id nor a layout view can
         * still be built.
         */
        public FloatParams build(){
            return new FloatParams(this);
        }
    }

}
