/*
 * Holds an otherwise empty FragmentActivity that can be launched from any context and reports its
 * creation through a callback. LifeCycleCallback watches every activity in the application, hands
 * the first matching ContainerActivity instance to its onContainerCreated listener, and then
 * unregisters itself once that same instance is destroyed.
 */
package com.nd.android.sdp.common.photoviewpager.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class ContainerActivity extends FragmentActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ContainerActivity.class);
        // The new-task flag allows start to be called with a non-Activity context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing zero for both animations suppresses the transition animation when the container
        // leaves the screen.
        overridePendingTransition(0, 0);

    }

    public interface onContainerCreated {
        void onCreated(ContainerActivity container);
    }

    @SuppressWarnings("deprecation")
    public static class LifeCycleCallback implements Application.ActivityLifecycleCallbacks {

        private Activity mServedActivity;
        private onContainerCreated mOnContainerCreated;

        public LifeCycleCallback(onContainerCreated onContainerCreated) {
            mOnContainerCreated = onContainerCreated;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The exact class is compared, so subclasses of ContainerActivity are ignored as well.
            if (activity.getClass() != ContainerActivity.class) {
                return;
            }

            // Remembering the instance lets onActivityDestroyed unregister only when this
            // container goes away, not on other activities' destruction.
            mServedActivity = activity;
            mOnContainerCreated.onCreated((ContainerActivity) activity);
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
            if (mServedActivity != activity) {
                return;
            }

            // If no container was ever created, mServedActivity stays null and this line is never
            // reached, so the callback stays registered.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
