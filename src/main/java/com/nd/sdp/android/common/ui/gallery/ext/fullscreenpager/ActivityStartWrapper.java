/*
 * Launches GalleryActivity with a gallery to show inside it: a GalleryActivity.GalleryLifeCycle
 * holding a StartGalleryCallback is registered on the application before the activity starts, and
 * the callback's start builds the GalleryPager in the activity it is given. Once the pager
 * detaches from its window that activity finishes, and afterStart is the hook for work that needs
 * the running pager.
 */
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.app.Activity;
import android.view.View;

import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;

/**
 * @desc: 包装带用于启动Gallery的activity，你不需要管activity的具体实现
 */
public class ActivityStartWrapper {
    /**
     * NOTICE Warning！由于registerActivityLifecycleCallbacks是全局的方法，需要尽快反注册，以避免内存泄露
     */
    public static void start(Activity activity, Gallery gallery){
        Preconditions.checkNotNull(gallery,"gallery cannot be null");
        Preconditions.checkNotNull(activity,"activity cannot be null");
        // Registration must come before GalleryActivity.start, because application lifecycle
        // callbacks only receive events that occur after they are registered.
        activity.getApplication().registerActivityLifecycleCallbacks(
                new GalleryActivity.GalleryLifeCycle(new StartGalleryCallback(gallery)));
        GalleryActivity.start(activity);
    }

    /**
     * 如果用户需要对加载流程有比较多的自己单独处理，比如可以在内部GalleryActivity.start(activity)时机后做一些事情
     */
    public static void start(Activity activity, StartGalleryCallback callback) {
        // Lets a caller pass a StartGalleryCallback subclass, for instance one that overrides
        // afterStart.
        Preconditions.checkNotNull(callback,"callback cannot be null");
        activity.getApplication().registerActivityLifecycleCallbacks(
                new GalleryActivity.GalleryLifeCycle(callback));
        GalleryActivity.start(activity);

    }

    public static class StartGalleryCallback implements ActivityWrapperCallback {

        private Gallery mGallery;

        public StartGalleryCallback(Gallery gallery) {
            mGallery = gallery;
        }

        @Override
        public void start(final Activity activity) {
            // Detaching the pager from the window finishes the host activity, so closing the
            // gallery also closes the activity holding it.
            final GalleryPager galleryPager = mGallery
                    .start(activity);
            // 监听detach回调，activity跟着finish
            galleryPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    activity.finish();
                }
            });
            // Runs only after the detach listener is attached; the default body does nothing.
            afterStart(galleryPager);
        }

        /**
         * gallery start之后的操作，比如注册viewpager的监听器
         * @param galleryPager
         */
        protected void afterStart(GalleryPager galleryPager) {
        }
    }

    interface ActivityWrapperCallback {
        void start(Activity wirelessGalleryActivity);
    }
}
