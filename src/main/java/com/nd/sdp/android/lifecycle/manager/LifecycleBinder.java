/*
 * Static entry points that hand a context, activity or fragment to the retriever from
 * LifecycleManagerRetriever.get() and return the LifecycleManager it yields; each overload only
 * forwards its argument.
 */
package com.nd.sdp.android.lifecycle.manager;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class LifecycleBinder {

    public static LifecycleManager with(Context context) {
        return LifecycleManagerRetriever.get()
                .get(context);
    }

    public static LifecycleManager with(Activity activity) {
        return LifecycleManagerRetriever.get()
                .get(activity);
    }

    public static LifecycleManager with(Fragment fragment) {
        return LifecycleManagerRetriever.get()
                .get(fragment);
    }

    public static LifecycleManager with(android.app.Fragment fragment) {
        return LifecycleManagerRetriever.get()
                .get(fragment);
    }

    /**
     * Java picks the most specific overload, so a FragmentActivity argument lands here rather than
     * in the Activity or Context versions.
     */
    public static LifecycleManager with(FragmentActivity activity) {
        return LifecycleManagerRetriever.get()
                .get(activity);
    }
}
