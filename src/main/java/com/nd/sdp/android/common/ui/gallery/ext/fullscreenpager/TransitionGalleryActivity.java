/*
 * Activity that hosts the gallery with shared-element transitions. start opens it with the default
 * window animations switched off. GalleryLifeCycle, used as application lifecycle callbacks,
 * builds the pager whenever this activity is created, finishes the activity after its transition
 * once the pager leaves the window, and unregisters itself on final destruction. Full immersive
 * flags are applied only after the shared-element enter transition has ended.
 */
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.res.ResourcesCompat;

import java.util.List;

public class TransitionGalleryActivity extends AppCompatActivity {
    public static void start(final Activity from) {
        Intent intent = new Intent(from, TransitionGalleryActivity.class);
        // Together with overridePendingTransition(0, 0), this turns off the default window
        // animation, so only the transition run by the pager is seen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        from.startActivity(intent);
        from.overridePendingTransition(0, 0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Keeps a black navigation bar behind the gallery on Lollipop and later.
            getWindow().setNavigationBarColor(ResourcesCompat.getColor(getResources(), android.R.color.black, null));
        }
        ActivityCompat.setEnterSharedElementCallback(this, new SharedElementCallback() {
            @Override
            public void onSharedElementEnd(List<String> sharedElementNames,
                                           List<View> sharedElements,
                                           List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames,
                        sharedElements,
                        sharedElementSnapshots);
                // Immersive mode waits until the shared element has arrived.
                GalleryUtil.doActivityImmersiveMode(TransitionGalleryActivity.this);
            }
        });
    }

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the default animation when the activity leaves the foreground.
        overridePendingTransition(0, 0);
    }

    static class GalleryLifeCycle implements Application.ActivityLifecycleCallbacks {

        /**
         * Source of the pager; innerStart returns the GalleryPager built for the served activity.
         */
        private final Gallery mGallery;
        private final TransitionCallback mCallback;
        /**
         * Holds the most recent TransitionGalleryActivity; a configuration change creates a new
         * one and replaces it here.
         */
        private TransitionGalleryActivity mServedActivity;

        public GalleryLifeCycle(Gallery mGallery, TransitionCallback callback) {
            this.mGallery = mGallery;
            this.mCallback = callback;
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (!(activity instanceof TransitionGalleryActivity)) {
                return;
            }
            if (mCallback != null) {
                // Runs before the pager is built; afterStart runs once the pager is ready.
                mCallback.start(activity);
            }
            mServedActivity = (TransitionGalleryActivity) activity;
            GalleryPager pager = mGallery.innerStart(mServedActivity);

            pager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) {

                }

                // Fires when the pager is detached, for example after onPositionUpdate removes it
                // at the end of an exit.
                @Override public void onViewDetachedFromWindow(View v) {
                    mServedActivity.finishAfterTransition();
                }
            });
            if (mCallback != null) {
                mCallback.afterStart(pager);
            }
        }

        @Override public void onActivityStarted(Activity activity) {

        }

        @Override public void onActivityResumed(Activity activity) {

        }

        @Override public void onActivityPaused(Activity activity) {

        }

        @Override public void onActivityStopped(Activity activity) {

        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override public void onActivityDestroyed(Activity activity) {
            // Other activities are ignored. The callback unregisters itself only when the served
            // activity is destroyed and not being recreated for a configuration change.
            if (mServedActivity != activity || activity.isChangingConfigurations()) {
                return;
            }
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
