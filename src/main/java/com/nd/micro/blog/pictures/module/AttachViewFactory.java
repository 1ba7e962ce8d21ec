/*
 * Groups the attachment view contracts with a display config holder and factory methods. The
 * contracts cover setting content, click and delete callbacks, and lock state. createAttachView
 * takes the list path when isOtherTemplate is false and the other path otherwise, and the
 * three-argument form defaults to the other path. Both paths build a plain ImageView and attach
 * the listener only when that view implements AttachView.
 */
package com.nd.micro.blog.pictures.module;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

public class AttachViewFactory {

    public interface AttachView {
        /**
         * Receives the data and the config describing how to show it, such as edit mode, scale
         * type and size.
         */
        void setAttachInfo(AttachInfo attachInfo, AttachViewConfig config);

        /**
         * set attach action listener
         */
        void setAttachActionListener(onAttachActionListener listener);

        /**
         * attach item clicked
         */
        void onAttachItemClick();
    }

    /**
     * 附近的状态监控
     */
    public interface onAttachActionListener {

        /**
         * item 被点击
         */
        boolean onAttachItemClick(View v, AttachInfo attachInfo);

        /**
         * 附近被移除
         */
        void onAttachDelete(AttachInfo attachInfo);
    }

    /**
     * 加密附件类功能
     */
    public interface OnSecretActionListener {

        /* 加锁状态，返回true如果是锁定 */
        boolean secrectLock();

        /* 加锁按钮的监听 */
        void setOnLockCbCheckdListener(CompoundButton.OnCheckedChangeListener listener);
    }

    /**
     * 附件相关状态的view 配置类
     */
    public static class AttachViewConfig {
        /**
         * Fields without an initializer start at Java defaults: false for booleans, 0 for width
         * and height, and null for scaleType.
         */
        public boolean isEditMode;
        // the isSingleItem is true,if there is only one attachView in the frame
        public boolean isSingleItem;
        public ImageView.ScaleType scaleType;
        public boolean isLocal;
        public int width;
        public int height;
        public boolean isInDetail;
        /**
         * The explicit false is the same as the field default.
         */
        public boolean ifCouldDrag = false;
        public boolean isMultiPicTemplate = false;
    }

    public static View createAttachView(Context context, AttachInfo attachInfo, onAttachActionListener listener) {
        // Passing true routes to createOtherAttachView.
        return createAttachView(context, attachInfo, listener, true);
    }

    /**
     * 创建一个attach view
     */
    public static View createAttachView(Context context, AttachInfo attachInfo, onAttachActionListener listener, boolean isOtherTemplate) {
        // true selects the other-template view, false the list view.
        if (isOtherTemplate) {
            return createOtherAttachView(context, attachInfo, listener);
        }

        return createListAttachView(context, attachInfo, listener);

    }

    /**
     * create Other type attach
     */
    private static View createOtherAttachView(Context context, AttachInfo attachInfo, onAttachActionListener listener) {

        ImageView newView = new ImageView(context);

        // Only a view that implements AttachView gets the listener; any other view is returned
        // without one.
        if (newView instanceof AttachView) {
            ((AttachView) newView).setAttachActionListener(listener);
        }

        return newView;
    }

    /**
     * 创建列表界面上的attach view,图片 or 视频等
     */
    private static View createListAttachView(Context context, AttachInfo attachInfo, onAttachActionListener listener) {
        ImageView newView = new ImageView(context);
        // Same rule as the other path: the listener is attached only when the view implements
        // AttachView.
        if (newView instanceof AttachView) {
            ((AttachView) newView).setAttachActionListener(listener);
        }

        return newView;
    }
}
