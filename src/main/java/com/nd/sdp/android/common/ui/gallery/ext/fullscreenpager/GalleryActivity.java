package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The bare full-screen activity ActivityStartWrapper shows a gallery in: it has no content of its own; the
 * GalleryLifeCycle registered before start() builds the gallery into it once it is created.
 */
public class GalleryActivity extends AppCompatActivity {

    public static void start(Activity from) {
        Intent intent = new Intent(from, GalleryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        from.startActivity(intent);
        from.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    /**
     * Hands each GalleryActivity created while registered to the callback, and unregisters itself when that
     * activity is destroyed.
     */
    static class GalleryLifeCycle implements Application.ActivityLifecycleCallbacks {

        private final ActivityStartWrapper.ActivityWrapperCallback mCallback;
        private Activity mServedActivity;

        GalleryLifeCycle(ActivityStartWrapper.ActivityWrapperCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (!(activity instanceof GalleryActivity) || mServedActivity != null) {
                return;
            }
            mServedActivity = activity;
            mCallback.start(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == mServedActivity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    }
}
