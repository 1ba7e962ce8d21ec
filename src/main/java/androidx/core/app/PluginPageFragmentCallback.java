/*
 * Runs a BasePageFragment inside a plugin. onCreate wraps the plugin context fetched for the
 * hosting activity, then uses reflection to replace the fragment's private host with one built
 * around that wrapper. Afterwards getContext returns the wrapper and getLayoutInflater builds an
 * inflater from it, so views inflate with plugin resources while the real activity remains the
 * fragment's activity. onCreate must run before the other methods, because mFragmentActivity and
 * mPageContextWrapper are null until then.
 */
package androidx.core.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentHostCallback;

import com.nd.sdp.replugin.appfactory.PluginAppFactory;

import java.lang.reflect.Field;

public class PluginPageFragmentCallback implements PageFragmentCallback {
    private FragmentActivity mFragmentActivity;
    private PageContextWrapper mPageContextWrapper;

    public void onCreate(BasePageFragment basePageFragment) {
        // Read while the fragment is attached; getActivity returns null otherwise.
        this.mFragmentActivity = basePageFragment.getActivity();
        Context fetchPluginContext = PluginAppFactory.INSTANCE.fetchPluginContext(this.mFragmentActivity);
        this.mPageContextWrapper = new PageContextWrapper(fetchPluginContext, this.mFragmentActivity);
        try {
            Field declaredField = Fragment.class.getDeclaredField("mHost");
            // Replaces the fragment's host so it resolves resources through the plugin context
            FragmentHostCallback<PluginFragmentHost> hostCallback = new FragmentHostCallback<PluginFragmentHost>(this.mPageContextWrapper, new Handler(), 0) {
                Activity getActivity() {
                    return PluginPageFragmentCallback.this.mFragmentActivity;
                }

                Context getContext() {
                    return PluginPageFragmentCallback.this.mPageContextWrapper;
                }

                public PluginFragmentHost onGetHost() {
                    return new PluginFragmentHost(PluginPageFragmentCallback.this.mFragmentActivity);
                }

                @Override
                public void onStartActivityFromFragment(Fragment fragment, Intent intent, int i, Bundle bundle) {
                    // Only a request code of -1, meaning no result is wanted, is supported; in
                    // that case the activity is started through the plugin context.
                    if (i == -1) {
                        fetchPluginContext.startActivity(intent);
                        return;
                    }
                    throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
                }
            };
            // The wrapper passed to the constructor is not an Activity, so the host's mActivity
            // field is written reflectively to point at the real activity.
            Field declaredField2 = FragmentHostCallback.class.getDeclaredField("mActivity");
            declaredField2.setAccessible(true);
            declaredField2.set(hostCallback, this.mFragmentActivity);
            declaredField.setAccessible(true);
            declaredField.set(basePageFragment, hostCallback);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
    }

    public LayoutInflater getLayoutInflater(BasePageFragment basePageFragment, Bundle bundle) {
        return LayoutInflater.from(getContext(basePageFragment));
    }

    public Context getContext(BasePageFragment basePageFragment) {
        return this.mPageContextWrapper;
    }

    public void onDestroy(BasePageFragment basePageFragment) {
    }

    /**
     * Host object returned from onGetHost; it reports the real activity as its host but builds its
     * LayoutInflater from the plugin context.
     */
    class PluginFragmentHost extends FragmentHostCallback<FragmentActivity> {
        PluginFragmentHost(FragmentActivity fragmentActivity) {
            super(fragmentActivity, new Handler(), 0);
        }

        public FragmentActivity onGetHost() {
            return PluginPageFragmentCallback.this.mFragmentActivity;
        }

        Activity getActivity() {
            return PluginPageFragmentCallback.this.mFragmentActivity;
        }

        Context getContext() {
            return PluginPageFragmentCallback.this.mPageContextWrapper;
        }

        public LayoutInflater onGetLayoutInflater() {
            return LayoutInflater.from(PluginAppFactory.INSTANCE.fetchPluginContext(PluginPageFragmentCallback.this.mFragmentActivity));
        }
    }

    private static class PageContextWrapper extends ContextWrapper {
        private final Activity mActivity;

        public PageContextWrapper(Context context, Activity activity) {
            super(context);
            this.mActivity = activity;
        }

        public Object getSystemService(String str) {
            // The window service comes from the activity, whose window manager belongs to its
            // visible window; all other services come from the plugin context.
            if ("window".equals(str)) {
                return this.mActivity.getSystemService(str);
            }
            return super.getSystemService(str);
        }

        /**
         * Code asking for the base context gets the activity rather than the plugin context.
         */
        public Context getBaseContext() {
            return this.mActivity;
        }
    }

}
