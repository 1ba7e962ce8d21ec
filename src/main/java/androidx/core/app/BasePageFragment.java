/*
 * Fragment whose context, layout inflater and create/destroy hooks can be redirected to a
 * PageFragmentCallback. A class registered statically through setPageFragmentCallbackClass is
 * instantiated in each fragment's onCreate. While a callback exists, getContext and
 * getLayoutInflater delegate to it; otherwise they fall back to the Fragment defaults. The class
 * must be registered before onCreate to take effect.
 */
package androidx.core.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public class BasePageFragment extends Fragment {
    /**
     * Shared by every instance; null means fragments run with no callback.
     */
    private static Class<? extends PageFragmentCallback> sPageFragmentCallbackClass;
    private PageFragmentCallback mPageFragmentCallback;

    /**
     * Gives callbacks the host's own context, since getContext itself is overridden to delegate.
     */
    public Context getSuperContext() {
        return super.getContext();
    }

    public static void setPageFragmentCallbackClass(Class<? extends PageFragmentCallback> cls) {
        sPageFragmentCallbackClass = cls;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // super.onCreate runs first, so the callback sees a fragment that is already attached to
        // its activity.
        PageFragmentCallback createPageFragmentCallback = createPageFragmentCallback();
        this.mPageFragmentCallback = createPageFragmentCallback;
        if (createPageFragmentCallback != null) {
            createPageFragmentCallback.onCreate(this);
        }
    }

    public LayoutInflater getLayoutInflater(Bundle bundle) {
        PageFragmentCallback pageFragmentCallback = this.mPageFragmentCallback;
        return pageFragmentCallback == null ? super.getLayoutInflater(bundle) : pageFragmentCallback.getLayoutInflater(this, bundle);
    }

    public Context getContext() {
        PageFragmentCallback pageFragmentCallback = this.mPageFragmentCallback;
        return pageFragmentCallback == null ? super.getContext() : pageFragmentCallback.getContext(this);
    }

    public void onDestroy() {
        super.onDestroy();
        PageFragmentCallback pageFragmentCallback = this.mPageFragmentCallback;
        if (pageFragmentCallback != null) {
            pageFragmentCallback.onDestroy(this);
        }
    }

    /**
     * The class needs a public no-argument constructor; instantiation failures are printed and
     * yield null, leaving the fragment on default behaviour.
     */
    protected PageFragmentCallback createPageFragmentCallback() {
        Class<? extends PageFragmentCallback> cls = sPageFragmentCallbackClass;
        if (cls == null) {
            return null;
        }
        try {
            return (PageFragmentCallback) cls.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            return null;
        }
    }
}
