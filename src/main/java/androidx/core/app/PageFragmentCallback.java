/*
 * Hooks a BasePageFragment calls so an implementation can supply its context and inflater and
 * react to creation and destruction.
 */
package androidx.core.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public interface PageFragmentCallback {
    Context getContext(BasePageFragment basePageFragment);

    LayoutInflater getLayoutInflater(BasePageFragment basePageFragment, Bundle bundle);

    void onCreate(BasePageFragment basePageFragment);

    void onDestroy(BasePageFragment basePageFragment);
}
